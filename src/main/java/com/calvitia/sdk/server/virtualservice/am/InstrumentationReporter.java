package com.calvitia.sdk.server.virtualservice.am;

import android.app.IInstrumentationWatcher;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Tells the watcher of an instrumentation run that it finished, with its result code and
 * results.
 */
public class InstrumentationReporter {
    public void reportFinished(IInstrumentationWatcher watcher, ComponentName component, int resultCode, Bundle results) throws RemoteException {
        watcher.instrumentationFinished(component, resultCode, results);
    }
}
