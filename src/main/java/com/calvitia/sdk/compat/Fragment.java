/*
 * Wraps the hidden platform package parser in static helpers that choose a reflective binding by
 * Build.VERSION.SDK_INT, so callers can create a parser, parse an APK, collect its certificates
 * and turn the parsed package and its activities, services and providers into public info objects
 * on any API level. A typical path is newPackageParser, then parsePackage, then
 * collectPackageCertificates, then the generate methods on the result. From API 17 the generate
 * methods share one package user state object, built once at class load by
 * getDefaultPackageUserState. isComponentEnabled stands apart: it reads a per-user component state
 * store instead of the parser.
 */
package com.calvitia.sdk.compat;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.calvitia.sdk.reflect.android.content.pm.Ref_PackageParser;
import com.calvitia.sdk.reflect.android.content.pm.Ref_PackageParserApi16;
import com.calvitia.sdk.reflect.android.content.pm.Ref_PackageParserApi17;
import com.calvitia.sdk.reflect.android.content.pm.Ref_PackageParserApi21;
import com.calvitia.sdk.reflect.android.content.pm.Ref_PackageParserApi22;
import com.calvitia.sdk.reflect.android.content.pm.Ref_PackageParserApi23;
import com.calvitia.sdk.reflect.android.content.pm.Ref_PackageParserNougat;
import com.calvitia.sdk.reflect.android.content.pm.Ref_PackageParserPie;
import com.calvitia.sdk.reflect.android.content.pm.Ref_PackageUserState;
import com.calvitia.sdk.reflect.android.content.pm.pkg.Ref_FrameworkPackageUserState;

import java.io.File;

public class Fragment {
    private static final int NO_FLAGS = 0;
    /**
     * Built once during class initialisation and passed to the generate calls on API 17 and above.
     * It is null below API 17, and the branches for those releases don't pass it.
     */
    private static final Object defaultPackageUserState = getDefaultPackageUserState();

    /**
     * Branches run from newest to oldest, so the first matching range wins. From the release
     * checked by isAboveOreoMr1, the call takes only the package and a boolean, and flag is not
     * passed. The oldest branch goes through invoke instead of invokeWithException.
     */
    public static void collectPackageCertificates(PackageParser packageParser, PackageParser.Package pkg, int flag) throws Exception {
        if (AndroidVersionCompat.isAboveOreoMr1()) {
            Ref_PackageParserPie.collectCertificates.invokeWithException(pkg, true);
        } else if (Build.VERSION.SDK_INT >= 24) {
            Ref_PackageParserNougat.collectCertificates.invokeWithException(pkg, flag);
        } else if (Build.VERSION.SDK_INT >= 23) {
            Ref_PackageParserApi23.collectCertificates.invokeWithException(packageParser, pkg, flag);
        } else if (Build.VERSION.SDK_INT >= 22) {
            Ref_PackageParserApi22.collectCertificates.invokeWithException(packageParser, pkg, flag);
        } else if (Build.VERSION.SDK_INT >= 21) {
            Ref_PackageParserApi21.collectCertificates.invokeWithException(packageParser, pkg, flag);
        } else if (Build.VERSION.SDK_INT >= 17) {
            Ref_PackageParserApi23.collectCertificates.invokeWithException(packageParser, pkg, flag);
        } else if (Build.VERSION.SDK_INT >= 16) {
            Ref_PackageParserApi16.collectCertificates.invokeWithException(packageParser, pkg, flag);
        } else {
            Ref_PackageParser.collectCertificates.invoke(packageParser, pkg, flag);
        }
    }

    /**
     * Reads the stored state for the component from the per-user store returned by
     * ActionBar.forUser(userId) and maps it: 0 defers to the component's own enabled flag, 2, 3
     * and 4 give false, and any other value gives true.
     */
    public static boolean isComponentEnabled(ComponentInfo ci, int flags, int userId) {
        ComponentName componentName = new ComponentName(ci.packageName, ci.name);
        int state = com.calvitia.sdk.server.virtualservice.pm.ActionBar.forUser(userId).getState(componentName);
        if (state == 0) {
            // With state 0, one hard-coded package is always reported enabled. Its ComponentInfo
            // is also changed in place, so later readers of ci.enabled see true.
            if (ci.packageName.equals("com.facebook.katana")) {
                ci.enabled = true;
                return true;
            }
            return ci.enabled;
        } else if (state == 2) {
            return false;
        } else {
            if (state == 4) {
                return false;
            }
            return state != 3;
        }
    }

    /**
     * On API 21 and 22 this prefers the API 22 binding. It falls back to the API 21 binding when
     * the API 22 generatePackageInfo reference is null. API 16 drops the user state argument, and
     * older releases also drop the null argument.
     */
    public static PackageInfo generatePackageInfo(PackageParser.Package pkg, int[] gids, int flags, long firstInstallTime, long lastUpdateTime) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Ref_PackageParserApi23.generatePackageInfo.invoke(pkg, gids, flags, firstInstallTime, lastUpdateTime, null, defaultPackageUserState);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            if (Ref_PackageParserApi22.generatePackageInfo != null) {
                return Ref_PackageParserApi22.generatePackageInfo.invoke(pkg, gids, flags, firstInstallTime, lastUpdateTime, null, defaultPackageUserState);
            }
            return Ref_PackageParserApi21.generatePackageInfo.invoke(pkg, gids, flags, firstInstallTime, lastUpdateTime, null, defaultPackageUserState);
        } else if (Build.VERSION.SDK_INT >= 17) {
            return Ref_PackageParserApi23.generatePackageInfo.invoke(pkg, gids, flags, firstInstallTime, lastUpdateTime, null, defaultPackageUserState);
        } else {
            if (Build.VERSION.SDK_INT >= 16) {
                return Ref_PackageParserApi16.generatePackageInfo.invoke(pkg, gids, flags, firstInstallTime, lastUpdateTime, null);
            }
            return Ref_PackageParser.generatePackageInfo.invoke(pkg, gids, flags, firstInstallTime, lastUpdateTime);
        }
    }

    /**
     * API 16 passes a boolean and an int in place of the user state; below that only the package
     * and flag are passed.
     */
    public static ApplicationInfo generateApplicationInfo(PackageParser.Package pkg, int flag) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Ref_PackageParserApi23.generateApplicationInfo.invoke(pkg, flag, defaultPackageUserState);
        }
        if (Build.VERSION.SDK_INT >= 22) {
            return Ref_PackageParserApi22.generateApplicationInfo.invoke(pkg, flag, defaultPackageUserState);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            return Ref_PackageParserApi21.generateApplicationInfo.invoke(pkg, flag, defaultPackageUserState);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return Ref_PackageParserApi23.generateApplicationInfo.invoke(pkg, flag, defaultPackageUserState);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            return Ref_PackageParserApi16.generateApplicationInfo.invoke(pkg, flag, false, 1);
        }
        return Ref_PackageParser.generateApplicationInfo.invoke(pkg, flag);
    }

    /**
     * Returns the platform's shared default state object on releases where isAboveAndroid12L is
     * true, a newly constructed package user state from API 17, and null before that. It is called
     * once from the static field initialiser, so every generate call shares the same instance.
     */
    public static Object getDefaultPackageUserState() {
        if (AndroidVersionCompat.isAboveAndroid12L()) {
            return Ref_FrameworkPackageUserState.DEFAULT.get();
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return Ref_PackageUserState.ctor.newInstance();
        }
        return null;
    }

    /**
     * From API 21 the parser takes just the file and flags. Older branches also pass a null
     * argument and a new default DisplayMetrics, created on each call.
     */
    public static PackageParser.Package parsePackage(PackageParser packageParser, File apkFile, int flag) throws Exception {
        if (Build.VERSION.SDK_INT >= 23) {
            return Ref_PackageParserApi23.parsePackage.invokeWithException(packageParser, apkFile, flag);
        }
        if (Build.VERSION.SDK_INT >= 22) {
            return Ref_PackageParserApi22.parsePackage.invokeWithException(packageParser, apkFile, flag);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            return Ref_PackageParserApi21.parsePackage.invokeWithException(packageParser, apkFile, flag);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return Ref_PackageParserApi23.parsePackage.invokeWithException(packageParser, apkFile, null, new DisplayMetrics(), flag);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            return Ref_PackageParserApi16.parsePackage.invokeWithException(packageParser, apkFile, null, new DisplayMetrics(), flag);
        }
        return Ref_PackageParser.parsePackage.invokeWithException(packageParser, apkFile, null, new DisplayMetrics(), flag);
    }

    /**
     * From API 21 the parser is built with no arguments, so apkFile is read only on older
     * releases. There its absolute path goes to the constructor, so callers on those releases must
     * pass a non-null file.
     */
    public static PackageParser newPackageParser(File apkFile) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Ref_PackageParserApi23.ctor.newInstance();
        }
        if (Build.VERSION.SDK_INT >= 22) {
            return Ref_PackageParserApi22.ctor.newInstance();
        }
        if (Build.VERSION.SDK_INT >= 21) {
            return Ref_PackageParserApi21.ctor.newInstance();
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return Ref_PackageParserApi17.ctor.newInstance(apkFile.getAbsolutePath());
        }
        if (Build.VERSION.SDK_INT >= 16) {
            return Ref_PackageParserApi16.ctor.newInstance(apkFile.getAbsolutePath());
        }
        return Ref_PackageParser.ctor.newInstance(apkFile.getAbsolutePath());
    }

    /**
     * From API 17 this passes the shared user state and a trailing 0. API 16 passes false, 1 and 0
     * instead, and older releases pass only the provider and flag.
     */
    public static ProviderInfo generateProviderInfo(PackageParser.Provider provider, int flag) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Ref_PackageParserApi23.generateProviderInfo.invoke(provider, flag, defaultPackageUserState, 0);
        }
        if (Build.VERSION.SDK_INT >= 22) {
            return Ref_PackageParserApi22.generateProviderInfo.invoke(provider, flag, defaultPackageUserState, 0);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            return Ref_PackageParserApi21.generateProviderInfo.invoke(provider, flag, defaultPackageUserState, 0);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return Ref_PackageParserApi23.generateProviderInfo.invoke(provider, flag, defaultPackageUserState, 0);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            return Ref_PackageParserApi16.generateProviderInfo.invoke(provider, flag, false, 1, 0);
        }
        return Ref_PackageParser.generateProviderInfo.invoke(provider, flag);
    }

    /**
     * Returns Object because the lite parse result is not given a single type here. From API 21
     * the File itself is passed. Below that, a null file gives null; otherwise the canonical path
     * string is passed, and an IOException from getCanonicalPath propagates through the Throwable
     * clause.
     */
    public static Object parsePackageLite(File apkFile, int flag) throws Throwable {
        if (Build.VERSION.SDK_INT >= 23) {
            return Ref_PackageParserApi23.parsePackageLite.invokeWithException(apkFile, flag);
        }
        if (Build.VERSION.SDK_INT >= 22) {
            return Ref_PackageParserApi22.parsePackageLite.invokeWithException(apkFile, flag);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            return Ref_PackageParserApi21.parsePackageLite.invokeWithException(apkFile, flag);
        }
        if (apkFile == null || apkFile.getCanonicalPath() == null) {
            return null;
        }
        return Ref_PackageParserApi23.parsePackageLite.invokeWithException(apkFile.getCanonicalPath(), flag);
    }

    /**
     * Uses the same version layout and trailing arguments as generateProviderInfo.
     */
    public static ActivityInfo generateActivityInfo(PackageParser.Activity activity, int flag) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Ref_PackageParserApi23.generateActivityInfo.invoke(activity, flag, defaultPackageUserState, 0);
        }
        if (Build.VERSION.SDK_INT >= 22) {
            return Ref_PackageParserApi22.generateActivityInfo.invoke(activity, flag, defaultPackageUserState, 0);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            return Ref_PackageParserApi21.generateActivityInfo.invoke(activity, flag, defaultPackageUserState, 0);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return Ref_PackageParserApi23.generateActivityInfo.invoke(activity, flag, defaultPackageUserState, 0);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            return Ref_PackageParserApi16.generateActivityInfo.invoke(activity, flag, false, 1, 0);
        }
        return Ref_PackageParser.generateActivityInfo.invoke(activity, flag);
    }

    /**
     * Uses the same version layout and trailing arguments as generateProviderInfo.
     */
    public static ServiceInfo generateServiceInfo(PackageParser.Service service, int flag) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Ref_PackageParserApi23.generateServiceInfo.invoke(service, flag, defaultPackageUserState, 0);
        }
        if (Build.VERSION.SDK_INT >= 22) {
            return Ref_PackageParserApi22.generateServiceInfo.invoke(service, flag, defaultPackageUserState, 0);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            return Ref_PackageParserApi21.generateServiceInfo.invoke(service, flag, defaultPackageUserState, 0);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return Ref_PackageParserApi23.generateServiceInfo.invoke(service, flag, defaultPackageUserState, 0);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            return Ref_PackageParserApi16.generateServiceInfo.invoke(service, flag, false, 1, 0);
        }
        return Ref_PackageParser.generateServiceInfo.invoke(service, flag);
    }
}
