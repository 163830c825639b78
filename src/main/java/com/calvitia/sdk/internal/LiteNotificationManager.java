/*
 * Forwards notification calls to a remote service reached as an INotificationManager through the
 * parent's getService, passing FragmentManager.getUserId() where the remote method takes a user;
 * on failure most methods log and return a fallback such as the input id or tag, false, null or an
 * empty list. It also renames channel and channel group ids: the forward direction (reverse false)
 * adds "__lite__" plus the package name, and reverse true strips it. isLiteDisabled turns the
 * renaming off for a virtual client package that GenuineFilter has recorded, unless reverse is
 * set. filterChannelList and filterGroupList unwrap a ParceledListSlice, drop entries carrying
 * another package's prefix, strip prefixes from the rest and wrap them again.
 */
package com.calvitia.sdk.internal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.service.notification.NotificationRankingUpdate;
import android.text.TextUtils;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostNotificationManager;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.reflect.android.app.Ref_NotificationChannel;
import com.calvitia.sdk.reflect.android.app.Ref_NotificationChannelGroup;
import com.calvitia.sdk.reflect.android.app.Ref_NotificationO;
import com.calvitia.sdk.reflect.android.content.pm.Ref_ParceledListSlice;
import com.calvitia.sdk.server.virtualservice.notification.INotificationManager;
import com.calvitia.sdk.utils.ParceledListSliceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton; the "notification" name goes to the parent, and toInterface wraps the binder it
 * yields as an INotificationManager.
 */
public class LiteNotificationManager extends com.calvitia.sdk.client.virtualservice.TaskDescription {
    private static LiteNotificationManager instance;
    /**
     * Decides canNotify and canNotifyVirtualClient for every package other than the host's.
     */
    private final NotificationFilter filter;

    private LiteNotificationManager() {
        super("notification");
        filter = NotificationFilter.create();
    }

    public static LiteNotificationManager getInstance() {
        // The instance is created at most once, under the class monitor.
        synchronized (LiteNotificationManager.class) {
            if (instance == null) {
                instance = new LiteNotificationManager();
            }
        }
        return instance;
    }

    public void cancelAllNotifications2(String pkg){
        try {
            INotificationManager service = (INotificationManager) getService();
            service.cancelAllNotifications(pkg, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public boolean canNotify(int uid, Notification notification, String pkg) {
        if (notification == null) {
            return false;
        }
        // A null notification is refused before this check; the host's own package always passes,
        // and every other package goes to the filter.
        if (HostContext.getPackageName().equals(pkg)) {
            return true;
        }
        return filter.matchesNotification(uid, notification, pkg);

    }

    public boolean isListenerAccessGranted(ComponentName listener) {
        try {
            INotificationManager service = (INotificationManager) getService();
            return service.isNotificationListenerAccessGranted(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteChannelGroup(String pkg, String groupId) {
        try {
            INotificationManager service = (INotificationManager) getService();
            return service.deleteNotificationChannelGroup(pkg, groupId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
    public String dealNotificationTag2(int id, String pkg, String tag) {
        try {
            INotificationManager service = (INotificationManager) getService();
            // On failure the original tag is returned unchanged, so callers can keep using it.
            return service.dealNotificationTag(id, pkg, tag, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return tag;
    }
    public String applyLitePrefix(String packageName, String pkg, boolean force) {
        if (packageName == null) {
            return packageName;
        }
        // Example with pkg "com.a": forward, "ch1" becomes "__lite__com.ach1" and an already
        // prefixed id stays as is; with force true, "__lite__com.ach1" returns to "ch1". replace
        // removes every occurrence of the prefix, not only the leading one, and a null id is
        // returned as null.
        String pre = "__lite__" + pkg;
        if (!force) {
            if (packageName.startsWith(pre)) {
                return packageName;
            } else {
                packageName = pre + packageName;
            }
        } else {
            packageName = packageName.startsWith(pre) ? packageName.replace(pre, "") : packageName;
        }
        return packageName;
    }
    public void addNotificationFromOrigin(int id, int originUid, String tag, String originPkg, String pkg) {
        try {
            INotificationManager service = (INotificationManager) getService();
            // The remote call takes originPkg before pkg, and tag after both, unlike this method's
            // parameter order.
            service.addNotificationWithOrigin(id, originUid, originPkg, pkg, tag, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    /**
     * 获取所有监听者
     */

    public List getAllListeners2() {
        try {
            INotificationManager service = (INotificationManager) getService();
            // Only RemoteException is caught here, giving an empty list; other exceptions
            // propagate.
            return service.getAllListeners();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }
    @Deprecated
    public void addNotification2(int id, String tag, String pkg) {
        try {
            INotificationManager service = (INotificationManager) getService();
            service.addNotification(id, tag, pkg, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }
    public void onListenerConnected2(NotificationRankingUpdate update) {
        try {
            INotificationManager service = (INotificationManager) getService();
            service.onListenerConnected(update);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void createChannelGroups(String pkg, List<String> groups) {
        try {
            INotificationManager service = (INotificationManager) getService();
            service.createNotificationChannelGroups(pkg, groups);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public void adjustGroup(NotificationChannelGroup group, String pkg, boolean reverse) {
        if (isLiteDisabled(reverse))
            return;
        if (AndroidVersionCompat.isOreoOrLater()) {
            // The group id is read and written reflectively; every contained channel is adjusted
            // first, then the group's own id. Nothing happens below Oreo.
            String oldId = Ref_NotificationChannelGroup.mId.get(group);

            List<NotificationChannel> channels = group.getChannels();
            if (channels != null && channels.size() > 0) {
                for (NotificationChannel channel : channels) {
                    adjustChannel(channel, pkg, reverse);
                }
            }
            String newId = adjustGroupId(oldId, pkg, reverse);
            Ref_NotificationChannelGroup.mId.set(group, newId);
        }
    }
    public void adjustChannel(NotificationChannel channel, String pkg, boolean reverse) {
        if (isLiteDisabled(reverse))
            return;
        if (AndroidVersionCompat.isOreoOrLater()) {
            // The channel id, its group id and, from Android 10, its parent channel id are all
            // rewritten; an empty parent id returns early after the group is already set, and
            // setConversationId keeps the existing conversation id.
            String oldMId = Ref_NotificationChannel.mId.get(channel);
            String newId = adjustChannelId(oldMId, pkg, reverse);
            Ref_NotificationChannel.mId.set(channel, newId);
            String oldGroup = channel.getGroup();
            String newGroup = adjustGroupId(oldGroup, pkg, reverse);
            channel.setGroup(newGroup);
            if (AndroidVersionCompat.isAboveAndroid10()) {
                String oldParentId = channel.getParentChannelId();
                if (TextUtils.isEmpty(oldParentId)) {
                    return;
                }
                String newParentId = adjustChannelId(oldParentId, pkg, reverse);
                channel.setConversationId(newParentId, channel.getConversationId());
            }
        }
    }

    public boolean canNotifyVirtualClient(int uid, Notification notification) {
        if (notification == null){
            return false;
        }
        // Uses the virtual client's package instead of a passed-in one, and has no host-package
        // shortcut, unlike canNotify.
        String pkg = VirtualClient.getInst().getVirtualClientPkgName();
        return filter.matchesNotification(uid, notification, pkg);
    }

    @Override
    public IInterface toInterface(IBinder service) {
        return asNotificationManager(service);
    }
    public String adjustGroupId(String packageName, String pkg, boolean reverse) {
        if (isLiteDisabled(reverse)) {
            return packageName;
        }
        if (AndroidVersionCompat.isOreoOrLater()) {
            // Forward: if the host already has a group under the bare id, that id is kept;
            // otherwise the prefix is added. Reverse strips the prefix. Below Oreo the id is
            // returned unchanged.
            if (!reverse) {
                boolean g = HostNotificationManager.getInstance().getNotificationChannelGroup(packageName) != null;
                if (g) {
                    return packageName;
                } else {
                    packageName = applyLitePrefix(packageName, pkg, reverse);
                }
            } else {
                packageName = applyLitePrefix(packageName, pkg, reverse);
            }
        }
        return packageName;
    }


    public boolean isLiteDisabled(boolean force){
        GenuineFilter genuineFilter = GenuineFilter.getInstance();
        String pkg = VirtualClient.getInst().getVirtualClientPkgName();
        // True only when the virtual client's package is recorded and force is false, so any call
        // with reverse true still renames, e.g. adjustChannelId(id, pkg, true) strips even for a
        // recorded package.
        return genuineFilter.isPackageRecorded(pkg) && !force;
    }
    public int dealNotificationId2(int id, String pkg, String tag) {
        try {
            INotificationManager service = (INotificationManager) getService();
            return service.dealNotificationId(id, pkg, tag, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        // On failure the original id is returned, mirroring dealNotificationTag2.
        return id;
    }
    public String adjustChannelId(String packageName, String pkg, boolean reverse) {
        if (isLiteDisabled(reverse)) {
            return packageName;
        }
        // The prefixed id is computed first and preferred when the host has a channel under it;
        // otherwise the bare id wins if the host has that channel, else the prefixed one is used.
        // E.g. pkg "com.a", "ch1", host has only "ch1": "ch1" is returned. Reverse returns the
        // stripped id, and below Oreo the input is returned unchanged.
        String result = applyLitePrefix(packageName, pkg, reverse);
        if (AndroidVersionCompat.isOreoOrLater()) {
            if (!reverse) {
                boolean g = HostNotificationManager.getInstance().getNotificationChannel(result) != null;
                if (g) {
                    return result;
                }
                g = HostNotificationManager.getInstance().getNotificationChannel(packageName) != null;
                if (g)
                    return packageName;
            }
            return result;
        }
        return packageName;
    }

    public void adjustNotificationChannel(Notification notification, String pkg, boolean reverse) {
        if (isLiteDisabled(reverse))
            return;
        if (AndroidVersionCompat.isOreoOrLater()) {
            // The notification's channel id is read and written through the reflected field, so no
            // builder is needed.
            String oldId = Ref_NotificationO.mChannelId.get(notification);
            String newId = adjustChannelId(oldId, pkg, reverse);
            Ref_NotificationO.mChannelId.set(notification, newId);
        }
    }

    public void setNotificationsEnabled(String pkg, boolean enabled) {
        try {
            INotificationManager service = (INotificationManager) getService();
            service.setNotificationsEnabledForPackage(pkg, FragmentManager.getUserId(), enabled);
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
    }

    public boolean isChannelVisible(String id, String pkg) {
        // With pkg "com.a": "__lite__com.ach1" and "ch1" are visible, "__lite__com.bch1" is
        // hidden; a null id or pkg gives false, and everything is visible when renaming is
        // disabled.
        if (isLiteDisabled(false)) {
            return true;
        }
        if (id != null && pkg != null) {
            String pre = "__lite__" + pkg;
            if (!id.startsWith(pre)) {
                if (id.startsWith("__lite__")) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    public INotificationManager asNotificationManager(IBinder service) {
       return INotificationManager.Stub.asInterface(service);
    }

    public Integer getOrgNotificationId2(int vUid, String o, String pkg) {
        try {
            INotificationManager service = (INotificationManager) getService();
            // A boxed Integer is returned so that null can mark failure; the remote call takes pkg
            // before o.
            return service.getOrgNotificationId(vUid, pkg, o, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
        return null;
    }
    public Object filterGroupList(Object object, String pkg) {
        LiteNotificationManager connection = getInstance();
        if (connection.isLiteDisabled(false)) {
            return object;
        }
        try {
            // Only a ParceledListSlice is filtered; any other object is returned unchanged.
            // Visible groups are stripped in place before the new slice is built, so a failure
            // midway returns the original slice with some groups already rewritten.
            if (Ref_ParceledListSlice.TYPE.isInstance(object)) {
                List<NotificationChannelGroup> tempResult = new ArrayList<>();
                List list = Ref_ParceledListSlice.getList.invoke(object);
                if (list != null && list.size() > 0){
                    for (NotificationChannelGroup group : (List<NotificationChannelGroup>) list) {
                        if (connection.isChannelVisible(group.getId(), pkg)) {
                            connection.adjustGroup(group, pkg, true);
                            tempResult.add(group);
                        }
                    }
                }
                object = ParceledListSliceUtils.createSlice(tempResult);
            }
        } catch (Throwable e) {
            AppLogger.warnThrowable(e);
        }
        return object;
    }
    public String getAvailableListeners() {
        try {
            INotificationManager service = (INotificationManager) getService();
            // Null marks a RemoteException; other exceptions propagate.
            return service.getAvaliableNotificationListeners();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    public void createChannelGroupsLegacy(String pkg, List<String> groups) {
        try {
            INotificationManager service = (INotificationManager) getService();
            // Makes the same remote call as createChannelGroups.
            service.createNotificationChannelGroups(pkg, groups);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void removeLiteChannels(List<NotificationChannel> channels, String pkg) {
        // Removes, in the caller's own list, each channel whose id starts with this package's
        // prefix; null entries are kept. isLiteDisabled is not consulted, and nothing happens
        // below Oreo.
        if (channels != null) {
            if (AndroidVersionCompat.isOreoOrLater()) {
                String pre = "__lite__" + pkg;
                Iterator<NotificationChannel> iterator = channels.iterator();
                while (iterator.hasNext()) {
                    NotificationChannel channel = iterator.next();
                    if(channel != null){
                        if (!TextUtils.isEmpty(channel.getId()) && channel.getId().startsWith(pre)){
                            iterator.remove();
                        }
                    }

                }
            }
        }
    }
    public boolean areNotificationsEnabled(String pkg) {
        try {
            INotificationManager service = (INotificationManager) getService();
            // false on any failure, so an unreachable service reads as notifications being off.
            return service.areNotificationsEnabledForPackage(pkg, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return false;
    }
    public boolean deleteChannel(String pkg, String id) {
        try {
            INotificationManager service = (INotificationManager) getService();
            return service.deleteNotificationChannel(pkg, id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
    public Object filterChannelList(Object object, String pkg) {
        LiteNotificationManager connection = getInstance();
        if (connection.isLiteDisabled(false)) {
            return object;
        }
        try {
            // Same flow as filterGroupList for channels: hidden ids are dropped and visible
            // channels are reverse-adjusted in place before rewrapping.
            if (Ref_ParceledListSlice.TYPE.isInstance(object)) {
                List<NotificationChannel> tempResult = new ArrayList<>();
                List list = Ref_ParceledListSlice.getList.invoke(object);
                if(list!= null && list.size() > 0){
                    for (NotificationChannel channel : (List<NotificationChannel>) list) {
                        if (connection.isChannelVisible(channel.getId(), pkg)) {
                            connection.adjustChannel(channel, pkg, true);
                            tempResult.add(channel);
                        }
                    }
                }
                object = ParceledListSliceUtils.createSlice(tempResult);
            }
        } catch (Throwable e) {
            AppLogger.warnThrowable(e);
        }
        return object;
    }
    public String getOrgNotificationTag2(int vUid, String tag, String oPkg) {
        try {
            INotificationManager service = (INotificationManager) getService();
            // Returns null on failure, unlike dealNotificationTag2 which returns the input tag;
            // the remote call takes oPkg before tag.
            return service.getOrgNotificationTag(vUid, oPkg, tag, FragmentManager.getUserId());
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
        return null;
    }
}
