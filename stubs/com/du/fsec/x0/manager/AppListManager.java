/*
 * Stand-in for the device-fingerprint / risk SDK (com.du.*), which is not served anywhere. There is
 * no vendor engine or service here: nothing is collected or reported.
 */
package com.du.fsec.x0.manager;

import android.content.Context;

import com.du.fsec.x0.util.AlarmEntry;

import java.util.ArrayList;
import java.util.List;

/** The engine's scheduled tasks: with no engine here there are none. */
public class AppListManager {
    private static AppListManager instance;

    public static synchronized AppListManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppListManager();
        }
        return instance;
    }

    public List<AlarmEntry> getAppList() {
        return new ArrayList<>();
    }
}
