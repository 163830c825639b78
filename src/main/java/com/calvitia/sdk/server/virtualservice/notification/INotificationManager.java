package com.calvitia.sdk.server.virtualservice.notification;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.service.notification.NotificationRankingUpdate;

import com.calvitia.sdk.server.virtualservice.pm.ParcelableList;

import java.util.List;

/**
 * Binder interface of the virtual notification service: ids, tags and channels of the apps in the
 * space, mapped to the host's, and the notification listeners.
 */
public interface INotificationManager extends IInterface {
    void addNotification(int id, String tag, String pkg, int userId) throws RemoteException;
    void addNotificationWithOrigin(int id, int originalId, String tag, String originalTag, String pkg, int userId) throws RemoteException;
    boolean areNotificationsEnabledForPackage(String pkg, int uid) throws RemoteException;
    void cancelAllNotifications(String pkg, int userId) throws RemoteException;
    void createNotificationChannelGroups(String pkg, List channelGroupList) throws RemoteException;
    void createNotificationChannels(String pkg, List channelList) throws RemoteException;
    int dealNotificationId(int id, String pkg, String tag, int userId) throws RemoteException;
    String dealNotificationTag(int id, String pkg, String tag, int userId) throws RemoteException;
    boolean deleteNotificationChannel(String pkg, String channel) throws RemoteException;
    boolean deleteNotificationChannelGroup(String pkg, String group) throws RemoteException;
    List getAllListeners() throws RemoteException;
    String getAvaliableNotificationListeners() throws RemoteException;
    ParcelableList getNotificationChannelGroupsForPackage(String pkg, boolean includeDeleted) throws RemoteException;
    ParcelableList getNotificationChannelsForPackage(String pkg, boolean includeDeleted) throws RemoteException;
    int getOrgNotificationId(int id, String tag, String pkg, int userId) throws RemoteException;
    String getOrgNotificationTag(int id, String tag, String pkg, int userId) throws RemoteException;
    boolean isNotificationListenerAccessGranted(ComponentName listener) throws RemoteException;
    void onListenerConnected(NotificationRankingUpdate update) throws RemoteException;
    void setNotificationsEnabledForPackage(String pkg, int uid, boolean enabled) throws RemoteException;

    abstract class Stub extends Binder implements INotificationManager {
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.notification.INotificationManager";
        static final int TRANSACTION_addNotification = 1;
        static final int TRANSACTION_addNotificationWithOrigin = 2;
        static final int TRANSACTION_areNotificationsEnabledForPackage = 3;
        static final int TRANSACTION_cancelAllNotifications = 4;
        static final int TRANSACTION_createNotificationChannelGroups = 5;
        static final int TRANSACTION_createNotificationChannels = 6;
        static final int TRANSACTION_dealNotificationId = 7;
        static final int TRANSACTION_dealNotificationTag = 8;
        static final int TRANSACTION_deleteNotificationChannel = 9;
        static final int TRANSACTION_deleteNotificationChannelGroup = 10;
        static final int TRANSACTION_getAllListeners = 11;
        static final int TRANSACTION_getAvaliableNotificationListeners = 12;
        static final int TRANSACTION_getNotificationChannelGroupsForPackage = 13;
        static final int TRANSACTION_getNotificationChannelsForPackage = 14;
        static final int TRANSACTION_getOrgNotificationId = 15;
        static final int TRANSACTION_getOrgNotificationTag = 16;
        static final int TRANSACTION_isNotificationListenerAccessGranted = 17;
        static final int TRANSACTION_onListenerConnected = 18;
        static final int TRANSACTION_setNotificationsEnabledForPackage = 19;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INotificationManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INotificationManager) {
                return (INotificationManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_addNotification || code > TRANSACTION_setNotificationsEnabledForPackage) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_addNotification: {
                    int id = data.readInt();
                    String tag = data.readString();
                    String pkg = data.readString();
                    int userId = data.readInt();
                    addNotification(id, tag, pkg, userId);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_addNotificationWithOrigin: {
                    int id = data.readInt();
                    int originalId = data.readInt();
                    String tag = data.readString();
                    String originalTag = data.readString();
                    String pkg = data.readString();
                    int userId = data.readInt();
                    addNotificationWithOrigin(id, originalId, tag, originalTag, pkg, userId);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_areNotificationsEnabledForPackage: {
                    String pkg = data.readString();
                    int uid = data.readInt();
                    boolean result = areNotificationsEnabledForPackage(pkg, uid);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_cancelAllNotifications: {
                    String pkg = data.readString();
                    int userId = data.readInt();
                    cancelAllNotifications(pkg, userId);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_createNotificationChannelGroups: {
                    String pkg = data.readString();
                    List channelGroupList = data.readArrayList(INotificationManager.class.getClassLoader());
                    createNotificationChannelGroups(pkg, channelGroupList);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_createNotificationChannels: {
                    String pkg = data.readString();
                    List channelList = data.readArrayList(INotificationManager.class.getClassLoader());
                    createNotificationChannels(pkg, channelList);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_dealNotificationId: {
                    int id = data.readInt();
                    String pkg = data.readString();
                    String tag = data.readString();
                    int userId = data.readInt();
                    int result = dealNotificationId(id, pkg, tag, userId);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_dealNotificationTag: {
                    int id = data.readInt();
                    String pkg = data.readString();
                    String tag = data.readString();
                    int userId = data.readInt();
                    String result = dealNotificationTag(id, pkg, tag, userId);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case TRANSACTION_deleteNotificationChannel: {
                    String pkg = data.readString();
                    String channel = data.readString();
                    boolean result = deleteNotificationChannel(pkg, channel);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_deleteNotificationChannelGroup: {
                    String pkg = data.readString();
                    String group = data.readString();
                    boolean result = deleteNotificationChannelGroup(pkg, group);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_getAllListeners: {
                    List result = getAllListeners();
                    reply.writeNoException();
                    reply.writeList(result);
                    break;
                }
                case TRANSACTION_getAvaliableNotificationListeners: {
                    String result = getAvaliableNotificationListeners();
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case TRANSACTION_getNotificationChannelGroupsForPackage: {
                    String pkg = data.readString();
                    boolean includeDeleted = data.readInt() != 0;
                    ParcelableList result = getNotificationChannelGroupsForPackage(pkg, includeDeleted);
                    reply.writeNoException();
                    reply.writeTypedObject(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getNotificationChannelsForPackage: {
                    String pkg = data.readString();
                    boolean includeDeleted = data.readInt() != 0;
                    ParcelableList result = getNotificationChannelsForPackage(pkg, includeDeleted);
                    reply.writeNoException();
                    reply.writeTypedObject(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getOrgNotificationId: {
                    int id = data.readInt();
                    String tag = data.readString();
                    String pkg = data.readString();
                    int userId = data.readInt();
                    int result = getOrgNotificationId(id, tag, pkg, userId);
                    reply.writeNoException();
                    reply.writeInt(result);
                    break;
                }
                case TRANSACTION_getOrgNotificationTag: {
                    int id = data.readInt();
                    String tag = data.readString();
                    String pkg = data.readString();
                    int userId = data.readInt();
                    String result = getOrgNotificationTag(id, tag, pkg, userId);
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                case TRANSACTION_isNotificationListenerAccessGranted: {
                    ComponentName listener = data.readTypedObject(ComponentName.CREATOR);
                    boolean result = isNotificationListenerAccessGranted(listener);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_onListenerConnected: {
                    NotificationRankingUpdate update = data.readTypedObject(NotificationRankingUpdate.CREATOR);
                    onListenerConnected(update);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_setNotificationsEnabledForPackage: {
                    String pkg = data.readString();
                    int uid = data.readInt();
                    boolean enabled = data.readInt() != 0;
                    setNotificationsEnabledForPackage(pkg, uid, enabled);
                    reply.writeNoException();
                    break;
                }
            }
            return true;
        }

        private static class Proxy implements INotificationManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void addNotification(int id, String tag, String pkg, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(id);
                data.writeString(tag);
                data.writeString(pkg);
                data.writeInt(userId);
                call(TRANSACTION_addNotification, data).recycle();
            }

            @Override
            public void addNotificationWithOrigin(int id, int originalId, String tag, String originalTag, String pkg, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(id);
                data.writeInt(originalId);
                data.writeString(tag);
                data.writeString(originalTag);
                data.writeString(pkg);
                data.writeInt(userId);
                call(TRANSACTION_addNotificationWithOrigin, data).recycle();
            }

            @Override
            public boolean areNotificationsEnabledForPackage(String pkg, int uid) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(pkg);
                data.writeInt(uid);
                Parcel reply = call(TRANSACTION_areNotificationsEnabledForPackage, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public void cancelAllNotifications(String pkg, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(pkg);
                data.writeInt(userId);
                call(TRANSACTION_cancelAllNotifications, data).recycle();
            }

            @Override
            public void createNotificationChannelGroups(String pkg, List channelGroupList) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(pkg);
                data.writeList(channelGroupList);
                call(TRANSACTION_createNotificationChannelGroups, data).recycle();
            }

            @Override
            public void createNotificationChannels(String pkg, List channelList) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(pkg);
                data.writeList(channelList);
                call(TRANSACTION_createNotificationChannels, data).recycle();
            }

            @Override
            public int dealNotificationId(int id, String pkg, String tag, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(id);
                data.writeString(pkg);
                data.writeString(tag);
                data.writeInt(userId);
                Parcel reply = call(TRANSACTION_dealNotificationId, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public String dealNotificationTag(int id, String pkg, String tag, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(id);
                data.writeString(pkg);
                data.writeString(tag);
                data.writeInt(userId);
                Parcel reply = call(TRANSACTION_dealNotificationTag, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public boolean deleteNotificationChannel(String pkg, String channel) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(pkg);
                data.writeString(channel);
                Parcel reply = call(TRANSACTION_deleteNotificationChannel, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean deleteNotificationChannelGroup(String pkg, String group) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(pkg);
                data.writeString(group);
                Parcel reply = call(TRANSACTION_deleteNotificationChannelGroup, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public List getAllListeners() throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                Parcel reply = call(TRANSACTION_getAllListeners, data);
                List result = reply.readArrayList(INotificationManager.class.getClassLoader());
                reply.recycle();
                return result;
            }

            @Override
            public String getAvaliableNotificationListeners() throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                Parcel reply = call(TRANSACTION_getAvaliableNotificationListeners, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public ParcelableList getNotificationChannelGroupsForPackage(String pkg, boolean includeDeleted) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(pkg);
                data.writeInt(includeDeleted ? 1 : 0);
                Parcel reply = call(TRANSACTION_getNotificationChannelGroupsForPackage, data);
                ParcelableList result = reply.readTypedObject(ParcelableList.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public ParcelableList getNotificationChannelsForPackage(String pkg, boolean includeDeleted) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(pkg);
                data.writeInt(includeDeleted ? 1 : 0);
                Parcel reply = call(TRANSACTION_getNotificationChannelsForPackage, data);
                ParcelableList result = reply.readTypedObject(ParcelableList.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public int getOrgNotificationId(int id, String tag, String pkg, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(id);
                data.writeString(tag);
                data.writeString(pkg);
                data.writeInt(userId);
                Parcel reply = call(TRANSACTION_getOrgNotificationId, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public String getOrgNotificationTag(int id, String tag, String pkg, int userId) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(id);
                data.writeString(tag);
                data.writeString(pkg);
                data.writeInt(userId);
                Parcel reply = call(TRANSACTION_getOrgNotificationTag, data);
                String result = reply.readString();
                reply.recycle();
                return result;
            }

            @Override
            public boolean isNotificationListenerAccessGranted(ComponentName listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeTypedObject(listener, 0);
                Parcel reply = call(TRANSACTION_isNotificationListenerAccessGranted, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public void onListenerConnected(NotificationRankingUpdate update) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeTypedObject(update, 0);
                call(TRANSACTION_onListenerConnected, data).recycle();
            }

            @Override
            public void setNotificationsEnabledForPackage(String pkg, int uid, boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(pkg);
                data.writeInt(uid);
                data.writeInt(enabled ? 1 : 0);
                call(TRANSACTION_setNotificationsEnabledForPackage, data).recycle();
            }
        }
    }
}
