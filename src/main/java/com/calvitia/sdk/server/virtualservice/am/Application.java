/*
 * Carries an activity launch request made of the real intent, its ActivityInfo, a user id and a
 * token binder. saveToIntent packs these into another intent's extras, and the Application(Intent)
 * constructor unpacks them from such an intent.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.calvitia.sdk.logger.AppLogger;

public class Application {

    private static int sequenceA = 1;
    private static int sequenceB;

    public Intent intent;
    public ActivityInfo activityInfo;
    public int userId;
    public IBinder token;

    public Application(Intent intent, ActivityInfo info, int userId, IBinder token) {
        this.intent = intent;
        this.activityInfo = info;
        this.userId = userId;
        this.token = token;
    }

    public void saveToIntent(Intent target) {
        Bundle bundle = new Bundle();
        // The four keys here must match the ones the Intent constructor reads below.
        bundle.putParcelable("_proxy_intent_", intent);
        bundle.putParcelable("_proxy_info_", activityInfo);
        bundle.putInt("_proxy_user_id_", userId);
        bundle.putBinder("_proxy_token_", token);
        target.putExtras(bundle);
        sequenceB = (sequenceA + 7) % 128;
    }

    /**
     * If the intent has no extras, getExtras returns null and the first lookup throws. The error
     * is logged, the fields stay null and userId stays 0. A missing user id key on its own gives
     * -1.
     */
    public Application(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            this.intent = bundle.getParcelable("_proxy_intent_");
            this.activityInfo = bundle.getParcelable("_proxy_info_");
            this.userId = bundle.getInt("_proxy_user_id_", -1);
            this.token = bundle.getBinder("_proxy_token_");
        } catch (Throwable throwable) {
            AppLogger.warnThrowable(throwable);
        }
    }
}
