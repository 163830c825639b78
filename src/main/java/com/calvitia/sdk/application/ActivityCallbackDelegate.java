package com.calvitia.sdk.application;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Sees the results, permission answers and configuration changes of a virtual app's activities.
 */
public interface ActivityCallbackDelegate extends Activity {

    void onActivityResult(android.app.Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(android.app.Activity activity, String[] permissions, int[] grantResults);

    /**
     * @return {@code true} if the delegate handled the change itself
     */
    boolean onConfigurationChanged(android.app.Activity activity, Configuration newConfig);
}
