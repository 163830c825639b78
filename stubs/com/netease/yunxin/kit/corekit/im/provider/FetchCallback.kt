// Stand-in for the kit's corekit-im library (not served): the callback of an asynchronous kit call.
package com.netease.yunxin.kit.corekit.im.provider

interface FetchCallback<T> {
    fun onSuccess(param: T?)

    fun onFailed(code: Int)

    fun onException(exception: Throwable?)
}
