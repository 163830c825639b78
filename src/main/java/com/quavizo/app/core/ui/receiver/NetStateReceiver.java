/*
 * Tracks network connectivity in static state and announces changes over the default EventBus. One
 * receiver instance is registered on the application context for both the system connectivity
 * action and a custom app action, and sendConnectivityChange fires the custom action to force a
 * recheck. Each delivery re-reads availability, updates the connected flag and, when connected,
 * the network type, then posts an EventCenter carrying a connected or disconnected code. Callers
 * read the last known state through isConnected and getNetType.
 */
package com.quavizo.app.core.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quavizo.app.core.tool.LogUtil;
import com.quavizo.app.core.tool.NetUtil;
import com.quavizo.app.core.ui.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

public class NetStateReceiver extends BroadcastReceiver {
    /**
     * debug TAG
     */
    private static final String TAG = "NetStateReceiver";

    /**
     * action
     */
    private static final String CUSTOM_CONNECTIVITY_ACTION = "com.quavizo.app.core.net.conn.CONNECTIVITY_CHANGE";
    private static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Assumed connected until the first broadcast arrives.
     */
    private static boolean connected = true;
    /**
     * Null until a connected broadcast is received; after a disconnect it keeps the last connected
     * type.
     */
    private static NetUtil.NetType netType;
    private static BroadcastReceiver instance;

    /**********************
     * local event
     ***********************/

    /**
     * event : network connected
     */
    public static final int EVENT_NETWORK_CONNECTED = 10001;

    /**
     * event : network disconnected
     */
    public static final int EVENT_NETWORK_DISCONNECTED = 10002;


    /**
     * send broadcast
     *
     * @param context
     */
    public static void sendConnectivityChange(Context context) {
        // An implicit intent with only an action, so any receiver registered for that action,
        // including this one, gets it.
        Intent customConnectivityIntent = new Intent();
        customConnectivityIntent.setAction(CUSTOM_CONNECTIVITY_ACTION);
        context.sendBroadcast(customConnectivityIntent);
    }


    /**
     * get current network type
     *
     * @return
     */
    public static NetUtil.NetType getNetType() {
        return netType;
    }

    /**
     * get net receiver instance
     *
     * @return
     */
    private static BroadcastReceiver getInstance() {
        // Lazy double-checked creation so that register and unregister both work on the same
        // receiver object.
        if (instance == null) {
            synchronized (NetStateReceiver.class) {
                if (instance == null) {
                    instance = new NetStateReceiver();
                }
            }
        }
        return instance;
    }

    /**
     * access network connected state
     *
     * @return
     */
    public static boolean isConnected() {
        return connected;
    }


    /**
     * register net receiver
     *
     * @param context
     */
    public static void registerReceiver4(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CUSTOM_CONNECTIVITY_ACTION);
        intentFilter.addAction(CONNECTIVITY_ACTION);
        // Registering on the application context ties the receiver to the process rather than to
        // the calling activity.
        context.getApplicationContext().registerReceiver(getInstance(), intentFilter);
    }

    /**
     * unregister net receiver
     *
     * @param context
     */
    public static void unregisterReceiver4(Context context) {
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which is caught here and logged at debug level.
        if (instance != null) {
            try {
                context.getApplicationContext().unregisterReceiver(instance);
            } catch (Exception e) {
                LogUtil.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * on receiver callback
     *
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Makes whichever receiver object got this broadcast the shared instance.
        instance = this;
        // Actions are compared case-insensitively, and both lead to the same recheck, so a custom
        // broadcast behaves like a real connectivity change.
        if (intent.getAction().equalsIgnoreCase(CONNECTIVITY_ACTION) || intent.getAction().equalsIgnoreCase(CUSTOM_CONNECTIVITY_ACTION)) {
            //网络状态改变了
            if (!NetUtil.isNetworkAvailable(context)) {
                LogUtil.log(TAG, "<--- network disconnected --->");
                connected = false;
                // The stored network type is left unchanged on disconnect.
                EventBus.getDefault().post(new EventCenter<>(EVENT_NETWORK_DISCONNECTED));
            } else {
                LogUtil.log(TAG, "<--- network connected --->");
                connected = true;
                // The type is refreshed before the event is posted, so subscribers calling
                // getNetType see the new value.
                netType = NetUtil.getNetworkType(context);
                EventBus.getDefault().post(new EventCenter<>(EVENT_NETWORK_CONNECTED));
            }
        }
    }
}
