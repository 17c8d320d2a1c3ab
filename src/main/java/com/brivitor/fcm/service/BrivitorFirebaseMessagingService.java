/*
 * Handles Firebase Cloud Messaging callbacks. On a new token it uploads the token when a user id
 * is cached, and it records tracking events by comparing the token with the cached fcm_token. On a
 * message it converts the payload to a PushMessage marked as front notify, queues a one-time
 * MyWorker when there is data, and posts a custom notification when both a notification part and
 * data are present. It then records an on_message event. Tapping the notification opens
 * NotificationActivity with the data entries and selected PushMessage fields as extras.
 */
package com.brivitor.fcm.service;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.GlideLoadUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepush.activity.NotificationActivity;
import com.brivitor.fcm.R;
import com.brivitor.fcm.helper.MessageConver;
import com.brivitor.fcm.helper.TokenHelper;
import com.brivitor.pushapi.bean.PushMessage;

import java.util.HashMap;
import java.util.Map;

public class BrivitorFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "push_log";

    /**
     * 收到新的FCM token：已登录时上报服务端；token为空时埋点，与本地缓存token不一致时埋点
     */
    @Override
    public void onNewToken(@NonNull String token) {
        LoggerDebug.i(TAG, "onNewToken:" + token);
        // Upload happens only with a cached user id and a non-empty token, always with an empty
        // type; the tracking checks below run whether or not a user is logged in.
        if (!TextUtils.isEmpty(UserCacheManager.getInstance().getUserId()) && !TextUtils.isEmpty(token)) {
            sendRegistrationToServer(token, "");
        }
        // An empty token records the no-token event, and a non-empty token that differs from the
        // cached fcm_token records an update event. A token equal to the cache records nothing.
        if (TextUtils.isEmpty(token)) {
            onUnGetFcmToken();
        } else if (!isSameToke(token)) {
            onNewFcmToken();
        }
    }

    /**
     * 未获取到Fcm token时埋点监测
     */
    @BuriedTrace(action = "get_token", category = "push", label = "error_no_token", scrren = "AppMainScreen")
    public void onUnGetFcmToken() {

    }

    public boolean isSameToke(String token) {
        // The cached value is read with "" as the default and equals is called on it, so a null
        // argument just gives false.
        String localToken = getLocalCacheToken();
        if (localToken.equals(token)) {
            return true;
        } else {
            return false;
        }
    }

    public String getLocalCacheToken() {
        return SPCacheManager.getInstance().get("fcm_token", "");
    }

    public void onNewFcmToken() {
        BidDataBuiredManager.buired("push", "get_token", "update", "AppMainScreen");
    }

    /**
     * 解析收到的FCM消息，带通知和数据时展示自定义通知，并对消息埋点
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LoggerDebug.i(TAG, "-----------MyFirebaseMessagingService onMessageReceived-------");
        // Conversion may yield null; tracking is then skipped, but the notification below is still
        // shown, with msg as null.
        PushMessage pushMessage = MessageConver.convert(remoteMessage);
        if (pushMessage != null) {
            pushMessage.setFrontNotify(true); //标记为前台通知
        }
        if (remoteMessage != null) {
            Map<String, String> data = null;
            // Only a message with at least one data entry keeps a data map and schedules the
            // worker; a notification-only message leaves data null and gets no custom
            // notification.
            if (remoteMessage.getData().size() > 0) {
                data = remoteMessage.getData();
                scheduleJob();
            }
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            LoggerDebug.i(TAG, "-----------title:-------" + (notification != null ? notification.getTitle() : null));
            LoggerDebug.i(TAG, "-----------body:-------" + (notification != null ? notification.getBody() : null));
            LoggerDebug.i(TAG, "-----------data:-------" + remoteMessage.getData());
            LoggerDebug.i(TAG, "-----------notification:-------" + remoteMessage.getNotification());
            // Both parts are needed: a data-only message schedules the worker and is tracked, but
            // shows nothing here.
            if (remoteMessage.getNotification() != null) {
                if (data != null) {
                    sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getData(), pushMessage); //自定义前台通知栏消息样式
                }
            }
            // Tracking runs for every non-null message, whether or not a notification was posted.
            onGetMessage(pushMessage);
        }
    }

    private void handleNow() {

    }

    private void scheduleJob() {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class).build(); //通过WorkManager调度任务
        // WorkManager needs a context, so without an application instance the work is skipped.
        if (BaseApplication.getInstance() != null) {
            WorkManager.getInstance(BaseApplication.getInstance()).beginWith(work).enqueue();
        }
    }

    /**
     * onNewToken calls this only for a logged-in user and a non-empty token, passing "" as the
     * type.
     */
    @BuriedTrace(action = "get_token", category = "push", label = "success", scrren = "AppMainScreen")
    public void sendRegistrationToServer(String token, String type) {
        updatePushRegisterToken(token, type); //更新push token
    }

    private void sendNotification(String title, String context, Map<String, String> data, PushMessage msg) {
        if (data == null)
            return;
        Intent intent = new Intent(this, NotificationActivity.class);
        //一个应用的不同消息要设置不同id
        int id = 0;
        // A null msg, a null id or non-numeric text such as "a12" throws here, is caught and
        // leaves id at 0; posting with an id already shown replaces that notification.
        try {
            id = Integer.parseInt(msg.getId());
            LoggerDebug.i(TAG, "Id 开始设置ID：" + id);
        } catch (Throwable e) {
            LoggerDebug.i(TAG, "Id 转换失败：" + e);
        }
        //放入data参数
        if (data != null) {
            // Every data entry becomes a String extra. As the map is non-empty, the intent has
            // extras before setExtra runs, and data keys win over PushMessage fields with the same
            // name.
            for (String key : data.keySet()) {
                LoggerDebug.i(TAG, "key = " + key + ", value = " + data.get(key));
                intent.putExtra(key, data.get(key));
            }
        }
        // For example, a data entry messageId="x" stays "x" and msg.getMessageId() is dropped.
        if (msg != null) {
            setExtra(intent, "messageId", msg.getMessageId());
            setExtra(intent, "sentTime", msg.getSentTime());
            setExtra(intent, "platfrom", msg.getPlatfrom());
            setExtra(intent, "pk", msg.getPk());
            setExtra(intent, "from", msg.getFrom());
        }

        //设置 标识当前为FCM 前台通知形式通知的消息
        intent.putExtra("isFrontNotify", true);
        // If NotificationActivity is already in the task, the activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The truncated timestamp differs for calls in different milliseconds, so each
        // notification gets its own PendingIntent and FLAG_UPDATE_CURRENT does not overwrite an
        // earlier one's extras.
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent pendingIntent;
        //安卓12要求必须设置为 Mutable或Immutable
        //PendingIntent.FLAG_IMMUTABLE，这个标识告诉系统，PendingIntent对象是不可修改的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        //设置大图
        Bitmap largeBitmap = null;
        if (data.containsKey("imgUrl")) {
            String imgUrl = data.get("imgUrl");
            if (!TextUtils.isEmpty(imgUrl)) {
                try {
                    // The bitmap is loaded with the top activity from the stack; any exception is
                    // caught and leaves largeBitmap null, so the text style is used.
                    Activity activity = ActivityStackManager.getInstance().topActivity();
                    largeBitmap = GlideLoadUtils.getInstance().getBitmap(activity, imgUrl);
                } catch (Throwable e) {
                    LoggerDebug.i(TAG, "图片加载失败");
                }
            }
        }

        NotificationCompat.BigPictureStyle bigPictureStyle = null;
        NotificationCompat.BigTextStyle bigTextStyle = null;
        // Without a bitmap the body text expands in BigTextStyle; with one, the picture shows when
        // expanded and the large icon there is cleared.
        if (largeBitmap == null) {
            bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(context);
        } else {
            bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(largeBitmap);
            bigPictureStyle.bigLargeIcon((Bitmap) null);
        }

        // The builder and the channel created below share this id, so on API 26 and up the
        // notification lands in that channel.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(title)
                .setContentText(context)
                .setStyle(largeBitmap == null ? bigTextStyle : bigPictureStyle)//必须设置bigPictureStyle.bigLargeIcon(null)，否则小图标会显示在大图上
                .setLargeIcon(largeBitmap)
                .setTicker("Brivitor") //通知栏消息来到时会在最上方展示一下，然后消失
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(defaultSoundUri)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//官方文档：在Android系统版本为5.0或以上时，如果使用了setColor()方法来设置通知中大图标的显示颜色，那么只要是非透明的像素都会被纯色填充；在Android系统版本为4.x或以下时，则会在所有非透明的像素上蒙上一层setColor()方法指定的颜色。
            notificationBuilder.setSmallIcon(R.drawable.icon_notify_blue);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.icon_notify_white);
            notificationBuilder.setColor(getResources().getColor(R.color.color_237aff));
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 自Android 8.0（API 26）起，需要为每个通道 ID 设置重要性等级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This literal is the channel name the system shows in the app's notification
            // settings.
            String channelName = "Channel human readable title";
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists keeps any importance the user has
            // changed, so this runs on every notification without resetting it.
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * Adds the value only when the intent already has extras and the key is non-empty and not yet
     * present. Only String, Long, Integer, Float and Boolean are written; anything else, null
     * included, is only logged. For example, a Long sentTime goes in as a long extra.
     */
    public void setExtra(Intent intent, String key, Object value) {
        Bundle bundle = intent.getExtras();
        if (bundle != null && !bundle.containsKey(key) && !TextUtils.isEmpty(key)) {
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
                LoggerDebug.i(TAG, "setExtra String :" + key + "=" + value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
                LoggerDebug.i(TAG, "setExtra Long :" + key + "=" + value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
                LoggerDebug.i(TAG, "setExtra Integer :" + key + "=" + value);
            } else if (value instanceof Float) {
                intent.putExtra(key, (Float) value);
                LoggerDebug.i(TAG, "setExtra Float :" + key + "=" + value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
                LoggerDebug.i(TAG, "setExtra Boolean :" + key + "=" + value);
            } else {
                LoggerDebug.i(TAG, "not setExtra :" + key + "=" + value);
            }
        }
    }

    /*===========================将Fcm Token上报给服务器=======================*/
    private void updatePushRegisterToken(String token, String type) {
        // Passes null as the first and last arguments, so nothing in this service hears the upload
        // result.
        TokenHelper.updatePushRegisterToken(null, token, type, null);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }


    //收到消息时埋点上报
    public void onGetMessage(PushMessage pushMessage) {
        // Messages that could not be converted are not tracked.
        if (pushMessage == null) {
            return;
        }
        //自定义埋点参数
        Map<String, String> pushEventParamsMap = new HashMap<>();
        // Messages from onMessageReceived are flagged front notify first, so they are recorded
        // with an empty type; "background" is sent only for a PushMessage whose flag is false.
        pushEventParamsMap.put("type", pushMessage.isFrontNotify() ? "" : "background"); //type标志当前为前台还是后台

        pushEventParamsMap.put("id",pushMessage.getId()); //推送ID标记
        // The message action becomes the event label, with type and id as extra parameters.
        BidDataBuiredManager.buired("push", "on_message", pushMessage.getAction(), "AppMainScreen", pushEventParamsMap);
    }

}
