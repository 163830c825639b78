/*
 * Lets an app running inside the host see platform compatibility changes judged against its own
 * target SDK rather than the host's. A static block reads change ids by field name from framework
 * classes into lists, each keyed by the highest app target that is made to report that change as
 * disabled. applyCompatibilityChanges then swaps the framework's static Compatibility.sCallbacks
 * for a wrapper that keeps the previous value. The wrapper answers false for listed changes that
 * the app's target is too old for, and otherwise asks the previous object. On API 30 the wrapper
 * subclasses Compatibility$Callbacks; on later releases it implements
 * Compatibility.BehaviorChangeDelegate.
 */
package com.calvitia.sdk.compat;

import android.app.AppOpsManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.compat.Compatibility;
import android.compat.Compatibility$Callbacks;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;

import java.util.ArrayList;
import java.util.List;

public class LiteCompatibility {

    /**
     * Each list holds change ids that isChangeAllowed rejects when the app's target SDK is at or
     * below the number in the list's name. Only the static block fills them.
     */
    private static List<Long> changeIdsUpTo28 = new ArrayList<>();
    private static List<Long> changeIdsUpTo29 = new ArrayList<>();
    private static List<Long> changeIdsUpTo30 = new ArrayList<>();
    private static List<Long> changeIdsUpTo32 = new ArrayList<>();
    private static List<Long> changeIdsUpTo33 = new ArrayList<>();

    static {
        // Which ids are added depends on the running release. One outer try covers every lookup,
        // so a failure stops the remaining additions and leaves later lists partly filled. The
        // sensor lookup has its own try because its class is loaded by name, so its failure
        // doesn't stop the rest.
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                changeIdsUpTo29.add(RefHelper.getStaticLongField(AppOpsManager.class, "CALL_BACK_ON_CHANGED_LISTENER_WITH_SWITCHED_OP_CHANGE", 148180766));
                changeIdsUpTo29.add(RefHelper.getStaticLongField(TelephonyManager.class, "GET_DATA_STATE_R_VERSION", 148534348));
                changeIdsUpTo29.add(RefHelper.getStaticLongField(TelephonyManager.class, "CALLBACK_ON_MORE_ERROR_CODE_CHANGE", 130595455));
                // This runs only on exactly API 30; from 31 a different field name is read into
                // the same list.
                if (Build.VERSION.SDK_INT == 30) {
                    changeIdsUpTo30.add(RefHelper.getStaticLongField(LocationManager.class, "GPS_STATUS_USAGE", 144027538));
                }
                changeIdsUpTo28.add(RefHelper.getStaticLongField(SmsManager.class, "GET_TARGET_SDK_VERSION_CODE_CHANGE", 145147528));
            }
            if (Build.VERSION.SDK_INT >= 31) {
                changeIdsUpTo30.add(RefHelper.getStaticLongField(android.app.PendingIntent.class, "PENDING_INTENT_EXPLICIT_MUTABILITY_REQUIRED", 160794467));
                try {
                    changeIdsUpTo30.add(RefHelper.getStaticLongField(Class.forName("android.hardware.SystemSensorManager"), "CHANGE_ID_SAMPLING_RATE_SENSORS_PERMISSION", 136069189));
                } catch (Throwable e) {
                    AppLogger.warnThrowable(e);
                }
                changeIdsUpTo30.add(RefHelper.getStaticLongField(LocationManager.class, "BLOCK_IMMUTABLE_PENDING_INTENTS", 171317480));
                changeIdsUpTo30.add(RefHelper.getStaticLongField(LocationManager.class, "BLOCK_PENDING_INTENT_SYSTEM_API_USAGE", 169887240));
                changeIdsUpTo30.add(RefHelper.getStaticLongField(LocationManager.class, "BLOCK_GPS_STATUS_USAGE", 144027538));
                changeIdsUpTo30.add(RefHelper.getStaticLongField(TelephonyManager.class, "NULL_TELEPHONY_THROW_NO_CB", 182185642));
            }
            if (Build.VERSION.SDK_INT >= 33) {
                changeIdsUpTo32.add(RefHelper.getStaticLongField(JobInfo.class, "THROW_ON_INVALID_PRIORITY_VALUE", 140852299));
                changeIdsUpTo32.add(RefHelper.getStaticLongField(JobInfo.class, "DISALLOW_DEADLINES_FOR_PREFETCH_JOBS", 194532703));
            }
            if (Build.VERSION.SDK_INT >= 34) {
                changeIdsUpTo33.add(RefHelper.getStaticLongField(JobScheduler.class, "THROW_ON_INVALID_DATA_TRANSFER_IMPLEMENTATION", 255371817));
            }
        } catch (Throwable e) {
            AppLogger.warnThrowable(e);
        }
    }

    /**
     * This applies only when the device is on API 30 or later, the host targets 30 or later, and
     * the app targets lower than the host and no higher than the device. Example: with device 33
     * and host 33, an app targeting 29 gets the delegate, while an app targeting 33 leaves
     * sCallbacks untouched. Any failure, including the reflective swap, is logged and swallowed.
     */
    public static void applyCompatibilityChanges(int vAppTargetVersion, String vappProcessName) {
        try {
            int hostApplicationSDKVersion = HostContext.getTargetSdkVersion();
            AppLogger.debug("compatTargetVersion  appTargetSdkVersion=" + vAppTargetVersion + ", hostTargetSdkVersion=" + hostApplicationSDKVersion + " , vappProcessName=" + vappProcessName);
            if (Build.VERSION.SDK_INT >= 30) {
                if (hostApplicationSDKVersion >= 30 && vAppTargetVersion < hostApplicationSDKVersion && vAppTargetVersion <= Build.VERSION.SDK_INT) {
                    if (Build.VERSION.SDK_INT == 30) {
                        installCallbacks(vAppTargetVersion, hostApplicationSDKVersion);
                    } else {
                        installBehaviorChangeDelegate(vAppTargetVersion, hostApplicationSDKVersion);
                    }
                }
            }
        } catch (Throwable e) {
            AppLogger.warnThrowable(e);
        }
    }

    /**
     * Reads the current sCallbacks before replacing it, so the wrapper can forward to it. Calling
     * this again would wrap the previous wrapper.
     */
    private static void installCallbacks(int appTargetSdkVersion, int hostTargetSdkVersion) {
        Compatibility$Callbacks myCallbacks = new Callbacks(
                (Compatibility$Callbacks) RefHelper.getStaticObjectField(Compatibility.class, "sCallbacks"),
                hostTargetSdkVersion,
                appTargetSdkVersion
        );
        RefHelper.setStaticObjectField(Compatibility.class, "sCallbacks", myCallbacks);
    }

    /**
     * Performs the same swap for releases after 30, where the field is cast to
     * Compatibility.BehaviorChangeDelegate.
     */
    private static void installBehaviorChangeDelegate(int appTargetSdkVersion, int hostTargetSdkVersion) {
        BehaviorChangeDelegate delegate = new BehaviorChangeDelegate(
                (Compatibility.BehaviorChangeDelegate) RefHelper.getStaticObjectField(Compatibility.class, "sCallbacks"),
                hostTargetSdkVersion,
                appTargetSdkVersion
        );
        RefHelper.setStaticObjectField(Compatibility.class, "sCallbacks", delegate);
    }

    private static class Callbacks extends Compatibility$Callbacks {
        private int hostTargetSdkVersion;
        private int appTargetSdkVersion;
        private Compatibility$Callbacks origin;

        public Callbacks(Compatibility$Callbacks callbacks, int hostTargetSdkVersion, int appTargetSdkVersion) {
            this.origin = callbacks;
            this.hostTargetSdkVersion = hostTargetSdkVersion;
            this.appTargetSdkVersion = appTargetSdkVersion;
        }

        /**
         * Returns false for a change that isChangeAllowed rejects, and otherwise forwards to the
         * wrapped callbacks by reflection. It also returns false when nothing is wrapped or the
         * reflective call throws, so an allowed change counts as enabled only if the previous
         * callbacks say so.
         */
        @Override
        protected boolean isChangeEnabled(long changeId) {
            boolean isChangeAllowed;
            try {
                isChangeAllowed = isChangeAllowed(changeId, appTargetSdkVersion, hostTargetSdkVersion);
                if (!isChangeAllowed) {
                    return isChangeAllowed;
                }
                if (origin != null) {
                    return (Boolean) RefHelper.callMethod(origin, "isChangeEnabled", changeId);
                }
            } catch (Throwable e) {
                AppLogger.warnThrowable(e);
            }
            return false;
        }

        /**
         * Forwards reports unchanged so the wrapped callbacks still receive them; errors are
         * logged, not thrown.
         */
        @Override
        protected void reportChange(long changeId) {
            try {
                if (origin != null) {
                    RefHelper.callMethod(origin, "reportChange", changeId);
                }
            } catch (Throwable e) {
                AppLogger.warnThrowable(e);
            }
        }
    }

    private static class BehaviorChangeDelegate implements Compatibility.BehaviorChangeDelegate {

        private int hostTargetSdkVersion;
        private int appTargetSdkVersion;
        private Compatibility.BehaviorChangeDelegate origin;

        public BehaviorChangeDelegate(Compatibility.BehaviorChangeDelegate callbacks, int hostTargetSdkVersion, int appTargetSdkVersion) {
            this.origin = callbacks;
            this.hostTargetSdkVersion = hostTargetSdkVersion;
            this.appTargetSdkVersion = appTargetSdkVersion;
        }

        /**
         * Makes the same decision as Callbacks.isChangeEnabled, forwarding to the wrapped
         * delegate.
         */
        @Override
        public boolean isChangeEnabled(long changeId) {
            boolean isChangeAllowed = false;
            try {
                isChangeAllowed = isChangeAllowed(changeId, appTargetSdkVersion, hostTargetSdkVersion);
                if (!isChangeAllowed) {
                    return isChangeAllowed;
                }
                if (origin != null) {
                    return (Boolean) RefHelper.callMethod(origin, "isChangeEnabled", changeId);
                }
            } catch (Throwable e) {
                AppLogger.warnThrowable(e);
            }
            return false;
        }

        /**
         * Forwards reports unchanged to the wrapped delegate; errors are logged, not thrown.
         */
        @Override
        public void onChangeReported(long changeId) {
            try {
                if (origin != null) {
                    RefHelper.callMethod(origin, "onChangeReported", changeId);
                }
            } catch (Throwable e) {
                AppLogger.warnThrowable(e);
            }
        }
    }

    /**
     * Checks the lists from the lowest threshold upward and rejects an id when the app target is
     * at or below the threshold of a list that contains it. Example: an id in changeIdsUpTo30 is
     * rejected for target 29 or 30 and allowed for 31. The last line folds in the changeIdsUpTo33
     * check: a target above 33 is always allowed; otherwise the id is allowed only if that list
     * lacks it.
     */
    private static boolean isChangeAllowed(long changeId, int appTargetSdkVersion, int hostTargetSdkVersion) {
        if (appTargetSdkVersion <= 28 && changeIdsUpTo28.contains(changeId)) {
            return false;
        }
        if (appTargetSdkVersion <= 29 && changeIdsUpTo29.contains(changeId)) {
            return false;
        }
        if (appTargetSdkVersion <= 30 && changeIdsUpTo30.contains(changeId)) {
            return false;
        }
        if (appTargetSdkVersion <= 32 && changeIdsUpTo32.contains(changeId)) {
            return false;
        }
        return appTargetSdkVersion > 33 || !changeIdsUpTo33.contains(changeId);
    }
}
