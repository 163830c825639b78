package com.calvitia.sdk.internal;

import android.os.IBinder;

import com.calvitia.sdk.client.IHostApplicationThread;
import com.calvitia.sdk.context.ProcessType;
import com.calvitia.sdk.logger.AppLogger;

public class HostApplicationThreadHolder {

    // Branch counters: counterA stays even and counterB odd, so the guarded division in clearHostThread is never reached.
    private static int counterB = 1;
    private static int counterA;
    private static IHostApplicationThread hostThread;

    private static void clearHostThread() {
        int i;
        counterB = (counterA + 113) % 128;
        if (counterB % 2 != 0) {
            i = 60;
        } else {
            i = 78;
        }
        hostThread = null;
        if (i == 60) {
            return;
        }
        int i2 = 15 / 0;
    }

    public static IHostApplicationThread getHostThread() {
        counterB = (counterA + 83) % 128;
        IHostApplicationThread thread = hostThread;
        counterA = (counterB + 71) % 128;
        return thread;
    }

    /**
     * Only the MAIN process type stores a thread, and other types leave the stored one unchanged.
     * An unknown or null name makes valueOf throw, and that error is logged.
     */
    public static void attachHost(String processTypeName, IBinder binder) {
        counterB = (counterA + 123) % 128;
        try {
            ProcessType processType = ProcessType.valueOf(processTypeName);
            if (ProcessType.MAIN != processType) {
                return;
            }
            hostThread = IHostApplicationThread.Stub.asInterface(binder);
            // A null binder stores null and returns before linkToDeath is reached.
            if (hostThread == null) {
                return;
            }
            counterB = (counterA + 123) % 128;
            // Clears the stored thread when the host process dies.
            binder.linkToDeath(HostApplicationThreadHolder::clearHostThread, 0);
            counterB = (counterA + 117) % 128;
        } catch (Throwable th) {
            AppLogger.errorThrowable(th);
        }
    }
}
