package com.brivitor.global.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.util.PreferenceUtils;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.stub.backend.BackendStore;
import com.brivitor.stub.backend.MiscRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.TimeUnit;

import brivitor.netlibrary.cache.SpCache;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** A failed PayPal order callback is sent again; without an answer it is retried by alarm, 5 times at most. */
@RunWith(RobolectricTestRunner.class)
public class PayFailCallbackJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        BrivitorApi.init(app);
        SpCache.getInstance(app).put("userId", rule.user.userId);
        SpCache.getInstance(app).put("userSession", rule.session);
        PreferenceUtils.put(app, "paypalCounts", 0);
    }

    /** The broadcast to the manifest's receiver, as the receiver's own alarm sends it. */
    private void receive(String orderId) {
        app.sendBroadcast(new Intent(app, PayFailCallbackReceiver.class).setAction("order_fail_callback_paypal")
                .putExtra("orderId", orderId).putExtra("payPalId", "PAYID-1"));
    }

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void paidOrderIsSyncedWithTheServer() throws Exception {
        BackendStore.Order order = rule.backend.store().addOrder(rule.user.userId, "G1");
        order.paid = true; // paid by the test alone
        receive(order.orderId);
        MiscBackendRule.await(() -> MiscRoutes.PAYPAL_SYNCED.get(rule.backend.store()) != null);
        assertEquals(order.orderId, MiscRoutes.PAYPAL_SYNCED.get(rule.backend.store()).get(0));
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());
    }

    @After
    public void realClock() {
        RxJavaPlugins.reset();
    }

    /** Sends the callback (or lets the alarm go off) to a stopped server; the HTTP stack's retry delays run on a test clock. */
    private void unanswered(Runnable send, int countAfter) throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        send.run();
        MiscBackendRule.await(() -> {
            clock.advanceTimeBy(6, TimeUnit.SECONDS);
            return (Integer) PreferenceUtils.get(app, "paypalCounts", 0) == countAfter;
        });
    }

    @Test
    public void unansweredCallbackIsRetriedByAlarmUntilTheSixthFailure() throws Exception {
        rule.backend.stop();
        PreferenceUtils.put(app, "paypalCounts", 4);
        unanswered(() -> receive("O1"), 5);
        ShadowAlarmManager.ScheduledAlarm retry = shadowOf(alarms()).getNextScheduledAlarm();
        assertNotNull(retry);

        unanswered(() -> {
            try {
                retry.operation.send();
            } catch (PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
        }, 6);
        assertEquals(6, PreferenceUtils.get(app, "paypalCounts", 0));
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());
    }
}
