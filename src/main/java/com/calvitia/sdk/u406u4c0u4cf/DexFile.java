package com.calvitia.sdk.u406u4c0u4cf;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * What a pending-intent trampoline (proxy.Pending*ProxyStub) is asked to deliver: the virtual
 * app's intent and the record utils.ComponentUtils put in the proxy intent's selector, plus what
 * the sender added when it sent it.
 */
public class DexFile {
    public Intent intent;
    public int userId;
    public String targetPackage;
    public int originalFlags;
    public Bundle options;
    public IBinder callerToken;
    public int requestCode = -1;

    /**
     * Null when the intent carries no app intent. With launch set, the options, caller and request
     * code of an activity start are read too, and the sender's extras come from under the key they
     * were moved to for the start.
     */
    public static DexFile fromIntent(Intent proxyIntent, boolean launch) {
        Intent record = proxyIntent.getSelector();
        Intent target = record != null ? record.getParcelableExtra("_calvitia_intent_") : null;
        if (target == null) {
            return null;
        }
        DexFile file = new DexFile();
        file.intent = new Intent(target);
        file.userId = record.getIntExtra("_calvitia_user_id_", -1);
        file.targetPackage = record.getStringExtra("_calvitia_target_pkg_");
        file.originalFlags = record.getIntExtra("_calvitia_original_flags_", 0);
        Bundle extras = proxyIntent.getExtras();
        if (launch && extras != null) {
            file.options = extras.getBundle("_calvitia_options_");
            file.callerToken = extras.getBinder("_calvitia_caller_act_");
            file.requestCode = extras.getInt("_calvitia_request_code_", -1);
            extras = extras.getBundle("_calvitia_fill_in_");
        }
        if (extras != null) {
            file.intent.putExtras(extras);
        }
        return file;
    }
}
