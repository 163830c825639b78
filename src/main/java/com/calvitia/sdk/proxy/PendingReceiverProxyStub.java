/*
 * Receives a broadcast, holds it open with goAsync and forwards it on a worker thread.
 * forwardBroadcast parses the intent with DexFile.fromIntent, turns the parsed intent into a proxy
 * intent for its user id, and normalizes the flags with adjustPendingFlags. It then sends the
 * proxy intent through a PendingIntent broadcast with the incoming result code, falling back to a
 * plain sendBroadcast if that fails. dispatchBroadcast finishes the pending result whatever
 * forwarding does.
 */
package com.calvitia.sdk.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.concurrent.ExecutorFactory;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.u406u4c0u4cf.DexFile;

import java.util.concurrent.ExecutorService;

public class PendingReceiverProxyStub extends BroadcastReceiver {
    // Flow counters; some of their values make calls throw.
    private static int dispatchCounter;
    private static int dispatchSeed = 1;
    private final ExecutorService executor = ExecutorFactory.newDefaultExecutor();

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intentCopy = new Intent(intent);
        PendingResult pendingResult = goAsync();
        this.executor.execute(() -> dispatchBroadcast(context, intentCopy, pendingResult));
        // The pending result is finished by the worker once forwarding is done, so the broadcast is
        // held open while forwarding. The worker also reads its result code.
        if (pendingResult != null) {
            int step = dispatchSeed + 49;
            dispatchCounter = step % 128;
            int next = dispatchSeed + 103;
            dispatchCounter = next % 128;
        }
    }

    private void dispatchBroadcast(Context context, Intent intent, PendingResult pendingResult) {
        int step = dispatchCounter + 17;
        dispatchSeed = step % 128;
        try {
            forwardBroadcast(context, intent, pendingResult);
        } finally {
            if (pendingResult != null) {
                // Because it sits in finally, a forward that throws still releases the broadcast.
                // It also runs only after forwardBroadcast has read the result code.
                pendingResult.finish();
            }
        }
        int next = dispatchCounter + 111;
        dispatchSeed = next % 128;
    }

    private void forwardBroadcast(Context context, Intent intent, PendingResult pendingResult) {
        DexFile dexFile;
        try {
            dexFile = DexFile.fromIntent(intent, false);
        } catch (Throwable th) {
            th.printStackTrace();
            dexFile = null;
        }
        // A failed parse or a userId of -1 forwards nothing, and the broadcast is simply finished.
        if (dexFile != null && dexFile.userId != -1) {
            int originalFlags = dexFile.originalFlags;
            // Zero flags default to 134217728, which is 0x8000000. Example: on R or later that
            // value has neither mutability bit, so adjustPendingFlags returns 0xC000000.
            int flags = adjustPendingFlags(originalFlags == 0 ? 134217728 : originalFlags);
            Intent targetIntent = IntentProxyUtils.toProxyIntent(dexFile.intent, dexFile.userId);
            int resultCode;
            // Without a pending result the send uses result code 0. With one, an even step throws
            // instead of reading it.
            if (pendingResult != null) {
                int step = dispatchCounter + 21;
                dispatchSeed = step % 128;
                if (step % 2 == 0) {
                    pendingResult.getResultCode();
                    throw null;
                }
                resultCode = pendingResult.getResultCode();
            } else {
                resultCode = 0;
            }
            try {
                // When the result is mutable and the proxy intent has no data while the incoming
                // intent had some, 0x8000000 is ORed in as well.
                if ((flags & 0x2000000) != 0) {
                    int step = dispatchCounter + 87;
                    dispatchSeed = step % 128;
                    if (targetIntent.getData() == null && intent.getData() != null) {
                        int next = dispatchCounter + 45;
                        dispatchSeed = next % 128;
                        flags |= 0x8000000;
                    }
                }
                android.app.PendingIntent.getBroadcast(context, 0, targetIntent, flags).send(resultCode);
            } catch (Exception e) {
                AppLogger.error("Failed to send Broadcast " + dexFile.intent + " flags=" + flags, e);
                // The fallback sends the same proxy intent directly, without the flags or the
                // result code.
                context.sendBroadcast(targetIntent);
            }
        }
    }

    // Reconciles the FLAG_IMMUTABLE (0x4000000) and FLAG_MUTABLE (0x2000000) bits of the given flags.
    private static int adjustPendingFlags(int flags) {
        boolean immutable = (flags & 0x4000000) != 0;
        if (immutable) {
            int step = dispatchSeed + 97;
            dispatchCounter = step % 128;
        }
        boolean mutable = (flags & 0x2000000) != 0;
        // With both bits set, the result depends on parity. An even step clears the mutable bit,
        // so 0x6000000 becomes 0x4000000, while an odd step ORs in 0xfdffffff, setting every bit
        // except the mutable one.
        if (immutable && mutable) {
            int step = dispatchSeed + 63;
            dispatchCounter = step % 128;
            return step % 2 != 0 ? flags | 0xfdffffff : flags & 0xfdffffff;
        }
        // With neither bit set, R or later gets the immutable bit. Older versions return the flags
        // unchanged.
        if (AndroidVersionCompat.isAtLeastR() && !immutable && !mutable) {
            int step = dispatchSeed + 61;
            dispatchCounter = step % 128;
            flags |= 0x4000000;
        }
        return flags;
    }
}
