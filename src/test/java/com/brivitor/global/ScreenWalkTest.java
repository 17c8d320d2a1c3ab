package com.brivitor.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.cache.BaseSPCacheManager;
import com.android.baselibrary.utils.ActivityStackManager;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.global.activity.SplashActivity;
import com.brivitor.stub.backend.BackendStandIn;
import com.brivitor.stub.backend.BackendStore;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The way in from the start, by touch, on a phone of 360 by 740 dp: splash, region choice, sign-in, the
 * main screen's tabs and what their first controls open. On every screen, dialog and pop-up it passes, each control
 * (and each text with words) must measure more than 0, lie on the screen and be the view a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    private static BackendStandIn backend;
    private static BackendStore.User user;
    @Rule
    public FreshProcess fresh = new FreshProcess();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn().start();
        user = backend.store().addUser("walk@example.com", "walk1234");
        backend.store().addPad(user.userId, "WALK01", System.currentTimeMillis() + 3L * 24 * 3600 * 1000);
        backend.store().addPad(user.userId, "WALK02", System.currentTimeMillis() - 1000);
        System.setProperty("brivitor.host", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("brivitor.host");
        backend.stop();
    }

    @Before
    public void deviceThatSignedInBefore() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brivitor.global.firebaseinitprovider");
        for (BaseSPCacheManager sp : new BaseSPCacheManager[]{SPCacheManager.getInstance(), IdcCacheManager.getInstance(), UserCacheManager.getInstance()}) {
            sp.getSharedPreferences().edit().clear().commit();
        }
        SPCacheManager.getInstance().putBoolean("login_record", true);
    }

    @Test
    public void walkFromTheStartByTouch() {
        Activity splash = usable(Robolectric.buildActivity(SplashActivity.class).setup().get());
        touch(splash.findViewById(R.id.tv_skip));
        Activity options = usable(next());
        touch(((RecyclerView) options.findViewById(R.id.idc_rv)).getChildAt(0));
        touch(options.findViewById(R.id.btn_next));
        Activity login = usable(next());
        ((EditText) login.findViewById(R.id.et_account)).setText(user.email);
        ((EditText) login.findViewById(R.id.et_passwords)).setText(user.password);
        touch(login.findViewById(R.id.btn_login_in));
        Activity main = next();
        assertEquals(MainActivity.class, main.getClass());
        idle(2000);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            touch(tabs.getTabAt(i).view);
            idle(500);
            usable(main);
        }
        // pads: the group chooser pops up under its label
        touch(tabs.getTabAt(0).view);
        touch(main.findViewById(R.id.tv_pre_group));
        PopupWindow groups = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        usable("group pop-up", groups.getContentView().getRootView());
        groups.dismiss();
        // tools: the first tool opens its screen; user: the settings row opens settings
        touch(tabs.getTabAt(2).view);
        touch(((RecyclerView) main.findViewById(R.id.tool_rv)).getChildAt(0));
        usable(next()).finish();
        touch(tabs.getTabAt(tabs.getTabCount() - 1).view);
        touch(main.findViewById(R.id.rl_setting));
        usable(next());
    }

    /** Lets time pass frame by frame, drawing the screens as a device does (pager scrolls run on draws). */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (Activity a : new ArrayList<>(ActivityStackManager.getInstance().getAllActivities())) {
                View root = a.getWindow().getDecorView();
                if (root.getWidth() > 0) {
                    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.RGB_565)));
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The next screen the app starts (waiting up to 10 s for the stand-in's answers), opened as the app opens it. */
    private static Activity next() {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                try {
                    Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                    idle(300);
                    return a;
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            idle(10);
        }
        throw new AssertionError("no screen opened");
    }

    /** A finger's tap at the view's centre, through the window as a touch comes in; the view must take the click. */
    private static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        List<String> faults = new ArrayList<>();
        check(view, view.getRootView(), faults);
        assertTrue(String.join("; ", faults), faults.isEmpty());
        boolean[] clicked = {false};
        View.AccessibilityDelegate before = view.getAccessibilityDelegate();
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int type) {
                clicked[0] |= type == AccessibilityEvent.TYPE_VIEW_CLICKED;
                super.sendAccessibilityEvent(host, type);
            }
        });
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        view.setAccessibilityDelegate(before);
        assertTrue(name + " took no click from a touch at its centre", clicked[0]);
        idle(300);
    }

    private static Activity usable(Activity screen) {
        usable(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        return screen;
    }

    /** Every control and every text with words in the window: more than 0 px, on the screen, reached by a touch. */
    private static void usable(String where, View root) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> faults = new ArrayList<>();
        walk(root, root, faults);
        assertTrue(where + ": " + String.join("; ", faults), faults.isEmpty());
    }

    private static void walk(View v, View root, List<String> faults) {
        if (!v.isShown() || v.getWidth() > 0 && v.getHeight() > 0 && scrolled(v) && !v.getGlobalVisibleRect(new Rect())) {
            return; // hidden, or scrolled out of sight in a list, pager or scroll view
        }
        boolean control = v.isClickable() && (v.hasOnClickListeners() || v instanceof CompoundButton || v instanceof EditText);
        if (control || v instanceof TextView && v.getId() != View.NO_ID && ((TextView) v).getText().toString().trim().length() > 0) {
            check(v, root, faults);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), root, faults);
            }
        }
    }

    private static void check(View v, View root, List<String> faults) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        int w = v.getWidth(), h = v.getHeight();
        String place = name(v) + " at " + at[0] + "," + at[1] + " " + w + "x" + h;
        android.util.DisplayMetrics screen = v.getResources().getDisplayMetrics();
        Rect seen = new Rect();
        if (w == 0 || h == 0) {
            faults.add(place + " measures 0");
        } else if (scrolled(v) ? !v.getGlobalVisibleRect(seen) || !seen.contains(seen.centerX(), seen.centerY())
                : at[0] < 0 || at[1] < 0 || at[0] + w > screen.widthPixels || at[1] + h > screen.heightPixels) {
            faults.add(place + " lies off the screen of " + screen.widthPixels + "x" + screen.heightPixels);
        } else if (v.isClickable()) {
            v.getGlobalVisibleRect(seen);
            View hit = hit(root, seen.centerX(), seen.centerY());
            if (hit != null && !inside(hit, v) && !inside(v, hit)) {
                faults.add(place + " is covered by " + name(hit));
            }
        }
    }

    private static boolean scrolled(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static boolean inside(View v, View ancestor) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at window point x,y goes to: the last drawn shown child under it that takes clicks. */
    private static View hit(View v, int x, int y) {
        Rect r = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return v.isClickable() ? v : null;
    }

    private static String name(View v) {
        try {
            return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
    }
}
