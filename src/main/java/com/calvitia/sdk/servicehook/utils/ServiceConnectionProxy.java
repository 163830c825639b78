package com.calvitia.sdk.servicehook.utils;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.ArrayMap;

import com.calvitia.sdk.context.HostContext;

/**
 * The connection the host binds a stub service with, in place of a virtual app's own connection:
 * it passes each connection event on to the app's. Proxies are cached by the app connection's
 * binder, so unbinding finds the proxy the host knows.
 */
public class ServiceConnectionProxy extends IServiceConnection.Stub {

    public static final ArrayMap<IBinder, ServiceConnectionProxy> proxyCache = new ArrayMap<>();

    private final IServiceConnection origin;

    protected ServiceConnectionProxy(IServiceConnection origin) {
        this.origin = origin;
    }

    /** Forgets the proxy of this app connection and returns it, or null if it was never bound. */
    public static ServiceConnectionProxy removeProxy(IServiceConnection connection) {
        synchronized (proxyCache) {
            return proxyCache.remove(connection.asBinder());
        }
    }

    /** The system's connection object for an app connection, which a bind hands to the activity manager. */
    public static IServiceConnection getDispatcher(Context context, ServiceConnection conn, int flags) {
        return context.getServiceDispatcher(conn, new Handler(Looper.getMainLooper()), flags);
    }

    protected Context getContext() {
        return HostContext.getContext();
    }

    @Override
    public void connected(ComponentName name, IBinder service, boolean dead) throws RemoteException {
        origin.connected(name, service, dead);
    }
}
