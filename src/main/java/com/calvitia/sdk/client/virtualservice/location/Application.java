/*
 * Client-side proxy for the virtual location service, kept as a lazily created shared instance
 * whose base class supplies the service through getService. toInterface turns the service binder
 * into an ILocationManager. The other methods forward location requests, listener registration and
 * last-location queries to that interface. Each forwarding method catches any exception and logs
 * it through AppLogger, so a failure never reaches the caller. The two last-location queries
 * return null when they fail.
 */
package com.calvitia.sdk.client.virtualservice.location;

import android.app.PendingIntent;
import android.location.ILocationListener;
import android.location.LastLocationRequest;
import android.location.Location;
import android.location.LocationRequest;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.location.ILocationManager;

public final class Application extends com.calvitia.sdk.client.virtualservice.TaskDescription<ILocationManager> {

    private static Application sInstance;

    /**
     * Creates the shared instance under the class lock, so concurrent first calls build only one.
     */
    public static Application getInstance() {
        synchronized (Application.class) {
            if (sInstance == null) {
                sInstance = new Application();
            }
        }
        return sInstance;
    }

    public Application() {
        super("location");
    }

    @Override
    public ILocationManager toInterface(IBinder binder) {
        // Delegates to toLocationManager, so both entry points produce the same kind of wrapper.
        return toLocationManager(binder);
    }

    public ILocationManager toLocationManager(IBinder binder) {
        // Stub.asInterface gives the local implementation when the binder lives in this process
        // and a proxy otherwise; a null binder yields null.
        return ILocationManager.Stub.asInterface(binder);
    }

    public void requestUpdates(LocationRequest request, ILocationListener listener, PendingIntent intent, String packageName) {
        // Shorter form that forwards with a null attribution tag and a null listener id.
        requestLocationUpdates2(request, listener, intent, packageName, null, null);
    }

    public void requestLocationUpdates2(LocationRequest request, ILocationListener listener, PendingIntent intent, String packageName, String attributionTag, String listenerId) {
        // A null service or a remote failure throws here and lands in the catch below.
        try {
            ((ILocationManager) getService()).requestLocationUpdates(request, listener, intent, packageName, attributionTag, listenerId);
        } catch (Exception r) {
            // The error is logged and swallowed, so the caller cannot tell a failed request from
            // one that succeeded.
            AppLogger.errorThrowable(r);
        }
    }


    public void removeUpdates2(ILocationListener listener, PendingIntent pendingIntent, String packageName) {
        try {
            ((ILocationManager) getService()).removeUpdates(listener, pendingIntent, packageName);
        } catch (Exception r) {
            AppLogger.errorThrowable(r);
        }
    }

    public Location getLastLocation2(LocationRequest request, String packageName, String attributionTag) {
        try {
            // Returns null both when the service has no location and when the call failed.
            return ((ILocationManager) getService())
                    .getLastLocation(request, packageName, attributionTag);
        } catch (Exception r) {
            AppLogger.errorThrowable(r);
            return null;
        }
    }

    /**
     * Takes a LastLocationRequest, in the argument order of the remote getLastLocationApi31
     * method; a failure also yields null.
     */
    public Location getLastLocationApi312(String packageName, LastLocationRequest request, String attributionTag, String listenerId) {
        try {
            return ((ILocationManager) getService()).getLastLocationApi31(packageName, request, attributionTag, listenerId);
        } catch (Exception r) {
            AppLogger.errorThrowable(r);
            return null;
        }
    }

    /**
     * Forwards the listener to locationCallbackFinished; errors are only logged.
     */
    public void locationCallbackFinished2(ILocationListener listener) {
        try {
            ((ILocationManager) getService()).locationCallbackFinished(listener);
        } catch (Exception r) {
            AppLogger.errorThrowable(r);
        }
    }

    /**
     * Declares RemoteException, but the catch covers Exception, so remote errors are logged here
     * and never reach the caller.
     */
    public void registerLocationListener2(String packageName, LocationRequest request, ILocationListener listener, String attributionTag, String listenerId, String token) throws RemoteException {
        try {
            ((ILocationManager) getService()).registerLocationListener(packageName, request, listener, attributionTag, listenerId, token);
        } catch (Exception r) {
            AppLogger.errorThrowable(r);
        }
    }

    /**
     * As with registration, a remote error is logged rather than thrown.
     */
    public void unregisterLocationListener2(ILocationListener listener) throws RemoteException {
        try {
            ((ILocationManager) getService()).unregisterLocationListener(listener);
        } catch (Exception r) {
            AppLogger.errorThrowable(r);
        }
    }

}
