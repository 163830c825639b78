/*
 * Client-side access to the virtual permission service registered as "user_service_permission",
 * kept as one lazily created shared instance. Every remote call goes through getService() cast to
 * IPermissionManager. Most query and update methods log failures instead of throwing; the queries
 * fall back to -1 results. The class also attaches the current service to a PermissionHelper and
 * builds ordered permission-to-result maps. In those maps READ_EXTERNAL_STORAGE is recomputed and
 * hidden permissions are dropped.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.permission.IPermissionManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionServiceClient extends com.calvitia.sdk.client.virtualservice.TaskDescription {

    private static PermissionServiceClient instance;
    private final PermissionHelper permissionHelper = new PermissionHelper();

    public PermissionServiceClient() {
        super("user_service_permission");
    }


    /**
     * Creation is guarded by the class lock, so concurrent first calls build only one instance.
     */
    public static PermissionServiceClient getInstance() {
        synchronized (PermissionServiceClient.class) {
            if (instance == null) {
                instance = new PermissionServiceClient();
            }
        }
        return instance;
    }

    @Override
    public IInterface toInterface(IBinder service) {
        return toPermissionManager(service);
    }

    public void setPermissionResult(String pkgName, String permission, int result) {
        setPermissionResults(pkgName, new String[]{permission}, new int[]{result});
    }

    /**
     * Null arrays or mismatched lengths are ignored silently. For example, two permissions with
     * one result send nothing.
     */
    public void notifyPermissionsResult(String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) return;
        if (permissions.length != grantResults.length) return;
        try {
            ((IPermissionManager) getService()).onRequestPermissionsResult(permissions, grantResults);
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
    }

    /**
     * True only when the helper reports support, the client has been initialized, and the current
     * target SDK is below 33.
     */
    public boolean needsLegacyStorageFix() {
        return PermissionHelper.isSupported() && VirtualClient.getInst().hasInit()
                && VirtualClient.getInst().getCurrentTargetSdkVersion() < 33;
    }

    /**
     * prepareRequester is called first so the helper holds the current service before it builds
     * the intent.
     */
    public Intent getResultIntent(String[] permissions, int[] grantResults) {
        return prepareRequester().buildResultIntent(permissions, grantResults);
    }

    /**
     * Remote failures are logged and not rethrown, so callers cannot tell whether the results were
     * stored.
     */
    public void setPermissionResults(String pkgName, String[] permissions, int[] grantResults) {
        try {
            ((IPermissionManager) getService()).setPermissionResults(pkgName, permissions, grantResults);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * The service's array is returned as received. If the call fails, each requested permission
     * reports -1; for example, three names give {-1, -1, -1}, and null names give an empty array.
     */
    public int[] queryPermissions(String pkgName, String[] permissions) {
        try {
            return ((IPermissionManager) getService()).checkPermissions(pkgName, permissions);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        if (permissions == null) {
            return new int[0];
        }
        int[] grantedResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantedResults[i] = -1;
        }
        return grantedResults;
    }

    /**
     * Any failure is logged and reported as -1.
     */
    public int queryPermission(String pkgName, String permission) {
        try {
            return ((IPermissionManager) getService()).checkPermission(pkgName, permission);
        } catch (Exception exception) {
            AppLogger.errorThrowable(exception);
            return -1;
        }
    }

    public IPermissionManager toPermissionManager(IBinder service) {
        return IPermissionManager.Stub.asInterface(service);
    }

    /**
     * The service is reattached on every call, so the shared helper always uses the latest one
     * getService() returns.
     */
    public PermissionHelper prepareRequester() {
        permissionHelper.setService((IPermissionManager) getService());
        return permissionHelper;
    }


    /**
     * LinkedHashMap keeps the input order, and for a duplicate name the later result wins. If
     * grantResults is shorter than permissions, the outer catch stops the loop. The map is then
     * returned with only the entries put so far and no storage adjustment.
     */
    public Map<String, Integer> buildResultMap(String[] permissions, int[] grantResults) {
        Map<String, Integer> resultMap = new LinkedHashMap<>();
        if (permissions == null || grantResults == null) {
            return resultMap;
        }
        try {
            for (int i = 0; i < permissions.length; i++) {
                resultMap.put(permissions[i], grantResults[i]);
            }
            // Computed from the whole input arrays, not from the map, before any entry is changed.
            boolean storageAllowed = PermissionHelper.isStorageGranted(permissions, grantResults);
            Iterator<Map.Entry<String, Integer>> iterator = resultMap.entrySet().iterator();
            while (iterator.hasNext()) {
                try {
                    Map.Entry<String, Integer> entry = iterator.next();
                    String key = entry.getKey();
                    if (android.Manifest.permission.READ_EXTERNAL_STORAGE.equals(key)) {
                        // The READ_EXTERNAL_STORAGE entry is overwritten with 0 or -1, based on
                        // the combined storage check.
                        entry.setValue(storageAllowed ? 0 : -1);
                        continue;
                    }
                    if (PermissionHelper.hiddenPermissions.contains(key)) {
                        // Removing through the iterator is the only way to drop entries during
                        // this loop without a ConcurrentModificationException.
                        iterator.remove();
                    }
                } catch (Exception e) {
                    // A failure on one entry is logged, and the remaining entries are still
                    // processed.
                    AppLogger.error("create permissions result error -> " + e.getMessage());
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return resultMap;
    }

}
