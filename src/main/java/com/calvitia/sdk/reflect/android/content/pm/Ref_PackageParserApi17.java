package com.calvitia.sdk.reflect.android.content.pm;

public class Ref_PackageParserApi17 extends Ref_PackageParser {
}
