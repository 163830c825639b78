package com.fennono.sdk;

import android.os.Bundle;

/** An engine event (FennoNoEvent types) passed on by GmObject. */
public interface OnFennoNoReceivedEventListener {
    void onReceivedEvent(int eventType, Bundle bundle);
}
