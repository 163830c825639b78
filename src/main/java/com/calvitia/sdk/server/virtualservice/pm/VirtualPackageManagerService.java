/*
 * Keeps an in-memory registry of the packages installed inside the virtual environment and answers
 * package-manager binder calls from it. On construction it loads every stored package from
 * ProviderDatabase, restores each through PackageInstallManager and indexes it with
 * addPackageToCache, which feeds the activity, service, receiver and provider resolvers and the
 * authority, permission and permission-group maps. Installs and uninstalls go through
 * installManager, whose callback updates this cache, sends package broadcasts and dispatches
 * subscribed server events. Queries find a package through getPackage, which returns it only while
 * its APK file still exists, and build framework info objects with PackageInfoUtils. Most shared
 * state is guarded by the applications map's monitor; providersByAuthority and packagePermissions
 * also have their own locks.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.ParceledListSlice;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.HostEnvironment;
import com.calvitia.sdk.context.VirtualPaths;
import com.calvitia.sdk.gms.GmsUtils;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.model.EnvironmentInfo;
import com.calvitia.sdk.model.InstallConfig;
import com.calvitia.sdk.model.NewInstallConfig;
import com.calvitia.sdk.model.PackageDetailInfo;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.ResultParcelException;
import com.calvitia.sdk.model.UnInstallConfig;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.reflect.android.content.pm.Ref_ApplicationInfo;
import com.calvitia.sdk.core.TaskExecutor;
import com.calvitia.sdk.runtime.ComponentFixer;
import com.calvitia.sdk.runtime.HostPackageQuery;
import com.calvitia.sdk.provider.ProviderDatabase;
import com.calvitia.sdk.server.customservice.config.ConfigurationManagerService;
import com.calvitia.sdk.server.virtualservice.am.LaunchActivityInfo;
import com.calvitia.sdk.server.virtualservice.job.LiteJobSchedulerService;
import com.calvitia.sdk.server.virtualservice.notification.VirtualNotificationManagerService;
import com.calvitia.sdk.server.virtualservice.permission.VirtualPermissionManagerService;
import com.calvitia.sdk.server.virtualservice.pm.installer.SessionParams;
import com.calvitia.sdk.server.virtualservice.pm.installer.VirtualPackageInstallerService;
import com.calvitia.sdk.server.virtualservice.security.LiteKeystoreService;
import com.calvitia.sdk.utils.BundleUtils;
import com.calvitia.sdk.utils.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Basic Virtual App Package Manager
 */
public final class VirtualPackageManagerService extends IPackageManager.Stub {
    /**
     * Used as the log tag in chooseBestActivity and also passed as the log-tag argument of
     * IntentFilter.match in activitySupportsIntent.
     */
    public final String TAG = "IPackageManager";

    /**
     * Created lazily by getDefault under the class lock; there is no other setter.
     */
    private static VirtualPackageManagerService defaultInstance;

    //<sharedUserKey, appId>
    private final Map<String, Integer> sharedUserIds;
    /**
     * Maps an appId to its package name. addPackageToCache writes it and getNameForUid reads it;
     * removePackage only clears applications and resourcesCache.
     */
    private final Map<Integer, String> uidPackageNames;
    /**
     * Holds each package's requested permissions after
     * SharedElementCallback.filterDangerousPermissions. It is locked on itself rather than on
     * applications, and getDangerousPermissions hands out the stored array directly.
     */
    private final Map<String, String[]> packagePermissions;
    /**
     * Maps a package name to its Application. Being a LinkedHashMap, listing methods return
     * packages in first-insertion order, and re-putting an updated package keeps its original
     * position. Its monitor is the main lock for the resolvers and caches.
     */
    private final Map<String, Application> applications;
    /**
     * Filled lazily by getPackageResources. addPackageToCache and removePackage drop the entry so
     * Resources built from a replaced APK are not handed out again.
     */
    private final Map<String, Resources> resourcesCache;
    /**
     * Key is the static library name concatenated with its version, for example "lib.core" and 5
     * give "lib.core5". The value lists the ApplicationInfos of packages whose library was missing
     * when fixApplicationInfo ran; applySharedLibraries drains it.
     */
    private final Map<String, List<ApplicationInfo>> pendingStaticLibs;

    /**
     * The host package's gids, passed into every generated PackageInfo. Stays null if the lookup
     * in the constructor fails.
     */
    private int[] gids;
    /**
     * Shared HostPackageQuery that getLazyException attaches to this service before
     * resolveServiceInfo and isHostInstalled use it.
     */
    private final HostPackageQuery initException;
    /**
     * The host's PackageManager, used for the gids and for building Resources in
     * getPackageResources.
     */
    private final PackageManager packageManager;


    /**
     * Performs installs and uninstalls; its results reach this cache only through the callback set
     * in the constructor.
     */
    private final PackageInstallManager installManager = new PackageInstallManager();

    /**
     * Receivers are indexed in a resolver of their own even though they are PackageParser.Activity
     * objects; the "receiver" tag separates them from activities.
     */
    final ActivityIntentResolver receiverResolver = new ActivityIntentResolver();
    final ActivityIntentResolver activityResolver = new ActivityIntentResolver();
    /**
     * Resolver for content providers; getProviderInfo looks components up in its providers map.
     */
    final PendingIntent providerResolver = new PendingIntent();
    final ServiceIntentResolver serviceResolver = new ServiceIntentResolver();

    /**
     * Maps each authority to its provider. When two packages claim one authority, the first one
     * registered keeps it.
     */
    private final ArrayMap<String, PackageParser.Provider> providersByAuthority;
    /**
     * Permission name to declaration; a later package declaring the same name replaces the earlier
     * one.
     */
    private final ArrayMap<String, PackageParser.Permission> permissions;
    private final ArrayMap<String, PackageParser.PermissionGroup> permissionGroups;


    /**
     * All maps are created before the callback and the scan because scanInstalledPackages calls
     * addPackageToCache, which uses every one of them, so the scan must stay last.
     */
    public VirtualPackageManagerService() {
        packagePermissions = new HashMap<>();
        applications = new LinkedHashMap<>();
        uidPackageNames = new LinkedHashMap<>();
        sharedUserIds = new LinkedHashMap<>();

        permissions = new ArrayMap<>();
        permissionGroups = new ArrayMap<>();
        providersByAuthority = new ArrayMap<>();
        resourcesCache = new HashMap<>();

        initException = new HostPackageQuery();
        pendingStaticLibs = new HashMap<>();
        // Needs HostContext to be initialised before the first getDefault call.
        packageManager = HostContext.getApplicationContext().getPackageManager();
        try {
            // If the host package is not found the exception is only logged and gids stays null.
            gids = packageManager.getPackageGids(HostContext.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.warnThrowable(e);
        }
        installManager.setCallback(new PackageInstallManager.Callback() {

            // Runs after installManager removes a package. The cache entry goes first so queries
            // stop seeing the package, then REMOVED and FULLY_REMOVED broadcasts go out with
            // action names passed through AssistContent.mapAction, then permission and
            // notification state is cleared. Jobs and keystore mappings are cleared only when
            // ProviderDatabase no longer records the uid, so another package still holding that
            // uid keeps them. Event 1002 carries the package name.
            @Override
            public void onPackageUninstalled(String packageName, int uid) {
                //update pm cache
                removePackage(packageName);
                //dispatch broadcasts to virtual apps
                Intent uninstall = new Intent(com.calvitia.sdk.context.AssistContent.mapAction(Intent.ACTION_PACKAGE_REMOVED));
                // The data is a "package:<name>" URI, as in framework package broadcasts, so
                // receivers can read the name from getData().
                uninstall.setData(Uri.parse("package:" + packageName));
                HostContext.getApplicationContext().sendBroadcast(uninstall);


                Intent uninstallFull = new Intent(com.calvitia.sdk.context.AssistContent.mapAction(Intent.ACTION_PACKAGE_FULLY_REMOVED));
                uninstallFull.setData(Uri.parse("package:" + packageName));
                HostContext.getApplicationContext().sendBroadcast(uninstallFull);
                //clear permissions
                VirtualPermissionManagerService.getDefault().onPackageUninstalled(packageName);
                //clear notifications
                VirtualNotificationManagerService.getDefault().onPackageUninstalled(packageName);
                //clear job services
                if (!ProviderDatabase.getInstance().hasUid(uid)) {
                    //clear jobs
                    LiteJobSchedulerService.getDefault().cancelAll(uid);
                    //clear  keystore
                    LiteKeystoreService.getDefault().deleteKeystoreMappingWithUid(uid);
                }
                //dispatch event if needed
                if (ConfigurationManagerService.getDefault().isEventSubscribed(1002)) {
                    // The bundle is built only when someone subscribed to event 1002, so
                    // uninstalls with no subscriber skip it.
                    Bundle b = new Bundle();
                    b.putString("package_name", packageName);
                    com.calvitia.sdk.server.ServerEventDispatcher.dispatchEvent(1002, b);
                }
            }

            // Runs after a successful install. The package is cached before any broadcast so
            // receivers that query it find it. ADDED is always sent and REPLACED is added for
            // updates. Event 1000 carries package_name, referrer (the Application's processName),
            // is_override and, when set, installer_package_name.
            @Override
            public void onPackageInstalled(final Application application, NewInstallConfig config, boolean isUpdate) {
                addPackageToCache(application);
                //dispatch broadcast install
                Intent install = new Intent(com.calvitia.sdk.context.AssistContent.mapAction(Intent.ACTION_PACKAGE_ADDED));
                install.setData(Uri.parse("package:" + application.packageName));
                HostContext.getApplicationContext().sendBroadcast(install);
                //dispatch broadcast replace
                if (isUpdate) {
                    Intent replace = new Intent(com.calvitia.sdk.context.AssistContent.mapAction(Intent.ACTION_PACKAGE_REPLACED));
                    replace.setData(Uri.parse("package:" + application.packageName));
                    HostContext.getApplicationContext().sendBroadcast(replace);
                }
                //dispatch event if needed
                if (ConfigurationManagerService.getDefault().isEventSubscribed(1000)) {
                    Bundle b = new Bundle();
                    b.putString("package_name", application.packageName);
                    b.putString("referrer", application.processName);
                    b.putBoolean("is_override", isUpdate);
                    if (!TextUtils.isEmpty(config.getReferrer())) {
                        b.putString("installer_package_name", config.getReferrer());
                    }
                    // The config extras are merged after the fixed keys, so an extra named like
                    // package_name overwrites that key in the dispatched bundle.
                    Bundle extras = BundleUtils.toBundle(config.getExtras());
                    if (extras != null) {
                        b.putAll(extras);
                    }
                    com.calvitia.sdk.server.ServerEventDispatcher.dispatchEvent(1000, b);
                }
            }

            // Forwards the installer's bundle unchanged as event 1011, and only when that event is
            // subscribed.
            @Override
            public void onPackageEvent(Bundle changedInfo) {
                if (ConfigurationManagerService.getDefault().isEventSubscribed(1011)) {
                    com.calvitia.sdk.server.ServerEventDispatcher.dispatchEvent(1011, changedInfo);
                }
            }

            // A null throwable dispatches nothing. Otherwise event 1001 gets the message, the code
            // and result data for a ResultParcelException that carries a ResultParcel, and the
            // config extras last so they can overwrite those keys.
            @Override
            public void onInstallFailed(Throwable throwable, NewInstallConfig config) {
                if (throwable == null) return;
                if (ConfigurationManagerService.getDefault().isEventSubscribed(1001)) {
                    Bundle b = new Bundle();
                    b.putString("message", throwable.getMessage());
                    if (throwable instanceof ResultParcelException) {
                        ResultParcel resultCode = ((ResultParcelException) throwable).getResult();
                        if (resultCode != null) {
                            b.putInt("code", resultCode.getCode());
                            Bundle data = resultCode.getData();
                            if (data != null) {
                                b.putAll(data);
                            }
                        }
                    }
                    if (config != null) {
                        Bundle extras = BundleUtils.toBundle(config.getExtras());
                        if (extras != null) {
                            b.putAll(extras);
                        }
                    }
                    com.calvitia.sdk.server.ServerEventDispatcher.dispatchEvent(1001, b);
                }
            }
        });
        scanInstalledPackages();
    }


    /**
     * The class lock keeps concurrent first calls from building two instances; the first call also
     * pays for the whole package scan done by the constructor.
     */
    public static VirtualPackageManagerService getDefault() {
        synchronized (VirtualPackageManagerService.class) {
            if (defaultInstance == null) {
                defaultInstance = new VirtualPackageManagerService();
            }
        }
        return defaultInstance;
    }

    /**
     * prepareScan runs before the loop and finishScan runs inside cleanTempFiles afterwards, so
     * the scan sits between them. The logged count is the database count, while cache shows how
     * many were kept, since addPackageToCache skips entries whose APK is gone.
     */
    private void scanInstalledPackages() {
        installManager.prepareScan();
        long start = SystemClock.uptimeMillis();
        // This local list shadows the applications field; the log line uses this.applications to
        // report the cache size.
        ArrayList<Application> applications = ProviderDatabase.getInstance().queryAllPackages();
        for (Application application : applications) {
            Application realApp = installManager.restoreApplication(application);
            addPackageToCache(realApp);
        }
        cleanTempFiles();
        AppLogger.debug("scan packages count = " + applications.size() + ", cost " + (SystemClock.uptimeMillis() - start) + "ms, cache = " + this.applications.size());
    }

    /**
     * Called when a package is cached; if it is a static shared library, packages that were
     * waiting for it get its path. Example: an app needing "lib.core" version 5 was queued under
     * "lib.core5" by fixApplicationInfo; when the package with that staticSharedLibName and
     * version is added, that list is taken and each waiting ApplicationInfo gets the library path
     * appended.
     */
    private void applySharedLibraries(PackageParser.Package pkg) {
        if (pkg == null) return;
        String staticSharedLibName = pkg.staticSharedLibName;
        if (staticSharedLibName == null) {
            return;
        }
        long staticSharedLibVersion = pkg.staticSharedLibVersion;
        // remove rather than get, so each waiting list is handled at most once.
        List<ApplicationInfo> pendingApps = pendingStaticLibs.remove(staticSharedLibName + staticSharedLibVersion);
        if (pendingApps == null) return;
        if (pendingApps.size() == 0) return;
        for (ApplicationInfo applicationInfo : pendingApps) {
            String[] sharedLibraryFiles = applicationInfo.sharedLibraryFiles;
            if (sharedLibraryFiles == null) {
                sharedLibraryFiles = new String[0];
            }
            List<String> libs = new ArrayList<>(Arrays.asList(sharedLibraryFiles));
            // Works because addPackageToCache stores the library's Application before calling this
            // method, so findStaticLibraryPath can look it up by name.
            String path = findStaticLibraryPath(staticSharedLibName, staticSharedLibVersion);
            if (path != null) {
                libs.add(path);
            }
            applicationInfo.sharedLibraryFiles = libs.toArray(new String[0]);
            // The shared library info objects are rebuilt from the new file list only when both
            // version checks pass.
            if (AndroidVersionCompat.isAboveAndroid11()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PackageInfoUtils.setSharedLibraryInfos(applicationInfo, applicationInfo.sharedLibraryFiles);
                }
            }
        }
    }

    /**
     * Lists files in the main directory whose names start with "oat_tmp_" and deletes them on
     * TaskExecutor under the "clean_temp_files" task. A failed listing is logged and still reaches
     * finishScan, which closes the scan started in scanInstalledPackages.
     */
    private void cleanTempFiles() {
        File[] listFiles;
        try {
            listFiles = HostEnvironment.getMainDirectory().listFiles((dir, name) -> name.startsWith("oat_tmp_"));
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
            listFiles = null;
        }
        try {
            installManager.finishScan();
            if (listFiles != null) {
                if (listFiles.length > 0) {
                    final File[] files = listFiles;
                    TaskExecutor.post("clean_temp_files", () -> deleteFiles(files));
                }
            }
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
    }

    /**
     * Runs on the executor thread, one FileUtils.deleteFile call per file.
     */
    private static void deleteFiles(File[] files) {
        for (File file : files) {
            FileUtils.deleteFile(file);
        }
    }

    /** The package's signing certificates, from where its platform's parser keeps them. */
    static Signature[] signaturesOf(PackageParser.Package pkg) {
        return AndroidVersionCompat.isAboveOreoMr1() ? pkg.mSigningDetails.signatures : (Signature[]) com.calvitia.sdk.reflect.RefHelper.getObjectField(pkg, "mSignatures");
    }

    /**
     * Compares two signature arrays. Null arrays give the NOT_SIGNED results, different lengths
     * give NO_MATCH, and single entries are compared directly. Longer arrays are compared as sets,
     * so order does not matter: [A,B] against [B,A] matches, while [A,A] against [A,B] becomes {A}
     * against {A,B} and does not. Length is checked before duplicates collapse, so [A,A,B] against
     * [A,B] is NO_MATCH.
     */
    static int compareSignatures(Signature[] s1, Signature[] s2) {
        if (s1 == null) {
            return s2 == null ?
                    PackageManager.SIGNATURE_NEITHER_SIGNED :
                    PackageManager.SIGNATURE_FIRST_NOT_SIGNED;
        }
        if (s2 == null) {
            return PackageManager.SIGNATURE_SECOND_NOT_SIGNED;
        }
        if (s1.length != s2.length)
            return PackageManager.SIGNATURE_NO_MATCH;
        if (s1.length == 1) {
            return s1[0].equals(s2[0]) ?
                    PackageManager.SIGNATURE_MATCH :
                    PackageManager.SIGNATURE_NO_MATCH;
        }
        Set<Signature> signatures = new LinkedHashSet<>();
        for (Signature s : s1) {
            signatures.add(s);
        }

        Set<Signature> signatures2 = new LinkedHashSet<>();
        for (Signature s : s2) {
            signatures2.add(s);
        }

        return signatures.equals(signatures2) ? PackageManager.SIGNATURE_MATCH : PackageManager.SIGNATURE_NO_MATCH;
    }

    /**
     * True only when the package was parsed, has an ApplicationInfo and a non-empty sourceDir that
     * exists on disk. getPackage runs this on every lookup, so deleting an APK hides its package
     * from queries without touching the cache.
     */
    private boolean isPackageApkPresent(Application application) {
        if (application != null) {
            PackageParser.Package aPackage = application.parsedPackage;
            if (aPackage != null && aPackage.applicationInfo != null) {
                String sourceDir = aPackage.applicationInfo.sourceDir;
                return !TextUtils.isEmpty(sourceDir) && new File(sourceDir).exists();
            }
        }
        return false;
    }


    /**
     * From N on, a request that names neither direct-boot bit gets both, so packages match
     * whatever their direct-boot awareness. Example: flags 0 gives AWARE|UNAWARE, while a caller
     * passing only AWARE is left unchanged. Adding the bits twice changes nothing, so calling this
     * again on already adjusted flags is harmless. Below N, flags pass through unchanged.
     */
    private int adjustFlags(int flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if ((flag & PackageManager.MATCH_DIRECT_BOOT_AWARE) == 0 &&
                    (flag & PackageManager.MATCH_DIRECT_BOOT_UNAWARE) == 0) {
                //Match both AWARE and UNAWARE packages
                return flag |
                        PackageManager.MATCH_DIRECT_BOOT_AWARE |
                        PackageManager.MATCH_DIRECT_BOOT_UNAWARE;
            }
        }
        return flag;
    }

    /**
     * Reversed arguments give descending order: a provider with initOrder 5 sorts before one with
     * 1.
     */
    private static int compareProviderInitOrder(ProviderInfo o1, ProviderInfo o2) {
        return Integer.compare(o2.initOrder, o1.initOrder);
    }

    /**
     * Indexes a parsed package's components and declarations. A component with no processName gets
     * the package name before it is registered, so later processName comparisons such as in
     * getReceiverInfos see a value. Each provider authority string is split on ';' and every part
     * is mapped separately. The package's filtered requested permissions are stored last.
     */
    private void registerPackageComponents(PackageParser.Package pkg) {
        final int N_ACT = pkg.activities.size();
        for (int i = 0; i < N_ACT; i++) {
            PackageParser.Activity a = pkg.activities.get(i);
            if (a.info.processName == null) {
                a.info.processName = a.info.packageName;
            }
            activityResolver.addActivity(a, "activity");
        }

        final int N_S = pkg.services.size();
        for (int i = 0; i < N_S; i++) {
            PackageParser.Service s = pkg.services.get(i);
            if (s.info.processName == null) {
                s.info.processName = s.info.packageName;
            }
            serviceResolver.addService(s);
        }

        final int N_R = pkg.receivers.size();
        for (int i = 0; i < N_R; i++) {
            PackageParser.Activity r = pkg.receivers.get(i);
            if (r.info.processName == null) {
                r.info.processName = r.info.packageName;
            }
            receiverResolver.addActivity(r, "receiver");
        }

        final int N_P = pkg.providers.size();
        for (int i = 0; i < N_P; i++) {
            PackageParser.Provider p = pkg.providers.get(i);
            if (p.info.processName == null) {
                p.info.processName = p.info.packageName;
            }
            providerResolver.addProvider(p);
            String names = p.info.authority;
            // An authority string "a.one;a.two" registers both "a.one" and "a.two", each only if
            // no other provider holds it yet.
            String[] straners = names.split(";");
            synchronized (providersByAuthority) {
                for (String straner : straners) {
                    if (!providersByAuthority.containsKey(straner)) {
                        providersByAuthority.put(straner, p);
                    }
                }
            }
            providerResolver.addProvider(p);
        }


        final int N_PER = pkg.permissions.size();
        for (int i = 0; i < N_PER; i++) {
            PackageParser.Permission r = pkg.permissions.get(i);
            // Keyed by permission name only, so a package redeclaring a name replaces the entry
            // hasInternalPermission and getPermissionInfo see.
            permissions.put(r.info.name, r);
        }

        final int N_PER_G = pkg.permissionGroups.size();
        for (int i = 0; i < N_PER_G; i++) {
            PackageParser.PermissionGroup pr = pkg.permissionGroups.get(i);
            permissionGroups.put(pr.info.name, pr);
        }
        synchronized (packagePermissions) {
            packagePermissions.put(pkg.packageName, com.calvitia.sdk.compat.SharedElementCallback.filterDangerousPermissions(pkg.requestedPermissions));
        }
    }


    /**
     * Undoes registerPackageComponents for one package; a null package is ignored. Each authority
     * part is removed from providersByAuthority by key.
     */
    private void removePackageComponents(PackageParser.Package pkg) {
        if (pkg == null) {
            return;
        }
        final int N_ACT = pkg.activities.size();
        for (int i = 0; i < N_ACT; i++) {
            PackageParser.Activity a = pkg.activities.get(i);
            activityResolver.removeActivity(a, "activity");
        }

        final int N_S = pkg.services.size();
        for (int i = 0; i < N_S; i++) {
            PackageParser.Service s = pkg.services.get(i);
            serviceResolver.removeService(s);
        }

        final int N_R = pkg.receivers.size();
        for (int i = 0; i < N_R; i++) {
            PackageParser.Activity a = pkg.receivers.get(i);
            receiverResolver.removeActivity(a, "receiver");
        }

        final int N_P = pkg.providers.size();
        for (int i = 0; i < N_P; i++) {
            PackageParser.Provider p = pkg.providers.get(i);
            providerResolver.removeProvider(p);
            String names = p.info.authority;
            String[] straners = names.split(";");
            synchronized (providersByAuthority) {
                for (String straner : straners) {
                    providersByAuthority.remove(straner);
                }
            }
        }

        final int N_PER = pkg.permissions.size();
        for (int i = 0; i < N_PER; i++) {
            PackageParser.Permission r = pkg.permissions.get(i);
            permissions.remove(r.info.name);
        }

        final int N_PER_G = pkg.permissionGroups.size();
        for (int i = 0; i < N_PER_G; i++) {
            PackageParser.PermissionGroup pr = pkg.permissionGroups.get(i);
            permissionGroups.remove(pr.info.name);
        }
    }

    /**
     * Puts an Application into the cache, or refreshes it on update. Components of any cached
     * version of the same name are unregistered first so an update does not leave old activities
     * or providers behind. Registration happens only when the APK file exists; otherwise the
     * package is left uncached with no log line. fixApplicationInfo runs after registration, and
     * the Application is stored before applySharedLibraries, which looks libraries up in this map.
     */
    private void addPackageToCache(Application application) {
        if (application == null) {
            return;
        }
        removePackageComponents(findPackage(application.packageName));
        synchronized (applications) {
            try {
                PackageParser.Package pkg = application.parsedPackage;
                ApplicationInfo applicationInfo;
                if (pkg != null && (applicationInfo = pkg.applicationInfo) != null) {
                    String sourceDir = applicationInfo.sourceDir;
                    if (!TextUtils.isEmpty(sourceDir) && new File(sourceDir).exists()) {
                        registerPackageComponents(pkg);
                        fixApplicationInfo(pkg);
                        applications.put(pkg.packageName, application);
                        // mExtras must be a PackageSettingEx; a different type throws
                        // ClassCastException, which the catch below logs, leaving the package
                        // registered with its resolvers but not stored in the map.
                        PackageSettingEx setting = (PackageSettingEx) pkg.mExtras;
                        uidPackageNames.put(setting.appId, pkg.packageName);
                        // Keyed by Application.keyFor, which getUidForSharedUser probes along with
                        // Application.sharedKeyFor.
                        sharedUserIds.put(Application.keyFor(pkg), setting.appId);
                        resourcesCache.remove(pkg.packageName);
                        applySharedLibraries(application.parsedPackage);
                        AppLogger.debug("put package [" + application.packageName + "] ");
                    }
                } else {
                    AppLogger.error("put package [" + application.packageName + "], package or applicationInfo is null");
                }
            } catch (Exception e) {
                AppLogger.warn("put package [" + application.packageName + "]", e);
            }
        }
    }

    /**
     * Returns null when the Application, its parsed package or the generated PackageInfo is
     * missing. Paths and install times are filled only when the Application has a setting;
     * otherwise those fields keep their defaults.
     */
    private PackageDetailInfo buildPackageDetailInfo(Application application, int flags) {
        if (application == null) {
            return null;
        }
        PackageParser.Package pkg = application.parsedPackage;
        if (pkg == null) {
            return null;
        }
        PackageInfo packageInfo = generatePackageInfo(pkg, flags);
        if (packageInfo == null) {
            return null;
        }
        PackageDetailInfo detailInfo = new PackageDetailInfo();
        detailInfo.packageName = application.packageName;
        detailInfo.packageInfo = packageInfo;
        detailInfo.versionName = packageInfo.versionName;
        PackageSettingEx setting = application.getSetting();
        if (setting != null) {
            detailInfo.sourceDir = pkg.applicationInfo.sourceDir;
            detailInfo.dataDir = pkg.applicationInfo.dataDir;
            detailInfo.firstInstallTime = setting.firstInstallTime;
            detailInfo.lastUpdateTime = setting.lastUpdateTime;
        }
        return detailInfo;
    }

    /**
     * Attaches this service on every call before returning the single shared HostPackageQuery.
     */
    private HostPackageQuery getLazyException() {
        initException.attach(this);
        return initException;
    }

    /**
     * The library is looked up by using its name as a package name in the cache, without the APK
     * check getPackage does. The version must match exactly, so an installed version 6 does not
     * satisfy a request for 5. The path returned is the host-side form of the environment's
     * dataAppDir, and only if that file exists.
     */
    private String findStaticLibraryPath(String libName, long version) {
        Application application = getApplication(libName);
        if (application != null) {
            PackageParser.Package pkg = application.parsedPackage;
            if (pkg != null && pkg.staticSharedLibVersion == version) {
                PackageSettingEx setting = application.getSetting();
                if (setting != null && setting.getValidEnvironment() != null) {
                    File file = HostEnvironment.toHostFile(new File(setting.getValidEnvironment().dataAppDir));
                    if (file.exists()) {
                        return file.getAbsolutePath();
                    }
                }
            }
        }
        return null;
    }

    private PackageInfo generatePackageInfo(PackageParser.Package p, int flags) {
        try {
            // Flags pass through adjustFlags and the host gids are attached. Any exception is
            // logged and turned into null, which every listing caller skips.
            return PackageInfoUtils.generatePackageInfo(p, adjustFlags(flags), gids);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    /**
     * Takes the providersByAuthority lock, the one registerPackageComponents uses when filling the
     * map.
     */
    private PackageParser.Provider findProviderByAuthority(String name) {
        synchronized (providersByAuthority) {
            return providersByAuthority.get(name);
        }
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, int flags) {
        // Answers for the calling user as returned by FragmentManager.getUserId().
        return getPackageInfoAsUser(packageName, flags, FragmentManager.getUserId());
    }

    /**
     * keepData is not used. A null UnInstallConfig means static libraries the package uses are
     * uninstalled too.
     */
    @Override
    @Deprecated
    public boolean uninstallPackage(String packageName, boolean keepData) {
        return uninstallPackageFromConfig(packageName, (UnInstallConfig) null).isSucceed();
    }

    @Override
    public ResultParcel uninstallPackageFromConfig(String packageName, String configJson) throws RemoteException {
        UnInstallConfig config = null;
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject json = new JSONObject(configJson);
                config = new UnInstallConfig.Builder().build();
                config.fromJson(json);
            }
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
        return uninstallPackageFromConfig(packageName, config);
    }

    @Override
    public ResultParcel installPackage(String packageName, InstallConfig config, String installer) {
        return installPackageFromConfig(packageName, config, installer);
    }

    /**
     * Takes a NewInstallConfig directly, skipping the InstallConfig conversion.
     */
    public ResultParcel installPackage(String packageName, NewInstallConfig config, String installer) {
        return installManager.install(packageName, config, installer);
    }

    @Override
    public ResultParcel installPackageFromConfig(String packageName, String configJson, String installer) {
        InstallConfig config = null;
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject json = new JSONObject(configJson);
                config = new InstallConfig.Builder().build();
                config.fromJson(json);
            }
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
        return installPackageFromConfig(packageName, config, installer);
    }

    /**
     * Converts the older InstallConfig into a NewInstallConfig. The session is built with mode 1
     * and installFlags is set to 128 only when downgrade is allowed; the remaining options are
     * copied one to one. If the conversion throws, the error is logged and install runs with a
     * null config.
     */
    public ResultParcel installPackageFromConfig(String packageName, InstallConfig config, String installer) {
        NewInstallConfig newConfig = null;
        if (config != null) {
            try {
                NewInstallConfig.Builder builder = new NewInstallConfig.Builder();
                builder.setReferrer(config.getReferrer());
                SessionParams params = new SessionParams(1);
                if (config.isAllowDowngrade()) {
                    params.installFlags = 128;
                }
                builder.setSessionParams(params);
                builder.setExtras(config.getExtras());
                builder.setDisableExtractNativeLibs(config.isDisableExtractNativeLibs());
                builder.setIgnorePackageList(config.isIgnorePackageList());
                builder.setLazyDex2Oat(config.isLazyDex2Oat());
                builder.setEnableMoveFileMode(config.isEnableMoveFileMode());
                builder.setDisableDex2Oat(config.isDisableDex2Oat());
                newConfig = builder.build();
            } catch (Exception e) {
                AppLogger.warnThrowable(e);
            }
        }
        return installManager.install(packageName, newConfig, installer);
    }


    @Override
    public ParceledListSlice<PackageInfo> getInstalledPackages(int flags) {
        List<PackageInfo> installedPackagesInternal = getInstalledPackagesInternal(flags);
        return com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(installedPackagesInternal);
    }

    @Override
    public List<String> getInstalledPackageNames() {
        List<String> packageNames = new ArrayList<>();
        synchronized (applications) {
            List<Application> applications = new ArrayList<>(this.applications.values());
            for (Application application : applications) {
                packageNames.add(application.packageName);
            }
        }
        return packageNames;
    }

    @Override
    public int getPackageUid(String packageName, int flags, int userId) {
        PackageParser.Package pkg = getPackage(packageName);
        return pkg == null ? -1 : ((PackageSettingEx) pkg.mExtras).appId;
    }

    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int flags) {
        return getApplicationInfoAsUser(packageName, flags, FragmentManager.getUserId());
    }

    @Override
    public ApplicationInfo getApplicationInfoAsUser(String packageName, int flags, int userId) {
        try {
            PackageParser.Package p = getPackage(packageName);
            if (p != null) {
                ApplicationInfo applicationInfo = PackageInfoUtils.generateApplicationInfo(p, flags);
                if (applicationInfo == null) {
                    return null;
                }
                boolean whiteListed = GmsUtils.isWhitelisted(packageName);
                if (whiteListed) {
                    applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
                }
                return applicationInfo;
            }
        } catch (Exception e) {
            AppLogger.error("getApplicationInfoAsUser [" + packageName + "] error -> " + e.getMessage());
        }
        return null;
    }

    @Override
    public List<String> getNamesForReferrer(String referrer) {
        List<String> packageNames = new ArrayList<>();
        try {
            synchronized (applications) {
                for (Application application : applications.values()) {
                    if (referrer.equals(application.processName)) {
                        packageNames.add(application.packageName);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return packageNames;
    }

    @Override
    public String getHostPackageName(String packageName) {
        return getReferrer(packageName);
    }

    @Override
    public String getReferrer(String packageName) {
        synchronized (applications) {
            Application application = applications.get(packageName);
            if (application != null) {
                String processName = application.processName;
                if (processName != null) {
                    return processName;
                }
            }
            return HostContext.getPackageName();
        }
    }

    @Override
    public String[] getPackagesForUid(int uid) {
        synchronized (this.applications) {
            List<String> data = new ArrayList<>();
            List<Application> applications = new ArrayList<>(this.applications.values());
            for (Application application : applications) {
                if (application.userId == uid || uid == 7801) {
                    data.add(application.packageName);
                }
            }
            if (data.isEmpty()) {
                return new String[0];
            }
            return data.toArray(new String[0]);
        }
    }

    @Override
    public String getNameForUid(int uid) {
        synchronized (this.uidPackageNames) {
            return uidPackageNames.get(uid);
        }
    }

    @Override
    public int getUidForSharedUser(String sharedUserName) {
        if (sharedUserName != null) {
            synchronized (sharedUserIds) {
                Integer uid = sharedUserIds.get(sharedUserName);
                //try get valid name key
                if (uid == null) {
                    uid = sharedUserIds.get(Application.sharedKeyFor(sharedUserName));
                }
                if (uid != null) {
                    return uid;
                }
            }
        }
        return -1;
    }

    @Override
    public int getComponentEnabledSetting(ComponentName componentName, int userId) throws RemoteException {
        if (componentName == null) {
            return PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
        }
        synchronized (applications) {
            return ActionBar.forUser(userId).getState(componentName);
        }
    }

    @Override
    public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags, int userId) throws RemoteException {
        if (componentName == null) {
            return;
        }
        synchronized (applications) {
            ActionBar.forUser(userId).setState(componentName, newState);
        }
    }

    @Override
    public int checkPermission(String permName, String pkgName, int userId) {
        return VirtualPermissionManagerService.getDefault().checkPermission(pkgName, permName);
    }

    @Override
    public boolean activitySupportsIntent(ComponentName component, Intent intent, String resolvedType) {
        synchronized (applications) {
            PackageParser.Activity activity = activityResolver.activities.get(component);
            if (activity == null) {
             return false;
            }
            for (int i = 0; i < activity.intents.size(); i++) {
                IntentFilter filter = activity.intents.get(i);
                int match = filter.match(intent.getAction(), resolvedType, intent.getScheme(), intent.getData(), intent.getCategories(), TAG);
                if (match >= 0) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public ParceledListSlice<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> resolveInfos = queryIntentActivitiesInternal(intent, resolvedType, flags, userId);
        if (resolveInfos != null) {
            return com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(resolveInfos);
        }
        return com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(Collections.emptyList());
    }

    /**
     * Resolves the MIME type with the host content resolver and answers for the current user.
     */
    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return queryIntentActivitiesInternal(intent, intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver()), flags, FragmentManager.getUserId());
    }


    /**
     * An intent with no component but a selector is resolved through the selector. An explicit
     * component gives at most one result. Otherwise a set package limits matching to that
     * package's providers, and an unknown or invalid package gives an empty list.
     */
    private List<ResolveInfo> queryIntentProvidersInternal(Intent intent, String resolvedType, int flags, int userId) {
        flags = adjustFlags(flags);
        ComponentName comp = intent.getComponent();
        if (comp == null) {
            if (intent.getSelector() != null) {
                intent = intent.getSelector();
                comp = intent.getComponent();
            }
        }

        if (comp != null) {
            List<ResolveInfo> list = new ArrayList<>(1);
            ProviderInfo pi = getProviderInfo(comp, flags, userId);
            if (pi != null) {
                ResolveInfo ri = new ResolveInfo();
                ri.providerInfo = pi;
                list.add(ri);
            }
            return list;
        }
        synchronized (applications) {
            String pkgName = intent.getPackage();
            if (pkgName == null) {
                return providerResolver.queryIntentProviders(intent, resolvedType, flags, userId);
            }

            PackageParser.Package pkg = getPackage(pkgName);
            if (pkg != null) {
                return providerResolver.queryProviderList(intent, resolvedType, flags, pkg.providers, userId);
            }
            return Collections.emptyList();
        }
    }

    /**
     * Follows the same component, selector and package rules as the provider query; forSend does
     * not change the result.
     */
    private List<ResolveInfo> queryIntentReceiversInternal(Intent intent, String resolvedType, int flags, int userId, boolean forSend) {
        flags = adjustFlags(flags);
        ComponentName comp = intent.getComponent();
        if (comp == null) {
            if (intent.getSelector() != null) {
                intent = intent.getSelector();
                comp = intent.getComponent();
            }
        }
        if (comp != null) {
            List<ResolveInfo> list = new ArrayList<>(1);
            ActivityInfo ai = getReceiverInfo(comp, flags, userId);
            if (ai != null) {
                ResolveInfo ri = new ResolveInfo();
                ri.activityInfo = ai;
                list.add(ri);
            }
            return list;
        }
        synchronized (applications) {
            String pkgName = intent.getPackage();
            if (pkgName == null) {
                return receiverResolver.queryIntent(intent, resolvedType, flags, userId);
            }
            PackageParser.Package pkg = getPackage(pkgName);
            if (pkg != null) {
                return receiverResolver.queryIntentForPackage(intent, resolvedType, flags, pkg.receivers, userId);
            }
            return Collections.emptyList();
        }
    }

    /**
     * The package name is read from the original intent before switching to the selector, so a
     * package set on the outer intent still narrows the search. An explicit component returns at
     * most one ResolveInfo from getActivityInfo.
     */
    public List<ResolveInfo> queryIntentActivitiesInternal(Intent intent, String resolvedType, int flags, int userId) {
        String pkgName = intent.getPackage();
        ComponentName comp = intent.getComponent();
        if (comp == null) {
            if (intent.getSelector() != null) {
                intent = intent.getSelector();
                comp = intent.getComponent();
            }
        }
        flags = adjustFlags(flags);
        if (comp != null) {
            List<ResolveInfo> list = new ArrayList<>(1);
            ActivityInfo ai = getActivityInfo(comp, flags, userId);
            if (ai != null) {
                ResolveInfo ri = new ResolveInfo();
                ri.activityInfo = ai;
                list.add(ri);
            }
            return list;
        }
        if (pkgName == null) {
            return activityResolver.queryIntent(intent, resolvedType, flags, userId);
        }
        PackageParser.Package pkg = getPackage(pkgName);
        if (pkg != null) {
            return activityResolver.queryIntentForPackage(intent, resolvedType, flags, pkg.activities, userId);
        }
        return Collections.emptyList();
    }

    /**
     * Same rules as the receiver query, run under the applications lock; an explicit component
     * goes through getServiceInfo, which also checks AssistContent.matchesComponent.
     */
    public List<ResolveInfo> queryIntentServicesInternal(Intent intent, String resolvedType, int flags, int userId) {
        flags = adjustFlags(flags);
        ComponentName comp = intent.getComponent();
        if (comp == null) {
            if (intent.getSelector() != null) {
                intent = intent.getSelector();
                comp = intent.getComponent();
            }
        }
        if (comp != null) {
            List<ResolveInfo> list = new ArrayList<>(1);
            ServiceInfo si = getServiceInfo(comp, flags, userId);
            if (si != null) {
                ResolveInfo ri = new ResolveInfo();
                ri.serviceInfo = si;
                list.add(ri);
            }
            return list;
        }
        synchronized (applications) {
            String pkgName = intent.getPackage();
            if (pkgName == null) {
                return serviceResolver.queryIntent(intent, resolvedType, flags, userId);
            }
            PackageParser.Package pkg = getPackage(pkgName);
            if (pkg != null) {
                return serviceResolver.queryIntentForPackage(intent, resolvedType, flags, pkg.services, userId);
            }
            return Collections.emptyList();
        }
    }

    /**
     * One result is returned as is and none gives null. With several, only a tie of the top two on
     * priority, preferredOrder and isDefault consults resolvePreferredActivity; when that gives
     * null, as it does here, the first entry wins. Example: priorities 10 and 10 with equal order
     * and default flags still return entry 0.
     */
    private ResolveInfo chooseBestActivity(Intent intent, String resolvedType, int flags, List<ResolveInfo> query, int userId) {
        if (query == null) {
            return null;
        }
        int size = query.size();
        if (size == 1) {
            return query.get(0);
        } else if (size > 1) {
            boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            ResolveInfo r0 = query.get(0);
            ResolveInfo r1 = query.get(1);
            if (debug) {
                AppLogger.debugTagged(TAG, r0.activityInfo.name + "=" + r0.priority + " vs " +
                        r1.activityInfo.name + "=" + r1.priority);
            }
            if (r0.priority == r1.priority &&
                    r0.preferredOrder == r1.preferredOrder &&
                    r0.isDefault == r1.isDefault) {
                ResolveInfo ri = resolvePreferredActivity(intent, resolvedType, flags, query, r0.priority, true, false, debug, userId);
                if (ri != null) {
                    return ri;
                }
            }
            return query.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns null for every input, so chooseBestActivity falls back to the first query result.
     */
    private ResolveInfo resolvePreferredActivity(Intent intent, String resolvedType, int flags, List<ResolveInfo> query, int priority, boolean always, boolean removeMatches, boolean debug, int userId) {
        return null;
    }

    @Override
    public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) {
        // The flags are adjusted here and again inside queryIntentActivitiesInternal; adjustFlags
        // is idempotent, so the second pass changes nothing.
        flags = adjustFlags(flags);
        return chooseBestActivity(intent, resolvedType, flags, queryIntentActivitiesInternal(intent, resolvedType, flags, userId), userId);
    }

    public void clearApplicationUserData(String packageName) {
        // Clears data for the current user with no observer.
        clearApplicationUserData(packageName, null, FragmentManager.getUserId());
    }

    @Override
    public void clearApplicationUserData(final String packageName, final IPackageDataObserver observer, int userId) {
        try {
            VirtualPaths packageDataStorage = com.calvitia.sdk.context.Activity.getPackageDataStorage(getDefault().getReferrer(packageName));
            FileUtils.deleteDirectory(packageDataStorage.getUserDirFor(packageName));
            FileUtils.deleteDirectory(packageDataStorage.getUserFile(packageName));
            FileUtils.deleteDirectory(packageDataStorage.getSdcardFile(packageName));
            FileUtils.deleteDirectory(packageDataStorage.getObbFile(packageName));
            if (observer != null) {
                try {
                    observer.onRemoveCompleted(packageName, true);
                } catch (RemoteException e) {
                    AppLogger.errorThrowable(e);
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    @Override
    public ParceledListSlice<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
        int callingUserId = FragmentManager.getUserId();
        flags = adjustFlags(flags);
        final List<ProviderInfo> finalList = new ArrayList<>();
        synchronized (applications) {
            final Collection<PackageParser.Provider> collection = providersByAuthority.values();
            ApplicationInfo ai = null;
            for (PackageParser.Provider p : collection) {
                final PackageSettingEx setting = (PackageSettingEx) p.owner.mExtras;
                if (setting != null && p.info.authority != null) {
                    if (processName != null) {
                        if (!p.info.processName.equals(processName) ||
                                !android.os.UserHandle.isSameApp(p.info.applicationInfo.uid, uid)) {
                            continue;
                        }
                    }
                    if (AssistContent.matchesComponent(p.info, flags, callingUserId)) {
                        // The ApplicationInfo is reused while consecutive providers share an owner
                        // package and rebuilt when the owner changes.
                        if (ai == null || !p.owner.packageName.equals(ai.packageName)) {
                            ai = PackageInfoUtils.generateApplicationInfo(p.owner, flags);
                        }
                        ProviderInfo pi = PackageInfoUtils.generateProviderInfo(p, flags, setting.getUserState(callingUserId), callingUserId, ai);
                        finalList.add(pi);
                    }
                }
            }
        }
        if (!finalList.isEmpty()) {
            Collections.sort(finalList, VirtualPackageManagerService::compareProviderInitOrder);
        }
        return com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(finalList);
    }

    @Override
    public ProviderInfo resolveContentProvider(String name, int flags, int userId) {
        flags = adjustFlags(flags);
        PackageParser.Provider p = findProviderByAuthority(name);
        if (p != null) {
            PackageParser.Package pkg = getPackage(p.owner.packageName);
            if (pkg != null) {
                PackageSettingEx setting = (PackageSettingEx) pkg.mExtras;
                ProviderInfo providerInfo = PackageInfoUtils.generateProviderInfo(p, flags, setting.getUserState(userId), userId, null);
                if (providerInfo != null) {
                    if (AssistContent.matchesComponent(p.info, flags, userId)) {
                        ComponentFixer.fixComponentInfo(providerInfo);
                        return providerInfo;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> resolveInfoList = queryIntentProvidersInternal(intent, resolvedType, flags, userId);
        if (resolveInfoList != null) {
            return com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(resolveInfoList);
        }
        return com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(Collections.emptyList());
    }

    @Override
    public ParcelableList<ActivityInfo> getPackageInfoActivities(String packageName, int flags) {
        return PackageInfoUtils.generateActivityInfos(getPackage(packageName), flags);
    }

    @Override
    public ParcelableList<ReceiverInfo> getReceiverInfos(String packageName, String writeProcessName, int flags, boolean includeProcessName) {
        final List<ReceiverInfo> list = new ArrayList<>();
        synchronized (applications) {
            PackageParser.Package pkg = getPackage(packageName);
            if (pkg == null) {
                return new ParcelableList<>(Collections.emptyList());
            }
            final PackageSettingEx setting = (PackageSettingEx) pkg.mExtras;
            for (PackageParser.Activity receiver : pkg.receivers) {
                if (!AssistContent.matchesComponent(receiver.info, 0, flags)) continue;
                if (includeProcessName || receiver.info.processName.equals(writeProcessName)) {
                    List<IntentFilter> intentFilters = new ArrayList<>();
                    intentFilters.addAll(receiver.intents);
                    ReceiverInfo receiverInfo = new ReceiverInfo(receiver.info, intentFilters);
                    list.add(receiverInfo);
                }
            }
        }
        return new ParcelableList<>(list);
    }

    @Override
    public ReceiverInfo getReceiverInfoFromComponent(ComponentName componentName, int flags, int userId) throws RemoteException {
        if (componentName == null) {
            return null;
        }
        try {
            PackageParser.Package pkg = getPackage(componentName.getPackageName());
            if (pkg == null) {
                return null;
            }
            PackageSettingEx setting = (PackageSettingEx) pkg.mExtras;
            for (PackageParser.Activity receiver : pkg.receivers) {
                if (!componentName.equals(receiver.getComponentName())) {
                    continue;
                }
                if (AssistContent.matchesComponent(receiver.info, 0, userId)) {
                    List<IntentFilter> intentFilters = new ArrayList<>(receiver.intents);
                    return new ReceiverInfo(receiver.info, intentFilters);
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return null;
    }

    @Override
    public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) {
        return resolveIntent(intent, intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver()), flags, userId);
    }

    @Override
    public ActivityInfo getReceiverInfo(ComponentName componentName, int flags, int userId) {
        flags = adjustFlags(flags);
        PackageParser.Package pkg = getPackage(componentName.getPackageName());
        if (pkg != null) {
            PackageSettingEx setting = (PackageSettingEx) pkg.mExtras;
            PackageParser.Activity activity = receiverResolver.activities.get(componentName);
            if (activity != null) {
                ActivityInfo activityInfo = PackageInfoUtils.generateActivityInfo(activity, flags, setting.getUserState(userId), userId, null);
                ComponentFixer.fixComponentInfo(activityInfo);
                return activityInfo;
            }
        }
        return null;
    }

    @Override
    public ActivityInfo getActivityInfo(ComponentName componentName, int flags, int userId) {
        flags = adjustFlags(flags);
        PackageParser.Package pkg = getPackage(componentName.getPackageName());
        if (pkg == null) {
            return null;
        }
        PackageSettingEx setting = (PackageSettingEx) pkg.mExtras;
        PackageParser.Activity activity = activityResolver.activities.get(componentName);
        if (activity != null) {
            ActivityInfo activityInfo = PackageInfoUtils.generateActivityInfo(activity, flags, setting.getUserState(userId), userId, null);
            ComponentFixer.fixComponentInfo(activityInfo);
            return activityInfo;
        }
        return null;
    }

    @Override
    public ServiceInfo getServiceInfo(ComponentName componentName, int flags, int userId) {
        flags = adjustFlags(flags);
        synchronized (applications) {
            PackageParser.Service service = serviceResolver.services.get(componentName);
            PackageParser.Package pack = getPackage(componentName.getPackageName());
            if (pack != null) {
                PackageSettingEx pkgSetting = (PackageSettingEx) pack.mExtras;
                if (service != null && AssistContent.matchesComponent(service.info, flags, userId)) {
                    return PackageInfoUtils.generateServiceInfo(service, flags, pkgSetting.getUserState(userId), userId, null);
                }
            }
            return null;
        }
    }

    @Override
    public ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) {
        return com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(queryIntentReceiversInternal(intent, resolvedType, flags, userId, false));
    }

    /**
     * Resources are cached per package and built by the host PackageManager from the generated
     * ApplicationInfo. A failed lookup is not cached, so the next call tries again; any exception
     * is logged and gives null.
     */
    public Resources getPackageResources(String packageName) {
        Resources resources;
        try {
            synchronized (applications) {
                resources = resourcesCache.get(packageName);
                if (resources == null) {
                    ApplicationInfo applicationInfo = getApplicationInfo(packageName, 0);
                    if (applicationInfo != null) {
                        resources = packageManager.getResourcesForApplication(applicationInfo);
                        if (resources != null) {
                            resourcesCache.put(packageName, resources);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
            return null;
        }
        return resources;
    }

    @Override
    public PackageInfo getPackageInfoAsUser(String packageName, int flags, int userId) {
        SystemClock.uptimeMillis();
        PackageParser.Package pkg = getPackage(packageName);
        if (pkg == null) {
            return null;
        }
        return generatePackageInfo(pkg, flags);
    }

    @Override
    public ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) {
        long now = SystemClock.uptimeMillis();
        List<ApplicationInfo> applicationInfos = new ArrayList<>();
        final Collection<Application> applications;
        synchronized (this.applications) {
            applications = new ArrayList<>(this.applications.values());
        }
        for (Application application : applications) {
            ApplicationInfo applicationInfo = PackageInfoUtils.generateApplicationInfo(application.parsedPackage, flags);
            if (applicationInfo != null) {
                applicationInfos.add(applicationInfo);
            }
        }
        AppLogger.debug("getInstalledApplications count = " + applicationInfos.size() + ", " + (SystemClock.uptimeMillis() - now) + "ms");
        return com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(applicationInfos);
    }

    @Override
    public ParcelableList<ServiceInfo> getPackageInfoServices(String packageName, int flags) {
        return PackageInfoUtils.generateServiceInfos(getPackage(packageName), flags);
    }

    @Override
    public ParcelableList<ActivityInfo> getPackageInfoReceivers(String packageName, int flags) {
        return PackageInfoUtils.generateReceiverInfos(getPackage(packageName), flags);
    }

    public ServiceInfo resolveServiceInfo(Intent intent) {
        // Delegates to HostPackageQuery after attaching this service.
        return getLazyException().resolveServiceInfo(intent);
    }

    public List<ResolveInfo> queryBroadcastReceiversAsUser(Intent intent, int flags, int userId) {
        // Resolves the MIME type first and turns a null result into an empty list.
        List<ResolveInfo> resolveInfos = queryIntentReceiversInternal(intent, intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver()), flags, userId, false);
        if (resolveInfos == null) {
            return Collections.emptyList();
        }
        return resolveInfos;
    }

    public List<String> getUsesStaticLibraries(String packageName) {
        // Returns the parsed package's own list, not a copy, or null when the package is invalid.
        PackageParser.Package p = getPackage(packageName);
        if (p != null) {
            return p.usesStaticLibraries;
        }
        return null;
    }

    public boolean hasInternalPermission(String name) {
        // True when any cached package declares the permission; the check reads the map without
        // taking a lock.
        return permissions.containsKey(name);
    }

    /**
     * The used static libraries are read before uninstalling, because afterwards the package is no
     * longer cached. After a successful uninstall, and unless the config keeps dependencies, each
     * library is uninstalled by name with no config and its result is ignored. Example: uses
     * ["lib.a","lib.b"] gives two extra uninstall calls.
     */
    public ResultParcel uninstallPackageFromConfig(String packageName, final UnInstallConfig config) {
        List<String> usesStaticLibraries = getUsesStaticLibraries(packageName);
        ResultParcel parcel = installManager.uninstall(packageName, config);
        boolean uninstallLibraries = config == null ? true : !config.isKeepDependencies();
        if (parcel.isSucceed() && uninstallLibraries) {
            if (usesStaticLibraries != null) {
                for (final String usesStaticLibrary : usesStaticLibraries) {
                    installManager.uninstall(usesStaticLibrary, null);
                }
            }
        }
        return parcel;
    }

    @Override
    public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int userId) {
        List<ResolveInfo> resolveInfoList = queryIntentServicesInternal(intent, resolvedType, flags, userId);
        if (resolveInfoList != null) {
            return com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(resolveInfoList);
        }
        return com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(Collections.emptyList());
    }

    public List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId) {
        // Resolves the MIME type with the host content resolver; a null result becomes an empty
        // list.
        List<ResolveInfo> resolveInfoList = queryIntentServicesInternal(intent, intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver()), flags, userId);
        if (resolveInfoList == null) {
            return Collections.emptyList();
        }
        return resolveInfoList;
    }

    @Override
    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) {
        final List<ResolveInfo> resolveInfoList = queryIntentServicesInternal(intent, resolvedType, adjustFlags(flags), userId);
        if (resolveInfoList == null) {
            return null;
        }
        return resolveInfoList.size() >= 1 ? resolveInfoList.get(0) : null;
    }

    public void removePackage(String packageName) {
        // Only entries with a parsed package are removed. Components are unregistered, then the
        // map entry and cached Resources are dropped.
        synchronized (applications) {
            Application application = applications.get(packageName);
            if (application != null) {
                PackageParser.Package pkg = application.parsedPackage;
                if (pkg != null) {
                    removePackageComponents(pkg);
                    applications.remove(packageName);
                    resourcesCache.remove(packageName);
                }
            }
        }
    }

    /**
     * Edits the parsed ApplicationInfo in place: fills processName, marks it enabled, sets uid to
     * the appId, rewrites the class name through ComponentFixer and copies the host's
     * primaryCpuAbi into it via reflection. Each used static library is then resolved to a path,
     * or the info is queued in pendingStaticLibs until the library is cached.
     */
    public void fixApplicationInfo(PackageParser.Package pkg) {
        ApplicationInfo applicationInfo = pkg.applicationInfo;
        PackageSettingEx packageSetting = (PackageSettingEx) pkg.mExtras;
        if (TextUtils.isEmpty(applicationInfo.processName)) {
            applicationInfo.processName = applicationInfo.packageName;
        }
        applicationInfo.enabled = true;
        applicationInfo.uid = packageSetting.appId;
        applicationInfo.name = ComponentFixer.fixClassName(applicationInfo.packageName, applicationInfo.name);
        Ref_ApplicationInfo.primaryCpuAbi.set(applicationInfo, Ref_ApplicationInfo.primaryCpuAbi.get(HostContext.getApplicationContext().getApplicationInfo()));
        //fix system libraries
        String[] sharedLibraryFiles = applicationInfo.sharedLibraryFiles;
        if (sharedLibraryFiles == null) {
            sharedLibraryFiles = new String[0];
        }
        List<String> libs = new ArrayList<>(Arrays.asList(sharedLibraryFiles));
        // The library names and versions are parallel; if either is null or their sizes differ, no
        // library is resolved. Example: ["lib.core"] with [5] looks up version 5 and, if it is
        // absent, queues under "lib.core5".
        if (pkg.usesStaticLibraries != null && pkg.usesStaticLibrariesVersions != null && pkg.usesStaticLibraries.size() == pkg.usesStaticLibrariesVersions.length) {
            for (int i = 0; i < pkg.usesStaticLibraries.size(); i++) {
                String lib = pkg.usesStaticLibraries.get(i);
                long version = pkg.usesStaticLibrariesVersions[i];
                String path = findStaticLibraryPath(lib, version);
                if (path != null) {
                    libs.add(path);
                } else {
                    // wait until the library gets installed, see applySharedLibraries
                    List<ApplicationInfo> applicationInfos = pendingStaticLibs.get(lib + version);
                    if (applicationInfos == null) {
                        applicationInfos = new ArrayList<>();
                        pendingStaticLibs.put(lib + version, applicationInfos);
                    }
                    applicationInfos.add(applicationInfo);
                }
            }
        }
        applicationInfo.sharedLibraryFiles = libs.toArray(new String[0]);
        if (AndroidVersionCompat.isAboveAndroid11()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageInfoUtils.setSharedLibraryInfos(applicationInfo, applicationInfo.sharedLibraryFiles);
            }
        }
    }

    @Override
    public boolean isPackageInstalled(String packageName) {
        try {
            Application validApplication = getValidApplication(packageName);
            return validApplication != null;
        } catch (Exception exception) {
            AppLogger.errorThrowable(exception);
            return false;
        }
    }

    @Override
    public String getInstallerPackageName(String packageName) {
        PackageSettingEx setting = getPackageSetting(packageName);
        if (setting != null) {
            String installerPackage = setting.installerPackage;
            if (!TextUtils.isEmpty(installerPackage)) {
                if (getPackage(installerPackage) != null) {
                    return installerPackage;
                }
            }
        }
        return null;
    }

    /**
     * Unlike getPackage, this skips the APK check and only requires an ApplicationInfo, so
     * addPackageToCache can unregister an old version whose file is already gone.
     */
    PackageParser.Package findPackage(String packageName) {
        synchronized (applications) {
            Application application = applications.get(packageName);
            if (application != null) {
                PackageParser.Package pkg = application.parsedPackage;
                if (pkg != null) {
                    if (pkg.applicationInfo != null) {
                        return pkg;
                    }
                    return null;
                }
                return null;
            }
            return null;
        }
    }

    /**
     * The map lookup takes the lock, but the file check runs outside it.
     */
    Application getValidApplication(String packageName) {
        Application application;
        synchronized (applications) {
            application = applications.get(packageName);
        }
        if (isPackageApkPresent(application)) {
            return application;
        }
        return null;
    }

    /**
     * Central lookup for most queries: a package counts only while it is cached and its APK
     * exists.
     */
    public PackageParser.Package getPackage(String packageName) {
        synchronized (applications) {
            Application application = applications.get(packageName);
            if (isPackageApkPresent(application)) {
                return application.parsedPackage;
            }
            return null;
        }
    }

    @Override
    public int checkUidPermission(String permName, int uid, String packageName) throws RemoteException {
        return VirtualPermissionManagerService.getDefault().checkPermission(packageName, permName);
    }

    @Override
    public String[] getDangerousPermissions(String packageName) {
        synchronized (packagePermissions) {
            return packagePermissions.get(packageName);
        }
    }

    @Override
    public int checkSignatures(String pkg1, String pkg2) {
        synchronized (applications) {
            PackageParser.Package pPack1 = getPackage(pkg1);
            PackageParser.Package pPack2 = getPackage(pkg2);
            //intercept error
            if (pPack1 == null || pPack1.mExtras == null || pPack2 == null || pPack2.mExtras == null) {
                return PackageManager.SIGNATURE_UNKNOWN_PACKAGE;
            }
            return compareSignatures(signaturesOf(pPack1), signaturesOf(pPack2));
        }
    }

    @Override
    public int checkUidSignatures(int uid1, int uid2) {
        if (uid1 == uid2) {
            return PackageManager.SIGNATURE_MATCH;
        }
        if (uid1 == 7800 && uid2 == 7800) {
            return PackageManager.SIGNATURE_MATCH;
        }
        if (uid1 != 7800 && uid2 != 7800) {
            String[] pm1 = getPackagesForUid(uid1);
            String[] pm2 = getPackagesForUid(uid2);
            if (pm1 == null || pm1.length == 0) {
                return PackageManager.SIGNATURE_UNKNOWN_PACKAGE;
            }
            if (pm2 == null || pm2.length == 0) {
                return PackageManager.SIGNATURE_UNKNOWN_PACKAGE;
            }
            return checkSignatures(pm1[0], pm2[0]);
        }
        return PackageManager.SIGNATURE_NO_MATCH;
    }

    @Override
    public boolean isPackageInstallationInProgress(String packageName) {
       return installManager.isInstalling(packageName);
    }

    @Override
    public IPackageInstaller getPackageInstaller() throws RemoteException {
        return VirtualPackageInstallerService.getDefault();
    }

    public List<PackageDetailInfo> getInstalledPackageDetailsInternal(int flag) {
        // Snapshots the cache under the lock and builds details outside it; packages whose details
        // cannot be built are skipped.
        List<PackageDetailInfo> packageDetailInfos = new ArrayList<>();
        final Collection<Application> applications;
        synchronized (this.applications) {
            applications = new ArrayList<>(this.applications.values());
        }
        for (Application application : applications) {
            PackageDetailInfo detailInfo = buildPackageDetailInfo(application, flag);
            if (detailInfo != null) {
                packageDetailInfos.add(detailInfo);
            }
        }
        return packageDetailInfos;

    }

    public List<PackageInfo> getInstalledPackagesInternal(int flag) {
        // Same snapshot pattern; packages whose PackageInfo generation fails are left out rather
        // than failing the whole list.
        long now = SystemClock.uptimeMillis();
        List<PackageInfo> packageInfos = new ArrayList<>();
        final Collection<Application> applications;
        synchronized (this.applications) {
            applications = new ArrayList<>(this.applications.values());
        }
        for (Application application : applications) {
            PackageInfo packageInfo = generatePackageInfo(application.parsedPackage, flag);
            if (packageInfo != null) {
                packageInfos.add(packageInfo);
            }
        }
        AppLogger.debug("getInstalledPackagesInternal count = " + packageInfos.size() + ", " + (SystemClock.uptimeMillis() - now) + "ms");
        return packageInfos;
    }

    @Override
    public String getServerPackageName() throws RemoteException {
        return HostContext.getPackageName();
    }

    @Override
    public EnvironmentInfo getPackageEnvironmentInfo(String packageName) {
        PackageSettingEx setting = getPackageSetting(packageName);
        if (setting != null) {
            return setting.getValidEnvironment();
        }
        return null;
    }

    @Override
    public ProviderInfo getProviderInfo(ComponentName componentName, int flags, int userId) {
        flags = adjustFlags(flags);
        synchronized (applications) {
            PackageParser.Provider provider = providerResolver.providers.get(componentName);
            PackageParser.Package pack = getPackage(componentName.getPackageName());
            if (pack != null) {
                PackageSettingEx pkgSetting = (PackageSettingEx) pack.mExtras;
                if (provider != null && AssistContent.matchesComponent(provider.info, flags, userId)) {
                    ProviderInfo q = PackageInfoUtils.generateProviderInfo(provider, flags, pkgSetting.getUserState(userId), userId, null);
                    return q;
                }
            }
            return null;
        }
    }

    @Override
    public PermissionGroupInfo getPermissionGroupInfo(String name, int flags) {
        synchronized (applications) {
            PackageParser.PermissionGroup group = permissionGroups.get(name);
            if (group != null) {
                return PackageInfoUtils.generatePermissionGroupInfo(group, flags);
            }
            return null;
        }
    }

    @Override
    public PermissionInfo getPermissionInfo(String name, int flags) throws RemoteException {
        synchronized (applications) {
            PackageParser.Permission permission = permissions.get(name);
            if (permission != null) {
                return PackageInfoUtils.generatePermissionInfo(permission, flags);
            }
            return null;
        }
    }

    @Override
    public LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_INFO);
        intent.setPackage(packageName);
        List<ResolveInfo> resolveInfos = queryIntentActivities(intent, 0);
        if (resolveInfos == null || (resolveInfos.size() <= 0)) {
            intent.removeCategory(Intent.CATEGORY_INFO);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            resolveInfos = queryIntentActivities(intent, 0);
        }
        if (resolveInfos != null && resolveInfos.size() > 0) {
            ActivityInfo activityInfo = resolveInfos.get(0).activityInfo;
            Intent it = new Intent(intent);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setClassName(activityInfo.packageName, activityInfo.name);
            return new LaunchActivityInfo(activityInfo, it);
        }
        return null;
    }


    @Override
    public Intent getLaunchIntentForPackage(String packageName) {
        LaunchActivityInfo info = getLaunchActivityInfoForPackage(packageName);
        if (info != null) {
            return info.intent;
        }
        return null;
    }

    @Override
    public PackageDetailInfo getPackageDetailInfo(String packageName, int flag) {
        Application application = getValidApplication(packageName);
        return buildPackageDetailInfo(application, flag);
    }

    /**
     * Null unless the package is valid and its extras are a PackageSettingEx, so callers need not
     * cast.
     */
    public PackageSettingEx getPackageSetting(String packageName) {
        PackageParser.Package pkg = getPackage(packageName);
        if (pkg != null) {
            Object object = pkg.mExtras;
            if (object instanceof PackageSettingEx) {
                return (PackageSettingEx) object;
            }
        }
        return null;
    }

    /**
     * Returns the cached entry without the APK presence check.
     */
    Application getApplication(String packageName) {
        synchronized (applications) {
            return applications.get(packageName);
        }
    }

    public boolean isHostInstalled(String packageName) {
        // Delegates to the shared HostPackageQuery after attaching this service.
        return getLazyException().isInstalled(packageName);
    }

    @Override
    public ParcelableList<PackageDetailInfo> getInstalledPackageDetails(int flags) {
        return new ParcelableList<>(getInstalledPackageDetailsInternal(flags));
    }

    @Override
    public ParcelableList<ProviderInfo> getPackageInfoProviders(String packageName, int flags) {
        return PackageInfoUtils.generateProviderInfos(getPackage(packageName), flags);
    }

    @Override
    public InstrumentationInfo getInstrumentationInfo(ComponentName componentName, int flags) throws RemoteException {
        if (componentName == null) {
            return null;
        }
        PackageParser.Package pkg = getPackage(componentName.getPackageName());
        if (pkg != null) {
            //search
            List<PackageParser.Instrumentation> instrumentations = pkg.instrumentation;
            if (instrumentations != null) {
                for (PackageParser.Instrumentation instrumentation : instrumentations) {
                    if (componentName.getClassName().equals(instrumentation.className)) {
                        return PackageInfoUtils.generateInstrumentationInfo(instrumentation, flags);
                    }
                }
            }
        }
        return null;
    }
}
