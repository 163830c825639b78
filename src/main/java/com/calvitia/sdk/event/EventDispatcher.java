/*
 * Sends events to a binder callback in another process and to in-process listeners. dispatch first
 * lets an interceptor drop the event, then builds a Bundle with a fresh id, uptime and wall-clock
 * times, the pid and, once VirtualClient is initialised, base info. It posts remote delivery to
 * one HandlerThread and local delivery to another, and each side merges the system Bundle with the
 * caller's extras. dispatchCrash and dispatchWarning build their extras and call dispatch only
 * when the filter allows their id. Shared state is the lazily cached remote callback and the
 * listener list.
 */
package com.calvitia.sdk.event;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.calvitia.sdk.application.EventInterceptor;
import com.calvitia.sdk.client.ActionBar;
import com.calvitia.sdk.client.TaskDescription;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.u406u4c0u4cf.IntentFilter;
import com.calvitia.sdk.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {

    /**
     * Cached remote callback. It is read and written only inside getRemoteCallback, whose sole
     * caller dispatchRemote runs on the remote handler thread.
     */
    private static IBinderEventCallback callback;

    /**
     * Add, remove and the delivery snapshot all hold this list's monitor. Delivery iterates a
     * copy, so a listener may add or remove listeners while it is being called.
     */
    private static final List<OnReceivedEventListener> localListeners = new ArrayList<>();

    private static final Handler remoteHandler;

    private static final Handler localHandler;

    static {
        // Two separate looper threads keep a blocking binder call from delaying local listeners.
        // Each side receives events in the order they were posted.
        HandlerThread remoteThread = new HandlerThread("lite-app-event-remote-thread");
        remoteThread.start();
        remoteHandler = new Handler(remoteThread.getLooper());

        HandlerThread localThread = new HandlerThread("lite-app-event-local-thread");
        localThread.start();
        localHandler = new Handler(localThread.getLooper());
    }

    private EventDispatcher() {
    }

    public static void addLocalEventListener(OnReceivedEventListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (localListeners) {
            localListeners.add(listener);
        }
    }

    public static void removeLocalEventListener(OnReceivedEventListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (localListeners) {
            localListeners.remove(listener);
        }
    }

    /**
     * System fields are merged first and caller extras second, so a caller key such as event_id
     * overrides the generated one. Any exception from lookup or delivery is logged with the id and
     * that event is dropped. When no callback is found, the event is dropped without a log.
     */
    private static void dispatchRemote(Bundle systemExtra, Bundle extra, int id) {
        try {
            IBinderEventCallback callback = getRemoteCallback();
            if (callback != null) {
                Bundle bundle = new Bundle();
                bundle.putAll(systemExtra);
                bundle.putAll(extra);
                callback.onReceivedEvent(id, bundle);
            }
        } catch (Exception e) {
            AppLogger.error("app remote callback error: " + id + ", " + e.getMessage());
        }
    }

    /**
     * Calls the content provider method "get_event_callback" and wraps the binder stored under
     * "event_callback". While no binder comes back the field stays null, so the lookup repeats on
     * the next event. Once set, it is kept for later events.
     */
    private static IBinderEventCallback getRemoteCallback() {
        if (callback == null) {
            Context context = HostContext.getApplicationContext();
            Uri uri = TaskDescription.e(context);
            final Bundle bundle = context.getContentResolver().call(uri, "get_event_callback", null, null);
            IBinder iBinder = bundle.getBinder("event_callback");
            if (iBinder != null) {
                callback = IBinderEventCallback.Stub.asInterface(iBinder);
            }
        }
        return callback;
    }


    /**
     * Uses the same merge order as dispatchRemote, and every listener receives the same Bundle
     * instance, so changes one listener makes are seen by those after it. An exception from one
     * listener ends delivery to the rest of the snapshot.
     */
    private static void dispatchLocal(Bundle systemExtra, Bundle extra, int id) {
        try {
            Bundle bundle = new Bundle();
            bundle.putAll(systemExtra);
            bundle.putAll(extra);
            List<OnReceivedEventListener> listeners;
            synchronized (localListeners) {
                listeners = new ArrayList<>(localListeners);
            }
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onReceivedEvent(id, bundle);
            }
        } catch (Exception e) {
            AppLogger.error("app local callback error: " + id + ", " + e.getMessage());
        }
    }

    /**
     * thread and ex must be non-null. The event is built only when the filter allows EVENT_CRASH,
     * and dispatch's interceptor can still drop it.
     */
    public static void dispatchCrash(String type, Thread thread, Throwable ex) {
        IntentFilter intentFilter = IntentFilter.getInstance();
        if (intentFilter.isIdAllowed(BinderEvent.EVENT_CRASH)) {
            Bundle bundle = new Bundle();
            bundle.putString(BinderEvent.KEY_CRASH_TYPE, type);
            bundle.putString(BinderEvent.KEY_CRASH_NAME, ex.getClass().getName());
            bundle.putString(BinderEvent.KEY_CRASH_MESSAGE, ex.getMessage());
            bundle.putString(BinderEvent.KEY_STACK_TRACE, Log.getStackTraceString(ex));
            bundle.putString(BinderEvent.KEY_THREAD_NAME, thread.getName());
            bundle.putString(BinderEvent.KEY_THREAD_ID, String.valueOf(thread.getId()));
            EventDispatcher.dispatch(BinderEvent.EVENT_CRASH, bundle);
        }
    }

    public static void dispatchWarning(String title, String message, Throwable ex) {
        // Returns only when title, message and exception are all absent. Otherwise each missing
        // part is stored as "".
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message) && ex == null) {
            return;
        }
        IntentFilter intentFilter = IntentFilter.getInstance();
        if (intentFilter.isIdAllowed(BinderEvent.EVENT_WARNING)) {
            Bundle bundle = new Bundle();
            Thread thread = Thread.currentThread();
            bundle.putString(BinderEvent.KEY_WARN_TITLE, TextUtils.isEmpty(title) ? "" : title);
            bundle.putString(BinderEvent.KEY_WARN_MESSAGE, TextUtils.isEmpty(message) ? "" : message);
            bundle.putString(BinderEvent.KEY_STACK_TRACE, ex == null ? "" : Log.getStackTraceString(ex));
            bundle.putString(BinderEvent.KEY_THREAD_NAME, thread.getName());
            bundle.putString(BinderEvent.KEY_THREAD_ID, String.valueOf(thread.getId()));
            EventDispatcher.dispatch(BinderEvent.EVENT_WARNING, bundle);
        }
    }

    /**
     * The interceptor sees only the caller's extras, before any system fields exist, and drops the
     * event by returning true. If the interceptor throws, a warning is logged and dispatch
     * continues. A null extra becomes an empty Bundle.
     */
    public static void dispatch(final int id, Bundle extra) {
        if (extra == null) {
            extra = new Bundle();
        }
        try {
            IntentFilter intentFilter = IntentFilter.getInstance();
            final EventInterceptor interceptor = intentFilter.getEventInterceptor();
            if (interceptor != null && interceptor.interceptEvent(id, extra)) {
                return;
            }
        } catch (Throwable throwable) {
            AppLogger.warn("intercept dispatch event error: " + throwable.getMessage());
        }

        final Bundle bundle = new Bundle();
        bundle.putString(BinderEvent.KEY_EVENT_ID, RandomUtils.randomId8());
        bundle.putLong(BinderEvent.KEY_EVENT_UPTIME, SystemClock.uptimeMillis());
        bundle.putLong(BinderEvent.KEY_EVENT_TIMESTAMP, System.currentTimeMillis());
        bundle.putInt(BinderEvent.KEY_BASE_INFO_PID, HostContext.getPid());
        // Base info needs an initialised VirtualClient. Non-RAW keys come from the object
        // getVirtualContext returns, and RAW keys come from HostContext.
        if (VirtualClient.getInst().hasInit()) {
            ActionBar virtualContext = VirtualClient.getInst().getVirtualContext();
            bundle.putString(BinderEvent.KEY_BASE_INFO_PACKAGE_NAME, virtualContext.d());
            bundle.putString(BinderEvent.KEY_BASE_INFO_RAW_PACKAGE_NAME, HostContext.getPackageName());
            bundle.putString(BinderEvent.KEY_BASE_INFO_PROCESS_NAME, virtualContext.f());
            bundle.putString(BinderEvent.KEY_BASE_INFO_RAW_PROCESS_NAME, HostContext.getProcessName());
            bundle.putString(BinderEvent.KEY_BASE_INFO_REFERRER, virtualContext.j());
            bundle.putLong(BinderEvent.KEY_BASE_INFO_VERSION_CODE, virtualContext.k());
            bundle.putString(BinderEvent.KEY_BASE_INFO_VERSION_NAME, virtualContext.l());
            bundle.putInt(BinderEvent.KEY_BASE_INFO_UID, virtualContext.a());
            bundle.putInt(BinderEvent.KEY_BASE_INFO_RAW_UID, HostContext.getUid());
        }

        final Bundle finalExtra = extra;
        // Remote delivery is always queued. Local delivery is queued only if a listener exists at
        // this moment, so a listener added later misses this event. Both tasks read the same
        // bundle and finalExtra objects.
        remoteHandler.post(() -> dispatchRemote(bundle, finalExtra, id));
        if (!localListeners.isEmpty()) {
            localHandler.post(() -> dispatchLocal(bundle, finalExtra, id));
        }
    }
}
