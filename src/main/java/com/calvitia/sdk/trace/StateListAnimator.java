/*
 * Packs a crash report's six string values into an Android Bundle under fixed keys and passes it,
 * with event code 1005, to EventDispatcher.a; subclasses of this abstract class inherit this
 * reportCrash.
 */
package com.calvitia.sdk.trace;

import android.os.Bundle;

import com.calvitia.sdk.application.TraceInterface;
import com.calvitia.sdk.event.EventDispatcher;

/**
 * 崩溃事件上报
 */
public abstract class StateListAnimator implements TraceInterface {

    @Override
    public void reportCrash(String type, String exception, String reason, String stackTrace, String threadName, String threadId) {
        // A fresh Bundle is built per call, so reports share no state; a null argument is stored
        // as a null value under its key.
        Bundle bundle = new Bundle();
        bundle.putString("crash_type", type);
        bundle.putString("crash_name", exception);
        bundle.putString("crash_message", reason);
        bundle.putString("stack_trace", stackTrace);
        bundle.putString("thread_name", threadName);
        bundle.putString("thread_id", threadId);
        EventDispatcher.a(1005, bundle);
    }
}
