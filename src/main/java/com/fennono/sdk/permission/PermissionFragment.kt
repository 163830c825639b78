/*
 * A headless fragment runs the screen-capture consent round trip. Once attached, it has
 * FennoNoRecordManager launch the system dialog. When the matching result arrives, it hands the
 * result to the stored callback once and then removes itself.
 */
package com.fennono.sdk.permission

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Bundle

class PermissionFragment : Fragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FennoNoRecordManager.requestScreenCapture(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // Any other request code leaves the callback and the fragment in place.
        if (requestCode == FennoNoRecordManager.SCREEN_CAPTURE_REQUEST_CODE) {
            callback?.onResult(resultCode, resultData)
            callback = null
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Static, so only one request can be pending at a time; a second launch before the result
         * arrives overwrites the first callback.
         */
        private var callback: OnPermissionResult? = null

        fun launch(activity: Activity, callback: OnPermissionResult) {
            this.callback = callback
            val fragmentManager = activity.fragmentManager
            fragmentManager.beginTransaction()
                .add(PermissionFragment(), activity.localClassName).commitAllowingStateLoss()
        }
    }
}
