/*
 * Wraps the platform shortcut service binder and forwards shortcut queries and updates for a given
 * package and user. Several calls go through the Ref_IShortcutService reflection handles or
 * RefHelper.callMethod instead of the typed interface. unwrapFuture then blocks on the
 * AndroidFuture that API 31 and 32 return, so callers get a plain value. The two Async methods
 * instead hand a caller-supplied AndroidFuture to the service and complete it themselves when the
 * call fails. Each service call catches Throwable, logs it, and returns a fallback such as false,
 * -1, null or an empty list.
 */
package com.calvitia.sdk.context.systemservice;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IShortcutService;
import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.os.IBinder;

import com.android.internal.infra.AndroidFuture;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.content.pm.Ref_IShortcutService;
import com.calvitia.sdk.reflect.android.content.pm.Ref_IShortcutServiceApi33;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

// ShortcutManager
public class HostShortcutManager extends HostSystemService<IShortcutService> {
    /**
     * Shared instance, filled in on the first getInstance call.
     */
    private static HostShortcutManager instance;

    protected HostShortcutManager() {
        super(Context.SHORTCUT_SERVICE);
    }

    private static <T> T unwrapFuture(Object maybeFuture) throws ExecutionException, InterruptedException {
        T result;
        // On S and S_V2 (API 31 and 32) the reflected call yields an AndroidFuture, and get()
        // blocks until it completes. On other releases the value is cast directly. The cast to T
        // is unchecked, so a wrong type only surfaces where the caller uses the result.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
            AndroidFuture<T> future = (AndroidFuture<T>) maybeFuture;
            result = future.get();
        } else {
            result = (T) maybeFuture;
        }
        return result;
    }

    static void createInstance() {
        instance = new HostShortcutManager();
    }

    public static HostShortcutManager getInstance() {
        // The first call builds the instance, and every later call returns that same object.
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public boolean addDynamicShortcuts(String packageName, ParceledListSlice shortcuts, int userId) {
        try {
            // The Boolean from unwrapFuture is unboxed into the return value; any failure, a null
            // result included, is logged and reported as false.
            return unwrapFuture(Ref_IShortcutService.addDynamicShortcuts.invokeWithException(getService(), packageName, shortcuts, userId));
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
            return false;
        }
    }

    public Intent createShortcutResultIntent2(ShortcutInfo shortcutInfo) {
        Intent result = null;
        try {
            // Called by name through RefHelper with the host package and host user id; a failure
            // leaves the result null.
            result = unwrapFuture(RefHelper.callMethod(getService(), "createShortcutResultIntent", HostContext.getPackageName(), shortcutInfo, FragmentManager.getHostUserId()));
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    public void createShortcutResultIntentAsync(ShortcutInfo shortcutInfo, AndroidFuture<Intent> future) {
        try {
            // On failure the future is completed with an empty Intent, so a waiter receives a
            // value instead of blocking.
            getService().createShortcutResultIntent(HostContext.getPackageName(), shortcutInfo, FragmentManager.getHostUserId(), future);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
            future.complete(new Intent());
        }
    }

    public byte[] getBackupPayload2(int userId) {
        try {
            // Null after a logged failure.
            return getService().getBackupPayload(userId);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return null;
    }

    public List<ShortcutInfo> getDynamicShortcuts2(String packageName, int userId) {
        List<ShortcutInfo> result = null;
        try {
            // The reply is cast to a slice and unpacked. A failure, or a null reply raising
            // NullPointerException, leaves the result null.
            result = ((ParceledListSlice<ShortcutInfo>) RefHelper.callMethod(getService(), "getDynamicShortcuts", packageName, userId)).getList();
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    public int getIconMaxDimensions2(String packageName, int userId) {
        // -1 marks a failed call.
        int result = -1;
        try {
            result = getService().getIconMaxDimensions(packageName, userId);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    public List<ShortcutInfo> getManifestShortcuts2(String packageName, int userId) {
        List<ShortcutInfo> result = null;
        try {
            result = ((ParceledListSlice<ShortcutInfo>) RefHelper.callMethod(getService(), "getManifestShortcuts", packageName, userId)).getList();
        } catch (Throwable throwable) {
            AppLogger.errorThrowable(throwable);
        }
        return result;
    }

    public int getMaxShortcutCountPerActivity2(String packageName, int userId) {
        int result = -1;
        try {
            result = getService().getMaxShortcutCountPerActivity(packageName, userId);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    public ParceledListSlice getPinnedShortcuts2(String packageName, int userId) {
        ParceledListSlice result = null;
        try {
            // Unlike the other list getters, this returns the raw slice without unpacking it, or
            // null on failure.
            result = (ParceledListSlice) RefHelper.callMethod(getService(), "getPinnedShortcuts", packageName, userId);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    public long getRateLimitResetTime2(String packageName, int userId) {
        // -1 marks a failed call.
        long result = -1;
        try {
            result = getService().getRateLimitResetTime(packageName, userId);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    public int getRemainingCallCount2(String packageName, int userId) {
        int result = -1;
        try {
            result = getService().getRemainingCallCount(packageName, userId);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    public List<ShortcutInfo> getShortcuts(String packageName, int matchFlags, int userId) {
        try {
            // Goes through unwrapFuture, so on API 31 and 32 this blocks until the service
            // completes. On failure a new mutable empty list is returned, never null.
            return ((ParceledListSlice) unwrapFuture(Ref_IShortcutService.getShortcuts.invokeWithException(getService(), packageName, matchFlags, userId))).getList();
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
            return new ArrayList<>();
        }
    }

    public boolean hasShareTargets2(String packageName, String packageToCheck, int userId) {
        // False on failure, the same as a negative answer.
        boolean result = false;
        try {
            result = getService().hasShareTargets(packageName, packageToCheck, userId);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    public boolean isRequestPinItemSupported2(int userId, int requestType) {
        boolean result = false;
        try {
            result = getService().isRequestPinItemSupported(userId, requestType);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    @Override
    public IShortcutService asInterface(IBinder binder) {
        // Adapts the raw binder to the IShortcutService interface through the generated stub.
        return IShortcutService.Stub.asInterface(binder);
    }

    public boolean requestPinShortcut(String packageName, ShortcutInfo shortcutInfo, IntentSender resultIntent, int userId) {
        try {
            // Same Boolean handling as addDynamicShortcuts: any failure, a null result included,
            // gives false.
            return unwrapFuture(Ref_IShortcutService.requestPinShortcut.invokeWithException(getService(), packageName, shortcutInfo, resultIntent, userId));
        } catch (Throwable e1) {
            AppLogger.errorThrowable(e1);
        }
        return false;
    }

    /**
     * Goes through the API 33 reflection entry, which takes the future as an extra argument.
     * On failure the future is completed with null, so a caller waiting on it is not left blocked.
     */
    public void requestPinShortcutAsync(String packageName, ShortcutInfo shortcutInfo, IntentSender resultIntent, int userId, AndroidFuture<String> future) {
        try {
            Ref_IShortcutServiceApi33.requestPinShortcut.invokeWithException(getService(), packageName, shortcutInfo, resultIntent, userId, future);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
            future.complete(null);
        }
    }

    public void resetThrottling2() {
        try {
            // A failure is only logged; nothing reports whether the reset happened.
            getService().resetThrottling();
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
    }

    public boolean setDynamicShortcuts(String packageName, ParceledListSlice shortcuts, int userId) {
        try {
            // Same unwrapping and false-on-failure handling as addDynamicShortcuts.
            return unwrapFuture(Ref_IShortcutService.setDynamicShortcuts.invokeWithException(getService(), packageName, shortcuts, userId));
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return false;
    }

    public boolean updateShortcuts(String packageName, ParceledListSlice shortcuts, int userId) {
        try {
            // Same unwrapping and false-on-failure handling as addDynamicShortcuts.
            return unwrapFuture(Ref_IShortcutService.updateShortcuts.invokeWithException(getService(), packageName, shortcuts, userId));
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
        return false;
    }
}
