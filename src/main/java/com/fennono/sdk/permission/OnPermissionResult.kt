package com.fennono.sdk.permission

import android.content.Intent

/**
 * Invoked once for the screen-capture request, approved or not, with its result code and data.
 */
interface OnPermissionResult {
    fun onResult(resultCode: Int, resultData: Intent?)
}
