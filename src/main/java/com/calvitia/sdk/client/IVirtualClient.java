package com.calvitia.sdk.client;

import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.calvitia.sdk.server.virtualservice.am.RunningServiceInfoEx;

import java.util.List;

/**
 * Binder interface of the client runtime in each virtual app process: the activity service reaches
 * the app's thread, providers, services, receivers and activities through it.
 */
public interface IVirtualClient extends IInterface {

    IBinder getAppThread() throws RemoteException;

    IBinder acquireProviderClient(ProviderInfo info) throws RemoteException;

    boolean isAppRunning() throws RemoteException;

    List<RunningServiceInfoEx> getServices() throws RemoteException;

    boolean finishReceiver(IBinder token) throws RemoteException;

    void finishActivity(IBinder token) throws RemoteException;

    void handleNewIntent(String callingPackage, IBinder token, Intent intent) throws RemoteException;

    void bindApplicationFromInstrumentation(String packageName, ApplicationInfo appInfo, ComponentName instrumentation, Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection) throws RemoteException;

    abstract class Stub extends Binder implements IVirtualClient {
        private static final String DESCRIPTOR = "com.calvitia.sdk.client.IVirtualClient";
        static final int TRANSACTION_getAppThread = 1;
        static final int TRANSACTION_acquireProviderClient = 2;
        static final int TRANSACTION_isAppRunning = 3;
        static final int TRANSACTION_getServices = 4;
        static final int TRANSACTION_finishReceiver = 5;
        static final int TRANSACTION_finishActivity = 6;
        static final int TRANSACTION_handleNewIntent = 7;
        static final int TRANSACTION_bindApplicationFromInstrumentation = 8;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVirtualClient asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IVirtualClient) {
                return (IVirtualClient) iin;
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
            if (code < TRANSACTION_getAppThread || code > TRANSACTION_bindApplicationFromInstrumentation) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_getAppThread: {
                    IBinder result = getAppThread();
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    break;
                }
                case TRANSACTION_acquireProviderClient: {
                    ProviderInfo info = data.readTypedObject(ProviderInfo.CREATOR);
                    IBinder result = acquireProviderClient(info);
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    break;
                }
                case TRANSACTION_isAppRunning: {
                    boolean result = isAppRunning();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_getServices: {
                    List<RunningServiceInfoEx> result = getServices();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    break;
                }
                case TRANSACTION_finishReceiver: {
                    IBinder token = data.readStrongBinder();
                    boolean result = finishReceiver(token);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_finishActivity: {
                    IBinder token = data.readStrongBinder();
                    finishActivity(token);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_handleNewIntent: {
                    String callingPackage = data.readString();
                    IBinder token = data.readStrongBinder();
                    Intent intent = data.readTypedObject(Intent.CREATOR);
                    handleNewIntent(callingPackage, token, intent);
                    reply.writeNoException();
                    break;
                }
                default: {
                    String packageName = data.readString();
                    ApplicationInfo appInfo = data.readTypedObject(ApplicationInfo.CREATOR);
                    ComponentName instrumentation = data.readTypedObject(ComponentName.CREATOR);
                    Bundle arguments = data.readTypedObject(Bundle.CREATOR);
                    IInstrumentationWatcher watcher = IInstrumentationWatcher.Stub.asInterface(data.readStrongBinder());
                    IUiAutomationConnection connection = IUiAutomationConnection.Stub.asInterface(data.readStrongBinder());
                    bindApplicationFromInstrumentation(packageName, appInfo, instrumentation, arguments, watcher, connection);
                    reply.writeNoException();
                    break;
                }
            }
            return true;
        }

        private static class Proxy implements IVirtualClient {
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

            @Override
            public IBinder getAppThread() throws RemoteException {
                Parcel reply = call(TRANSACTION_getAppThread, request());
                IBinder result = reply.readStrongBinder();
                reply.recycle();
                return result;
            }

            @Override
            public IBinder acquireProviderClient(ProviderInfo info) throws RemoteException {
                Parcel data = request();
                data.writeTypedObject(info, 0);
                Parcel reply = call(TRANSACTION_acquireProviderClient, data);
                IBinder result = reply.readStrongBinder();
                reply.recycle();
                return result;
            }

            @Override
            public boolean isAppRunning() throws RemoteException {
                Parcel reply = call(TRANSACTION_isAppRunning, request());
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public List<RunningServiceInfoEx> getServices() throws RemoteException {
                Parcel reply = call(TRANSACTION_getServices, request());
                List<RunningServiceInfoEx> result = reply.createTypedArrayList(RunningServiceInfoEx.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public boolean finishReceiver(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                Parcel reply = call(TRANSACTION_finishReceiver, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public void finishActivity(IBinder token) throws RemoteException {
                Parcel data = request();
                data.writeStrongBinder(token);
                call(TRANSACTION_finishActivity, data).recycle();
            }

            @Override
            public void handleNewIntent(String callingPackage, IBinder token, Intent intent) throws RemoteException {
                Parcel data = request();
                data.writeString(callingPackage);
                data.writeStrongBinder(token);
                data.writeTypedObject(intent, 0);
                call(TRANSACTION_handleNewIntent, data).recycle();
            }

            @Override
            public void bindApplicationFromInstrumentation(String packageName, ApplicationInfo appInfo, ComponentName instrumentation, Bundle arguments, IInstrumentationWatcher watcher, IUiAutomationConnection connection) throws RemoteException {
                Parcel data = request();
                data.writeString(packageName);
                data.writeTypedObject(appInfo, 0);
                data.writeTypedObject(instrumentation, 0);
                data.writeTypedObject(arguments, 0);
                data.writeStrongBinder(watcher != null ? watcher.asBinder() : null);
                data.writeStrongBinder(connection != null ? connection.asBinder() : null);
                call(TRANSACTION_bindApplicationFromInstrumentation, data).recycle();
            }
        }
    }
}
