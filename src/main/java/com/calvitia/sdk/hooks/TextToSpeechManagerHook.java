/*
 * Intercepts createSession on a text-to-speech manager interface, where the first argument is an
 * engine package name. If no service answering TTS_ACTION in that package resolves through the
 * host package manager, the call is not forwarded. A TextToSpeechConnection binds the engine
 * through the host application context in a posted task and answers the client callback with
 * onConnected or onError. On connect, the client gets a session whose disconnect unbinds the
 * engine. When the engine resolves, or when the local path throws, the call goes to the default
 * handling.
 */
package com.calvitia.sdk.hooks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.speech.tts.ITextToSpeechService;
import android.speech.tts.ITextToSpeechSession;
import android.speech.tts.ITextToSpeechSessionCallback;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostPackageManager;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.servicehook.MethodHook;
import com.calvitia.sdk.u406u4c0u4cf.IntentSender;

import java.lang.reflect.Method;

public class TextToSpeechManagerHook extends IntentSender {

    /**
     * Used with a package restriction both to check whether the engine resolves and to bind it.
     */
    public static String TTS_ACTION = "android.intent.action.TTS_SERVICE";


    public TextToSpeechManagerHook(Object base) {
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
                // A null package name skips the local path and forwards the call.
                String packageName = (String) args[0];
                Intent intent = new Intent();
                intent.setPackage(packageName);
                intent.setAction(TTS_ACTION);
                ResolveInfo resolveInfo = HostPackageManager.getInstance().resolveServiceCurrentUser(intent, 0);
                // the engine cannot be resolved here, so the service is bound through the host
                if (resolveInfo == null && packageName != null) {
                    // The last argument must be a local ITextToSpeechSessionCallback.Stub; any
                    // other type throws, and the call is forwarded after logging.
                    ITextToSpeechSessionCallback.Stub result = (ITextToSpeechSessionCallback.Stub) args[args.length - 1];
                    // Passing null makes the connection build its own session.
                    new TextToSpeechConnection(packageName, result, null);
                    AppLogger.debug("CreateSession lite environment " + packageName);
                    // The real createSession is skipped, and the client hears back through
                    // onConnected or onError.
                    return null;
                }
            } catch (Exception e) {
                AppLogger.warnThrowable(e);
            }

            AppLogger.debug("CreateSession real environment ");
            return super.invokeMethod(proxy, method, args);
        }
    }

    private static class TextToSpeechConnection implements ServiceConnection {

        /**
         * Both fields are final and set before the bind task is posted, so the bind callbacks see
         * them.
         */
        private final ITextToSpeechSessionCallback callback;
        private final ITextToSpeechSession session;

        public TextToSpeechConnection(String realComponentName, ITextToSpeechSessionCallback callback, ITextToSpeechSession session) {
            this.callback = callback;
            // Without a given session the client gets one whose disconnect unbinds the engine.
            this.session = session != null ? session : new ITextToSpeechSession.Stub() {
                @Override
                public void disconnect() {
                    HostContext.getApplicationContext().unbindService(TextToSpeechConnection.this);
                }
            };
            // The bind runs in a task posted under this name, after both fields are set.
            TaskRunner.post("lite_texttospeech", () -> bindTtsService(realComponentName, callback));
        }

        private void bindTtsService(String realComponentName, ITextToSpeechSessionCallback callback) {
            // Holds the failure so that logging and reporting happen once, after the try block.
            Throwable error;
            try {
                Intent intent = new Intent();
                intent.setPackage(realComponentName);
                intent.setAction(TTS_ACTION);
                ServiceInfo serviceInfo = PackageManagerClient.getInstance().getServiceInfoForIntent(intent, FragmentManager.getUserId());
                if (serviceInfo == null) {
                    intent = new Intent();
                    intent.setPackage(realComponentName);
                    intent.setAction(TTS_ACTION);
                    serviceInfo = PackageManagerClient.getInstance().getServiceInfoForIntent(intent, FragmentManager.getUserId());
                }
                // With service info the intent gets an explicit component; without it, the
                // package-restricted action intent is bound as it is.
                if (serviceInfo != null){
                    intent.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
                }
                boolean isBind = HostContext.getApplicationContext().bindService(intent, TextToSpeechConnection.this, Context.BIND_AUTO_CREATE);
                // On success the result arrives through onServiceConnected, so nothing is reported
                // here.
                if (isBind) return;
                if (callback == null) return;
                // This callback takes errors as strings, so the code 11 is sent as "11".
                callback.onError(String.valueOf(11));
                return;
            } catch (Throwable e) {
                error = e;
            }
            // Reached only when the try block threw.
            AppLogger.warnThrowable(error);
            if (callback != null) {
                try {
                    callback.onError(String.valueOf(11));
                } catch (RemoteException e) {
                    AppLogger.warnThrowable(error);
                }
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ITextToSpeechService tts = ITextToSpeechService.Stub.asInterface(service);
            if (callback != null) {
                new TextToSpeechServiceProxy(tts).createBinderProxy();
                try {
                    // The client gets the session built in the constructor and the engine's binder
                    // as received.
                    callback.onConnected(session, service);
                } catch (RemoteException e) {
                    // RemoteException is wrapped in an unchecked exception because the
                    // ServiceConnection callbacks cannot throw it.
                    throw new RuntimeException(e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (callback != null) {
                try {
                    // Unlike bind failures, a disconnect passes the engine's package name to
                    // onError instead of the code.
                    callback.onError(name.getPackageName());
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }
        }

    }
}
