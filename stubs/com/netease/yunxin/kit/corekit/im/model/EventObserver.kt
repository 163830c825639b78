// Stand-in for the kit's corekit-im library (not served): an observer of kit events, wrapping the SDK observer
// it registers; getObserverInner() gives back the wrapper last made, so that it can be unregistered.
package com.netease.yunxin.kit.corekit.im.model

import com.netease.nimlib.sdk.Observer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class EventObserver<T> {
    private var inner: Observer<*>? = null

    abstract fun onEvent(event: T?)

    @Suppress("UNCHECKED_CAST")
    fun <R> getObserverInner(): Observer<R> =
        (inner ?: Observer<R> { onEvent(it as T?) }.also { inner = it }) as Observer<R>

    /** Converts each event with transform on the dispatcher, then calls onEvent on the main thread. */
    fun <R> getObserverInnerSuspend(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        transform: suspend (R) -> T?
    ): Observer<R> = Observer<R> { event ->
        CoroutineScope(dispatcher).launch {
            val value = transform(event)
            withContext(Dispatchers.Main) { onEvent(value) }
        }
    }.also { inner = it }
}
