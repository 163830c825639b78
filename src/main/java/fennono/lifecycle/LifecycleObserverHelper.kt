/*
 * Declares six extension functions on DefaultLifecycleObserver, one for each lifecycle event from
 * create to destroy, each taking the LifecycleOwner and doing nothing.
 */
package fennono.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The owner argument is ignored and Unit is returned.
 */
fun DefaultLifecycleObserver.onCreate(owner: LifecycleOwner) {
    // 空实现
}

fun DefaultLifecycleObserver.onStart(owner: LifecycleOwner) {
    // 空实现
}

fun DefaultLifecycleObserver.onResume(owner: LifecycleOwner) {
    // 空实现
}

fun DefaultLifecycleObserver.onPause(owner: LifecycleOwner) {
    // 空实现
}

fun DefaultLifecycleObserver.onStop(owner: LifecycleOwner) {
    // 空实现
}

fun DefaultLifecycleObserver.onDestroy(owner: LifecycleOwner) {
    // 空实现    
}
