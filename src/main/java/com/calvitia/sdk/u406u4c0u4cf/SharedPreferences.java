/*
 * Provides a lazily created, process-wide singleton tied to the service named
 * "user_service_broadcast". Receiver registrations and removals go through a
 * LocalBroadcastRegistry. Broadcasts are sent directly to the IBroadcastManager that getService
 * returns. Every registry access goes through getActionBar, which first attaches the current
 * service object, so the registry uses the latest value from getService.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.client.virtualservice.TaskDescription;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastManager;
import com.calvitia.sdk.server.customservice.broadcast.IBroadcastReceiver;
import com.calvitia.sdk.systemservice.broadcast.LocalBroadcastRegistry;

public class SharedPreferences extends TaskDescription {
    /**
     * The instance creates this registry once and reuses it for all registrations.
     */
    private final LocalBroadcastRegistry actionBar;
    private static SharedPreferences instance;

    public SharedPreferences() {
        super("user_service_broadcast");
        this.actionBar = new LocalBroadcastRegistry();
    }

    public static SharedPreferences getInstance() {
        SharedPreferences sharedPreferences;
        // Locking on the class means threads racing on the first call still all receive the same
        // instance.
        synchronized (SharedPreferences.class) {
            if (instance == null) {
                instance = new SharedPreferences();
            }
            sharedPreferences = instance;
        }
        return sharedPreferences;
    }

    @Override
    public IInterface toInterface(IBinder iBinder) {
        // Turns the raw binder into an IBroadcastManager proxy through the generated
        // Stub.asInterface.
        return asBroadcastManager(iBinder);
    }

    public void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        getActionBar().registerReceiver(broadcastReceiver, intentFilter);
    }

    public void registerStub(IBroadcastReceiver.Stub stub) {
        getActionBar().registerBinderReceiver(stub);
    }

    public IBroadcastManager asBroadcastManager(IBinder iBinder) {
        return IBroadcastManager.Stub.asInterface(iBinder);
    }

    public void registerForActions(BroadcastReceiver broadcastReceiver, String... actions) {
        getActionBar().registerActions(broadcastReceiver, actions);
    }

    public void registerStubForActions(IBroadcastReceiver.Stub stub, String... actions) {
        getActionBar().registerBinderReceiver(stub, actions);
    }

    public LocalBroadcastRegistry getActionBar() {
        // The service is re-attached on every access. Each registration therefore costs a
        // getService call, but it follows any change in the returned service object.
        this.actionBar.attachManager((IBroadcastManager) getService());
        return this.actionBar;
    }

    public void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        getActionBar().unregisterReceiver(broadcastReceiver);
    }

    public void sendBroadcast(Intent intent) {
        // Any exception is logged and swallowed, so the caller gets no sign that the send failed.
        try {
            ((IBroadcastManager) getService()).sendBroadcast(intent, false);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * The flag is passed through unchanged as the second sendBroadcast argument; sendBroadcast
     * itself always passes false.
     */
    public void sendBroadcastWithFlag(Intent intent, boolean z) {
        try {
            ((IBroadcastManager) getService()).sendBroadcast(intent, z);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }
}
