package com.brivitor.global.util;

/**
 * A background task the upload fragments hold; they stop it when they are destroyed.
 */
public class CommonTask {
    private volatile boolean stopped;

    public void stopTask() {
        stopped = true;
    }
}
