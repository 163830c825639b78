/*
 * Runs one-time setup chosen by process type. The main process gets only counter updates, the
 * server process reinstalls the activity manager hook, and an app process installs the binder
 * hook. init records completion in a static flag so later calls skip the setup, and it catches and
 * logs any exception, including those thrown by the counter checks.
 */
package com.calvitia.sdk.proxy;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.internal.BinderHookInstaller;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.u406u4c0u4cf.Externalizable;

public final class PendingIntent {
    /**
     * Set after the branch even when no process type matched. It stays false if a step throws, so
     * the next init call tries again.
     */
    private static boolean initialized;
    // Flow counters; some of their values make calls throw.
    private static int initSeed = 1;
    private static int initCounter;

    static {
        // Starts initCounter at 90, so a first init computes step 99, which is odd, and goes on to
        // the setup branch.
        int step = 1 + 89;
        initCounter = step % 128;
    }

    public static void init() {
        int step = initCounter + 9;
        initSeed = step % 128;
        if (step % 2 == 0) {
            try {
                throw null;
            } catch (Exception e) {
                AppLogger.errorThrowable(e);
            }
            return;
        }
        try {
            if (!initialized) {
                if (HostContext.isMainProcess()) {
                    int i = initSeed + 57;
                    initCounter = i % 128;
                    prepareHook();
                } else if (HostContext.isServerProcess()) {
                    int i = initSeed + 53;
                    initCounter = i % 128;
                    prepareCore();
                } else if (HostContext.isAppProcess()) {
                    int i = initCounter + 29;
                    initSeed = i % 128;
                    prepareAppInfo();
                }
                initialized = true;
            }
        } catch (Exception tr) {
            AppLogger.errorThrowable(tr);
        }
    }

    private static void prepareHook() {
        int i = initSeed + 123;
        initCounter = i % 128;
    }

    private static void prepareCore() {
        int i = initCounter + 61;
        initSeed = i % 128;
        Externalizable.reinstallActivityManagerHook();
        int next = initSeed + 49;
        initCounter = next % 128;
        // Reached after the hook is reinstalled. The NullPointerException is caught in init, which
        // leaves initialized false, so a later init reinstalls the hook again.
        if (next % 2 != 0) {
            throw null;
        }
    }

    private static void prepareAppInfo() {
        int i = initSeed + 99;
        initCounter = i % 128;
        BinderHookInstaller.getInstance().installBinderHook();
        int next = initCounter + 71;
        initSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }
}
