package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvitia.sdk.server.virtualservice.pm.installer.SessionInfo;
import com.calvitia.sdk.server.virtualservice.pm.installer.SessionParams;

/**
 * Binder interface of the virtual package installer: install sessions of the apps in the space.
 */
public interface IPackageInstaller extends IInterface {

    int createSession(SessionParams params, String installerPackageName, int userId) throws RemoteException;

    void updateSessionAppIcon(int sessionId, Bitmap appIcon) throws RemoteException;

    void updateSessionAppLabel(int sessionId, String appLabel) throws RemoteException;

    void abandonSession(int sessionId) throws RemoteException;

    IPackageInstallerSession openSession(int sessionId) throws RemoteException;

    SessionInfo getSessionInfo(int sessionId) throws RemoteException;

    ParcelableList<SessionInfo> getAllSessions(int userId) throws RemoteException;

    ParcelableList<SessionInfo> getMySessions(String installerPackageName, int userId) throws RemoteException;

    void registerCallback(IPackageInstallerCallback callback, int userId) throws RemoteException;

    void unregisterCallback(IPackageInstallerCallback callback) throws RemoteException;

    void setPermissionsResult(int sessionId, boolean accepted) throws RemoteException;

    abstract class Stub extends Binder implements IPackageInstaller {
        private static final String DESCRIPTOR = "com.calvitia.sdk.server.virtualservice.pm.IPackageInstaller";
        static final int TRANSACTION_createSession = 1;
        static final int TRANSACTION_updateSessionAppIcon = 2;
        static final int TRANSACTION_updateSessionAppLabel = 3;
        static final int TRANSACTION_abandonSession = 4;
        static final int TRANSACTION_openSession = 5;
        static final int TRANSACTION_getSessionInfo = 6;
        static final int TRANSACTION_getAllSessions = 7;
        static final int TRANSACTION_getMySessions = 8;
        static final int TRANSACTION_registerCallback = 9;
        static final int TRANSACTION_unregisterCallback = 10;
        static final int TRANSACTION_setPermissionsResult = 11;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPackageInstaller asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPackageInstaller) {
                return (IPackageInstaller) iin;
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
            if (code < TRANSACTION_createSession || code > TRANSACTION_setPermissionsResult) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_createSession: {
                    SessionParams params = data.readTypedObject(SessionParams.CREATOR);
                    int sessionId = createSession(params, data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(sessionId);
                    break;
                }
                case TRANSACTION_updateSessionAppIcon: {
                    int sessionId = data.readInt();
                    updateSessionAppIcon(sessionId, data.readTypedObject(Bitmap.CREATOR));
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_updateSessionAppLabel: {
                    int sessionId = data.readInt();
                    updateSessionAppLabel(sessionId, data.readString());
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_abandonSession:
                    abandonSession(data.readInt());
                    reply.writeNoException();
                    break;
                case TRANSACTION_openSession: {
                    IPackageInstallerSession session = openSession(data.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(session != null ? session.asBinder() : null);
                    break;
                }
                case TRANSACTION_getSessionInfo: {
                    SessionInfo info = getSessionInfo(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedObject(info, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getAllSessions: {
                    ParcelableList<SessionInfo> sessions = getAllSessions(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedObject(sessions, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_getMySessions: {
                    String installerPackageName = data.readString();
                    ParcelableList<SessionInfo> sessions = getMySessions(installerPackageName, data.readInt());
                    reply.writeNoException();
                    reply.writeTypedObject(sessions, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                }
                case TRANSACTION_registerCallback: {
                    IPackageInstallerCallback callback = IPackageInstallerCallback.Stub.asInterface(data.readStrongBinder());
                    registerCallback(callback, data.readInt());
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_unregisterCallback:
                    unregisterCallback(IPackageInstallerCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                default: {
                    int sessionId = data.readInt();
                    setPermissionsResult(sessionId, data.readInt() != 0);
                    reply.writeNoException();
                    break;
                }
            }
            return true;
        }

        private static class Proxy implements IPackageInstaller {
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

            private static Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private static Parcel request(int sessionId) {
                Parcel data = request();
                data.writeInt(sessionId);
                return data;
            }

            @Override
            public int createSession(SessionParams params, String installerPackageName, int userId) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(params, 0);
                data.writeString(installerPackageName);
                data.writeInt(userId);
                Parcel reply = call(TRANSACTION_createSession, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public void updateSessionAppIcon(int sessionId, Bitmap appIcon) throws RemoteException {
                Parcel data = request(sessionId);
                data.writeTypedObject(appIcon, 0);
                call(TRANSACTION_updateSessionAppIcon, data).recycle();
            }

            @Override
            public void updateSessionAppLabel(int sessionId, String appLabel) throws RemoteException {
                Parcel data = request(sessionId);
                data.writeString(appLabel);
                call(TRANSACTION_updateSessionAppLabel, data).recycle();
            }

            @Override
            public void abandonSession(int sessionId) throws RemoteException {
                call(TRANSACTION_abandonSession, request(sessionId)).recycle();
            }

            @Override
            public IPackageInstallerSession openSession(int sessionId) throws RemoteException {
                Parcel reply = call(TRANSACTION_openSession, request(sessionId));
                IPackageInstallerSession result = IPackageInstallerSession.Stub.asInterface(reply.readStrongBinder());
                reply.recycle();
                return result;
            }

            @Override
            public SessionInfo getSessionInfo(int sessionId) throws RemoteException {
                Parcel reply = call(TRANSACTION_getSessionInfo, request(sessionId));
                SessionInfo result = reply.readTypedObject(SessionInfo.CREATOR);
                reply.recycle();
                return result;
            }

            @SuppressWarnings("unchecked")
            private static ParcelableList<SessionInfo> readSessions(Parcel reply) {
                ParcelableList<SessionInfo> result = reply.readTypedObject(ParcelableList.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public ParcelableList<SessionInfo> getAllSessions(int userId) throws RemoteException {
                Parcel data = request();
                data.writeInt(userId);
                return readSessions(call(TRANSACTION_getAllSessions, data));
            }

            @Override
            public ParcelableList<SessionInfo> getMySessions(String installerPackageName, int userId) throws RemoteException {
                Parcel data = request();
                data.writeString(installerPackageName);
                data.writeInt(userId);
                return readSessions(call(TRANSACTION_getMySessions, data));
            }

            @Override
            public void registerCallback(IPackageInstallerCallback callback, int userId) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                data.writeInt(userId);
                call(TRANSACTION_registerCallback, data).recycle();
            }

            @Override
            public void unregisterCallback(IPackageInstallerCallback callback) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_unregisterCallback, data).recycle();
            }

            @Override
            public void setPermissionsResult(int sessionId, boolean accepted) throws RemoteException {
                Parcel data = request(sessionId);
                data.writeInt(accepted ? 1 : 0);
                call(TRANSACTION_setPermissionsResult, data).recycle();
            }
        }
    }
}
