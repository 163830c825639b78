/*
 * Notified with the new hidden state when a fragment's visibility changes.
 */
package com.quavizo.app.core.inner;

public interface OnFragmentHiddenListener {

    void onHiddenChanged(boolean hidden);
}
