package com.calvitia.sdk.client.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.pm.ReceiverInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Static receivers of the bound app that run in this process and are enabled at run time: each
 * is registered with the host for its intent filters, and a broadcast makes a new instance of the
 * receiver's class with the app's class loader and hands it the app's context.
 */
public class ReceiverManager {

    private static final ReceiverManager instance = new ReceiverManager();

    private final Set<ComponentName> registered = new HashSet<>();

    public static ReceiverManager getInstance() {
        return instance;
    }

    /** A receiver is registered once; later calls for the same component do nothing. */
    public synchronized void register(ReceiverInfo info) {
        ActivityInfo receiverInfo = info.activityInfo;
        if (info.intentFilters == null || !registered.add(new ComponentName(receiverInfo.packageName, receiverInfo.name))) {
            return;
        }
        BroadcastReceiver dispatcher = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    ClassLoader loader = VirtualClient.getInst().getClassLoader(receiverInfo.applicationInfo);
                    BroadcastReceiver receiver = (BroadcastReceiver) loader.loadClass(receiverInfo.name).getDeclaredConstructor().newInstance();
                    receiver.onReceive(VirtualClient.getInst().getContext(), intent);
                } catch (Throwable e) {
                    AppLogger.errorThrowable(e);
                }
            }
        };
        for (IntentFilter filter : info.intentFilters) {
            if (Build.VERSION.SDK_INT >= 33) {
                HostContext.getContext().registerReceiver(dispatcher, filter, Context.RECEIVER_EXPORTED);
            } else {
                HostContext.getContext().registerReceiver(dispatcher, filter);
            }
        }
    }
}
