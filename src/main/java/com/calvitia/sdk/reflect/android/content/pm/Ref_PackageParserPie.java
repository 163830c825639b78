package com.calvitia.sdk.reflect.android.content.pm;

public class Ref_PackageParserPie extends Ref_PackageParser {
}
