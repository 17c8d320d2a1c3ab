package com.brivitor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.http.NetWorkSetManager;
import com.brivitor.global.BriviTor;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.stub.backend.BackendStandIn;

import brivitor.netlibrary.cache.SpCache;
import com.brivitor.stub.backend.BackendStore;
import com.brivitor.stub.backend.MallRoutes;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Backend stand-in with one signed-in account, both HTTP stacks pointed at it. */
public class MallBackendRule extends ExternalResource {
    public BackendStandIn backend;
    public BackendStore.User user;
    public MallRoutes.MallData mall;

    @Override
    protected void before() throws Throwable {
        backend = new BackendStandIn().start();
        System.setProperty("brivitor.host", backend.baseUrl());
        NetWorkSetManager.getInstance().initNetWork(RuntimeEnvironment.getApplication());
        user = backend.store().addUser("buyer@example.com", "pw123456");
        String session = backend.store().openSession(user);
        UserCacheManager.getInstance().cacheUser(user.userId, session, user.email);
        if (RuntimeEnvironment.getApplication() instanceof BriviTor) {
            // Static across tests: BrivitorApi's store and Base* prefixes were made by an earlier test's start.
            BrivitorApi.spCache = new SpCache(RuntimeEnvironment.getApplication()).put("userId", user.userId).put("userSession", session);
            BrivitorApi.init(RuntimeEnvironment.getApplication());
        }
        mall = MallRoutes.data(backend.store());
    }

    @Override
    protected void after() {
        System.clearProperty("brivitor.host");
        backend.stop();
    }

    /** The screen the activity started for a result, opened with the intent it was given. */
    public static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) {
        android.content.Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, next).setup().get();
    }

    /** The test's own payment of an order: nothing in the app or the stand-in pays one. */
    public void markPaid(String orderId) {
        backend.store().order(orderId).paid = true;
    }

    /** Runs the main looper for the given time (answers that must not change anything). */
    public static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        await(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
