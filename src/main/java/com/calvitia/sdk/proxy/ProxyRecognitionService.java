/*
 * Relays speech-recognition calls from this bound service's clients to a separate recognition
 * service that it binds when created. onCreate starts the bind, and onServiceConnected stores the
 * remote interface and opens a one-shot latch. Each binder method blocks in
 * awaitRecognitionService until that latch opens, then forwards the call. A failed bind also opens
 * the latch, so waiting callers then get a null interface instead of blocking forever.
 * startListening rewrites the attribution uid and package to the virtual client's before
 * forwarding, and onDestroy drops the binder's back reference and unbinds through the proxy
 * service manager.
 */
package com.calvitia.sdk.proxy;

import android.app.Service;
import android.content.AttributionSource;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.speech.IRecognitionListener;
import android.speech.IRecognitionService;
import android.speech.IRecognitionSupportCallback;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.content.Ref_AttributionSource;
import com.calvitia.sdk.reflect.android.content.Ref_AttributionSourceState;
import com.calvitia.sdk.service.ProxyServiceManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

public class ProxyRecognitionService extends Service implements ServiceConnection {
    // Counters feeding the opaque branch conditions below.
    private static int dispatchIndexA;
    private static int dispatchIndexB = 1;
    /**
     * Opened either by a successful connection or by a failed bind. It is never reset, so once
     * open every later await returns at once.
     */
    private CountDownLatch connectedLatch = new CountDownLatch(1);
    /**
     * Set only in onServiceConnected; it stays null until then, and for good if the bind fails.
     */
    private IRecognitionService recognitionService;
    /**
     * Holds the outer service only weakly, so a client that keeps the stub does not keep this
     * service alive.
     */
    private RecognitionServiceBinder binder = new RecognitionServiceBinder(this);

    /**
     * Each method reaches the outer service through the weak reference and forwards to the remote
     * interface. After clearReference the reference yields null, so any later call fails with a
     * NullPointerException.
     */
    private static final class RecognitionServiceBinder extends IRecognitionService.Stub {
        private static int dispatchIndexC;
        private static int dispatchIndexD = 1;
        private final WeakReference<ProxyRecognitionService> serviceRef;

        public RecognitionServiceBinder(ProxyRecognitionService service) {
            this.serviceRef = new WeakReference(service);
        }

        /**
         * Called from onDestroy to break the link from the client-visible stub back to this
         * service.
         */
        public void clearReference() {
            int i = dispatchIndexD + 111;
            dispatchIndexC = i % 128;
            if (i % 2 == 0) {
                this.serviceRef.clear();
            } else {
                this.serviceRef.clear();
                int i2 = 25 / 0;
            }
            int i3 = dispatchIndexD + 87;
            dispatchIndexC = i3 % 128;
            if (i3 % 2 == 0) {
                return;
            }
            throw null;
        }

        @Override // android.speech.IRecognitionService
        public void startListening(Intent recognizerIntent, IRecognitionListener listener, AttributionSource attributionSource) {
            try {
                // Present the request as coming from the virtual client's uid and package.
                Object attributionSourceState = Ref_AttributionSource.mAttributionSourceState(attributionSource);
                AppLogger.debug("ProxyRecognitionService startListening  uid: " + Ref_AttributionSourceState.getUid(attributionSourceState) + "  packageName: " + Ref_AttributionSourceState.getPackageName(attributionSourceState));
                Ref_AttributionSourceState.setUid(attributionSourceState, VirtualClient.getInst().getVirtualClientUid());
                Ref_AttributionSourceState.setPackageName(attributionSourceState, VirtualClient.getInst().getVirtualClientPkgName());
                // May block this binder thread until the remote service connects.
                this.serviceRef.get().awaitRecognitionService().startListening(recognizerIntent, listener, attributionSource);
                AppLogger.debug("ProxyRecognitionService startListening suc ");
                int i = dispatchIndexD + 125;
                dispatchIndexC = i % 128;
                if (i % 2 == 0) {
                    return;
                }
                throw null;
            } catch (Throwable thrown) {
                // Rethrows the original throwable, including a RemoteException from the remote
                // call, without wrapping it.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public void stopListening(IRecognitionListener listener) throws RemoteException {
            int i = dispatchIndexC + 19;
            dispatchIndexD = i % 128;
            AppLogger.debug("ProxyRecognitionService stopListening ");
            this.serviceRef.get().awaitRecognitionService().stopListening(listener);
            dispatchIndexC = (dispatchIndexD + 29) % 128;
        }

        @Override
        public void cancel(IRecognitionListener listener, boolean isShutdown) {
            try {
                int i = dispatchIndexC + 57;
                dispatchIndexD = i % 128;
                AppLogger.debug("ProxyRecognitionService cancel ");
                this.serviceRef.get().awaitRecognitionService().cancel(listener, isShutdown);
                int i2 = dispatchIndexD + 3;
                dispatchIndexC = i2 % 128;
                if (i2 % 2 == 0) {
                    return;
                }
                throw null;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Forwards the intent and callback unchanged; unlike startListening, no attribution is
         * rewritten here.
         */
        public void checkRecognitionSupport(Intent recognizerIntent, IRecognitionSupportCallback listener) {
            try {
                int i = dispatchIndexC + 3;
                dispatchIndexD = i % 128;
                if ((i % 2 == 0 ? (char) 22 : '@') != '@') {
                    this.serviceRef.get().awaitRecognitionService().checkRecognitionSupport(recognizerIntent, listener);
                    int i2 = 65 / 0;
                } else {
                    this.serviceRef.get().awaitRecognitionService().checkRecognitionSupport(recognizerIntent, listener);
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Forwards the intent unchanged to the connected service.
         */
        public void triggerModelDownload(Intent recognizerIntent) {
            try {
                int i = dispatchIndexD + 61;
                dispatchIndexC = i % 128;
                if (i % 2 == 0) {
                    this.serviceRef.get().awaitRecognitionService().triggerModelDownload(recognizerIntent);
                    return;
                }
                this.serviceRef.get().awaitRecognitionService().triggerModelDownload(recognizerIntent);
                throw null;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions of the remote calls without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast to T is erased at runtime, so the throwable is thrown as it is.
            // The RuntimeException return type lets callers write "throw sneakyThrow(...)" so the
            // compiler sees the method end there.
            throw (T) thrown;
        }
    }

    public boolean bindRecognitionService() {
        boolean bindResult;
        try {
            Intent intent = new Intent();
            // The target is a fixed, explicit component, so no intent resolution picks among other
            // recognition services.
            ComponentName componentName = new ComponentName("com.google.android.tts", "com.google.android.apps.speech.tts.googletts.service.GoogleTTSRecognitionService");
            intent.setAction("android.speech.RecognitionService");
            intent.setComponent(componentName);
            // Flag 1 is Context.BIND_AUTO_CREATE, which creates the target service if it is not
            // already running.
            bindResult = bindService(intent, this, 1);
            // With no connection coming, the latch is opened here so awaitRecognitionService
            // returns null instead of waiting forever.
            if (!bindResult) {
                this.connectedLatch.countDown();
            }
        } catch (Throwable e) {
            // An exception thrown by the bind attempt is logged and treated like a refused bind:
            // the latch is opened and false is returned.
            AppLogger.errorThrowable(e);
            this.connectedLatch.countDown();
            return false;
        }
        int i = dispatchIndexA + 77;
        dispatchIndexB = i % 128;
        if (i % 2 != 0) {
            return bindResult;
        }
        throw null;
    }

    IRecognitionService awaitRecognitionService() {
        int i = dispatchIndexB + 89;
        dispatchIndexA = i % 128;
        try {
            // Waits with no timeout. If the thread is interrupted, the interruption is logged and
            // the field is read anyway, so the result may still be null.
            this.connectedLatch.await();
        } catch (InterruptedException e) {
            AppLogger.warnThrowable(e);
        }
        IRecognitionService iRecognitionService = this.recognitionService;
        dispatchIndexB = (dispatchIndexA + 31) % 128;
        return iRecognitionService;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Concatenation turns a null action into the text "null" rather than failing.
        AppLogger.debug("ProxyRecognitionService onBind  action: " + intent.getAction());
        int i = dispatchIndexA + 69;
        dispatchIndexB = i % 128;
        if (i % 2 != 0) {
            // The same stub instance is returned for every bind request.
            return this.binder;
        }
        throw null;
    }

    @Override
    public void onCreate() {
        int i = dispatchIndexB + 65;
        dispatchIndexA = i % 128;
        if (i % 2 == 0) {
            super.onCreate();
            // Binding starts before any client can call. The connection arrives later,
            // asynchronously, through onServiceConnected.
            bindRecognitionService();
            dispatchIndexB = (dispatchIndexA + 1) % 128;
        } else {
            super.onCreate();
            bindRecognitionService();
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        int i = dispatchIndexB + 61;
        dispatchIndexA = i % 128;
        if (i % 2 != 0) {
            super.onDestroy();
            // Clears the stub's reference first, so calls still arriving on the stub can no longer
            // reach this destroyed instance.
            this.binder.clearReference();
            AppLogger.debug("ProxyRecognitionService onDestroy ", new Object[1]);
        } else {
            super.onDestroy();
            this.binder.clearReference();
            AppLogger.debug("ProxyRecognitionService onDestroy ");
        }
        try {
            // Unbinds through ProxyServiceManager using the host application context, not this
            // service's own unbindService. A failure is only logged.
            ProxyServiceManager.getInstance().unbindServiceProxied(HostContext.getApplicationContext(), this);
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        int i = dispatchIndexA + 69;
        dispatchIndexB = i % 128;
        if ((i % 2 == 0 ? '$' : '*') != '$') {
            // asInterface wraps the raw binder in a typed proxy. The field is written before the
            // latch opens, so awaiting threads see the new value.
            this.recognitionService = IRecognitionService.Stub.asInterface(service);
            this.connectedLatch.countDown();
            int i2 = dispatchIndexA + 59;
            dispatchIndexB = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return;
        }
        this.recognitionService = IRecognitionService.Stub.asInterface(service);
        this.connectedLatch.countDown();
        throw null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        int i = dispatchIndexB + 27;
        dispatchIndexA = i % 128;
        if (i % 2 == 0) {
            // Leaves the stored interface and the open latch unchanged, so later calls still go to
            // the last connected interface.
            return;
        }
        throw null;
    }
}
