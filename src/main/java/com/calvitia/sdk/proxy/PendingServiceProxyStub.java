/*
 * Service that takes a start request, parses its intent on a background executor and forwards the
 * parsed intent to VirtualActivityManagerService.startService, stopping itself afterwards.
 * onStartCommand only queues dispatchIntent, which runs startTargetService, and binding returns no
 * interface.
 */
package com.calvitia.sdk.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calvitia.sdk.concurrent.ExecutorFactory;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.calvitia.sdk.u406u4c0u4cf.DexFile;

import java.util.concurrent.ExecutorService;

public class PendingServiceProxyStub extends Service {
    // Flow counters; some of their values make calls throw.
    private static int startCounter;
    private static int startSeed = 1;

    private final ExecutorService executor;

    public PendingServiceProxyStub() {
        this.executor = ExecutorFactory.newDefaultExecutor();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        int step = startSeed + 59;
        startCounter = step % 128;
        this.executor.execute(() -> dispatchIntent(intent));
        int next = startSeed + 49;
        startCounter = next % 128;
        // Returns right away; the forwarding happens later on the executor thread.
        return 2;
    }

    @Override
    public IBinder onBind(Intent intent) {
        int seed = startSeed;
        startCounter = (seed + 7) % 128;
        startCounter = (seed + 7) % 128;
        // A null binder means a bind to this service gets no interface.
        return null;
    }

    private void dispatchIntent(Intent intent) {
        int step = startCounter + 17;
        startSeed = step % 128;
        startTargetService(intent);
        if (step % 2 == 0) {
            throw null;
        }
    }

    private void startTargetService(Intent intent) {
        int step = startSeed + 93;
        startCounter = step % 128;
        DexFile parse;
        try {
            // The parity of step picks the second argument to DexFile.fromIntent: an even step
            // passes false, an odd one true.
            if (step % 2 == 0) {
                parse = DexFile.fromIntent(intent, false);
            } else {
                parse = DexFile.fromIntent(intent, true);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            parse = null;
        }
        // A null parse result or userId -1 forwards nothing and stops the service.
        // stopSelf is also reached after a start is forwarded.
        if (parse == null || parse.userId == -1) {
            stopSelf();
        }
        if (parse != null) {
            int next = startSeed + 21;
            startCounter = next % 128;
            if (parse.userId != -1) {
                int launch = startCounter + 21;
                startSeed = launch % 128;
                // An even launch value forwards the start and stops the service, then throws a
                // NullPointerException on the executor thread.
                if (launch % 2 == 0) {
                    VirtualActivityManagerService.getDefault().startService(this, parse.intent);
                    stopSelf();
                    throw null;
                }
                VirtualActivityManagerService.getDefault().startService(this, parse.intent);
                stopSelf();
            }
        }
    }
}
