package com.brivitor.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.constant.AppConstant;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.pay.timer.PaymentTimerManager;
import com.brivitor.paypal.activity.PayPalPayActivity;
import com.brivitor.stub.backend.BackendStandIn;
import com.brivitor.stub.backend.BackendStore;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Joins the program makes between its parts: the main screen's presenter, the payment timer the start runs, and
 * the PayPal screen's unpaid answer to its callers.
 */
@RunWith(RobolectricTestRunner.class)
public class WiringTest {

    private static BackendStandIn backend;
    private static BackendStore.User user;

    @Rule
    public FreshProcess fresh = new FreshProcess();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        user = backend.store().addUser("wiring@example.com", "wiring123");
        System.setProperty("brivitor.host", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("brivitor.host");
        backend.stop();
    }

    @Before
    public void signIn() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brivitor.global.firebaseinitprovider");
        UserCacheManager.getInstance().cacheUser(user.userId, backend.store().openSession(user), user.email);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void mainScreenAsksTheBackendForTheFreeTrialOnResume() throws Exception {
        user.trialUsed = true;
        AppConstant.IS_EXPERIENCE_PAD = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        // the backend refuses a second trial: the presenter the base class created clears the flag
        idleUntil(() -> !AppConstant.IS_EXPERIENCE_PAD);
        assertFalse(AppConstant.IS_EXPERIENCE_PAD);
    }

    @Test
    public void paymentTimerRunsItsTenMinuteRoundsAndMainLeavesIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        int[] rounds = {0};
        PaymentTimerManager.onPayTimerListener probe = new PaymentTimerManager.onPayTimerListener() {
            @Override
            public void onPaylonTick(long millisUntilFinished) {
            }

            @Override
            public void onPayTimerFinish() {
                rounds[0]++;
            }
        };
        PaymentTimerManager.getInstance().addObservable(probe);
        assertTrue(PaymentTimerManager.getInstance().timerListenerInterfaces.contains(main.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        assertEquals(2, rounds[0]);
        main.destroy();
        assertFalse(PaymentTimerManager.getInstance().timerListenerInterfaces.contains(main.get()));
        PaymentTimerManager.getInstance().removeObservable(probe);
    }

    @Test
    public void payPalScreenAnswersItsCallerUnpaid() {
        MainActivity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
        PayRequestInfo order = new PayRequestInfo();
        order.setGoodsId("1");
        order.setPadCode("AC0001");
        ARouter.getInstance().build("/paypal_layer/pay").withSerializable("payrequest", order).navigation(caller, 17);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PayPalPayActivity.class.getName(), started.getComponent().getClassName());
        Activity payPal = Robolectric.buildActivity(PayPalPayActivity.class, started).setup().get();
        assertTrue(payPal.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payPal).getResultCode());
    }
}
