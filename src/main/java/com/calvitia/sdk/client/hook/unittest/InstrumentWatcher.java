package com.calvitia.sdk.client.hook.unittest;

import android.app.IInstrumentationWatcher;
import android.content.ComponentName;
import android.os.Bundle;

/**
 * The watcher the host hands the activity service with an instrumentation it starts in the space:
 * each status and the final result go to the host's callback.
 */
public class InstrumentWatcher extends IInstrumentationWatcher.Stub {
    private final InstrumentResultCallback callback;

    public InstrumentWatcher(InstrumentResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void instrumentationStatus(ComponentName name, int resultCode, Bundle results) {
        callback.onResult(resultCode, results);
    }

    @Override
    public void instrumentationFinished(ComponentName name, int resultCode, Bundle results) {
        callback.onResult(resultCode, results);
    }
}
