package com.calvitia.sdk.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs posted store writes one after another on a background thread, in the order posted.
 */
public class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void post(String name, Runnable task) {
        EXECUTOR.execute(() -> {
            Thread.currentThread().setName(name);
            task.run();
        });
    }
}
