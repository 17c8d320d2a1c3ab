package com.brivitor.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.config.helper.ComputeServiceTimeManager;
import com.android.baselibrary.cache.BaseSPCacheManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.baselibrary.utils.DeviceUtils;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.manager.BatchDaoManager;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.activity.AdActivity;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.global.activity.OptionsActivity;
import com.brivitor.global.activity.SplashActivity;
import com.brivitor.global.activity.WebActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

/**
 * The start and the main screen against the backend stand-in, each screen opened as the app opens it and
 * pressed through Press: the splash screen picks the first screen (skip or countdown), the region
 * choice leads on, the main screen shows its tabs and runs its start tasks, request times follow the
 * server clock, a forced update, the server's session codes (3402, 3403, 3404, -9999 through
 * AppRequestInterceptManager), web pages open where the server config says, and the debug screen
 * writes batch rows.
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
        Intent next = nextIntent();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Intent nextIntent() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // intents without a component (store page, system settings) are not screens of the app
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Opens the screen of an intent the app started. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens an ARouter route the way the app navigates to it. */
    private static Activity route(String path) throws Exception {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The device's answer to "which screen is in front" (AppRequestInterceptManager's dialogs ask it). */
    private static void inFront(Activity screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(screen, screen.getClass());
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Opens main, then the server answers its next config request (GLOBAL_CONFIG, a module-stack request) with code. */
    private static Activity mainThenServerAnswers(int code) throws Exception {
        Activity main = route("/app/main");
        idleUntil(() -> BriviTor.serverConfigJsonobject != null);
        inFront(main);
        // by path: a start request still in flight (some end 340x silently) must not take the code
        backend.forceNextCode(UserCacheManager.getInstance().getSessionId(), "/osfingerauth/config/getConfig.json", code);
        // what main's onResume asks the server (GLOBAL_CONFIG)
        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
        return main;
    }

    private static Dialog awaitDialog() throws InterruptedException {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void signIn() {
        UserCacheManager.getInstance().cacheUser(user.userId, backend.store().openSession(user), user.email);
    }

    @Test
    public void newInstallSkipLeadsToRegionChoice() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Press.tap(splash, R.id.tv_skip);
        assertEquals(OptionsActivity.class.getName(), nextScreen());
    }

    @Test
    public void regionChoiceLeadsToLoginWhenTheDeviceHasSignedInBefore() throws Exception {
        SPCacheManager.getInstance().putBoolean("login_record", true);
        Press.tap(Robolectric.buildActivity(SplashActivity.class).setup().get(), R.id.tv_skip);
        Activity options = open(nextIntent());
        RecyclerView regions = options.findViewById(R.id.idc_rv);
        shadowOf(Looper.getMainLooper()).idle();
        // both regions show; the user picks the second (US) and goes on
        assertEquals(2, regions.getChildCount());
        Press.tap(regions.getChildAt(1));
        Press.tap(options, R.id.btn_next);
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(IdcCacheManager.getInstance().isChoiceIdc());
        assertTrue(IdcCacheManager.getInstance().isLosIdc());
    }

    @Test
    public void signedInUserGoesToMainWhenTheCountdownEnds() throws Exception {
        signIn();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void mainShowsItsTabsWithTheUserTabLast() throws Exception {
        signIn();
        Activity main = route("/app/main");
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // no newsUrl in the stand-in's config: pads, support, tools, user
        assertEquals(4, tabs.getTabCount());
        TextView userTab = tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_tab);
        assertEquals("ASIA" + user.userId, userTab.getText().toString());
        Press.tap(tabs.getTabAt(2).view);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void mainStartClearsOldBatchRecordsAndRemembersTheSignIn() throws Exception {
        signIn();
        BatchDaoManager.getInstance().createDataSource(RuntimeEnvironment.getApplication())
                .insertOrUpdateRestart(new BatchRestart("AC0001", "3331", 0, "")).subscribeOn(Schedulers.io()).blockingAwait();
        route("/app/main");
        idleUntil(() -> batchRestarts().isEmpty());
        assertTrue(batchRestarts().isEmpty());
        assertTrue(SPCacheManager.getInstance().get("login_record", false));
    }

    @Test
    public void requestTimesFollowTheServerClock() throws Exception {
        signIn();
        BackendRoutes.setClockAhead(backend.store(), 3600_000L);
        route("/app/main");
        idleUntil(() -> ComputeServiceTimeManager.getSpaceTime() < -3000_000L);
        // local minus server time, taken off every signed request's timestamp
        assertEquals(-3600_000L, ComputeServiceTimeManager.getSpaceTime(), 60_000L);
    }

    @Test
    public void refusingAForcedUpdateClosesTheApp() throws Exception {
        signIn();
        BackendRoutes.publishRelease(backend.store(), DeviceUtils.OSVersionCode() + 1, backend.baseUrl() + "/app.apk", "new release", true);
        Activity main = route("/app/main");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rl_progress) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(R.id.tv_content)).getText().toString().contains("new release"));
        Press.tap(update, R.id.tv_cancel);
        assertTrue(main.isFinishing());
    }

    @Test
    public void removedDeviceDialogLeadsToLoginAgain() throws Exception {
        signIn();
        Activity main = mainThenServerAnswers(3402);
        Dialog removed = awaitDialog();
        Press.tap(removed, R.id.tv_confirm);
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(!removed.isShowing() && !main.isFinishing());
    }

    @Test
    public void cancellingTheForcedOfflineDialogClosesTheApp() throws Exception {
        signIn();
        Activity main = mainThenServerAnswers(3403);
        Press.tap(awaitDialog(), R.id.tv_cancel);
        assertTrue(main.isFinishing());
    }

    @Test
    public void automaticLogoutTellsWhyAndLeadsToLogin() throws Exception {
        signIn();
        mainThenServerAnswers(3404);
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(ShadowToast.getLatestToast() != null);
    }

    @Test
    public void helpOpensInTheBrowserWhenTheServerConfigSaysSo() throws Exception {
        signIn();
        backend.store().config.put("userBookGuideUrl", "https://help.example/guide");
        backend.store().config.put("redirectionMode", "BROWSER");
        Activity settings = route("/setting/center");
        idleUntil(() -> BriviTor.serverConfigJsonobject != null);
        shadowOf(settings).clearNextStartedActivities();
        Press.tap(settings, R.id.rl_help);
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://help.example/guide", page.getDataString());
    }

    @Test
    public void helpOpensInTheAppsWebPage() throws Exception {
        signIn();
        backend.store().config.put("userBookGuideUrl", "https://help.example/guide");
        Activity settings = route("/setting/center");
        idleUntil(() -> BriviTor.serverConfigJsonobject != null);
        shadowOf(settings).clearNextStartedActivities();
        Press.tap(settings, R.id.rl_help);
        Activity web = open(shadowOf(settings).getNextStartedActivity());
        assertEquals(WebActivity.class, web.getClass());
        assertEquals(web.getString(R.string.userbook), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        Press.tap(web, R.id.imv_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void linkOnTheHelpSiteCarriesTheSession() throws Exception {
        signIn();
        backend.store().config.put("userBookGuideUrl", "https://help.example/guide");
        Activity settings = route("/setting/center");
        idleUntil(() -> BriviTor.serverConfigJsonobject != null);
        shadowOf(settings).clearNextStartedActivities();
        Press.tap(settings, R.id.rl_help);
        WebView page = open(shadowOf(settings).getNextStartedActivity()).findViewById(R.id.web_content);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://help.example/faq"));
        assertEquals("https://help.example/faq?session=" + UserCacheManager.getInstance().getSessionId(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void debugScreenFromSettingsWritesAndDeletesABatchRow() throws Exception {
        signIn();
        Activity settings = route("/setting/center");
        // the debug row is the last one: the user scrolls down to it
        android.view.View test = settings.findViewById(R.id.test);
        test.requestRectangleOnScreen(new android.graphics.Rect(0, 0, test.getWidth(), test.getHeight()), true);
        Press.tap(test);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
        Activity debug = open(next);
        Press.tap(debug, R.id.btn_insert);
        idleUntil(() -> batchRestarts().size() == 1);
        assertEquals("12345678", batchRestarts().get(0).getPadCode());
        ((EditText) debug.findViewById(R.id.et_pad)).setText("12345678");
        Press.tap(debug, R.id.btn_delete_padcode);
        idleUntil(() -> batchRestarts().isEmpty());
        assertTrue(batchRestarts().isEmpty());
    }

    @Test
    public void sessionTheServerEndedLeadsBackToLogin() throws Exception {
        signIn();
        // the server no longer knows the session: its session-bound paths answer -9999
        backend.store().closeSession(UserCacheManager.getInstance().getSessionId());
        Activity main = route("/app/main");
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
