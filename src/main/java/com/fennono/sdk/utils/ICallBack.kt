/*
 * Surface callback that only logs each surface lifecycle event. equals and hashCode treat every
 * ICallBack as the same value by comparing class names, so any two instances are equal and share a
 * hash code.
 */
package com.fennono.sdk.utils

import android.view.SurfaceHolder
import com.fennono.sdk.log.FennoNoLog

class ICallBack() : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        FennoNoLog.logDebug(">>>>>>>>>>>>>>>> surfaceCreated")
    }

    override fun surfaceChanged(holder: SurfaceHolder,format: Int, width: Int, height: Int) {
        FennoNoLog.logDebug(">>>>>>>>>>>>>>>> surfaceChanged")
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        FennoNoLog.logDebug(">>>>>>>>>>>>>>>> surfaceDestroyed")
    }

    override fun equals(other: Any?): Boolean {

        if(this === other) return true

        // A subclass has a different class name and so is never equal to an ICallBack.
        if (ICallBack::class.java.name != other?.javaClass?.name) return false

        return true
    }
    override fun hashCode(): Int {
        return ICallBack::class.java.name.hashCode()
    }
}
