/*
 * Stand-in for the device-fingerprint / risk SDK (com.du.*), which is not served anywhere. There is
 * no vendor engine or service here: nothing is collected or reported.
 */
package com.du.fsec.x0.util.task;

public abstract class BaseTask implements Runnable {
    public abstract void doRun();

    @Override
    public void run() {
        doRun();
    }
}
