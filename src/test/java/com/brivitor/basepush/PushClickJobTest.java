package com.brivitor.basepush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.basepush.activity.NotificationActivity;
import com.brivitor.fcm.service.BrivitorFirebaseMessagingService;
import com.brivitor.global.activity.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 11.2: a push with a notification and data is shown as a system notification; tapping it
 * opens the notification page, which hands the message on to the main page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushClickJobTest {

    @Test
    public void pushShownAndTapReachesMain() {
        // The manifest's WorkManager start-up provider is not run under Robolectric.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Sale");
        bundle.putString("gcm.n.body", "Half price today");
        bundle.putString("url", "http://localhost/sale");
        bundle.putString("id", "7");
        bundle.putString("google.message_id", "m-1");
        BrivitorFirebaseMessagingService service = Robolectric.buildService(BrivitorFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(7);
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("http://localhost/sale", tap.getStringExtra("url"));
        assertEquals("m-1", tap.getStringExtra("messageId"));

        Robolectric.buildActivity(NotificationActivity.class, tap).create();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("http://localhost/sale", main.getStringExtra("url"));
    }
}
