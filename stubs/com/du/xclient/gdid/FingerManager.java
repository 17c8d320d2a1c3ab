/*
 * Stand-in for the device-fingerprint / risk SDK (com.du.*), which is not served anywhere. There is
 * no vendor engine or service here: nothing is collected or reported.
 */
package com.du.xclient.gdid;

/** Refreshes the device fingerprint; with no vendor service here nothing is sent. */
public class FingerManager {
    private static FingerManager instance;

    public static synchronized FingerManager getInstance() {
        if (instance == null) {
            instance = new FingerManager();
        }
        return instance;
    }

    public void update(boolean force, boolean daily) {
    }
}
