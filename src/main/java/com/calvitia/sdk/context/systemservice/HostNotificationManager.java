package com.calvitia.sdk.context.systemservice;

import android.app.INotificationManager;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.Context;
import android.content.pm.ParceledListSlice;
import android.os.Build;
import android.os.IBinder;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.reflect.RefHelper;

import java.util.List;

/**
 * Wraps the host INotificationManager for the host package's own channels. Calls whose signature
 * changed (Android 10 for a channel, 11 for the list) are made by reflection on older releases.
 * Failures are logged and give null.
 */
public class HostNotificationManager extends HostSystemService<INotificationManager> {
    private static HostNotificationManager instance;

    protected HostNotificationManager() {
        super(Context.NOTIFICATION_SERVICE);
    }

    static void createInstance() {
        instance = new HostNotificationManager();
    }

    public static HostNotificationManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    @Override
    public INotificationManager asInterface(IBinder binder) {
        return INotificationManager.Stub.asInterface(binder);
    }

    public NotificationChannel getNotificationChannel(String channelId) {
        String pkg = HostContext.getPackageName();
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                return getService().getNotificationChannel(pkg, FragmentManager.getHostUserId(), pkg, channelId);
            }
            return (NotificationChannel) RefHelper.callMethod(getService(), "getNotificationChannel", pkg, channelId);
        } catch (Throwable th) {
            AppLogger.errorThrowable(th);
            return null;
        }
    }

    public NotificationChannelGroup getNotificationChannelGroup(String groupId) {
        try {
            return getService().getNotificationChannelGroup(HostContext.getPackageName(), groupId);
        } catch (Throwable th) {
            AppLogger.errorThrowable(th);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public List<NotificationChannel> getNotificationChannels() {
        String pkg = HostContext.getPackageName();
        try {
            Object channels = Build.VERSION.SDK_INT >= 30
                    ? getService().getNotificationChannels(pkg, pkg, FragmentManager.getHostUserId())
                    : RefHelper.callMethod(getService(), "getNotificationChannels", pkg);
            return channels == null ? null : ((ParceledListSlice<NotificationChannel>) channels).getList();
        } catch (Throwable th) {
            AppLogger.errorThrowable(th);
            return null;
        }
    }

    public void deleteNotificationChannel(String channelId) {
        try {
            getService().deleteNotificationChannel(HostContext.getPackageName(), channelId);
        } catch (Throwable th) {
            AppLogger.errorThrowable(th);
        }
    }
}
