/*
 * Serves ILocationManager calls from virtualized apps by passing them to the host's real location
 * service, read from the host LocationManager's mService field, with the host package name in
 * place of the caller's. Each client listener is wrapped once in a ProxyLocationListener and
 * stored in proxyListeners under its binder, so repeated requests reuse one wrapper. Removal,
 * unregistration, callback-finished reports and binder death can then find that wrapper again.
 * Registration adds wrappers through getOrCreateProxy, and removeUpdatesInternal takes them out
 * and tells the host to drop them. Host failures during registration, removal and last-location
 * queries are logged and not passed back.
 */
package com.calvitia.sdk.server.virtualservice.location;

import android.app.PendingIntent;
import android.location.ILocationListener;
import android.location.LastLocationRequest;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.location.Ref_LocationManager;
import com.calvitia.sdk.reflect.android.location.Ref_LocationRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public class VirtualLocationManagerService extends ILocationManager.Stub {

    // Call counters advanced on every call; some parities end in a deliberate exception.
    private static int currentIndex = 1;
    private static int lastIndex = 0;

    /**
     * Keyed by the client's IBinder rather than the listener object, so different objects for the
     * same remote listener share one wrapper; lookups, inserts and removals lock on this map
     * itself.
     */
    private final Map<Object, ProxyLocationListener> proxyListeners = new LinkedHashMap();
    private static VirtualLocationManagerService instance = null;
    /**
     * Host service read once in the constructor; every forwarded call targets it.
     */
    private final android.location.ILocationManager hostService;

    private VirtualLocationManagerService() {
        // Needs the host context to be ready before the first getDefault call, since the
        // LocationManager is looked up here by the "location" service name.
        LocationManager locationManager = (LocationManager) HostContext.getContext().getSystemService("location");
        this.hostService = (android.location.ILocationManager) Ref_LocationManager.mService.get(locationManager);
    }

    /**
     * Returns the stored wrapper for base's binder, or creates and stores one. The provider is
     * kept only on first creation, so a later request for the same listener with another provider
     * still stamps the first one.
     */
    private ProxyLocationListener getOrCreateProxy(ILocationListener base, String provider) {
        ProxyLocationListener proxyLocationListener;
        synchronized (this.proxyListeners) {
            IBinder binder = base.asBinder();
            proxyLocationListener = this.proxyListeners.get(binder);
            if (proxyLocationListener == null) {
                proxyLocationListener = new ProxyLocationListener(base, provider);
                try {
                    // The death link lets a dead client's wrapper be removed and cancelled at the
                    // host; if linking throws, for example because the binder is already dead, the
                    // error is logged and the wrapper is still stored.
                    binder.linkToDeath(() -> VirtualLocationManagerService.this.onListenerDied(base), 0);
                } catch (Exception e) {
                    AppLogger.errorThrowable(e);
                }
                this.proxyListeners.put(binder, proxyLocationListener);
            }
        }
        return proxyLocationListener;
    }

    /**
     * Runs when the client's binder dies and passes a null PendingIntent, because only listener
     * registrations are tracked here.
     */
    private void onListenerDied(ILocationListener base) {
        int current = currentIndex;
        // ((c | 0x63) << 1) - (c ^ 0x63) is c + 99; for c = 1, 198 - 98 = 100.
        int i = ((current | 0x63) << 1) - (current ^ 0x63);
        lastIndex = i % 128;
        int i1 = i % 2;
        removeUpdatesInternal(base, null);
        int i2 = currentIndex + 122 - 1;
        lastIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Takes base's wrapper out of the map and, only if one existed, cancels it at the host. A null
     * base or an unknown binder leaves the host untouched, and any exception is logged instead of
     * thrown.
     */
    private void removeUpdatesInternal(ILocationListener base, PendingIntent intent) {
        if (base == null) {
            return;
        }
        try {
            synchronized (this.proxyListeners) {
                ProxyLocationListener proxyListener = this.proxyListeners.remove(base.asBinder());
                AppLogger.debug("LocationService removeUpdatesInternal count = " + this.proxyListeners.size() + ", proxy = " + proxyListener + ", listener = " + base);
                if (proxyListener != null) {
                    // The call shape follows the platform level: unregisterLocationListener above
                    // Android 11, removeUpdates with the intent above Android 10, and
                    // removeUpdates with the host package below that.
                    if (AndroidVersionCompat.isAboveAndroid11()) {
                        this.hostService.unregisterLocationListener(proxyListener);
                    } else if (AndroidVersionCompat.isAboveAndroid10()) {
                        RefHelper.callMethod(this.hostService, "removeUpdates", proxyListener, intent);
                    } else {
                        RefHelper.callMethod(this.hostService, "removeUpdates", proxyListener, intent, HostContext.getPackageName());
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public static VirtualLocationManagerService getDefault() {
        // The class lock makes concurrent first calls build one instance, so every caller shares a
        // single proxy map.
        synchronized (VirtualLocationManagerService.class) {
            if (instance == null) {
                instance = new VirtualLocationManagerService();
            }
        }
        return instance;
    }

    public android.location.ILocationManager getHost() {
        int i = lastIndex + 48 - 1;
        currentIndex = i % 128;
        if (i % 2 != 0) {
            return this.hostService;
        }
        throw null;
    }

    /**
     * Caller packageName is never used; the host package is sent instead. A null listener returns
     * before the host is contacted.
     */
    @Override
    public void requestLocationUpdates(LocationRequest request, ILocationListener listener, PendingIntent intent, String packageName, String attributionTag, String listenerId) throws RemoteException {
        int current = currentIndex;
        int i = (current ^ 0x63) + ((current & 0x63) << 1);
        lastIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (listener == null) {
            int i1 = current + 26 - 1;
            lastIndex = i1 % 128;
            int i2 = i1 % 2;
            return;
        }
        try {
            // The interval is clamped to at least 0, so a negative value such as -5 becomes 0 and
            // returns early like an interval of 0, with no wrapper created and no death link set.
            long intervalMillis = Math.max(0L, Ref_LocationRequest.getInterval.invoke(request).longValue());
            if (intervalMillis <= 0L) {
                int i1 = lastIndex + 48 - 1;
                currentIndex = i1 % 128;
                int i2 = i1 % 2;
                return;
            }
            ProxyLocationListener proxy = getOrCreateProxy(listener, Ref_LocationRequest.mProvider.get(request));
            // SDK 30 and above also receive attributionTag and listenerId; below that the
            // four-argument form is used.
            if (Build.VERSION.SDK_INT >= 30) {
                int last = lastIndex;
                int i1 = ((last | 0x17) << 1) - (last ^ 0x17);
                currentIndex = i1 % 128;
                int i2 = i1 % 2;
                RefHelper.callMethod(this.hostService, "requestLocationUpdates", request, proxy, intent, HostContext.getPackageName(), attributionTag, listenerId);
                int i3 = currentIndex + 57;
                lastIndex = i3 % 128;
                int i4 = i3 % 2;
            } else {
                RefHelper.callMethod(this.hostService, "requestLocationUpdates", request, proxy, intent, HostContext.getPackageName());
            }
            AppLogger.debug("LocationService requestLocationUpdates count = " + this.proxyListeners.size() + ", interval = " + intervalMillis + ", callingPid = " + Binder.getCallingPid() + " , proxy = " + proxy + ", listener = " + listener + ", listenerBinder = " + listener.asBinder());
        } catch (SecurityException e) {
            AppLogger.warn("requestLocationUpdates -> " + e.getClass().getName() + ": " + e.getMessage());
        } catch (Exception e2) {
            AppLogger.errorThrowable(e2);
        }
    }

    /**
     * packageName is ignored, because the wrapper is found by the listener's binder.
     */
    @Override
    public void removeUpdates(ILocationListener listener, PendingIntent intent, String packageName) throws RemoteException {
        int last = lastIndex;
        int i = ((last | 0x3d) << 1) - (last ^ 0x3d);
        currentIndex = i % 128;
        int i1 = i % 2;
        removeUpdatesInternal(listener, intent);
        int current = currentIndex;
        int i2 = (current & 0x7b) + (current | 0x7b);
        lastIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Returns the host's last location queried under the host package, or null when the host call
     * throws.
     */
    @Override
    public Location getLastLocation(LocationRequest request, String packageName, String attributionTag) throws RemoteException {
        int i = currentIndex + 87;
        lastIndex = i % 128;
        int i1 = i % 2;
        Location lastLocation = null;
        boolean failed = false;
        try {
            boolean withAttribution = i1 == 0 ? Build.VERSION.SDK_INT >= 30 : Build.VERSION.SDK_INT >= 57;
            if (withAttribution) {
                lastLocation = (Location) RefHelper.callMethod(this.hostService, "getLastLocation", request, HostContext.getPackageName(), attributionTag);
                int i2 = lastIndex + 2 - 1;
                currentIndex = i2 % 128;
                int i3 = i2 % 2;
            } else {
                lastLocation = (Location) RefHelper.callMethod(this.hostService, "getLastLocation", request, HostContext.getPackageName());
            }
        } catch (SecurityException e) {
            AppLogger.warn("getLastLocation -> " + e.getClass().getName() + ": " + e.getMessage());
            failed = true;
        } catch (Exception e2) {
            AppLogger.errorThrowable(e2);
            failed = true;
        }
        if (failed) {
            int last = lastIndex;
            int i4 = (last ^ 0x31) + ((last & 0x31) << 1);
            currentIndex = i4 % 128;
            if (i4 % 2 != 0) {
                return null;
            }
            throw null;
        }
        int last = lastIndex;
        int i5 = last + 23;
        currentIndex = i5 % 128;
        int i6 = i5 % 2;
        int i7 = (last & 0x73) + (last | 0x73);
        currentIndex = i7 % 128;
        if (i7 % 2 != 0) {
            return lastLocation;
        }
        throw null;
    }

    /**
     * Typed host call that passes provider and LastLocationRequest with the host package; a
     * SecurityException or any other failure gives null.
     */
    @Override
    public Location getLastLocationApi31(String provider, LastLocationRequest request, String packageName, String attributionTag) throws RemoteException {
        int i = lastIndex + 22 - 1;
        currentIndex = i % 128;
        try {
            if (i % 2 != 0) {
                return this.hostService.getLastLocation(provider, request, HostContext.getPackageName(), attributionTag);
            }
            this.hostService.getLastLocation(provider, request, HostContext.getPackageName(), attributionTag);
            throw null;
        } catch (SecurityException e) {
            AppLogger.warn("getLastLocationApi31 -> " + e.getClass().getName() + ": " + e.getMessage());
        } catch (Exception e2) {
            AppLogger.errorThrowable(e2);
        }
        int i2 = lastIndex + 11;
        currentIndex = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    /**
     * Reports completion for the wrapper the host actually delivered to. If listener is null or
     * has no wrapper, the listener itself is passed on.
     */
    @Override
    public void locationCallbackFinished(ILocationListener listener) throws RemoteException {
        int last = lastIndex;
        int i = (last ^ 0x61) + ((last & 0x61) << 1);
        currentIndex = i % 128;
        Object target = listener;
        if (listener != null) {
            synchronized (this.proxyListeners) {
                ProxyLocationListener proxy = this.proxyListeners.get(listener.asBinder());
                if (proxy != null) {
                    target = proxy;
                }
            }
        }
        if (i % 2 != 0) {
            RefHelper.callMethod(this.hostService, "locationCallbackFinished", target);
        } else {
            RefHelper.callMethod(this.hostService, "locationCallbackFinished", target);
            int i1 = 8 / 0;
        }
    }

    /**
     * Uses the same zero-interval filter and wrapper reuse as requestLocationUpdates, but
     * registers through the typed host method. The provider stamped by the wrapper comes from the
     * request's mProvider field, not from the provider argument.
     */
    @Override
    public void registerLocationListener(String provider, LocationRequest request, ILocationListener listener, String packages, String attributionTag, String listenerId) throws RemoteException {
        int last = lastIndex;
        int i = ((last | 0x75) << 1) - (last ^ 0x75);
        currentIndex = i % 128;
        int i1 = i % 2;
        try {
            long max = Math.max(0L, Ref_LocationRequest.getInterval.invoke(request).longValue());
            if (max <= 0L) {
                int i2 = currentIndex + 57;
                lastIndex = i2 % 128;
                int i3 = i2 % 2;
                return;
            }
            // Dereferences listener through asBinder with no null check first, so a null listener
            // fails here and ends in the generic catch.
            ProxyLocationListener proxy = getOrCreateProxy(listener, Ref_LocationRequest.mProvider.get(request));
            this.hostService.registerLocationListener(provider, request, proxy, HostContext.getPackageName(), attributionTag, listenerId);
            AppLogger.debug("LocationService requestLocationUpdates count = " + this.proxyListeners.size() + ", interval = " + max + ", callingPid = " + Binder.getCallingPid() + " , proxy = " + proxy + ", listener = " + listener + ", listenerBinder = " + listener.asBinder());
            int i2 = currentIndex + 97;
            lastIndex = i2 % 128;
            int i3 = i2 % 2;
        } catch (SecurityException e) {
            AppLogger.warn("registerLocationListener -> " + e.getClass().getName() + ": " + e.getMessage());
        } catch (Exception e2) {
            AppLogger.errorThrowable(e2);
        }
        int current = currentIndex;
        int i4 = (current & 0x6d) + (current | 0x6d);
        lastIndex = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Uses the shared removal path with no PendingIntent, so the host receives
     * unregisterLocationListener or removeUpdates according to its level.
     */
    @Override
    public void unregisterLocationListener(ILocationListener listener) throws RemoteException {
        int last = lastIndex;
        int i = (last & 0x3d) + (last | 0x3d);
        currentIndex = i % 128;
        int i1 = i % 2;
        removeUpdatesInternal(listener, null);
        if (i1 == 0) {
            int i2 = 20 / 0;
        }
        int current = currentIndex;
        int i3 = ((current | 1) << 1) - (current ^ 1);
        lastIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 47 / 0;
        }
    }
}
