package com.calvitia.sdk.application;

import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * A delegate the host names for the "activity" service (LiteConfig's service delegates): it may
 * take over starting an activity of a virtual app.
 */
public abstract class ActivityManagerServiceDelegate extends LiteServiceDelegate {
    /**
     * @return true when the delegate handled the start, so the service starts nothing itself
     */
    public abstract boolean interceptStartActivity(int callingPid, Intent intent, ActivityInfo info);
}
