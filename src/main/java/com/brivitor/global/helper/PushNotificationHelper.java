package com.brivitor.global.helper;

import android.app.Activity;
import android.content.Intent;

import com.brivitor.basepush.manager.AppPushManager;

/**
 * Push on the main screen: registers the device's push token with the server and handles the push
 * the screen was opened from.
 */
public class PushNotificationHelper {

    public static void getCloudMessageTocken(Activity activity, Intent intent) {
        AppPushManager.getInstance().updateToken(activity);
        dealPushLogic(activity, intent);
    }

    public static void dealPushLogic(Activity activity, Intent intent) {
        AppPushManager.getInstance().onPushNotification(intent, null);
    }
}
