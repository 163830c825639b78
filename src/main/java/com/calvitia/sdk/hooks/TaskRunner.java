package com.calvitia.sdk.hooks;

/**
 * Runs a hook's slow work (binding a service through the host) off the calling binder thread, on
 * a thread of its own named after the work.
 */
class TaskRunner {

    static void post(String name, Runnable task) {
        new Thread(task, name).start();
    }
}
