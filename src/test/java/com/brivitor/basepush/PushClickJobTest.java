package com.brivitor.basepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.brivitor.basepush.activity.NotificationActivity;
import com.brivitor.fcm.FcmSystem;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.DeviceRenewalActivity;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.global.activity.SplashActivity;
import com.brivitor.mall.activity.PadPrppertyActivity;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.stub.backend.BackendStore;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * A pushed message (the c2dm RECEIVE broadcast as the system sends it) becomes a system
 * notification; its tap opens the notification page, which hands the message to the main screen,
 * which opens the message's link. A push tapped while the app is in the background comes through
 * the splash screen, which hands the push on to the main screen; an app link in it (mall/PadChooseRenew) opens
 * the renewal screen by its route, which lists the user's pads and opens the plan screen to renew the one chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted(Predicate<Intent> which) throws InterruptedException {
        Intent[] found = new Intent[1];
        MiscBackendRule.await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                found[0] = which.test(i) ? i : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void pushShownAndTapOpensItsLinkFromMain() throws Exception {
        // The manifest's WorkManager start-up provider is not run under Robolectric.
        WorkManager.initialize(app, new Configuration.Builder().build());
        FcmSystem.bindsTheMessagingService();
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Sale").putExtra("gcm.n.body", "Half price today")
                .putExtra("url", "http://localhost/sale").putExtra("id", "7").putExtra("google.message_id", "m-1"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MiscBackendRule.await(() -> shadowOf(nm).getNotification(7) != null);
        Notification n = shadowOf(nm).getNotification(7);
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        NotificationActivity page = Robolectric.buildActivity(NotificationActivity.class, tap).create().get();
        Intent main = nextStarted(i -> i.getComponent() != null && MainActivity.class.getName().equals(i.getComponent().getClassName()));
        assertEquals("m-1", main.getStringExtra("messageId"));
        Robolectric.buildActivity(MainActivity.class, main).setup();

        assertTrue(page.isFinishing());
        assertNull(shadowOf(nm).getNotification(7));
        Intent link = nextStarted(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertTrue(link.getDataString(), link.getDataString().startsWith("http://localhost/sale"));
    }

    @Test
    public void pushTappedInTheBackgroundReachesMainThroughSplash() throws Exception {
        Intent launch = new Intent(app, SplashActivity.class).setAction(Intent.ACTION_MAIN)
                .putExtra("google.message_id", "m-2").putExtra("url", "http://localhost/news").putExtra("id", "8");
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent main = nextStarted(i -> i.getComponent() != null && MainActivity.class.getName().equals(i.getComponent().getClassName()));
        assertEquals("m-2", main.getStringExtra("google.message_id"));
        assertEquals("http://localhost/news", main.getStringExtra("url"));
    }

    @Test
    public void pushedRenewLinkOpensTheRenewalScreen() throws Exception {
        BackendStore.User other = rule.backend.store().addUser("other@example.com", "pw123456");
        rule.backend.store().addPad(other.userId, "OT0002", System.currentTimeMillis() + 86400000L);
        // The process start runs the manifest's Firebase provider, which the splash screen needs.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brivitor.global.firebaseinitprovider");
        Intent launch = new Intent(app, SplashActivity.class).setAction(Intent.ACTION_MAIN).putExtra("google.message_id", "m-3")
                .putExtra("androidUrl", "http://localhost/app?module=mall&page=PadChooseRenew").putExtra("id", "9");
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent main = nextStarted(i -> i.getComponent() != null && MainActivity.class.getName().equals(i.getComponent().getClassName()));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent renewal = nextStarted(i -> i.getComponent() != null && DeviceRenewalActivity.class.getName().equals(i.getComponent().getClassName()));
        assertNotNull(renewal);
        DeviceRenewalActivity choose = Robolectric.buildActivity(DeviceRenewalActivity.class, renewal).setup().get();
        MiscBackendRule.await(() -> !((List<?>) ReflectionHelpers.getField(choose, "mPadBeans")).isEmpty());
        // the user's pad is listed, not another account's
        Press.tap(choose, R.id.selected_tv_device);
        RecyclerView rows = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pad_rv);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            listed.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_pad_code)).getText().toString());
        }
        assertEquals(Collections.singletonList("AC0001"), listed);
        // choosing it and Next opens the plan screen as a renewal of that pad
        Press.tap(rows.getChildAt(0));
        Press.tap(choose, R.id.tv_next);
        Intent plans = nextStarted(i -> i.getComponent() != null && PadPrppertyActivity.class.getName().equals(i.getComponent().getClassName()));
        assertNotNull(plans);
        assertEquals("1 AC0001", plans.getStringExtra("buy_type") + " " + plans.getStringExtra("pad_code"));
    }
}
