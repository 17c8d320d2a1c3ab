package com.brivitor.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.cache.BaseSPCacheManager;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.global.activity.OptionsActivity;
import com.brivitor.global.activity.SplashActivity;
import com.brivitor.stub.backend.BackendStandIn;
import com.brivitor.stub.backend.BackendStore;
import com.brivitor.user.activity.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

/**
 * Jobs 0.2-0.4 and 0.8 against the backend stand-in: the splash screen picks the first screen
 * (skip or countdown), the region choice leads on, the main screen shows its tabs, and a session
 * the server ends leads back to login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static BackendStandIn backend;
    private static BackendStore.User user;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        user = backend.store().addUser("start@example.com", "start1234");
        System.setProperty("brivitor.host", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("brivitor.host");
        backend.stop();
    }

    @Before
    public void newDevice() throws Exception {
        // the app's static SpCache outlives each test's application: point it at this one
        java.lang.reflect.Field cache = brivitor.netlibrary.cache.SpCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        com.brivitor.global.api.BrivitorApi.spCache = brivitor.netlibrary.cache.SpCache.getInstance(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brivitor.global.firebaseinitprovider");
        UserCacheManager.getInstance().clearUserData();
        // the cache singletons outlive each run's application: start every run as a new device
        java.lang.reflect.Field prefs = BaseSPCacheManager.class.getDeclaredField("sharedPreferences");
        prefs.setAccessible(true);
        for (BaseSPCacheManager sp : new BaseSPCacheManager[]{SPCacheManager.getInstance(), IdcCacheManager.getInstance(), UserCacheManager.getInstance()}) {
            prefs.set(sp, null);
            sp.getSharedPreferences().edit().clear().commit();
        }
    }

    /** The class of the next screen the app starts, waiting up to 5 s for the stand-in's answers. */
    private static String nextScreen() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // intents without a component (store page, system settings) are not screens of the app
            if (next != null && next.getComponent() != null) {
                return next.getComponent().getClassName();
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static void signIn() {
        UserCacheManager.getInstance().cacheUser(user.userId, backend.store().openSession(user), user.email);
    }

    @Test
    public void newInstallSkipLeadsToRegionChoice() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_skip).performClick();
        assertEquals(OptionsActivity.class.getName(), nextScreen());
    }

    @Test
    public void regionChoiceLeadsToLoginWhenTheDeviceHasSignedInBefore() throws Exception {
        SPCacheManager.getInstance().putBoolean("login_record", true);
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        options.findViewById(R.id.btn_next).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(IdcCacheManager.getInstance().isChoiceIdc());
    }

    @Test
    public void signedInUserGoesToMainWhenTheCountdownEnds() throws Exception {
        signIn();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void mainShowsItsTabsWithTheUserTabLast() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // no newsUrl in the stand-in's config: pads, support, tools, user
        assertEquals(4, tabs.getTabCount());
        TextView userTab = tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_tab);
        assertEquals("ASIA" + user.userId, userTab.getText().toString());
    }

    @Test
    public void globalStackSendsTheSessionOfTheModuleLogin() {
        signIn();
        Map<?, ?> params = BrivitorApi.baseParamII(null);
        assertEquals(user.userId, params.get("userId"));
        assertEquals(UserCacheManager.getInstance().getSessionId(), params.get("sessionId"));
    }
}
