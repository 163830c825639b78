/*
 * Describes one package for one user: its name, user id, process name, a grouping key and its
 * settings. The grouping key comes from keyFor, so packages that declare the same shared user id
 * share a key.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.PackageParser;

public class Application {
    public String packageName;
    public String sharedUserKey;
    public String processName;
    public int userId;
    public String sourcePath;
    public PackageSettingEx setting;
    @Deprecated
    public PackageSettingEx legacySetting;
    public PackageParser.Package parsedPackage;

    public Application(String packageName, int userId, String sharedUserKey, String processName) {
        this.packageName = packageName;
        this.userId = userId;
        this.sharedUserKey = sharedUserKey;
        this.processName = processName;
    }

    public Application(PackageParser.Package pkg, int userId, String processName) {
        this(pkg.packageName, userId, keyFor(pkg), processName);
        this.parsedPackage = pkg;
        // Both setting fields start as the same object, so the cast expects mExtras to hold a
        // PackageSettingEx or null.
        this.setting = this.legacySetting = (PackageSettingEx) pkg.mExtras;
    }

    public static String keyFor(PackageParser.Package pkg) {
        // For example, mSharedUserId "x" gives "sharedUser@x", and no shared user id gives the
        // package name itself.
        return pkg.mSharedUserId != null ? sharedKeyFor(pkg.mSharedUserId) : pkg.packageName;
    }

    public static final String SHARED_USER_PREFIX = "sharedUser@";

    public static String sharedKeyFor(String sharedUserId) {
        return SHARED_USER_PREFIX + sharedUserId;
    }

    public PackageSettingEx getSetting() {
        // The deprecated field is read only when setting is null.
        return setting != null ? setting : legacySetting;
    }
}
