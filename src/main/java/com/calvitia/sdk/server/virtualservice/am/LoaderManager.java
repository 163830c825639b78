package com.calvitia.sdk.server.virtualservice.am;

import android.content.Intent;

/**
 * A new intent for an activity that is not yet created in its process; it is handed over once
 * the activity attaches.
 */
public class LoaderManager {
    public final String callingPackage;
    public final Intent intent;

    public LoaderManager(String callingPackage, Intent intent) {
        this.callingPackage = callingPackage;
        this.intent = intent;
    }
}
