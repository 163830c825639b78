package com.quavizo.app.core.view.browser;

import android.app.Activity;
import android.content.Intent;

/** The pay page a cloud game asks for: the built-in browser on the address the game sent, full screen when asked. */
public class BrowserCloudPayActivity extends BrowserActivity {

    /** Of the options, the first is full screen; the second changes nothing here. */
    public static void start(Activity activity, String url, boolean fullScreen, boolean option) {
        activity.startActivity(new Intent(activity, BrowserCloudPayActivity.class)
                .putExtra("url", url)
                .putExtra("full_screen", fullScreen));
    }
}
