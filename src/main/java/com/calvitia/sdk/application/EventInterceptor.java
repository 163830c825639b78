package com.calvitia.sdk.application;

import android.os.Bundle;

/**
 * Sees each event before it is dispatched.
 */
public interface EventInterceptor extends Activity {

    /**
     * @return {@code true} to swallow the event
     */
    boolean interceptEvent(int id, Bundle extra);
}
