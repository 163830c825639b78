package com.calvitia.sdk.server.virtualservice.am;

import android.content.IntentFilter;

/**
 * The filter of one receiver a virtual app registered at run time, with the package and process
 * that registered it.
 */
public class VoiceInteractor extends IntentFilter {
    public final String packageName;
    public final String processName;

    public VoiceInteractor(String packageName, String processName, IntentFilter filter) {
        super(filter);
        this.packageName = packageName;
        this.processName = processName;
    }

    @Override
    public String toString() {
        return "VoiceInteractor{" + packageName + ", " + processName + "}";
    }
}
