package com.fennono.sdk.permission

import android.content.Intent

/**
 * Invoked only for an approved screen-capture request, with that request's result data.
 */
interface OnPermissionResult {
    fun onResult(resultCode: Int, resultData: Intent?)
}
