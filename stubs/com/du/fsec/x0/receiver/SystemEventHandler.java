/*
 * Stand-in for the device-fingerprint / risk SDK (com.du.*), which is not served anywhere. There is
 * no vendor engine or service here: nothing is collected or reported.
 */
package com.du.fsec.x0.receiver;

import android.content.Context;
import android.content.Intent;

/** Hands system events and due tasks to the engine; with no engine here they are dropped. */
public class SystemEventHandler {
    public static void handle(Context context, Intent intent) {
    }

    public static void handle(Context context, String taskName) {
    }
}
