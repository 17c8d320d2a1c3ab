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
        // Only a tapped push carries a message id (google.message_id from the system tray,
        // messageId from the app's own notification); an ordinary start of main is no push.
        if (intent == null || !(intent.hasExtra("google.message_id") || intent.hasExtra("messageId"))) {
            return;
        }
        AppPushManager.getInstance().onPushNotification(intent, null);
    }
}
