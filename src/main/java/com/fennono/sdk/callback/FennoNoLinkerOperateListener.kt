package com.fennono.sdk.callback

/**
 * What FennoNoOperateMenuDialog's buttons ask of the linker: single gives onShow, double onDismiss,
 * long onReset, slide onHide.
 */
interface FennoNoLinkerOperateListener {
    fun onShow()
    fun onDismiss()
    fun onReset()
    fun onHide()
}
