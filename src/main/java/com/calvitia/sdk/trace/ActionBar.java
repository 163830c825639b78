/*
 * Turns a crash description into a Bundle under fixed string keys and hands it to EventDispatcher
 * as event 1005; the tracer subclasses call reportCrash from their library callbacks.
 */
package com.calvitia.sdk.trace;

import android.os.Bundle;

import com.calvitia.sdk.application.TraceInterface;
import com.calvitia.sdk.event.EventDispatcher;

public abstract class ActionBar implements TraceInterface {
    /**
     * Each argument, null included, is stored as given, and crashBody becomes the stack_trace
     * entry.
     */
    public void reportCrash(String type, String prefix, String crashReason,
                            String crashBody, String threadName, String threadTid) {
        Bundle bundle = new Bundle();
        bundle.putString("crash_type", type);
        bundle.putString("crash_name", prefix);
        bundle.putString("crash_message", crashReason);
        bundle.putString("stack_trace", crashBody);
        bundle.putString("thread_name", threadName);
        bundle.putString("thread_id", threadTid);
        // event id of a crash report
        EventDispatcher.dispatch(1005, bundle);
    }
}
