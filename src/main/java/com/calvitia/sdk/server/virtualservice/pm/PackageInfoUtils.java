package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;

import com.calvitia.sdk.compat.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the info objects of a parsed virtual package (through compat.Fragment, which picks the
 * framework's generate* form of the running version), for one virtual user: a component of a
 * package that the user has not installed gives null.
 */
final class PackageInfoUtils {

    private PackageInfoUtils() {
    }

    private static boolean isInstalled(PackageUserStateEx state) {
        return state == null || state.installed;
    }

    private static <T extends ComponentInfo> T forUser(T info, ApplicationInfo applicationInfo) {
        if (info != null && applicationInfo != null) {
            info.applicationInfo = applicationInfo;
        }
        return info;
    }

    public static PackageInfo generatePackageInfo(PackageParser.Package pkg, int flags, int[] gids) {
        long firstInstallTime = 0;
        long lastUpdateTime = 0;
        if (pkg.mExtras instanceof PackageSettingEx) {
            firstInstallTime = ((PackageSettingEx) pkg.mExtras).firstInstallTime;
            lastUpdateTime = ((PackageSettingEx) pkg.mExtras).lastUpdateTime;
        }
        return Fragment.generatePackageInfo(pkg, gids, flags, firstInstallTime, lastUpdateTime);
    }

    public static ApplicationInfo generateApplicationInfo(PackageParser.Package pkg, int flags) {
        return Fragment.generateApplicationInfo(pkg, flags);
    }

    public static ActivityInfo generateActivityInfo(PackageParser.Activity activity, int flags, PackageUserStateEx state, int userId, ApplicationInfo applicationInfo) {
        return isInstalled(state) ? forUser(Fragment.generateActivityInfo(activity, flags), applicationInfo) : null;
    }

    public static ServiceInfo generateServiceInfo(PackageParser.Service service, int flags, PackageUserStateEx state, int userId, ApplicationInfo applicationInfo) {
        return isInstalled(state) ? forUser(Fragment.generateServiceInfo(service, flags), applicationInfo) : null;
    }

    public static ProviderInfo generateProviderInfo(PackageParser.Provider provider, int flags, PackageUserStateEx state, int userId, ApplicationInfo applicationInfo) {
        return isInstalled(state) ? forUser(Fragment.generateProviderInfo(provider, flags), applicationInfo) : null;
    }

    public static ParcelableList<ActivityInfo> generateActivityInfos(PackageParser.Package pkg, int flags) {
        List<ActivityInfo> infos = new ArrayList<>();
        if (pkg != null) {
            for (PackageParser.Activity activity : pkg.activities) {
                infos.add(Fragment.generateActivityInfo(activity, flags));
            }
        }
        return new ParcelableList<>(infos);
    }

    public static ParcelableList<ActivityInfo> generateReceiverInfos(PackageParser.Package pkg, int flags) {
        List<ActivityInfo> infos = new ArrayList<>();
        if (pkg != null) {
            for (PackageParser.Activity receiver : pkg.receivers) {
                infos.add(Fragment.generateActivityInfo(receiver, flags));
            }
        }
        return new ParcelableList<>(infos);
    }

    public static ParcelableList<ServiceInfo> generateServiceInfos(PackageParser.Package pkg, int flags) {
        List<ServiceInfo> infos = new ArrayList<>();
        if (pkg != null) {
            for (PackageParser.Service service : pkg.services) {
                infos.add(Fragment.generateServiceInfo(service, flags));
            }
        }
        return new ParcelableList<>(infos);
    }

    public static ParcelableList<ProviderInfo> generateProviderInfos(PackageParser.Package pkg, int flags) {
        List<ProviderInfo> infos = new ArrayList<>();
        if (pkg != null) {
            for (PackageParser.Provider provider : pkg.providers) {
                infos.add(Fragment.generateProviderInfo(provider, flags));
            }
        }
        return new ParcelableList<>(infos);
    }

    public static PermissionInfo generatePermissionInfo(PackageParser.Permission permission, int flags) {
        return PackageParser.generatePermissionInfo(permission, flags);
    }

    public static PermissionGroupInfo generatePermissionGroupInfo(PackageParser.PermissionGroup group, int flags) {
        return PackageParser.generatePermissionGroupInfo(group, flags);
    }

    public static InstrumentationInfo generateInstrumentationInfo(PackageParser.Instrumentation instrumentation, int flags) {
        return PackageParser.generateInstrumentationInfo(instrumentation, flags);
    }

    /**
     * Describes each shared library file (a static library's APK) as a library the app uses, so
     * its class loader gets them on newer versions, which read sharedLibraryInfos.
     */
    public static void setSharedLibraryInfos(ApplicationInfo applicationInfo, String[] sharedLibraryFiles) {
        if (sharedLibraryFiles == null) {
            applicationInfo.sharedLibraryInfos = null;
            return;
        }
        List<SharedLibraryInfo> infos = new ArrayList<>(sharedLibraryFiles.length);
        for (String path : sharedLibraryFiles) {
            infos.add(new SharedLibraryInfo(path, null, Collections.singletonList(path), new File(path).getName(),
                    SharedLibraryInfo.VERSION_UNDEFINED, SharedLibraryInfo.TYPE_STATIC, null, null, null, false));
        }
        applicationInfo.sharedLibraryInfos = infos;
    }
}
