/*
 * Stand-in for the device-fingerprint / risk SDK (com.du.*), which is not served anywhere. There is
 * no vendor engine or service here: nothing is collected or reported.
 */
package com.du.fsec.x0.util;

/** A scheduled engine task: its name and when it is due (ms). */
public class AlarmEntry {
    public String name;
    public long triggerTime;
}
