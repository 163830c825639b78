// Stand-in for the kit's corekit-im library (not served): the outcome of a call to the IM server.
package com.netease.yunxin.kit.corekit.im.model

class ResultInfo<T>(
    val value: T? = null,
    val success: Boolean = true,
    val code: Int = 200,
    val exception: Throwable? = null
) {
    companion object {
        /** A success when the server answered 200, else a failure with its code. */
        fun <T> of(code: Int, value: T? = null) = ResultInfo(value, code == 200, code)
    }
}
