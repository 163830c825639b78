package com.quavizo.app.config;

import android.content.Intent;
import android.net.Uri;

import com.quavizo.app.core.BaseApplication;

/** Settings the app decides at run time. */
public class AppConfig {

    /** Whether a QQ chat can be opened here: some installed app takes the QQ chat link. */
    public static boolean canOpenQqChat() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat"));
        return intent.resolveActivity(BaseApplication.getAppContext().getPackageManager()) != null;
    }
}
