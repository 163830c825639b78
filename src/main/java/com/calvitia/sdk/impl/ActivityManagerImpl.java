package com.calvitia.sdk.impl;

import android.content.ContentProviderNative;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.model.StartActivityConfig;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityThread;
import com.calvitia.sdk.server.virtualservice.am.IActivityManager;

/**
 * The start router over an activity service: the service's own (VirtualActivityManagerService.getImpl)
 * and the activity client's (u406u4c0u4cf.WindowInsets.getRouter). Starts resolve the intent of the
 * calling user and go through the service, providers come back as their interface.
 */
public class ActivityManagerImpl {
    private IActivityManager service;

    public void attach(IActivityManager service) {
        this.service = service;
    }

    public IInterface acquireProviderClient(int userId, ProviderInfo info) {
        try {
            IBinder binder = service.acquireProviderClient(userId, info);
            return binder != null ? ContentProviderNative.asInterface(binder) : null;
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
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
        try {
            ActivityInfo info = service.resolveActivityInfo(intent, 0, userId);
            if (info == null) {
                return com.calvitia.sdk.compat.Activity.START_INTENT_NOT_RESOLVED;
            }
            return service.startActivity(intent, info, resultTo, null, null, requestCode, info.packageName, userId);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
    }

    public int startActivity(Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode, String callingPackage) {
        try {
            return service.startActivity(intent, info, resultTo, options, resultWho, requestCode, callingPackage, FragmentManager.getUserId());
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
    }

    /** Delivered through this process's ActivityThread, when the token is an activity of the space. */
    public void sendActivityResult(IBinder token, String resultWho, int requestCode, int resultCode, Intent data) {
        if (findActivity(token) != null) {
            Ref_ActivityThread.sendActivityResult.invoke(HostContext.getActivityThread(), token, resultWho, requestCode, resultCode, data);
        }
    }
}
