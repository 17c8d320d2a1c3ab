/*
 * Stand-in for the device-fingerprint / risk SDK (com.du.*), which is not served anywhere. There is
 * no vendor engine or service here: nothing is collected or reported.
 */
package com.du.xclient.gdid.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread for the SDK's work. */
public class TaskExecutor {
    private static TaskExecutor instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
