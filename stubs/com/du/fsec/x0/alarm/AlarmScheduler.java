/*
 * Stand-in for the device-fingerprint / risk SDK (com.du.*), which is not served anywhere. There is
 * no vendor engine or service here: nothing is collected or reported.
 */
package com.du.fsec.x0.alarm;

import android.content.Context;

/** Keeps the time of the engine's next alarm; with no engine no alarm is armed. */
public class AlarmScheduler {
    private long triggerTime;

    public AlarmScheduler(Context context) {
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }
}
