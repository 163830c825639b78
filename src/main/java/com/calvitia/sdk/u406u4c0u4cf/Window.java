/*
 * Mutable holder for one activity-start request: launch flags, an intent array, a request code, an
 * extras bundle and the calling uid, all set by the constructor and changeable through setters.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.content.Intent;
import android.os.Bundle;

public class Window {
    private int launchFlags;
    private Intent[] intents;
    private int requestCode;
    private Bundle extras;
    private int callingUid;

    /**
     * The array and bundle are kept by reference, so later changes the caller makes to either show
     * through the getters.
     */
    public Window(int launchFlags, Intent[] intents, int requestCode, Bundle extras, int callingUid) {
        this.launchFlags = launchFlags;
        this.intents = intents;
        this.requestCode = requestCode;
        this.extras = extras;
        this.callingUid = callingUid;
    }

    public void setLaunchFlags(int launchFlags) {
        this.launchFlags = launchFlags;
    }

    public void setIntents(Intent[] intents) {
        this.intents = intents;
    }

    public Intent[] getIntents() {
        return intents;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getLaunchFlags() {
        return launchFlags;
    }

    public void setCallingUid(int callingUid) {
        this.callingUid = callingUid;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public int getCallingUid() {
        return callingUid;
    }
}
