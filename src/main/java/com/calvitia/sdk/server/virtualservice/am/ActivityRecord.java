package com.calvitia.sdk.server.virtualservice.am;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

/**
 * One activity of a virtual app as the activity stack tracks it. The record is itself the binder
 * the stub activity's intent carries; token is the host activity's own token once the activity
 * is created in its process.
 */
public class ActivityRecord extends Binder {
    public final int userId;
    public final Intent intent;
    public final ActivityInfo info;
    public final ComponentName component;
    public final IBinder resultTo;
    /** The record resultTo pointed at when this one was created. */
    public final ActivityRecord resultToAR;
    public PictureInPictureParams task;
    public ProcessRecord process;
    public IBinder token;
    /** Set once the activity is to be finished. */
    public boolean marked;
    public boolean started;
    public Bundle options;
    public int requestCode;
    public String resultWho;
    public ActivityStack.StateListAnimator pendingClearAction = ActivityStack.StateListAnimator.NONE;
    public LoaderManager pendingNewIntent;

    public ActivityRecord(int userId, Intent intent, ActivityInfo info, IBinder resultTo, ActivityRecord resultToAR) {
        this.userId = userId;
        this.intent = intent;
        this.info = info;
        this.component = new ComponentName(info.packageName, info.name);
        this.resultTo = resultTo;
        this.resultToAR = resultToAR;
    }

    /**
     * Joins the record to its task and to the process that created the activity.
     */
    public void init(PictureInPictureParams task, ProcessRecord process, IBinder token) {
        this.task = task;
        this.process = process;
        this.token = token;
    }

    public boolean hasForwardResultFlag() {
        return intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
    }
}
