/*
 * Wraps the platform package manager binder and offers lookups for packages, components,
 * permissions and intent resolution. Each method forwards one call. Where the caller passes no
 * user id, one comes from FragmentManager. Intent queries also send the intent's MIME type,
 * resolved through the application content resolver. Failures end in one of three ways: some
 * methods log and return a fallback value, others rethrow RemoteException wrapped in
 * RuntimeException, and the Info3 lookups turn a null reply into NameNotFoundException, which the
 * OrNull variants fold into null. getInstance creates one shared instance lazily.
 */
package com.calvitia.sdk.context.systemservice;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ParceledListSlice;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.reflect.RefHelper;

import java.util.Collections;
import java.util.List;

// PackageManager
public class HostPackageManager extends HostSystemService<IPackageManager> {

    /**
     * Same value as PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER.
     */
    public static final int STATE_DISABLED_USER = 3;

    /**
     * Same value as PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, which is also what
     * getAppEnabledSetting and getComponentEnabledSetting2 return when their call fails.
     */
    public static final int STATE_DEFAULT = 0;

    /**
     * Shared instance, filled in on the first getInstance call.
     */
    private static HostPackageManager instance;

    protected HostPackageManager() {
        // "package" is the binder service name handed to the superclass.
        super("package");
    }

    static void createInstance() {
        instance = new HostPackageManager();
    }

    private int passThroughFlags(int flags, int userId) {
        // Returns flags untouched; the user id has no effect on the result.
        return flags;
    }

    private int adjustFlags(int flags, int userId, Intent intent) {
        // Only ever adds one bit. With a null intent, or with the intent bit clear, flags come
        // back unchanged; for example flags 0 with intent flags 0x100 gives 0x10000000.
        if (intent != null && (intent.getFlags() & 0x100) != 0) {
            flags |= 0x10000000; // Intent.FLAG_DIRECT_BOOT_AUTO -> PackageManager.MATCH_DIRECT_BOOT_AUTO
        }
        return flags;
    }

    public static HostPackageManager getInstance() {
        // The first call builds the instance, and every later call returns that same object.
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public ResolveInfo resolveServiceInfo(Intent intent, int flags, int userId) {
        ResolveInfo resolveInfo;
        try {
            if (AndroidVersionCompat.isAboveAndroid12L()) {
                // The intent's resolved type is sent with it, and flags pass through adjustFlags.
                // Any Throwable, including one caused by a null intent, is logged and gives a null
                // result.
                resolveInfo = getService().resolveService(intent, intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver()), adjustFlags(flags, userId, intent), userId);
            } else {
                resolveInfo = getService().resolveService(intent, intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver()), adjustFlags(flags, userId, intent), userId);
            }
        } catch (Throwable th) {
            AppLogger.errorThrowable(th);
            resolveInfo = null;
        }
        return resolveInfo;
    }

    public void setAppEnabledSetting(String packageName, int newState, int flags, int userId, String callingPackage) {
        try {
            // Failures are only logged, so the caller cannot tell whether the state changed.
            getService().setApplicationEnabledSetting(packageName, newState, flags, userId, callingPackage);
        } catch (Exception exception) {
            AppLogger.errorThrowable(exception);
        }
    }

    public void setComponentEnabledSettingSafe(ComponentName name, int newState, int flags) {
        try {
            // Wraps the throwing variant and logs the error instead of propagating it.
            setComponentEnabledSetting2(name, newState, flags);
        } catch (Throwable throwable) {
            AppLogger.errorThrowable(throwable);
        }
    }

    public void setComponentEnabledSetting2(ComponentName name, int newState, int flags) throws Throwable {
        // From Android 13 the binder method takes the calling package as a fifth argument. Older
        // releases are called by name through reflection with four arguments, so a missing method
        // reaches the caller as a Throwable.
        if (AndroidVersionCompat.isAtLeastT()) {
            getService().setComponentEnabledSetting(name, newState, flags, FragmentManager.getHostUserId(), HostContext.getPackageName());
        } else {
            RefHelper.callMethod(getService(), "setComponentEnabledSetting", name, newState, flags, FragmentManager.getHostUserId());
        }
    }

    public int checkPermission2(String permName, String pkgName) {
        // -1 equals PackageManager.PERMISSION_DENIED, so a failed call reads as a denial.
        int result = -1;
        try {
            result = getService().checkPermission(permName, pkgName, FragmentManager.getHostUserId());
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    public int getAppEnabledSetting(String packageName, int userId) {
        int result;
        try {
            result = getService().getApplicationEnabledSetting(packageName, userId);
        } catch (Exception exception) {
            result = 0;
            AppLogger.errorThrowable(exception);
        }
        return result;
    }

    public ApplicationInfo getApplicationInfo3(String packageName, int flags) throws PackageManager.NameNotFoundException {
        ApplicationInfo result = null;
        try {
            if (AndroidVersionCompat.isAboveAndroid12L()) {
                result = getService().getApplicationInfo(packageName,
                        flags, FragmentManager.getHostUserId());
            } else {
                result = getService().getApplicationInfo(packageName,
                        flags, FragmentManager.getHostUserId());
            }
        } catch (RemoteException e) {
            // A binder failure becomes an unchecked RuntimeException, not NameNotFoundException.
            throw new RuntimeException(e);
        }
        if (result == null) {
            // A null reply is reported as NameNotFoundException carrying the package name.
            throw new PackageManager.NameNotFoundException(packageName);
        }
        return result;
    }

    public ApplicationInfo getApplicationInfoOrNull(String packageName, int flags) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = getApplicationInfo3(packageName, flags);
        } catch (Throwable th) {
            applicationInfo = null;
        }
        return applicationInfo;
    }

    public int getComponentEnabledSetting2(ComponentName componentName) {
        int result;
        try {
            // Queried for the host user id; on failure it logs and returns 0, the default state.
            result = getService().getComponentEnabledSetting(componentName,
                    FragmentManager.getHostUserId());
        } catch (Exception e) {
            result = 0;
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    public List<PackageInfo> getInstalledPackageList(int flags) {
        // Uses the current user id from getUserId, not the host user id that the single-package
        // lookups use.
        return getInstalledPackagesInternal(flags,
                getUserId());
    }

    public List<PackageInfo> getInstalledPackagesInternal(int flags, int userId) {
        ParceledListSlice listSlice;
        try {
            if (AndroidVersionCompat.isAboveAndroid12L()) {
                listSlice = getService()
                        .getInstalledPackages(passThroughFlags(flags, userId), userId);
            } else {
                listSlice = getService()
                        .getInstalledPackages(passThroughFlags(flags, userId), userId);
            }
            // A null slice becomes an immutable empty list, so callers can iterate without a null
            // check.
            if (listSlice == null) {
                return Collections.emptyList();
            }
            return listSlice.getList();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public Intent getLaunchIntentForPackage(String packageName) {
        // Queries ACTION_MAIN activities of the package with CATEGORY_INFO first, and retries with
        // CATEGORY_LAUNCHER only if that finds nothing.
        Intent intentToResolve = new Intent(Intent.ACTION_MAIN);
        intentToResolve.addCategory(Intent.CATEGORY_INFO);
        intentToResolve.setPackage(packageName);
        List<ResolveInfo> ris = queryActivities(intentToResolve, 0);
        if (ris == null || ris.size() <= 0) {
            // The info category is removed before the launcher one is added, so the retry matches
            // launcher activities alone instead of requiring both categories.
            intentToResolve.removeCategory(Intent.CATEGORY_INFO);
            intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
            intentToResolve.setPackage(packageName);
            ris = queryActivities(intentToResolve, 0);
        }
        // Null when neither query matched any activity.
        if (ris == null || ris.size() <= 0) {
            return null;
        }
        // The copy keeps the action, category and package of the last query. setFlags replaces any
        // existing flags with FLAG_ACTIVITY_NEW_TASK, and the first match supplies the explicit
        // component.
        Intent intent = new Intent(intentToResolve);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(ris.get(0).activityInfo.packageName, ris.get(0).activityInfo.name);
        return intent;
    }

    public PackageInfo getPackageInfo3(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo result = null;
        try {
            if (AndroidVersionCompat.isAboveAndroid12L()) {
                result = getService().getPackageInfo(packageName, flags,
                        FragmentManager.getHostUserId());
            } else {
                result = getService().getPackageInfo(packageName, flags,
                        FragmentManager.getHostUserId());
            }
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        if (result == null) {
            throw new PackageManager.NameNotFoundException(packageName);
        }
        return result;
    }

    public PackageInfo getPackageInfoOrNull(String packageName, int flags) {
        PackageInfo packageInfo;
        try {
            // Like getApplicationInfoOrNull, every failure, a missing package included, yields
            // null with nothing logged.
            packageInfo = getPackageInfo3(packageName, flags);
        } catch (Throwable th) {
            packageInfo = null;
        }
        return packageInfo;
    }

    public int getPackageUid(String packageName, int flags) {
        int result;
        try {
            // Binder failures propagate as RuntimeException; the uid is returned as received.
            if (AndroidVersionCompat.isAboveAndroid12L()) {
                result = getService().getPackageUid(packageName,
                        flags, FragmentManager.getHostUserId());
            } else {
                result = getService().getPackageUid(packageName,
                        flags, FragmentManager.getHostUserId());
            }
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    public String[] getPackagesForUid2(int uid) {
        String[] packages;
        try {
            packages = getService().getPackagesForUid(uid);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
            packages = null;
        }
        // Never returns null: a failed call and a null reply both give an empty array.
        return packages != null ? packages : new String[0];
    }

    /**
     * The list queries use this id; the single-item lookups use FragmentManager.getHostUserId
     * instead.
     */
    public int getUserId() {
        return FragmentManager.getCurrentUserId();
    }

    @Override
    public IPackageManager asInterface(IBinder binder) {
        // Adapts the raw binder to the IPackageManager interface through the generated stub.
        return IPackageManager.Stub.asInterface(binder);
    }

    public List<ResolveInfo> queryActivities(Intent intent, int flags) {
        return queryActivitiesInternal(intent, flags,
                getUserId());
    }

    public List<ResolveInfo> queryActivitiesInternal(Intent intent, int flags, int userId) {
        ParceledListSlice listSlice;
        try {
            if (AndroidVersionCompat.isAboveAndroid12L()) {
                // Flags pass through adjustFlags, so the intent's direct-boot bit carries over.
                // Binder failures are rethrown as RuntimeException, and a null slice becomes an
                // empty list.
                listSlice = getService()
                        .queryIntentActivities(intent,
                                intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver()),
                                adjustFlags(flags, userId, intent), userId);
            } else {
                listSlice = getService()
                        .queryIntentActivities(intent,
                                intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver()),
                                adjustFlags(flags, userId, intent), userId);
            }
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }

        if (listSlice == null) {
            return Collections.emptyList();
        }
        return listSlice.getList();
    }

    public ResolveInfo resolveIntent2(Intent intent, int flags) {
        ResolveInfo result;
        try {
            if (AndroidVersionCompat.isAboveAndroid12L()) {
                // Unlike the activity query, flags are passed unchanged here without adjustFlags,
                // and the host user id is used.
                result = getService()
                        .resolveIntent(intent, intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver()), flags, FragmentManager.getHostUserId());
            } else {
                result = getService()
                        .resolveIntent(intent, intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver()), flags, FragmentManager.getHostUserId());
            }
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    public ProviderInfo resolveProvider(String authority, int flags) {
        ProviderInfo resolveContentProvider;
        try {
            if (AndroidVersionCompat.isAboveAndroid12L()) {
                // The reply is returned without a null check; only binder failures become
                // RuntimeException.
                resolveContentProvider = getService()
                        .resolveContentProvider(authority, flags, FragmentManager.getHostUserId());
            } else {
                resolveContentProvider = getService()
                        .resolveContentProvider(authority, flags, FragmentManager.getHostUserId());
            }
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        return resolveContentProvider;
    }

    public ResolveInfo resolveServiceCurrentUser(Intent intent, int ricFlags) {
        // Delegates to resolveServiceInfo for the host user id, so failures also come back as
        // null.
        return resolveServiceInfo(intent, ricFlags, FragmentManager.getHostUserId());
    }
}
