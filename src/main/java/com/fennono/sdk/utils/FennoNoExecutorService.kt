/*
 * Holds one single-thread ExecutorService, created on first access, that runs submitted tasks one
 * after another. Shutting it down affects every caller.
 */
package com.fennono.sdk.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object FennoNoExecutorService {
    // 创建单线程Executor
    @JvmStatic
    val instance: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * 关闭线程池
     */
    fun shutdown() {
        instance.shutdown()
    }


    /**
     * 立即关闭线程池
     */
    fun shutdownNow() {
        instance.shutdownNow()
    }
}
