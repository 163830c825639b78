// Stand-in for the kit's corekit-im library (not served): hands a ResultInfo to a FetchCallback.
package com.netease.yunxin.kit.corekit.im.utils

import com.netease.yunxin.kit.corekit.im.model.ResultInfo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** On success maps the value and calls onSuccess; else onException or onFailed, on the caller's thread. */
suspend fun <T, R> ResultInfo<T>.toInform(callback: FetchCallback<R>?, map: suspend (T?) -> R?) {
    when {
        success -> {
            val value = map(value)
            callback?.onSuccess(value)
        }
        exception != null -> callback?.onException(exception)
        else -> callback?.onFailed(code)
    }
}

/** As toInform, with the callback called on the main thread. */
suspend fun <T, R> ResultInfo<T>.toDispatchInform(callback: FetchCallback<R>?, map: suspend (T?) -> R?) {
    if (!success) {
        withContext(Dispatchers.Main) { toInform(callback, map) }
        return
    }
    val value = map(value)
    withContext(Dispatchers.Main) { callback?.onSuccess(value) }
}
