/*
 * Intercepts createSession on a speech recognition manager interface. When the host package
 * manager cannot resolve the requested component, the call is not forwarded: a
 * RecognitionConnection binds the service through the host application context in a posted task,
 * and it answers the client callback (the last argument) with a proxied IRecognitionService. When
 * the component resolves, or when anything in that path throws, the call goes to the default
 * handling. Bind failures, exceptions and disconnects all reach the client as onError(11).
 */
package com.calvitia.sdk.hooks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.speech.IRecognitionService;
import android.speech.IRecognitionServiceManagerCallback;
import android.speech.RecognitionService;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostPackageManager;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.servicehook.MethodHook;
import com.calvitia.sdk.servicehook.ServiceHook;
import com.calvitia.sdk.u406u4c0u4cf.IntentSender;

import java.lang.reflect.Method;

public class RecognitionManagerHook extends IntentSender {


    /**
     * Fallback action used to find any recognition service when the requested component has no
     * service info.
     */
    public static String SERVICE_ACTION = RecognitionService.SERVICE_INTERFACE;

    public RecognitionManagerHook(Object base) {
        super(base);
    }

    @Override
    protected void init() {
        addMethodHook("createSession", new CreateSessionHook());
    }

    private static class CreateSessionHook extends MethodHook {

        @Override
        public Object invokeMethod(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // A first argument that is not a ComponentName throws here and is caught below, so
                // the call is forwarded unchanged.
                ComponentName realComponentName = (ComponentName) args[0];
                Intent intent = new Intent();
                intent.setComponent(realComponentName);
                // the component cannot be resolved here, so the service is bound through the host
                if (HostPackageManager.getInstance().resolveServiceCurrentUser(intent, 0) == null && realComponentName != null) {
                    // The client callback is taken from the last argument and is answered later
                    // through RecognitionConnection.
                    IRecognitionServiceManagerCallback result = (IRecognitionServiceManagerCallback) args[args.length - 1];
                    new RecognitionConnection(realComponentName, result);
                    AppLogger.debug("CreateSession lite environment " + realComponentName);
                    // Returning null means the real createSession is not called for this request.
                    return null;
                }
            } catch (Exception e) {
                // Any failure in the local path is logged, and the call then falls back to
                // forwarding.
                AppLogger.warnThrowable(e);
            }
            AppLogger.debug("CreateSession real environment ");
            return super.invokeMethod(proxy, method, args);
        }
    }

    /**
     * A per-request connection: its constructor starts the bind, and the same object receives the
     * bind callbacks.
     */
    private static class RecognitionConnection implements ServiceConnection {

        private IRecognitionService service;
        private IRecognitionServiceManagerCallback callback;

        public RecognitionConnection(ComponentName realComponentName, IRecognitionServiceManagerCallback callback) {
            this.callback = callback;
            // callback is stored before the bind task is posted, so onServiceConnected can find
            // it.
            TaskRunner.post("lite_recognition", () -> bindRecognitionService(realComponentName, callback));
        }

        private void bindRecognitionService(ComponentName realComponentName, IRecognitionServiceManagerCallback callback) {
            try {
                Intent intent = new Intent();
                intent.setComponent(realComponentName);

                // Tries the exact component first. If it has no service info, any service
                // answering SERVICE_ACTION is used instead, and if that also fails the original
                // component is still bound.
                ServiceInfo serviceInfo = PackageManagerClient.getInstance().getServiceInfoForIntent(intent, FragmentManager.getUserId());
                if (serviceInfo == null) {
                    Intent actionIntent = new Intent(SERVICE_ACTION);
                    serviceInfo = PackageManagerClient.getInstance().getServiceInfoForIntent(actionIntent, FragmentManager.getUserId());
                    if (serviceInfo != null) {
                        intent.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
                    }
                }
                // BIND_AUTO_CREATE lets the bind start the service, and a false return is reported
                // to the client at once.
                boolean isBind = HostContext.getApplicationContext().bindService(intent, RecognitionConnection.this, Context.BIND_AUTO_CREATE);
                if (!isBind && callback != null) {
                    callback.onError(11);
                }
            } catch (Throwable e) {
                AppLogger.warnThrowable(e);
                if (callback != null) {
                    try {
                        callback.onError(11);
                    } catch (RemoteException remoteException) {
                        // A failed report is rethrown unchecked from the posted task.
                        throw sneakyThrow(remoteException);
                    }
                }
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder servicebinder) {
            service = IRecognitionService.Stub.asInterface(servicebinder);
            if (callback != null) {
                // The client receives the object from getProxy after createBinderProxy, so its
                // calls reach the recognition service through RecognitionServiceProxy.
                ServiceHook handler = new RecognitionServiceProxy(service);
                handler.createBinderProxy();
                try {
                    callback.onSuccess((IRecognitionService) handler.getProxy());
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Losing the service is reported with the same error 11 as a failed bind.
            if (callback != null) {
                try {
                    callback.onError(11);
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                }
            }
        }

        // rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so the checked exception passes through unchanged.
            throw (T) thrown;
        }
    }
}
