package com.fennono.sdk.callback

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import com.calvitia.sdk.application.ActivityCallbackDelegate

/**
 * The activity callback delegate the helper SDK sets for every package (FennoNoPackageBuilder):
 * it leaves results and permission answers to the app and lets the engine handle configuration
 * changes.
 */
open class FennoNoActivityCallbackDelegate : ActivityCallbackDelegate {
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onRequestPermissionsResult(activity: Activity, permissions: Array<String>, grantResults: IntArray) {}

    override fun onConfigurationChanged(activity: Activity, newConfig: Configuration): Boolean = false
}
