/*
 * Holds one remote broadcast registration: the actions it listens for, the binder that identifies
 * it, and the IBroadcastReceiver used to call it. BinderBroadcastManagerService reads the actions
 * to match Intents, the binder to find records on unregister, and the receiver to deliver.
 */
package com.calvitia.sdk.server.customservice.broadcast;

import android.os.IBinder;

import java.util.List;

class ReceiverRecord {
    // Rolling state that decides which branch each call takes.
    private static int flowCounter;
    private static int flowSeed = 1;
    private List<String> actions;
    private IBinder binder;
    private IBroadcastReceiver receiver;

    /**
     * Stub.asInterface returns the local object when the binder lives in this process and a proxy
     * otherwise, so delivery through receiver looks the same in both cases.
     */
    public ReceiverRecord(List<String> actions, IBinder binder) {
        this.actions = actions;
        this.binder = binder;
        this.receiver = IBroadcastReceiver.Stub.asInterface(binder);
    }

    public IBroadcastReceiver getReceiver() {
        int seed = flowSeed;
        int next = seed + 71;
        flowCounter = next % 128;
        IBroadcastReceiver current;
        if (next % 2 != 0) {
            current = this.receiver;
            int trap = 78 / 0;
        } else {
            current = this.receiver;
        }
        seed += 83;
        flowCounter = seed % 128;
        if (seed % 2 == 0) {
            return current;
        }
        throw null;
    }

    /**
     * Replaces only the binder. The receiver built from the earlier binder stays until setReceiver
     * is called, so the two fields can refer to different objects.
     */
    public void setBinder(IBinder binder) {
        int next = flowCounter + 51;
        int reduced = next % 128;
        flowSeed = reduced;
        boolean odd = next % 2 != 0;
        this.binder = binder;
        if (odd) {
            reduced += 47;
            flowCounter = reduced % 128;
            int parity = reduced % 2;
            return;
        }
        throw null;
    }

    /**
     * unregisterReceiver compares this by identity, so it must be the exact IBinder object
     * supplied at registration.
     */
    public IBinder getBinder() {
        int next = flowCounter + 23;
        int reduced = next % 128;
        flowSeed = reduced;
        if (next % 2 != 0) {
            IBinder current = this.binder;
            reduced += 73;
            flowCounter = reduced % 128;
            if (reduced % 2 == 0) {
                return current;
            }
            throw null;
        }
        throw null;
    }

    public void setReceiver(IBroadcastReceiver receiver) {
        int next = flowCounter + 69;
        int reduced = next % 128;
        flowSeed = reduced;
        boolean odd = next % 2 != 0;
        this.receiver = receiver;
        if (odd) {
            reduced += 25;
            flowCounter = reduced % 128;
            if (reduced % 2 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }

    /**
     * The list is stored as given, not copied, so later changes to it by its owner change which
     * actions match.
     */
    public void setActions(List<String> actions) {
        int counter = flowCounter;
        int next = counter + 85;
        flowSeed = next % 128;
        int parity = next % 2;
        this.actions = actions;
        int after = counter + 119;
        flowSeed = after % 128;
        if (after % 2 != 0) {
            return;
        }
        throw null;
    }

    public List<String> getActions() {
        int seed = flowSeed;
        int next = seed + 57;
        flowCounter = next % 128;
        List<String> list;
        if (next % 2 == 0) {
            list = this.actions;
        } else {
            list = this.actions;
            int trap = 21 / 0;
        }
        seed += 115;
        flowCounter = seed % 128;
        if (seed % 2 == 0) {
            return list;
        }
        throw null;
    }
}
