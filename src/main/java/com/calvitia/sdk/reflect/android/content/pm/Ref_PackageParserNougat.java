package com.calvitia.sdk.reflect.android.content.pm;

public class Ref_PackageParserNougat extends Ref_PackageParser {
}
