/*
 * Stand-in for the device-fingerprint / risk SDK (com.du.*), which is not served anywhere. There is
 * no vendor engine or service here: nothing is collected or reported.
 */
package com.du.fsec.x0;

public class EngineImpl {
    /** Set when the engine is unloaded; the receivers then do nothing. */
    public static volatile boolean isUnload = false;
}
