package com.brivitor.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.http.NetWorkSetManager;
import com.android.basecomp.mvp.BasePresenter;
import com.android.basecomp.mvp.BaseView;
import com.brivitor.global.FreshProcess;
import com.brivitor.stub.backend.BackendStandIn;
import com.brivitor.stub.backend.BackendStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Backend stand-in on 127.0.0.1, the app's network pointed at it, under the program's BriviTor. */
public abstract class UserFlowBase {
    @Rule
    public FreshProcess fresh = new FreshProcess();
    protected static BackendStandIn backend;
    protected BackendStore store;
    protected Activity screen;
    /** "method:arg,arg" of every view callback, in order. */
    protected final List<String> calls = new ArrayList<>();
    /** The arguments of each callback in calls. */
    protected final List<Object[]> args = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        System.setProperty("brivitor.host", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("brivitor.host");
        backend.stop();
    }

    @Before
    public void network() {
        store = backend.store();
        NetWorkSetManager.getInstance().initNetWork(RuntimeEnvironment.getApplication());
        UserCacheManager.getInstance().clearUserData();
        screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    }

    /** Signs the user in without the login screen (a session of the stand-in, cached as the app does). */
    protected BackendStore.User signedIn(String email, String pw) {
        BackendStore.User u = store.addUser(email, pw);
        UserCacheManager.getInstance().cacheUser(u.userId, store.openSession(u), email);
        return u;
    }

    /** Attaches a view that records each callback (name and arguments) into calls. */
    @SuppressWarnings("unchecked")
    protected <V extends BaseView> void attach(BasePresenter<V> presenter, Class<V> viewType) {
        presenter.attach((V) java.lang.reflect.Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType},
                (proxy, m, args) -> {
                    if (m.getDeclaringClass() == Object.class) {
                        return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "view";
                    }
                    StringBuilder sb = new StringBuilder(m.getName()).append(':');
                    for (int i = 0; args != null && i < args.length; i++) {
                        sb.append(i > 0 ? "," : "").append(args[i]);
                    }
                    this.args.add(args);
                    calls.add(sb.toString());
                    return null;
                }));
    }

    /** Runs the main looper until n view callbacks have arrived (or 5 s), returns the last. */
    protected String awaitCall(int n) throws InterruptedException {
        for (int i = 0; i < 500 && calls.size() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls.size() < n ? "<none>" + calls : calls.get(n - 1);
    }

    /** Logs in through the login presenter (getKey, then getUser with the token); returns its last callback. */
    protected String login(String email, String pw) throws InterruptedException {
        int before = calls.size();
        com.brivitor.user.view.LoginView view = (com.brivitor.user.view.LoginView) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.brivitor.user.view.LoginView.class}, (proxy, m, args) -> {
                    if (!m.getName().equals("getKeySuccess")) {
                        this.args.add(args);
                        calls.add(m.getName() + ":" + (args == null ? "" : args[0]));
                    }
                    return null;
                });
        new com.brivitor.user.presenter.impl.LoginPresenterImp(view).getKey(screen, email, pw);
        return awaitCall(before + 1);
    }

    protected String code(String email) {
        return store.emailCodes.get(email.toLowerCase());
    }

    /** Opens a screen by its route from the host screen, as the app does. */
    protected <A extends Activity> A route(String path, Class<A> type) throws InterruptedException {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path).navigation(screen);
        return open(next(), type);
    }

    /** Opens the screen an intent of the app names. */
    protected static <A extends Activity> A open(android.content.Intent in, Class<A> type) {
        org.junit.Assert.assertEquals(type.getName(), in.getComponent() == null ? null : in.getComponent().getClassName());
        return Robolectric.buildActivity(type, in).setup().get();
    }

    /** The next screen of the app that is started (waits up to 5 s for the stand-in's answers). */
    protected static android.content.Intent next() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            android.content.Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (in != null && in.getComponent() != null && in.getComponent().getClassName().startsWith("com.brivitor")) {
                return in;
            }
            Thread.sleep(10);
        }
        return new android.content.Intent();
    }

    protected static void type(Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
    }

    /** Runs the main looper until done (at most 5 s) and asserts it. */
    protected static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }

    /** Opens the main screen and presses its user tab (the pager scrolls to it frame by frame as the screen is drawn). */
    protected static com.brivitor.global.activity.MainActivity userTab() {
        com.brivitor.global.activity.MainActivity main = Robolectric.buildActivity(com.brivitor.global.activity.MainActivity.class).setup().get();
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(com.brivitor.global.R.id.tab_layout);
        com.brivitor.global.Press.tap(tabs.getTabAt(tabs.getTabCount() - 1).view);
        android.view.View root = main.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.draw(frame);
        }
        return main;
    }
}
