package com.calvitia.sdk.context;

import android.content.Intent;

import com.calvitia.sdk.proxy.FragmentManager;

public class Application {
    public int userId;
    public Intent targetIntent;
    public String targetPackage;

    public Application(int i, Intent intent, String str) {
        this.userId = i;
        this.targetIntent = intent;
        this.targetPackage = str;
    }

    public Application(Intent intent) {
        this.userId = intent.getIntExtra("_calvitia_user_id_", FragmentManager.getCurrentUserId());
        this.targetIntent = intent.getParcelableExtra("_calvitia_intent_");
        this.targetPackage = intent.getStringExtra("_calvitia_target_pkg_");
    }

    public void writeToIntent(Intent intent) {
        intent.putExtra("_calvitia_user_id_", this.userId);
        intent.putExtra("_calvitia_intent_", this.targetIntent);
        intent.putExtra("_calvitia_target_pkg_", this.targetPackage);
    }
}
