package com.calvitia.sdk.context;

import com.calvitia.sdk.LiteConfig;

import java.util.Set;

/**
 * Packages outside the space that the host lets the space's apps see.
 */
public final class Fragment {
    /**
     * True only for a package named in the current LiteConfig's allowed packages.
     */
    public static boolean isAllowedPackage(String packageName) {
        Set<String> allowed = LiteConfig.getCurrent().getAllowedPackages();
        return allowed != null && allowed.contains(packageName);
    }
}
