// Stand-in for the NIM SDK (v9-era API, not served): the observer type its events are delivered through.
package com.netease.nimlib.sdk

import java.io.Serializable

fun interface Observer<in T> : Serializable {
    fun onEvent(t: T)
}
