package com.calvitia.sdk.impl;

import android.content.ContentProviderNative;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService;

/**
 * The activity service's entry points for callers in its own process: starts resolve the intent
 * of the calling user and go through the service, providers come back as their interface.
 */
public class ActivityManagerImpl {
    private VirtualActivityManagerService service;

    public void attach(VirtualActivityManagerService service) {
        this.service = service;
    }

    public IInterface acquireProviderClient(int userId, ProviderInfo info) {
        IBinder binder = service.acquireProviderClient(userId, info);
        return binder != null ? ContentProviderNative.asInterface(binder) : null;
    }

    /**
     * The activity info of a started activity's token, or null when the token is no activity of
     * the space.
     */
    public ActivityInfo findActivity(IBinder token) {
        try {
            return service.getActivityInfoForToken(token);
        } catch (RemoteException e) {
            return null;
        }
    }

    public int startActivity(Intent intent) {
        return startActivity(intent, (StartActivityConfig) null);
    }

    /**
     * The config's extras are added to the intent before it starts.
     */
    public int startActivity(Intent intent, StartActivityConfig config) {
        if (config != null && config.getExtras() != null) {
            intent.putExtras(config.getExtras());
        }
        return startActivityForResult(intent, -1, null);
    }

    public int startActivityForResult(Intent intent, int requestCode, IBinder resultTo) {
        int userId = FragmentManager.getUserId();
        ActivityInfo info = service.resolveActivityInfo(intent, 0, userId);
        if (info == null) {
            return com.calvitia.sdk.compat.Activity.START_INTENT_NOT_RESOLVED;
        }
        return service.startActivity(intent, info, resultTo, null, null, requestCode, info.packageName, userId);
    }

    public int startActivity(Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode, String callingPackage) {
        return service.startActivity(intent, info, resultTo, options, resultWho, requestCode, callingPackage, FragmentManager.getUserId());
    }

    public void sendActivityResult(IBinder token, String resultWho, int requestCode, int resultCode, Intent data) {
        service.sendActivityResult(token, resultWho, requestCode, data, resultCode);
    }
}
