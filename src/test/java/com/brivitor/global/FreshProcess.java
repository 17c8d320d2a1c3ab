package com.brivitor.global;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.device.DeviceCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.termproxy.TermProxyCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.android.baselibrary.utils.ActivityStackManager;
import com.brivitor.device.timer.PadDateTimerManager;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.pay.timer.PaymentTimerManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import brivitor.netlibrary.cache.SpCache;

/**
 * Robolectric gives every test a new Application but keeps the JVM, so the app's process-wide
 * singletons still hold an earlier test's context, preferences and screens. This rule points them
 * at this test's application, as a new process would. Put it outside rules that sign in.
 */
public class FreshProcess extends ExternalResource {

    @Override
    protected void before() throws Exception {
        reset();
    }

    /** For rules and @Before methods of other tests (call it before signing in). */
    public static void reset() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Class<?> single : new Class<?>[]{SpCache.class, SPCacheManager.class, UserCacheManager.class,
                IdcCacheManager.class, DeviceCacheManager.class, TermProxyCacheManager.class}) {
            set(single, "instance", null, null);
        }
        BriviTor.getInstance().initSP(app);
        BrivitorApi.spCache = SpCache.getInstance(app);
        // ARouter keeps the first application for navigation() without a context
        set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", null, app);
        if (ActivityStackManager.getInstance().getAllActivities() != null) {
            ActivityStackManager.getInstance().getAllActivities().clear();
        }
        AppRequestInterceptManager.getInstance().onInterceptCompile();
        // the process-wide timers keep no screen of an earlier test as a listener
        PadDateTimerManager.getInstance().timerListenerInterfaces.clear();
        PaymentTimerManager.getInstance().removeAllObservable();
        // nor the single-pad page's screenshot timer (a thread of its own that would ask an earlier test's pad's screen)
        com.brivitor.device.timer.DeviceTimer.stop();
        AppConstant.H5_JUMP_TYPE = "WEBVIEW";
    }

    private static void set(Class<?> type, String name, Object on, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(on, value);
    }
}
