package com.calvitia.sdk.proxy;

import android.os.Bundle;

/**
 * Base of the stub activities ComponentProxyStubs$Activity* that the manifest declares in each
 * ":vlapp" slot. A launch of a virtual app's activity is sent to one of them, and the client's
 * launch hook puts the app's own activity in its place; a stub that is created itself has nothing
 * to show and closes.
 */
public class Fragment extends android.app.Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
