package com.calvitia.sdk.internal;

import com.calvitia.sdk.context.Fragment;

/**
 * The packages that run in the space under their genuine notification channels: the ones the host
 * lets the space see as they are (LiteConfig's allowed packages). Their channel and group ids are
 * not given the "__lite__" prefix.
 */
public class GenuineFilter {
    private static final GenuineFilter INSTANCE = new GenuineFilter();

    public static GenuineFilter getInstance() {
        return INSTANCE;
    }

    public boolean isPackageRecorded(String packageName) {
        return Fragment.isAllowedPackage(packageName);
    }
}
