package com.calvitia.sdk.client.hook.unittest;

import android.os.Bundle;

/** What an instrumentation run reports back (its status and its end), as one result code and bundle. */
public abstract class InstrumentResultCallback {

    public abstract void onResult(int resultCode, Bundle results);
}
