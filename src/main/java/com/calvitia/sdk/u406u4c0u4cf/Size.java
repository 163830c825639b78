/*
 * Defines two PackageManager handlers for storage calls. ActionBar makes sure the directory named
 * by the call's last argument exists. If it does, ActionBar reports 0 without invoking the real
 * method. StateListAnimator rewrites a leading Integer argument to either the host uid or the
 * current user id, depending on AndroidVersionCompat.isAboveAndroid12L. When the real call throws
 * on versions where that check holds, it builds a StorageVolume array from the host's volumes
 * instead.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostStorageManager;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.FragmentManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

class Size {
    static class ActionBar extends PackageManager {
        private static int stateCounter;
        private static int stateSeed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object... args) throws Throwable {
            // The path must be the last argument and a String. A call with no arguments fails on
            // the index, and a call whose last argument is not a String fails on the cast.
            String path = (String) args[args.length - 1];
            File file = new File(path);
            // An existing or newly created directory counts as success without calling through
            if (file.exists() || file.mkdirs()) {
                // The result is a boxed Integer 0.
                return 0;
            }
            int next = stateSeed + 37;
            stateCounter = next % 128;
            int parity = next % 2;
            // This call is only reached when the directory is missing and mkdirs could not create
            // it.
            Object result = super.invokeMethod(target, method, args);
            int after = stateSeed + 17;
            stateCounter = after % 128;
            int afterParity = after % 2;
            return result;
        }

        @Override
        public boolean isHandled(Object target, Method method, Object... args) {
            int next = stateSeed + 51;
            stateCounter = next % 128;
            int parity = next % 2;
            PackageManager.extractPackageName(args);
            boolean handled = super.isHandled(target, method, args);
            int after = stateCounter + 87;
            stateSeed = after % 128;
            int afterParity = after % 2;
            return handled;
        }
    }

    static class StateListAnimator extends PackageManager {
        private static int stateCounter;
        private static int stateSeed = 1;

        @Override
        public Object invokeMethod(Object target, Method method, Object... args) throws Throwable {
            int next = stateCounter + 3;
            stateSeed = next % 128;
            int parity = next % 2;
            try {
                // Normally the result of the real call is returned unchanged.
                return super.invokeMethod(target, method, args);
            } catch (Throwable th) {
                AppLogger.errorThrowable(th);
                // If isAboveAndroid12L returns false, the original throwable is rethrown after
                // logging, so the fallback below is never used.
                if (!AndroidVersionCompat.isAboveAndroid12L()) {
                    throw th;
                }
                // Build the result from the host's volumes of type 2
                ArrayList arrayList = new ArrayList();
                Iterator<VolumeInfo> it = HostStorageManager.getInstance().getVolumeList().iterator();
                int step = stateCounter + 93;
                stateSeed = step % 128;
                while (true) {
                    int stepParity = step % 2;
                    if (!it.hasNext()) {
                        // The array is empty when no volume matches.
                        return (StorageVolume[]) arrayList.toArray(new StorageVolume[arrayList.size()]);
                    }
                    VolumeInfo volumeInfo = it.next();
                    if (volumeInfo.type == 2) {
                        int added = stateSeed + 19;
                        stateCounter = added % 128;
                        int addedParity = added % 2;
                        // Each volume is built for the host application context and the current
                        // user id, with the final flag false.
                        arrayList.add(volumeInfo.buildStorageVolume(HostContext.getApplicationContext(), com.calvitia.sdk.proxy.FragmentManager.getUserId(), false));
                        step = stateSeed + 71;
                        stateCounter = step % 128;
                    }
                }
            }
        }

        @Override
        public boolean isHandled(Object target, Method method, Object... args) {
            boolean handled;
            int seed = stateSeed;
            int next = seed + 5;
            stateCounter = next % 128;
            int parity = next % 2;
            // When args is null or empty, no rewriting happens and control falls through to the
            // plain super.isHandled call at the end.
            if (args != null) {
                seed += 73;
                stateCounter = seed % 128;
                int seedParity = seed % 2;
                if (args.length != 0) {
                    // Only the first argument is rewritten, and only when it is an Integer. If
                    // isAboveAndroid12L returns false it becomes HostContext.getUid(); otherwise
                    // it becomes FragmentManager.getUserId().
                    if (args[0] instanceof Integer) {
                        if (!AndroidVersionCompat.isAboveAndroid12L()) {
                            args[0] = HostContext.getUid();
                        } else {
                            int step = stateSeed + 67;
                            stateCounter = step % 128;
                            int stepParity = step % 2;
                            args[0] = Integer.valueOf(com.calvitia.sdk.proxy.FragmentManager.getUserId());
                        }
                    }
                    PackageManager.extractPackageName(args);
                    handled = super.isHandled(target, method, args);
                    int after = stateCounter + 43;
                    stateSeed = after % 128;
                    int afterParity = after % 2;
                    return handled;
                }
            }
            handled = super.isHandled(target, method, args);
            int after = stateCounter + 105;
            stateSeed = after % 128;
            int afterParity = after % 2;
            return handled;
        }

        @Override
        public boolean isDeferred() {
            int counter = stateCounter;
            int next = counter + 105;
            stateSeed = next % 128;
            int parity = next % 2;
            int check = counter + 67;
            stateSeed = check % 128;
            if (check % 2 != 0) {
                return true;
            }
            throw null;
        }
    }
}
