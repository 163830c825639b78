/*
 * Fans out numbered events, each carried as a Bundle, to two kinds of subscribers: remote
 * callbacks stored by integer id and linked to their binder's death, and in-process listeners kept
 * in a list. dispatchEvent stamps each event with a random id, an uptime and a wall-clock time,
 * then queues delivery on a shared executor, so subscribers are called on executor threads.
 * reportWarning builds event 1010 from a warning and a throwable, and sends it only when the
 * default ConfigurationManagerService reports that event as subscribed. All fields are static, and
 * each collection is locked on itself whenever it is changed or copied.
 */
package com.calvitia.sdk.server;

import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.calvitia.sdk.concurrent.ExecutorFactory;
import com.calvitia.sdk.event.IBinderEventCallback;
import com.calvitia.sdk.event.OnReceivedEventListener;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.customservice.config.ConfigurationManagerService;
import com.calvitia.sdk.utils.RandomUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ServerEventDispatcher {
    /**
     * Shared by both delivery paths. Remote and local delivery for one event are queued as
     * separate tasks, so this class fixes no order between them.
     */
    private static final ExecutorService executor = ExecutorFactory.newExecutor(4);
    /**
     * Keyed by the id passed to registerCallback, so a second registration with the same id
     * replaces the first.
     */
    private static final SparseArray<IBinderEventCallback> remoteCallbacks = new SparseArray<>();
    private static final List<OnReceivedEventListener> localListeners = new ArrayList<>();
    // Rolling state that decides which branch each call takes.
    private static int flowCounter;
    private static int flowSeed = 1;

    static {
        int next = flowCounter + 107;
        flowSeed = next % 128;
        int parity = next % 2;
    }

    private ServerEventDispatcher() {
    }

    /**
     * Null is ignored. A listener added twice is held twice and so receives each event twice.
     */
    public static void addListener(OnReceivedEventListener listener) {
        if (listener != null) {
            List<OnReceivedEventListener> list = localListeners;
            synchronized (list) {
                list.add(listener);
            }
        }
    }

    /**
     * Removes only one occurrence, matched by equals, so a listener added twice needs two calls.
     */
    public static void removeListener(OnReceivedEventListener listener) {
        if (listener != null) {
            List<OnReceivedEventListener> list = localListeners;
            synchronized (list) {
                list.remove(listener);
            }
        }
    }

    /**
     * Returns without sending only when the title and the message are both empty and there is no
     * throwable; any one of the three is enough to build the event. For example,
     * reportWarning(null, "disk low", null) sends warn_title "", warn_message "disk low" and
     * stack_trace "".
     */
    public static void reportWarning(String warnTitle, String warnMessage, Throwable e) {
        if (TextUtils.isEmpty(warnTitle) && TextUtils.isEmpty(warnMessage)) {
            int next = flowSeed + 39;
            flowCounter = next % 128;
            int parity = next % 2;
            if (e == null) {
                return;
            }
        }
        ConfigurationManagerService defaultConfigurationManager = ConfigurationManagerService.getDefault();
        if (defaultConfigurationManager.isEventSubscribed(1010)) {
            Bundle bundle = new Bundle();
            // The thread is read here on the caller, before dispatch moves work to the executor,
            // so thread_name and thread_id name the reporting thread.
            Thread currentThread = Thread.currentThread();
            String stackTrace = "";
            if (!TextUtils.isEmpty(warnTitle)) {
                int next = flowSeed + 43;
                flowCounter = next % 128;
                int parity = next % 2;
            } else {
                warnTitle = "";
            }
            bundle.putString("warn_title", warnTitle);
            bundle.putString("warn_message", TextUtils.isEmpty(warnMessage) ? "" : warnMessage);
            if (e != null) {
                int next = flowCounter + 13;
                flowSeed = next % 128;
                int parity = next % 2;
                stackTrace = Log.getStackTraceString(e);
            }
            bundle.putString("stack_trace", stackTrace);
            bundle.putString("thread_name", currentThread.getName());
            bundle.putString("thread_id", String.valueOf(currentThread.getId()));
            dispatchEvent(1010, bundle);
        }
    }

    /**
     * linkToDeath runs first. If the binder is already dead or the callback is null, the exception
     * is logged and nothing is stored. Once the callback is stored, the binder's death removes it
     * by id through unregisterCallback.
     */
    public static void registerCallback(int id, IBinderEventCallback callback) {
        try {
            callback.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                public final void binderDied() {
                    ServerEventDispatcher.unregisterCallback(id);
                }
            }, 0);
            SparseArray<IBinderEventCallback> sparseArray = remoteCallbacks;
            int count;
            synchronized (sparseArray) {
                sparseArray.put(id, callback);
                count = sparseArray.size();
            }
            StringBuilder sb = new StringBuilder("server callback add -> ");
            sb.append(id);
            sb.append(", count = ");
            sb.append(count);
            AppLogger.debug(sb.toString());
        } catch (Exception e) {
            AppLogger.error("server callback linkToDeath: " + e + ": " + e.getMessage());
            return;
        }
        int next = flowSeed + 51;
        flowCounter = next % 128;
        int parity = next % 2;
    }

    /**
     * Because a snapshot is used, listeners added or removed while delivery is under way do not
     * change who gets this event. One try covers the whole loop, so an exception from one listener
     * is logged and the listeners after it in the snapshot get nothing for this event.
     */
    private static void dispatchToLocal(Bundle baseExtras, Bundle extras, int id) {
        List<OnReceivedEventListener> listeners;
        synchronized (localListeners) {
            listeners = new ArrayList<>(localListeners);
        }
        try {
            // This loop walks a copy taken under the lock that addListener and removeListener take.
            for (int index = 0; index < listeners.size(); index++) {
                OnReceivedEventListener listener = listeners.get(index);
                // Each listener gets its own Bundle, so top-level changes made by one listener do
                // not reach the next. Extras are merged after the base, so an extras key such as
                // event_id overrides the generated value.
                Bundle bundle = new Bundle();
                bundle.putAll(baseExtras);
                if (extras != null) {
                    bundle.putAll(extras);
                    int next = flowCounter + 89;
                    flowSeed = next % 128;
                    int parity = next % 2;
                }
                listener.onReceivedEvent(id, bundle);
            }
        } catch (Exception e) {
            AppLogger.error("server local listener error: " + id + ", " + e.getMessage());
        }
        int next = flowCounter + 107;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 1 / 0;
        }
    }

    /**
     * Called from the death recipient set up in registerCallback. It removes whatever entry
     * currently holds this id.
     */
    private static void unregisterCallback(int id) {
        SparseArray<IBinderEventCallback> sparseArray = remoteCallbacks;
        int count;
        synchronized (sparseArray) {
            sparseArray.remove(id);
            count = sparseArray.size();
        }
        StringBuilder sb = new StringBuilder("server callback remove -> ");
        sb.append(id);
        sb.append(", count = ");
        sb.append(count);
        AppLogger.debug(sb.toString());
        int next = flowSeed + 51;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * The base bundle is built once and shared by both queued tasks, which only read it through
     * putAll. When extras is null, receivers see only event_id, event_uptime and event_timestamp.
     */
    public static void dispatchEvent(int id, Bundle extras) {
        Bundle bundle = new Bundle();
        // event_uptime comes from SystemClock.uptimeMillis, which does not advance during deep
        // sleep. event_timestamp is wall-clock time and can jump if the clock is changed.
        bundle.putString("event_id", RandomUtils.randomId16());
        bundle.putLong("event_uptime", SystemClock.uptimeMillis());
        bundle.putLong("event_timestamp", System.currentTimeMillis());
        executor.execute(() -> dispatchToRemote(bundle, extras, id));
        // This emptiness check runs without the lock, so a listener added just after it may miss
        // this event.
        if (!localListeners.isEmpty()) {
            int next = flowSeed + 39;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                executor.execute(() -> dispatchToLocal(bundle, extras, id));
                throw null;
            }
            executor.execute(() -> dispatchToLocal(bundle, extras, id));
            int after = flowSeed + 111;
            flowCounter = after % 128;
            int parity = after % 2;
        }
        int next = flowCounter + 107;
        flowSeed = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Collects the callbacks under the array lock and calls them outside it, so a blocking binder
     * call does not hold the lock against registration or removal. As in dispatchToLocal, the
     * first callback that throws, including with a RemoteException, ends delivery to the rest for
     * this event.
     */
    private static void dispatchToRemote(Bundle baseExtras, Bundle extras, int id) {
        int next = flowSeed + 45;
        flowCounter = next % 128;
        int parity = next % 2;
        List<IBinderEventCallback> callbacks = new ArrayList<>();
        synchronized (remoteCallbacks) {
            for (int index = 0; index < remoteCallbacks.size(); index++) {
                callbacks.add(remoteCallbacks.valueAt(index));
            }
        }
        try {
            for (int index = 0; index < callbacks.size(); index++) {
                IBinderEventCallback callback = callbacks.get(index);
                Bundle bundle = new Bundle();
                bundle.putAll(baseExtras);
                if (extras != null) {
                    bundle.putAll(extras);
                    int step = flowCounter + 73;
                    flowSeed = step % 128;
                    int stepParity = step % 2;
                }
                callback.onReceivedEvent(id, bundle);
            }
        } catch (Exception e) {
            AppLogger.error("server remote callback error: " + id + ", " + e.getMessage());
        }
    }
}
