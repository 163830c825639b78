/*
 * Routes shortcut calls from packages in the virtual client to the host's shortcut manager through
 * one lazily created instance. Reads fetch the host package's shortcuts and keep only those whose
 * package equals the requested name. Writes go to HostShortcutManager, and dynamic or pinned
 * shortcuts are first checked against the package configuration flags. When
 * AndroidVersionCompat.isAboveAndroid12L() is true, intent creation and pin requests use async
 * host calls that deliver the outcome through an AndroidFuture rather than the return value.
 */
package com.calvitia.sdk.service;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;

import com.android.internal.infra.AndroidFuture;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostShortcutManager;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager;
import com.calvitia.sdk.u406u4c0u4cf.IntentFilter;
import com.calvitia.sdk.utils.ParceledListSliceUtils;

import java.util.ArrayList;
import java.util.List;

public final class ShortcutService extends com.calvitia.sdk.client.virtualservice.TaskDescription {
    /**
     * Created on first getInstance call and reused afterwards.
     */
    private static ShortcutService instance;

    private ShortcutService() {
        super("shortcut");
    }

    public static ShortcutService getInstance() {
        // Creation happens under the class lock, so concurrent first calls still build only one
        // instance.
        synchronized (ShortcutService.class) {
            if (instance == null)
                instance = new ShortcutService();
        }
        return instance;
    }

    // On API 31 and 32 the value is handed back as a completed AndroidFuture
    private static <T> Object wrapFuture(T value) {
        // For example, SDK 31 yields AndroidFuture.completedFuture(value), while SDK 30 or 33
        // returns the value itself unchanged.
        return Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32 ? AndroidFuture.completedFuture(value) : value;
    }

    @Override
    public IInterface toInterface(IBinder binder) {
        return toShortcutManager(binder);
    }

    /**
     * Asks the host manager for its own package's shortcuts with the caller's flags and userId,
     * then filters by packageName; a null or empty host list gives an empty slice.
     */
    public ParceledListSlice getPackageShortcuts(String packageName, int flags, int userId) {
        ArrayList<ShortcutInfo> packageShortcuts = new ArrayList<ShortcutInfo>();
        HostShortcutManager hostShortcutManager = HostShortcutManager.getInstance();
        String hostPackageName = HostContext.getPackageName();
        List<ShortcutInfo> hostShortcuts = hostShortcutManager.getShortcuts(hostPackageName, flags, userId);
        if (hostShortcuts != null) {
            try {
                if (hostShortcuts.size() > 0) {
                    for (ShortcutInfo shortcutInfo : hostShortcuts) {
                        // ShortcutInfo.getPackage needs API 25, so below that level nothing is
                        // kept and the slice is empty.
                        if (Build.VERSION.SDK_INT < 25) continue;
                        // A null packageName throws here; the exception is logged and the
                        // shortcuts matched so far are still returned.
                        if (!packageName.equals(shortcutInfo.getPackage())) continue;
                        packageShortcuts.add(shortcutInfo);
                    }
                }
            }
            catch (Exception exception) {
                AppLogger.warnThrowable(exception);
            }
        }
        return ParceledListSliceUtils.createSlice(packageShortcuts);
    }

    public boolean setShortcuts(String packageName, ParceledListSlice shortcuts, int userId) {
        HostShortcutManager hostShortcutManager = HostShortcutManager.getInstance();
        String hostPackageName = HostContext.getPackageName();
        // packageName is not used; the update is applied under the host package name.
        return hostShortcutManager.updateShortcuts(hostPackageName, shortcuts, userId);
    }

    public IShortcutManager toShortcutManager(IBinder binder) {
        return IShortcutManager.Stub.asInterface(binder);
    }

    public Intent getShortcutIntent(ShortcutInfo shortcutInfo, AndroidFuture<Intent> resultFuture) {
        Intent intent = null;
        try {
            // On this path the intent arrives through resultFuture and the method returns null; on
            // the other path a null host result becomes an empty Intent.
            if (AndroidVersionCompat.isAboveAndroid12L()) {
                HostShortcutManager.getInstance().createShortcutResultIntentAsync(shortcutInfo, resultFuture);
            } else {
                Intent resultIntent = HostShortcutManager.getInstance().createShortcutResultIntent2(shortcutInfo);
                intent = resultIntent != null ? resultIntent : new Intent();
            }
            return intent;
        }
        catch (Exception exception) {
            AppLogger.warnThrowable(exception);
            // Any failure yields an empty Intent rather than null.
            return new Intent();
        }
    }

    public boolean addDynamicShortcuts(String packageName, ParceledListSlice<ShortcutInfo> shortcuts) {
        try {
            // When the configuration flag is off, the host manager is never called and the result
            // is false.
            if (IntentFilter.getInstance().getPackageConfiguration2().isAllowCreateDynamicShortcut()) {
                HostShortcutManager hostShortcutManager = HostShortcutManager.getInstance();
                // The user id comes from FragmentManager.getUserId, not from the caller.
                boolean added = hostShortcutManager.addDynamicShortcuts(packageName, shortcuts, FragmentManager.getUserId());
                return added;
            }
            AppLogger.warn("current configuration does not allow the creation of dynamic shortcuts");
            return false;
        }
        catch (Exception exception) {
            AppLogger.errorThrowable(exception);
            return false;
        }
    }

    public List<ShortcutInfo> getShortcutsByPackage(String packageName) {
        ArrayList<ShortcutInfo> packageShortcuts = new ArrayList<ShortcutInfo>();
        try {
            HostShortcutManager hostShortcutManager = HostShortcutManager.getInstance();
            String hostPackageName = HostContext.getPackageName();
            int userId = FragmentManager.getUserId();
            // Only dynamic shortcuts of the host package are read; an exception part way leaves
            // whatever matched before it.
            List<ShortcutInfo> hostShortcuts = hostShortcutManager.getDynamicShortcuts2(hostPackageName, userId);
            if (hostShortcuts != null) {
                for (ShortcutInfo shortcutInfo : hostShortcuts) {
                    if (!packageName.equals(shortcutInfo.getPackage())) continue;
                    packageShortcuts.add(shortcutInfo);
                }
            }
        }
        catch (Exception exception) {
            AppLogger.errorThrowable(exception);
        }
        return packageShortcuts;
    }

    public boolean requestPinShortcut(String packageName, ShortcutInfo shortcutInfo, IntentSender resultIntent, AndroidFuture<String> resultFuture) {
        try {
            if (IntentFilter.getInstance().getPackageConfiguration2().isAllowCreateShortcut()) {
                // Below 12L the host's boolean result is returned directly; otherwise the async
                // call reports through resultFuture and this method returns false.
                if (!AndroidVersionCompat.isAboveAndroid12L()) {
                    return HostShortcutManager.getInstance().requestPinShortcut(packageName, shortcutInfo, resultIntent, FragmentManager.getUserId());
                }
                HostShortcutManager.getInstance().requestPinShortcutAsync(packageName, shortcutInfo, resultIntent, FragmentManager.getUserId(), resultFuture);
                return false;
            }
            // Completing the future with null gives a caller waiting on it a result even though no
            // shortcut is requested.
            if (AndroidVersionCompat.isAboveAndroid12L()) {
                resultFuture.complete(null);
            }
            AppLogger.warn("current configuration does not allow the creation of shortcuts");
            return false;
        }
        catch (Exception exception) {
            AppLogger.errorThrowable(exception);
            return false;
        }
    }
}
