package com.calvitia.sdk.internal;

/**
 * Whether a virtual app's package lookups of other packages get the flag 0x4000000 that its own
 * lookups always get (the package hooks ask it). Nothing in the tree names a package it holds
 * for, so it holds for none.
 */
public class PackagePolicy {

    private static final PackagePolicy instance = new PackagePolicy();

    public static PackagePolicy getInstance() {
        return instance;
    }

    public boolean isEnabled(String packageName) {
        return false;
    }
}
