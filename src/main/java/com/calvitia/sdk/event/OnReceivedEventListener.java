package com.calvitia.sdk.event;

import android.os.Bundle;

/**
 * Receives the engine's events (ids in BinderEvent) with their extras.
 */
public interface OnReceivedEventListener {

    void onReceivedEvent(int id, Bundle extra);
}
