package com.brivitor.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.config.helper.ComputeServiceTimeManager;
import com.android.baselibrary.cache.BaseSPCacheManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.manager.BatchDaoManager;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.activity.AdActivity;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.global.activity.OptionsActivity;
import com.brivitor.global.activity.SettingActivity;
import com.brivitor.global.activity.SplashActivity;
import com.brivitor.stub.backend.BackendRoutes;
import com.brivitor.stub.backend.BackendStandIn;
import com.brivitor.stub.backend.BackendStore;
import com.brivitor.user.activity.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

/**
 * Jobs 0.2-0.9 and 0.14 against the backend stand-in: the splash screen picks the first screen
 * (skip or countdown), the region choice leads on, the main screen shows its tabs and runs its
 * start tasks, request times follow the server clock, a forced update, a session the server ended
 * (-9999 through AppRequestInterceptManager) leads back to login, web pages open where the server
 * config says, and the debug screen writes batch rows.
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

    @Rule
    public FreshProcess fresh = new FreshProcess();

    @Before
    public void newDevice() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brivitor.global.firebaseinitprovider");
        // start every run as a new device
        for (BaseSPCacheManager sp : new BaseSPCacheManager[]{SPCacheManager.getInstance(), IdcCacheManager.getInstance(), UserCacheManager.getInstance()}) {
            sp.getSharedPreferences().edit().clear().commit();
        }
        BriviTor.serverConfigJsonobject = null;
        BackendRoutes.setClockAhead(backend.store(), 0L);
        BackendRoutes.publishRelease(backend.store(), 0, null, null, false);
        backend.store().config.put("redirectionMode", "WEBVIEW");
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static List<BatchRestart> batchRestarts() {
        return BatchDaoManager.getInstance().createDataSource(RuntimeEnvironment.getApplication()).getRestarts().blockingFirst();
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
    public void mainStartClearsOldBatchRecordsAndRemembersTheSignIn() throws Exception {
        signIn();
        BatchDaoManager.getInstance().createDataSource(RuntimeEnvironment.getApplication())
                .insertOrUpdateRestart(new BatchRestart("AC0001", "3331", 0, "")).subscribeOn(Schedulers.io()).blockingAwait();
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> batchRestarts().isEmpty());
        assertTrue(batchRestarts().isEmpty());
        assertTrue(SPCacheManager.getInstance().get("login_record", false));
    }

    @Test
    public void requestTimesFollowTheServerClock() throws Exception {
        signIn();
        BackendRoutes.setClockAhead(backend.store(), 3600_000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> ComputeServiceTimeManager.getSpaceTime() < -3000_000L);
        // local minus server time, taken off every signed request's timestamp
        assertEquals(-3600_000L, ComputeServiceTimeManager.getSpaceTime(), 60_000L);
    }

    @Test
    public void refusingAForcedUpdateClosesTheApp() throws Exception {
        signIn();
        BackendRoutes.publishRelease(backend.store(), DeviceUtils.OSVersionCode() + 1, backend.baseUrl() + "/app.apk", "new release", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rl_progress) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(R.id.tv_content)).getText().toString().contains("new release"));
        update.findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void helpOpensInTheBrowserWhenTheServerConfigSaysSo() throws Exception {
        signIn();
        backend.store().config.put("userBookGuideUrl", "https://help.example/guide");
        backend.store().config.put("redirectionMode", "BROWSER");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idleUntil(() -> BriviTor.serverConfigJsonobject != null);
        shadowOf(settings).clearNextStartedActivities();
        settings.findViewById(R.id.rl_help).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://help.example/guide", page.getDataString());
    }

    @Test
    public void debugScreenFromSettingsWritesAndDeletesABatchRow() throws Exception {
        signIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.test).performClick();
        assertEquals(AdActivity.class.getName(), nextScreen());
        Activity debug = Robolectric.buildActivity(AdActivity.class).setup().get();
        debug.findViewById(R.id.btn_insert).performClick();
        idleUntil(() -> batchRestarts().size() == 1);
        assertEquals("12345678", batchRestarts().get(0).getPadCode());
        ((EditText) debug.findViewById(R.id.et_pad)).setText("12345678");
        debug.findViewById(R.id.btn_delete_padcode).performClick();
        idleUntil(() -> batchRestarts().isEmpty());
        assertTrue(batchRestarts().isEmpty());
    }

    @Test
    public void sessionTheServerEndedLeadsBackToLogin() throws Exception {
        signIn();
        // the server no longer knows the session: its session-bound paths answer -9999
        backend.store().closeSession(UserCacheManager.getInstance().getSessionId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(main.isFinishing());
    }

    @Test
    public void globalStackSendsTheSessionOfTheModuleLogin() {
        signIn();
        Map<?, ?> params = BrivitorApi.baseParamII(null);
        assertEquals(user.userId, params.get("userId"));
        assertEquals(UserCacheManager.getInstance().getSessionId(), params.get("sessionId"));
    }
}
