package com.brivitor.global.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.cache.BaseSPCacheManager;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.SplashActivity;
import com.brivitor.stub.backend.BackendStandIn;
import com.brivitor.stub.backend.BackendStore;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's host: starts the backend stand-in, lets Robolectric create BriviTor from the
 * manifest, launches SplashActivity and goes through the start sequence as a user would, printing
 * each screen that opens and saving a PNG of it under target/screens/. Skipped unless run with
 * -Dstart.app=true: mvn -q test -Dtest=StartApp -Dstart.app=true
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static BackendStandIn backend;
    private static BackendStore.User demo;
    private int shot;
    @Rule
    public FreshProcess fresh = new FreshProcess();

    @BeforeClass
    public static void startBackend() throws Exception {
        Assume.assumeTrue("start with -Dstart.app=true", Boolean.getBoolean("start.app"));
        backend = new BackendStandIn().start();
        demo = backend.store().addUser("demo@example.com", "demo1234");
        backend.store().addPad(demo.userId, "DEMO0001", System.currentTimeMillis() + 3L * 24 * 3600 * 1000);
        // an expired pad and one with a maintenance notice beside it: the pad tab shows the three in its grid
        backend.store().addPad(demo.userId, "DEMO0002", System.currentTimeMillis() - 1000);
        backend.store().addPad(demo.userId, "DEMO0003", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        backend.store().announceMaintenance("DEMO0003", System.currentTimeMillis() + 2L * 24 * 3600 * 1000, "Disk upgrade");
        System.setProperty("brivitor.host", backend.baseUrl());
        System.out.println("backend stand-in at " + backend.baseUrl());
    }

    /** What the device starts before the app: the manifest's FirebaseInitProvider (Robolectric starts no providers). */
    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brivitor.global.firebaseinitprovider");
        // the host's camera and microphone encoders
        com.fenvitia.play.ShadowSWDataSource.registerEncoders();
        UserCacheManager.getInstance().clearUserData();
        // the cache singletons outlive each run's application: start every run as a new device
        for (BaseSPCacheManager sp : new BaseSPCacheManager[]{SPCacheManager.getInstance(), IdcCacheManager.getInstance(), UserCacheManager.getInstance()}) {
            sp.getSharedPreferences().edit().clear().commit();
        }
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** A new install: splash (skip), region choice (first region, Next), then what the app opens. */
    @Test
    public void start1NewInstall() {
        Activity splash = show("new-install", launch(SplashActivity.class, null));
        Activity options = show("new-install", next(click(splash, R.id.tv_skip)));
        if (options == null) {
            return;
        }
        RecyclerView rooms = options.findViewById(R.id.idc_rv);
        if (rooms != null && rooms.getChildCount() > 0) {
            rooms.getChildAt(0).performClick();
        }
        show("new-install", next(click(options, R.id.btn_next)));
    }

    /** A device with a login record: splash leads to login; signing in with the demo account opens main. */
    @Test
    public void start2SignIn() {
        SPCacheManager.getInstance().putBoolean("login_record", true);
        IdcCacheManager.getInstance().choiceIdc();
        Activity login = show("sign-in", next(click(show("sign-in", launch(SplashActivity.class, null)), R.id.tv_skip)));
        if (login == null) {
            return;
        }
        ((EditText) login.findViewById(R.id.et_account)).setText(demo.email);
        ((EditText) login.findViewById(R.id.et_passwords)).setText(demo.password);
        // pressed as a person can: shown, with its word, inside the window
        Press.tap(login, R.id.btn_login_in);
        show("sign-in", next(login));
    }

    /** A user already signed in: the countdown runs out and main opens with its tabs. */
    @Test
    public void start3SignedInUser() {
        UserCacheManager.getInstance().cacheUser(demo.userId, backend.store().openSession(demo), demo.email);
        Activity splash = show("signed-in", launch(SplashActivity.class, null));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        show("signed-in", next(splash));
    }

    private static Activity launch(Class<? extends Activity> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        return a;
    }

    /** Waits (up to 10 s, answering the stand-in's replies) for the next screen the app starts, and opens it. */
    private static Activity next(Activity from) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // intents without a component (permission requests, store or web pages) are no screen of the app
            if (intent != null && intent.getComponent() != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    return launch(cls, intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.out.println("no screen opened after " + from.getClass().getSimpleName()
                + (backend.unhandledPaths().isEmpty() ? "" : "; stand-in paths without a handler: " + backend.unhandledPaths()));
        return null;
    }

    /** Prints the screen and saves target/screens/&lt;run&gt;-N-&lt;Screen&gt;.png. */
    private Activity show(String run, Activity a) {
        if (a == null) {
            return null;
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screens", run + "-" + (++shot) + "-" + a.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[" + run + "] screen " + shot + ": " + a.getClass().getName() + " -> " + file.getPath());
        return a;
    }
}
