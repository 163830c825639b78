package com.calvitia.sdk.reflect.android.content.pm;

public class Ref_PackageParserApi22 extends Ref_PackageParser {
}
