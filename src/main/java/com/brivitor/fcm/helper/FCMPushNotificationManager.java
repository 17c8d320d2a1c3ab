/*
 * Connects Firebase Cloud Messaging to the app's push layer through PushInteract. It fetches the
 * FCM token and registers it with the server through TokenHelper, and it removes the stored token
 * on request. It also turns a tapped notification's intent extras into a PushMessage, cancels that
 * notification and dispatches the click. The registered token is shared with TokenHelper through
 * the "fcm_token" entry in SPCacheManager, which removePushToken reads back. Clicks and token
 * outcomes are reported as analytics events through BidDataBuiredManager and the @BuriedTrace
 * annotations.
 */
package com.brivitor.fcm.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.SPCacheManager;
import com.android.baselibrary.utils.ActivityStackManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepush.helper.OnPushClickActionHelper;
import com.brivitor.basepush.listener.OnPushListener;
import com.brivitor.basepush.manager.PushInteract;
import com.brivitor.fcm.R;
import com.brivitor.pushapi.bean.PushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : token的管理类
 */

public class FCMPushNotificationManager implements PushInteract {

    public static final String TAG = "push_log";

    /**
     * Returns null when the intent has no extras. Otherwise it copies every extra into a map,
     * converts the map, and records a click event before returning.
     */
    public PushMessage collectPushMessage(Intent bindingView) {
        LoggerDebug.i(TAG, "--------PushNotificationHelper dealPushLogic---------");

        PushMessage pushMessage = null;

        if (bindingView.getExtras() != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            LoggerDebug.i(TAG, "pushLogExtra:" + bindingView.getExtras());

            for (String key : bindingView.getExtras().keySet()) {
                Object value = bindingView.getExtras().get(key);

                LoggerDebug.i(TAG, "key:" + key);
                LoggerDebug.i(TAG, "value:" + value);

                // Firebase keys are renamed: google.sent_time or sentTime becomes sentTime,
                // google.ttl becomes ttl, google.message_id or messageId becomes messageId, and
                // collapse_key becomes pk.
                if ("google.sent_time".equals(key) || "sentTime".equals(key)) {
                    map.put("sentTime", value);
                } else if ("google.ttl".equals(key)) {
                    map.put("ttl", value);
                } else if ("google.message_id".equals(key) || "messageId".equals(key)) {
                    map.put("messageId", value);
                } else if ("collapse_key".equals(key)) {
                    map.put("pk", value);
                } else {
                    map.put(key, value);
                }

                // The original key is stored again after the rename, so google.message_id = "abc"
                // yields both messageId = "abc" and google.message_id = "abc".
                map.put(key, value);
            }

            //指定是哪个平台
            map.put("platfrom", "google_fcm");

            pushMessage = MessageConver.convert(map);

            onMessageClick(pushMessage);
        }

        return pushMessage;
    }

    /**
     * A null message is ignored. The event's type is "" for front notifications and "background"
     * otherwise, and its label is the message action, or "default" when the action is empty.
     */
    public void onMessageClick(PushMessage pushMessage) {

        if (pushMessage == null) {
            return;
        }

        //点击日志上报
        Map<String, String> otherMsgData = new HashMap<>();
        otherMsgData.put("type", pushMessage.isFrontNotify() ? "" : "background");
        otherMsgData.put("id", pushMessage.getId());

        BidDataBuiredManager.buired("push", "on_message_click",
                TextUtils.isEmpty(pushMessage.getAction()) ? "default" : pushMessage.getAction(), "AppMainScreen", otherMsgData);

    }

    @BuriedTrace(action = "get_token", category = "push", label = "success", scrren = "AppMainScreen")
    public void sendRegistrationToServer(Context context, String token, String str) {

        updatePushRegisterToken(context, token, str);
    }

    public void updatePushRegisterToken(Context context, String token, String str) {
        // Type "3" takes the removal path with isReset true, which clears the stored token once
        // removal succeeds; any other type, including "", registers the token.
        if ("3".equals(str)) {
            TokenHelper.removePushRegisterToken(context, token, true, null);
        } else {
            TokenHelper.updatePushRegisterToken(context, token, str, null);
        }
    }

    @Override
    public void updateToken(Context context) {
        getCloudMessageTocken(context);
    }

    /**
     * getToken completes asynchronously, so the channel setup below runs right after the listeners
     * are attached, not after the token arrives. Exceptions thrown synchronously here are caught
     * and logged.
     */
    public void getCloudMessageTocken(final Context context) {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {

                @Override
                public void onComplete(@NonNull Task<String> task) {
                    // A failed task reaches both listeners: this one only logs, and the failure
                    // listener below sends the analytics event.
                    if (!task.isSuccessful()) {
                        LoggerDebug.i(TAG, "获取firebase token 失败");
                        return;
                    } else {
                        // Get new FCM registration token
                        String token = task.getResult();

                        // Log
                        LoggerDebug.i(TAG, "获取firebase token:" + token);

                        // An empty token records the no-token event; a real token is registered
                        // with type "", which goes to the update path.
                        if (TextUtils.isEmpty(token)) {
                            onUnGetFcmToken();
                        } else {
                            sendRegistrationToServer(context, token, "");
                        }
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    LoggerDebug.i(TAG, "OnFailureListener 获取firebase token 失败 :" + e);
                    if (e.toString().contains("SERVICE_NOT_AVAILABLE")) {

                    } else {

                    }
                    // Falls back to "onFailure" when there is no exception to read a message from.
                    onFcmTokenFail(e != null ? e.getMessage() : "onFailure");
                }
            });

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notification channels exist only from Android O; creating a channel whose id
                // already exists does not add a second channel.
                String channelId = context.getString(R.string.default_notification_channel_id);
                String channelName = context.getString(R.string.default_notification_channel_name);
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_LOW));
            }

            LoggerDebug.i(TAG, "--------PushNotificationHelper getCloudMessageTocken---------");
        } catch (Exception e) {
            LoggerDebug.e(e + "");
        }
    }

    public void onFcmTokenFail(String msg) {
        Map<String, String> otherMsgData = new HashMap<>();
        otherMsgData.put("msg", msg);
        BidDataBuiredManager.buired("push", "get_token",
                "error", "AppMainScreen", otherMsgData);
    }

    /**
     * Intentionally empty: the event comes from the annotation alone.
     */
    @BuriedTrace(action = "get_token", category = "push", label = "error_no_token", scrren = "AppMainScreen")
    public void onUnGetFcmToken() {
    }

    @Override
    public void onPushNotification(Intent mainIntent, OnPushListener listener) {

        // Collecting the message also records the click event, before NotificationActivity is
        // finished.
        PushMessage pushMessage = collectPushMessage(mainIntent);

        ActivityStackManager.getInstance().finishActivityByName("NotificationActivity");

        //点击后取消当前这条推送通知
        if (pushMessage != null) {
            try {
                // An id of "42" cancels notification 42. A null or non-numeric id throws here and
                // is swallowed, so click dispatch still happens.
                int pushId = Integer.valueOf(pushMessage.getId());
                cancleNotifyById(BaseApplication.getInstance(), pushId);
            } catch (Throwable e) {
            }

            OnPushClickActionHelper.onPushClick(pushMessage, listener);
        }
    }

    @Override
    public void removePushToken(Context context) {
        // An empty stored value means nothing was registered, so no removal request is sent.
        String token = SPCacheManager.getInstance().get("fcm_token", "");
        LoggerDebug.i(TAG, "onRemovePushToken token:" + token);
        if (!TextUtils.isEmpty(token)) {
            updatePushRegisterToken(context, token, "3");
        }
    }

    /**
     * Negative ids are skipped. The cancel goes through the application instance, not the context
     * argument.
     */
    public void cancleNotifyById(Context context, int pushId) {
        if (pushId >= 0) {
            try {
                NotificationManagerCompat.from(BaseApplication.getInstance()).cancel(pushId);
            } catch (Throwable e) {
                LoggerDebug.i(e.getMessage());
            }
        }
    }

}
