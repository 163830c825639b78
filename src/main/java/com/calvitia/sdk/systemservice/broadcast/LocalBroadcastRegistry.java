package com.calvitia.sdk.systemservice.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * In-process receivers of the broadcast hub: each BroadcastReceiver is wrapped in an
 * IBroadcastReceiver binder registered with the attached manager under the receiver's actions.
 */
public class LocalBroadcastRegistry {
    private final Map<BroadcastReceiver, IBroadcastReceiver.Stub> receivers = new HashMap<>();
    private IBroadcastManager manager;

    public void attachManager(IBroadcastManager manager) {
        this.manager = manager;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        String[] actions = new String[filter.countActions()];
        for (int i = 0; i < actions.length; i++) {
            actions[i] = filter.getAction(i);
        }
        IBroadcastReceiver.Stub stub = new IBroadcastReceiver.Stub() {
            @Override
            public void onReceive(Intent intent) {
                if (filter.hasAction(intent.getAction())) {
                    receiver.onReceive(HostContext.getContext(), intent);
                }
            }
        };
        synchronized (receivers) {
            receivers.put(receiver, stub);
        }
        registerBinderReceiver(stub, actions);
    }

    public void registerActions(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter);
    }

    public void registerBinderReceiver(IBroadcastReceiver.Stub stub, String... actions) {
        try {
            manager.registerReceiver(actions, stub.asBinder());
        } catch (RemoteException e) {
            AppLogger.errorThrowable(e);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        IBroadcastReceiver.Stub stub;
        synchronized (receivers) {
            stub = receivers.remove(receiver);
        }
        if (stub != null) {
            try {
                manager.unregisterReceiver(stub.asBinder());
            } catch (RemoteException e) {
                AppLogger.errorThrowable(e);
            }
        }
    }
}
