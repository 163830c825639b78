package com.calvitia.sdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService;

/**
 * Registered by the server for the host's system events it hands on: each one goes to the
 * receivers the apps of the space registered.
 */
public class SystemEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VirtualActivityManagerService.getDefault().sendBroadcastToApp(intent);
    }
}
