package com.calvitia.sdk.server.virtualservice.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Network requests and listens of the virtual apps, made with the host's connectivity service on
 * their behalf; each host callback is passed to the app's messenger the way its connectivity
 * manager reads it (the request, the network and what changed, under their class names).
 */
public class LiteConnectivityService extends IConnectivityManager.Stub {
    private static LiteConnectivityService sInstance;
    private final AtomicInteger nextRequestId = new AtomicInteger(1);
    private final Map<Integer, ConnectivityManager.NetworkCallback> callbacks = new HashMap<>();

    public static LiteConnectivityService getDefault() {
        synchronized (LiteConnectivityService.class) {
            if (sInstance == null) {
                sInstance = new LiteConnectivityService();
            }
        }
        return sInstance;
    }

    private static ConnectivityManager host() {
        return (ConnectivityManager) HostContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public NetworkRequest requestNetwork(NetworkCapabilities nc, Messenger messenger, IBinder binder, int timedOutIntervalMs, String callingPackageName) {
        return register(nc, messenger, binder, NetworkRequest.Type.REQUEST, timedOutIntervalMs);
    }

    @Override
    public NetworkRequest listenForNetwork(NetworkCapabilities nc, Messenger messenger, IBinder binder, String callingPackageName) {
        return register(nc, messenger, binder, NetworkRequest.Type.LISTEN, 0);
    }

    @Override
    public boolean releaseNetworkRequest(NetworkRequest request) {
        ConnectivityManager.NetworkCallback callback;
        synchronized (callbacks) {
            callback = callbacks.remove(request.requestId);
        }
        if (callback == null) {
            return false;
        }
        host().unregisterNetworkCallback(callback);
        return true;
    }

    private NetworkRequest register(NetworkCapabilities nc, Messenger messenger, IBinder binder, NetworkRequest.Type type, int timeoutMs) {
        NetworkRequest request = new NetworkRequest(nc, ConnectivityManager.TYPE_NONE, nextRequestId.getAndIncrement(), type);
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            private void send(int what, Network network, Object change) {
                Message message = Message.obtain();
                message.what = what;
                Bundle data = new Bundle();
                data.putParcelable(NetworkRequest.class.getSimpleName(), request);
                data.putParcelable(Network.class.getSimpleName(), network);
                if (change instanceof NetworkCapabilities) {
                    data.putParcelable(NetworkCapabilities.class.getSimpleName(), (NetworkCapabilities) change);
                } else if (change instanceof LinkProperties) {
                    data.putParcelable(LinkProperties.class.getSimpleName(), (LinkProperties) change);
                }
                message.setData(data);
                try {
                    messenger.send(message);
                } catch (RemoteException e) {
                    releaseNetworkRequest(request);
                }
            }

            @Override
            public void onAvailable(Network network) {
                send(ConnectivityManager.CALLBACK_AVAILABLE, network, null);
            }

            @Override
            public void onLost(Network network) {
                send(ConnectivityManager.CALLBACK_LOST, network, null);
            }

            @Override
            public void onUnavailable() {
                send(ConnectivityManager.CALLBACK_UNAVAIL, null, null);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                send(ConnectivityManager.CALLBACK_CAP_CHANGED, network, capabilities);
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties properties) {
                send(ConnectivityManager.CALLBACK_IP_CHANGED, network, properties);
            }
        };
        synchronized (callbacks) {
            callbacks.put(request.requestId, callback);
        }
        NetworkRequest hostRequest = new NetworkRequest.Builder().setCapabilities(nc).build();
        try {
            if (type == NetworkRequest.Type.LISTEN) {
                host().registerNetworkCallback(hostRequest, callback);
            } else if (timeoutMs > 0) {
                host().requestNetwork(hostRequest, callback, timeoutMs);
            } else {
                host().requestNetwork(hostRequest, callback);
            }
            if (binder != null) {
                binder.linkToDeath(() -> releaseNetworkRequest(request), 0);
            }
        } catch (RemoteException | RuntimeException e) {
            AppLogger.warnThrowable(e);
            if (e instanceof RuntimeException) {
                // the host refused it (e.g. too many requests): nothing is registered, and null tells the app
                synchronized (callbacks) {
                    callbacks.remove(request.requestId);
                }
                return null;
            }
        }
        return request;
    }
}
