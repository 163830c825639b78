package com.calvitia.sdk.reflect.android.content.pm;

public class Ref_PackageParserApi21 extends Ref_PackageParser {
}
