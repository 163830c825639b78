package com.calvitia.sdk.reflect.android.content.pm;

public class Ref_PackageParserApi16 extends Ref_PackageParser {
}
