package com.calvitia.sdk.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread pools for the server's dispatchers.
 */
public class ExecutorFactory {

    public static ExecutorService newExecutor(int threads) {
        return Executors.newFixedThreadPool(threads);
    }

    public static ExecutorService newDefaultExecutor() {
        return Executors.newCachedThreadPool();
    }
}
