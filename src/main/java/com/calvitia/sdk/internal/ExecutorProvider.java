package com.calvitia.sdk.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executor of the server's start work (the services' creation and registration).
 */
public class ExecutorProvider {

    public static ExecutorService create() {
        return Executors.newSingleThreadExecutor();
    }
}
