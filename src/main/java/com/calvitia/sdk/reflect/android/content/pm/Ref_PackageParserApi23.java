package com.calvitia.sdk.reflect.android.content.pm;

public class Ref_PackageParserApi23 extends Ref_PackageParser {
}
