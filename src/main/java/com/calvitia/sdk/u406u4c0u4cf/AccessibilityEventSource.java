/*
 * Client-side wrapper for the connectivity virtual service: a lazily created singleton that
 * registers under the name connectivity, converts the service binder to IConnectivityManager, and
 * forwards network requests to it. Each forwarding call catches any Throwable, logs it, and
 * returns null or false instead of throwing.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;

import com.calvitia.sdk.client.virtualservice.TaskDescription;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.net.IConnectivityManager;

final public class AccessibilityEventSource extends TaskDescription {
    private static AccessibilityEventSource instance;

    private AccessibilityEventSource() {
        super("connectivity");
    }

    /**
     * The null check and the construction run under the class lock, so concurrent first calls
     * still create one instance.
     */
    public static AccessibilityEventSource getInstance() {
        synchronized (AccessibilityEventSource.class) {
            if (instance == null) {
                instance = new AccessibilityEventSource();
            }
        }
        return instance;
    }

    /**
     * Binder conversion goes through asConnectivityInterface, whose result type matches the
     * IConnectivityManager casts below.
     */
    @Override
    public IInterface toInterface(IBinder b) {
        return asConnectivityInterface(b);
    }

    /**
     * timeoutSec and callingPackageName reach the service unchanged; a null result comes both from
     * a null service reply and from a failed call.
     */
    public NetworkRequest requestNetwork2(NetworkCapabilities networkCapabilities, Messenger messenger, IBinder binder, int timeoutSec, String callingPackageName) {
        try {
            return ((IConnectivityManager) getService()).requestNetwork(networkCapabilities, messenger, binder, timeoutSec, callingPackageName);
        } catch (Throwable throwable) {
            AppLogger.errorThrowable(throwable);
            return null;
        }
    }

    public boolean releaseNetworkRequest2(NetworkRequest networkRequest) {
        try {
            return ((IConnectivityManager) getService()).releaseNetworkRequest(networkRequest);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
            return false;
        }
    }

    public NetworkRequest listenForNetwork2(NetworkCapabilities capabilities, Messenger messenger, IBinder binder, String str) {
        try {
            return ((IConnectivityManager) getService()).listenForNetwork(capabilities, messenger, binder, str);
        } catch (Throwable e) {
            AppLogger.errorThrowable(e);
            return null;
        }
    }

    public IConnectivityManager asConnectivityInterface(IBinder b) {
        return IConnectivityManager.Stub.asInterface(b);
    }
}
