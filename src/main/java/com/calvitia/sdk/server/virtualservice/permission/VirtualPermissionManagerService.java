/*
 * Answers permission checks for packages run inside the virtual environment, using 0 for granted
 * and -1 for denied as PackageManager does. Each check consults, in order, results stored per
 * package (and under a "*" key for every package), a list of hard-coded special cases, and finally
 * the host app's own permissions. setPermissionResults writes to ProviderDatabase first and only
 * then updates the in-memory map loaded at construction. Host permission grants are tracked
 * separately in grantedPermissions, seeded from the host manifest and extended by
 * onRequestPermissionsResult.
 */
package com.calvitia.sdk.server.virtualservice.permission;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.gms.GmsUtils;
import com.calvitia.sdk.internal.DecodeState;
import com.calvitia.sdk.provider.ProviderDatabase;
import com.calvitia.sdk.internal.PermissionManagerImpl;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.calvitia.sdk.server.virtualservice.pm.PermissionStateNotifier;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VirtualPermissionManagerService extends IPermissionManager.Stub {

    /**
     * Key XORed into every character by decode.
     */
    public static long decodeKey = -1894501789618937171L;

    private final PackageManager packageManager;
    /**
     * Permissions the host manifest requests; a special-case rule only reports a grant for flagged
     * permissions absent from this set.
     */
    private final Set<String> declaredPermissions = new HashSet<>();
    /**
     * Permissions the host holds; only the fast-path checks read it, and entries are added but
     * never removed.
     */
    private final Set<String> grantedPermissions = new HashSet<>();
    private final PermissionManagerImpl binder;
    /**
     * Cache of stored results keyed by buildPermissionKey(package, permission); it must be kept in
     * step with ProviderDatabase writes.
     */
    private final Map<String, Integer> permissionCache;
    private static VirtualPermissionManagerService instance;

    /**
     * Each output char is the input char XOR (seed * index) XOR decodeKey. DecodeState's seed and
     * position are shared statics, so the whole loop runs under DecodeState.lock, and the result
     * goes to out[0].
     */
    private static void decode(String encoded, int seed, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            DecodeState.seed = seed;
            char[] decoded = new char[chars.length];
            DecodeState.position = 0;
            while (DecodeState.position < chars.length) {
                int position = DecodeState.position;
                decoded[position] = (char) (int) (chars[position] ^ DecodeState.seed * position ^ decodeKey);
                DecodeState.position++;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    public VirtualPermissionManagerService() {
        binder = new PermissionManagerImpl();
        packageManager = HostContext.getApplicationContext().getPackageManager();
        // The cache is filled once here, so later lookups never read the database.
        permissionCache = ProviderDatabase.getInstance().getAllPermissions();
        // Needs packageManager to be set first, since it reads the host PackageInfo.
        loadRequestedPermissions();
    }

    public static VirtualPermissionManagerService getDefault() {
        synchronized (VirtualPermissionManagerService.class) {
            if (instance == null) {
                instance = new VirtualPermissionManagerService();
            }
        }
        return instance;
    }

    /**
     * Re-attaches this service to the binder on every call before handing it out.
     */
    public PermissionManagerImpl getImpl() {
        binder.attach(this);
        return binder;
    }

    @Override
    public int checkPermission(String packageName, String permission) {
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(permission)) {
            return checkPermissionInternal(packageName, permission);
        }
        AppLogger.warn("check permission parameter is null [" + packageName + "] " + permission);
        return -1;
    }

    /**
     * Stored non-zero results win outright, so a saved denial (-1) is returned without further
     * checks, while a saved grant (0) must still pass the special cases or the host check.
     * Example: a cached -1 returns -1, and a cached 0 with no special rule returns whatever the
     * host holds.
     */
    private int checkPermissionInternal(String packageName, String permission) {
        try {
            String permissionKey = ProviderDatabase.getInstance().buildPermissionKey(packageName, permission);
            Integer cached = this.permissionCache.get(permissionKey);
            AppLogger.debug("checkPermissionInternal [" + packageName + "] " + permission + " = " + cached);
            if (cached != null && cached != 0) {
                return cached;
            }
            Integer special = checkPmSpecialPermission(permission, packageName);
            if (special != null) {
                return special;
            } else if (cached != null) {
                return hostCheckPermission(permission);
            } else {
                // fall back to the result stored for all packages
                Integer wildcard = this.permissionCache.get(ProviderDatabase.getInstance().buildPermissionKey("*", permission));
                if (wildcard == null || wildcard.intValue() == 0) {
                    return hostCheckPermission(permission);
                }
                return wildcard.intValue();
            }
        } catch (Exception e) {
            AppLogger.error("checkPermissionInternal [" + packageName + "] " + permission, e);
            return -1;
        }
    }

    /**
     * Answers for the host app rather than the virtual package: internal permissions first, then
     * the grouped and manage-storage cases, then an ordinary PackageManager check.
     */
    public int hostCheckPermission(String permission) {
        if (VirtualPackageManagerService.getDefault().hasInternalPermission(permission)) {
            return 0;
        }
        if (PermissionManagerImpl.isGroupedPermission(permission)) {
            // granted only when the host holds every permission of the group
            for (String groupedPermission : PermissionManagerImpl.groupedPermissions) {
                // Checks the whole groupedPermissions list, not just the permission asked for.
                if (packageManager.checkPermission(groupedPermission, HostContext.getPackageName()) != 0) {
                    return -1;
                }
            }
            return 0;
        } else if (!PermissionManagerImpl.isManageStoragePermission(permission)) {
            return packageManager.checkPermission(permission, HostContext.getPackageName());
        } else {
            // All-files access is not reported by checkPermission, so the manage-storage state is
            // read from Environment instead.
            if (!Environment.isExternalStorageManager()) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * The result array matches the input length. Example: package "p" with ["A", ""] gives [check
     * of A, -1], and an empty package name gives all -1. A null array gives an empty array.
     */
    @Override
    public int[] checkPermissions(String packageName, String[] permissions) {
        if (permissions != null) {
            int[] results = new int[permissions.length];
            if (!TextUtils.isEmpty(packageName)) {
                for (int index = 0; index < permissions.length; index++) {
                    String permission = permissions[index];
                    if (!TextUtils.isEmpty(permission)) {
                        results[index] = checkPermissionInternal(packageName, permission);
                    } else {
                        results[index] = -1;
                    }
                }
                return results;
            }
            for (int index = 0; index < permissions.length; index++) {
                results[index] = -1;
            }
            AppLogger.warn("check permissions packageName is null");
            return results;
        }
        AppLogger.warn("check permissions is null");
        return new int[0];
    }

    /**
     * A null return means no special rule applies and the caller must go on to other sources,
     * while 0 or -1 is a final verdict.
     */
    public Integer checkPmSpecialPermission(String permission, String packageName) {
        if (permission == null) {
            return -1;
        }
        if ("android.permission.ACCOUNT_MANAGER".equals(permission)) {
            return 0;
        }
        if ("android.permission.RECEIVE_BOOT_COMPLETED".equals(permission)) {
            return 0;
        }
        if ("android.permission.BACKUP".equals(permission)) {
            return 0;
        }
        // Cross-user access is always refused to virtual packages.
        if ("android.permission.INTERACT_ACROSS_USERS".equals(permission)
                || "android.permission.INTERACT_ACROSS_USERS_FULL".equals(permission)) {
            return -1;
        }
        if (AndroidVersionCompat.isAboveAndroid11() && GmsUtils.matchesAny(packageName)
                && TextUtils.equals("android.permission.READ_DEVICE_CONFIG", permission)) {
            return 0;
        }
        Object[] decoded = new Object[1];
        decode("", Color.blue(0) + 46021, decoded);
        // READ_PHONE_STATE is refused for the package matching the decoded name only while the
        // activity manager asks for the target activity to be blocked.
        if (((String) decoded[0]).intern().equals(packageName) && TextUtils.equals(permission, "android.permission.READ_PHONE_STATE")
                && VirtualActivityManagerService.getDefault().needBlockPermTargetActivity()) {
            return -1;
        }
        // For packages GmsUtils matches, permissions it lists exactly get the host's real result.
        if (GmsUtils.containsExact(permission) && GmsUtils.matchesAny(packageName)) {
            return packageManager.checkPermission(permission, HostContext.getPackageName());
        }
        // No verdict for com.facebook.katana, for permissions GmsUtils does not flag, or for
        // permissions the host declares itself.
        if (TextUtils.equals("com.facebook.katana", packageName) || !GmsUtils.isFlagged(permission)
                || declaredPermissions.contains(permission)) {
            return null;
        }
        // A flagged permission the host does not declare is reported as granted.
        return 0;
    }

    @Override
    public void setPermissionResults(String packageName, String[] permissions, int[] grantResults) {
        try {
            if (TextUtils.isEmpty(packageName) || permissions == null || grantResults == null) {
                throw new InvalidParameterException("set permission results params is null");
            }
            // The database write must succeed before the cache changes, so the two cannot diverge
            // on a failed save; every failure is logged rather than thrown to the caller.
            if (!ProviderDatabase.getInstance().savePermissions(packageName, permissions, grantResults)) {
                throw new SQLiteException("persist permission results failed");
            }
            for (int index = 0; index < permissions.length; index++) {
                String permissionKey = ProviderDatabase.getInstance().buildPermissionKey(packageName, permissions[index]);
                this.permissionCache.put(permissionKey, grantResults[index]);
            }
        } catch (Exception e) {
            AppLogger.error("[" + packageName + "] permissions = " + Arrays.toString(permissions) + ", result = " + Arrays.toString(grantResults), e);
        }
    }

    private void loadRequestedPermissions() {
        try {
            declaredPermissions.clear();
            // 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions and their
            // flags.
            PackageInfo packageInfo = packageManager.getPackageInfo(HostContext.getPackageName(), 4096);
            if (packageInfo == null) {
                return;
            }
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions == null) {
                return;
            }
            if (requestedPermissions.length <= 0) {
                return;
            }
            declaredPermissions.addAll(Arrays.asList(requestedPermissions));
            int[] requestedPermissionsFlags = packageInfo.requestedPermissionsFlags;
            if (requestedPermissionsFlags == null) {
                return;
            }
            // Grants are read by index, so the two arrays must line up; otherwise only the
            // declared set is kept.
            if (packageInfo.requestedPermissions.length != requestedPermissionsFlags.length) {
                return;
            }
            for (int index = 0; index < packageInfo.requestedPermissionsFlags.length; index++) {
                // flag 2 marks a permission already granted to the host
                if ((packageInfo.requestedPermissionsFlags[index] & 2) != 0) {
                    grantedPermissions.add(packageInfo.requestedPermissions[index]);
                }
            }
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) throws RemoteException {
        onHostRequestPermissionsResult(permissions, grantResults);
        // Listeners are told only after the new grants are recorded.
        PermissionStateNotifier.notifyChanged();
    }

    public void onHostRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // Walks grantResults, so permissions must be at least as long; denials do not remove
        // earlier grants.
        for (int index = 0; index < grantResults.length; index++) {
            if (grantResults[index] == 0) {
                String permission = permissions[index];
                grantedPermissions.add(permission);
            }
        }
    }

    /**
     * Avoids the database and PackageManager: a special-case verdict, else membership in
     * grantedPermissions. Only the GMS special case still queries PackageManager.
     */
    public int checkUidPermissionFast(String permission, String packageName) {
        Integer special = checkPmSpecialPermission(permission, packageName);
        if (special != null) {
            return special;
        }
        if (this.grantedPermissions.contains(permission)) {
            return 0;
        }
        return -1;
    }

    /**
     * Like checkPermissionInternal but skips the "*" entry and the host PackageManager check; a
     * cached 0 falls through to the host-grant set.
     */
    public int checkPermissionFast(String packageName, String permission) {
        String permissionKey = ProviderDatabase.getInstance().buildPermissionKey(packageName, permission);
        Integer cached = this.permissionCache.get(permissionKey);
        if (cached != null && cached.intValue() != 0) {
            return cached;
        }
        return checkUidPermissionFast(permission, packageName);
    }

    public Intent buildRequestPermissionsResultIntent(String[] permissions, int[] grantResults) {
        return getImpl().buildResultIntent(permissions, grantResults);
    }

    /**
     * Only the database rows are deleted; entries already in permissionCache stay until the
     * service is rebuilt.
     */
    public void onPackageUninstalled(String packageName) {
        ProviderDatabase.getInstance().deletePackagePermissions(packageName);
    }
}
