package com.calvitia.sdk.u406u4c0u4cf;

import com.calvitia.sdk.proxy.FragmentManager;

/**
 * The value a hook puts in place of a virtual app's user-id argument before the call reaches the
 * host: the host's own user id.
 */
public class FilterWriter {

    public static Integer replacementValue() {
        return FragmentManager.getHostUserId();
    }

    /** What a hook answers when the host's call failed: nothing. */
    public static Object getDefaultResult() {
        return null;
    }
}
