package com.brivitor.global;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.stub.backend.BackendStandIn;
import com.brivitor.stub.backend.BackendStore;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProbeH1Test {
    static BackendStandIn backend;
    static BackendStore.User user;

    @BeforeClass
    public static void up() throws Exception {
        backend = new BackendStandIn().start();
        user = backend.store().addUser("p@example.com", "p1234567");
        System.setProperty("brivitor.host", backend.baseUrl());
    }

    @Test
    public void probe() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brivitor.global.firebaseinitprovider");
        String session = backend.store().openSession(user);
        UserCacheManager.getInstance().cacheUser(user.userId, session, user.email);
        backend.store().closeSession(session);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("STARTED " + next);
        }
        System.out.println("FINISHING " + main.isFinishing());
        System.out.println("STACK " + com.android.baselibrary.utils.ActivityStackManager.getInstance().getAllActivities());
    }
}
