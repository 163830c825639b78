package com.calvitia.sdk.context.systemservice;

import android.content.Context;
import android.net.IConnectivityManager;
import android.os.IBinder;

/**
 * Wraps the host IConnectivityManager.
 */
public class HostConnectivityManager extends HostSystemService<IConnectivityManager> {
    private static HostConnectivityManager instance;

    protected HostConnectivityManager() {
        super(Context.CONNECTIVITY_SERVICE);
    }

    static void createInstance() {
        instance = new HostConnectivityManager();
    }

    public static HostConnectivityManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    @Override
    public IConnectivityManager asInterface(IBinder binder) {
        return IConnectivityManager.Stub.asInterface(binder);
    }
}
