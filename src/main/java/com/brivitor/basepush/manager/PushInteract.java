package com.brivitor.basepush.manager;

import android.content.Context;
import android.content.Intent;

import com.brivitor.basepush.listener.OnPushListener;

/**
 * What a push platform (loaded by name in AppPushManager) offers the app.
 */
public interface PushInteract {
    void updateToken(Context context);

    void onPushNotification(Intent intent, OnPushListener listener);

    void removePushToken(Context context);
}
