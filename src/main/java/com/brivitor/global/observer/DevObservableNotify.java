/*
 * Broadcasts a typed notification with varargs to every registered observer, under a lock on the
 * inherited mapObservables.
 */
package com.brivitor.global.observer;

import java.util.Map;

/**
 * @Description: 扩展的通知
 */
public final class DevObservableNotify extends DevObservable<DevObserverNotify> {


    public void onNotify(int type, Object... args) {
        synchronized (mapObservables) {
            // Null observers are skipped. An exception from any observer ends the loop silently,
            // so the observers after it are not notified.
            try {
                for (Map.Entry<Object, DevObserverNotify> entry : mapObservables.entrySet()) {
                    DevObserverNotify observer = entry.getValue();

                    if (observer != null) {
                        observer.onNotify(type, args);
                    }
                }
            } catch (Exception e) {
            }

        }

    }

}
