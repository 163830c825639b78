/*
 * Gives the server side one ServiceConnectionProxy per connection binder, stored in the cache
 * shared through ServiceConnectionProxy, and supplies those proxies with the host application
 * context.
 */
package com.calvitia.sdk.server.servicehook.utils;

import android.app.IServiceConnection;
import android.content.Context;
import android.os.IBinder;
import android.util.ArrayMap;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.servicehook.utils.ServiceConnectionProxy;

public class ServiceConnectionProxyInServer extends ServiceConnectionProxy {

    protected ServiceConnectionProxyInServer(IServiceConnection origin) {
        super(origin);
    }

    public static ServiceConnectionProxy getOrCreateProxy(IServiceConnection connection) {
        // A connection that is already a proxy is returned unchanged, so it is never wrapped
        // twice.
        if (connection instanceof ServiceConnectionProxy) {
            return ((ServiceConnectionProxy) connection);
        }
        IBinder connectionBinder = connection.asBinder();
        ArrayMap<IBinder, ServiceConnectionProxy> proxyCache = ServiceConnectionProxy.proxyCache;
        // Locking the shared cache makes repeated or concurrent calls for the same binder get the
        // same proxy. A null connection fails at asBinder before this point.
        synchronized (proxyCache) {
            ServiceConnectionProxy proxyInServer = proxyCache.get(connectionBinder);
            if (proxyInServer == null) {
                proxyInServer = new ServiceConnectionProxyInServer(connection);
                proxyCache.put(connectionBinder, proxyInServer);
            }
            return proxyInServer;
        }
    }

    @Override
    protected Context getContext() {
        return HostContext.getApplicationContext();
    }
}
