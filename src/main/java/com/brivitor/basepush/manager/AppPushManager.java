/*
 * Lazily created singleton that forwards token and notification calls to a push implementation. It
 * loads that implementation by class name and builds it reflectively through its no-argument
 * constructor on every call. When loading or construction fails, the error is printed and the call
 * becomes a no-op.
 */
package com.brivitor.basepush.manager;

import android.content.Context;
import android.content.Intent;

import com.brivitor.basepush.listener.OnPushListener;

public class AppPushManager {

    private static  AppPushManager instance;

    /**
     * The first caller creates the instance inside the class lock, and later callers reuse it.
     */
    public static AppPushManager getInstance() {
        if (instance == null) {
            synchronized (AppPushManager.class) {
                if (instance == null) {
                    instance = new AppPushManager();
                }
            }
        }
        return instance;
    }


    public void updateToken(Context context) {
        PushInteract push = getPushNotificationManager();
        if (push != null) {
            push.updateToken(context);
        }
    }


    public void onPushNotification(final Intent intent, OnPushListener listener) {
        PushInteract push = getPushNotificationManager();
        if (push != null) {
            push.onPushNotification(intent,listener);
        }
    }

    public void removePushToken(Context context) {
        PushInteract push = getPushNotificationManager();
        if (push != null) {
            push.removePushToken(context);
        }
    }


    /**
     * Returns false for every intent.
     */
    public boolean isExitPushMessage(Intent intent) {
        return false;
    }

    /**
     * A new instance is built on each call and none is cached, so the implementation keeps no
     * state across calls made through this manager.
     */
    private PushInteract getPushNotificationManager() {
        PushInteract push = null;
        try {
            Class clazz = Class.forName("com.brivitor.fcm.helper.FCMPushNotificationManager");
            if (null != clazz) {
                push = (PushInteract) clazz.getConstructor().newInstance();
            }
        } catch (Throwable e) {
            // Throwable is caught, which includes a missing class, so this method returns null
            // rather than throwing.
            e.printStackTrace();
        }
        return push;
    }


}
