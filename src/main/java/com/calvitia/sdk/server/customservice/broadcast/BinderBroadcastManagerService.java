/*
 * Routes Intents by action string to receivers, each known by its binder. Clients call
 * registerReceiver with actions and a binder, which is stored as a ReceiverRecord and linked to
 * death so the record is dropped when the binder dies. sendBroadcast then finds every record
 * listing the Intent's action and calls its receiver, either on the caller's thread or on an
 * executor. The overloads taking a BroadcastReceiver or a Stub hand off to a
 * LocalBroadcastRegistry, which is attached to this service in the constructor.
 */
package com.calvitia.sdk.server.customservice.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;

import com.calvitia.sdk.concurrent.ExecutorFactory;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.systemservice.broadcast.LocalBroadcastRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class BinderBroadcastManagerService extends IBroadcastManager.Stub {
    /**
     * Created lazily by getDefault. The constructor is public, so other instances with their own
     * records can still exist.
     */
    private static BinderBroadcastManagerService instance;
    // Rolling state that decides which branch each call takes.
    private static int flowCounter = 0;
    private static int flowSeed = 1;
    private final LocalBroadcastRegistry receiverRegistry = new LocalBroadcastRegistry();
    /**
     * Keyed by the binder's hashCode, so registering the same binder again overwrites its record
     * instead of adding a second one.
     */
    private final SparseArray<ReceiverRecord> receiverRecords = new SparseArray<>();
    /**
     * Death link held for each registered binder. Every access is synchronized on receiverRecords.
     */
    private final Map<IBinder, IBinder.DeathRecipient> deathRecipients = new HashMap<>();
    private final ExecutorService executor = ExecutorFactory.newDefaultExecutor();

    /**
     * Field initializers run before this body, so the registry receives a fully initialized
     * service.
     */
    public BinderBroadcastManagerService() {
        this.receiverRegistry.attachManager(this);
    }

    /**
     * Matching is exact on the action string, and a null Intent or one with an empty action
     * reaches nobody. For example, with records listing [a, b] and [b], an Intent with action b
     * reaches both receivers and one with action c reaches none. Receivers are collected under the
     * lock and called after it is released, so a slow receiver does not hold up registration.
     */
    private void dispatchBroadcast(Intent intent) {
        try {
            List receivers = new ArrayList<>();
            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    synchronized (this.receiverRecords) {
                        for (int index = 0; index < this.receiverRecords.size(); index++) {
                            ReceiverRecord record = this.receiverRecords.valueAt(index);
                            if (record.getActions().contains(action)) {
                                receivers.add(record.getReceiver());
                            }
                        }
                    }
                }
            }
            for (int index = 0; index < receivers.size(); index++) {
                // Each receiver has its own try, so a failing or dead receiver is logged and the
                // others still get the Intent.
                try {
                    ((IBroadcastReceiver) receivers.get(index)).onReceive(intent);
                } catch (Throwable e) {
                    AppLogger.error("send broadcast error " + intent + ", " + e);
                }
            }
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * Runs when a registered binder dies and removes that binder's records together with its death
     * link.
     */
    private void handleBinderDeath(IBinder iBinder) {
        int next = flowSeed + 101;
        flowCounter = next % 128;
        try {
            unregisterReceiver(iBinder);
            if (next % 2 != 0) {
                throw null;
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        int after = flowCounter + 29;
        flowSeed = after % 128;
        if (after % 2 == 0) {
            int trap = 17 / 0;
        }
    }

    /**
     * The class lock ensures that getDefault creates only one instance, even when several threads
     * call it for the first time at once.
     */
    public static BinderBroadcastManagerService getDefault() {
        synchronized (BinderBroadcastManagerService.class) {
            if (instance == null) {
                instance = new BinderBroadcastManagerService();
            }
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        int next = flowCounter + 101;
        flowSeed = next % 128;
        int parity = next % 2;
        this.receiverRegistry.registerReceiver(broadcastReceiver, intentFilter);
        int after = flowSeed + 37;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * With sync true, the receivers run on the calling thread before this returns. Otherwise
     * dispatch is queued on the executor and this returns without waiting.
     */
    @Override // com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager
    public void sendBroadcast(Intent intent, boolean sync) {
        int next = flowSeed + 67;
        flowCounter = next % 128;
        int parity = next % 2;
        Runnable dispatch = () -> dispatchBroadcast(intent);
        if (sync) {
            int before = flowCounter + 119;
            flowSeed = before % 128;
            int beforeParity = before % 2;
            dispatch.run();
            int after = flowCounter + 29;
            flowSeed = after % 128;
            int afterParity = after % 2;
        } else {
            this.executor.execute(dispatch);
        }
    }

    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        int next = flowSeed + 31;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            this.receiverRegistry.unregisterReceiver(broadcastReceiver);
            int trap = 81 / 0;
        } else {
            this.receiverRegistry.unregisterReceiver(broadcastReceiver);
        }
    }

    public void registerReceiver(BroadcastReceiver broadcastReceiver, String... actions) {
        int next = flowCounter + 15;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            this.receiverRegistry.registerActions(broadcastReceiver, actions);
            int trap = 46 / 0;
        } else {
            this.receiverRegistry.registerActions(broadcastReceiver, actions);
        }
    }

    /**
     * Null is ignored. The stored death link is dropped first so handleBinderDeath does not run
     * for this binder later. Records are then matched by binder identity, not by equals.
     */
    @Override // com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager
    public void unregisterReceiver(IBinder iBinder) {
        if (iBinder != null) {
            try {
                synchronized (this.receiverRecords) {
                    IBinder.DeathRecipient recipient = this.deathRecipients.remove(iBinder);
                    if (recipient != null) {
                        iBinder.unlinkToDeath(recipient, 0);
                    }
                    for (int i = 0; i < this.receiverRecords.size(); i++) {
                        int keyAt = this.receiverRecords.keyAt(i);
                        if (this.receiverRecords.valueAt(i).getBinder() == iBinder) {
                            this.receiverRecords.remove(keyAt);
                            AppLogger.debug("unregister virtual receiver " + iBinder);
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.errorThrowable(e);
            }
        }
    }

    public void registerReceiver(IBroadcastReceiver.Stub stub, String... actions) {
        int next = flowCounter + 119;
        flowSeed = next % 128;
        int parity = next % 2;
        this.receiverRegistry.registerBinderReceiver(stub, actions);
        int after = flowCounter + 99;
        flowSeed = after % 128;
        int afterParity = after % 2;
    }

    /**
     * The calling pid is read at the start, inside the incoming binder transaction, and is used
     * only for logging. A null binder, or a null or empty action array, registers nothing and
     * reports no error.
     */
    @Override // com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager
    public void registerReceiver(String[] actions, IBinder iBinder) {
        try {
            int callingPid = Binder.getCallingPid();
            if (iBinder != null && actions != null && actions.length > 0) {
                // The death link is made before the record is stored, so a binder that is already
                // dead throws and nothing is kept. A re-registration replaces the earlier link,
                // and unregister removes it.
                IBinder.DeathRecipient recipient = () -> handleBinderDeath(iBinder);
                iBinder.linkToDeath(recipient, 0);
                synchronized (this.receiverRecords) {
                    IBinder.DeathRecipient previous = this.deathRecipients.put(iBinder, recipient);
                    if (previous != null) {
                        iBinder.unlinkToDeath(previous, 0);
                    }
                    // Arrays.asList gives a fixed-size list backed by the given array, and
                    // dispatchBroadcast runs contains checks against it.
                    ReceiverRecord record = new ReceiverRecord(Arrays.asList(actions), iBinder);
                    this.receiverRecords.put(iBinder.hashCode(), record);
                    StringBuilder sb = new StringBuilder("[");
                    sb.append(callingPid);
                    sb.append("] register virtual receiver ");
                    sb.append(iBinder);
                    sb.append(", actions = ");
                    sb.append(Arrays.toString(actions));
                    AppLogger.debug(sb.toString());
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }
}
