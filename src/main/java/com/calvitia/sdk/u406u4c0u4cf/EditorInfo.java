package com.calvitia.sdk.u406u4c0u4cf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.app.Ref_NotificationChannel;
import com.calvitia.sdk.utils.ContentProviderProxyUtils;

import java.util.Locale;

public class EditorInfo {

    public static String defaultChannelId = "notification_default";
    public static String daemonChannelId = "notification_daemon";

    public static final String DEFAULT_CHANNEL_ID = "notification_default";

    public static final String DAEMON_CHANNEL_ID;

    static {
        DAEMON_CHANNEL_ID = "notification_daemon";
    }

    public static Notification.Builder newNotificationBuilder(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || HostContext.getTargetSdkVersion() < Build.VERSION_CODES.O) {
            return new Notification.Builder(context);
        }
        return new Notification.Builder(context, channelId);
    }

    public static boolean supportsChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && HostContext.getTargetSdkVersion() >= Build.VERSION_CODES.O;
    }

    public static String createChannel(Context context, String originId, String name) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel originChannel = notificationManager.getNotificationChannel(originId);
        if (originChannel == null) {
            NotificationChannel notificationChannel = new NotificationChannel(originId, name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(String.format(Locale.US, "Notification Channel for %s", name));
            notificationChannel.setSound(null, null);
            notificationChannel.setShowBadge(false);
            try {
                notificationManager.createNotificationChannel(notificationChannel);
            } catch (Throwable e) {
                AppLogger.warnThrowable(e);
            }
        } else {
            Uri rawSoundUri = originChannel.getSound();
            if (rawSoundUri == null
                    || !ContentResolver.SCHEME_ANDROID_RESOURCE.equals(rawSoundUri.getScheme())) {
                // No resource sound to redirect.
                return null;
            }
            // Redirect the resource sound through the proxy provider.
            String authority = rawSoundUri.getAuthority();
            Uri encodedSoundUri = ContentProviderProxyUtils.buildResourceProxyUri(com.calvitia.sdk.proxy.FragmentManager.getUserId(),
                    authority, rawSoundUri);

            // Re-register the channel under a package-specific id.
            String packageName = context.getPackageName();
            String newId = com.calvitia.sdk.internal.LiteNotificationManager.getInstance().applyLitePrefix(originId, packageName, false);

            NotificationChannel newChannel = notificationManager.getNotificationChannel(newId);
            if (newChannel != null) {
                return newId;
            }
            try {
                originChannel.setSound(encodedSoundUri, originChannel.getAudioAttributes());
                Ref_NotificationChannel.mId.set(originChannel, newId);
                notificationManager.createNotificationChannel(originChannel);
                return newId;
            } catch (Exception e) {
                AppLogger.warnThrowable(e);
            }
        }
        return null;
    }
}
