package com.brivitor.message;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.http.NetWorkSetManager;
import com.brivitor.global.BriviTor;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.stub.backend.BackendStandIn;
import com.brivitor.stub.backend.BackendStore;
import com.brivitor.stub.backend.MiscRoutes;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Backend stand-in with one signed-in account owning one pad, both HTTP stacks pointed at it. */
public class MiscBackendRule extends ExternalResource {
    public BackendStandIn backend;
    public BackendStore.User user;
    public String session;
    public Map<String, Object> pad;
    public MiscRoutes.MiscData misc;

    @Override
    protected void before() throws Throwable {
        if (RuntimeEnvironment.getApplication() instanceof BriviTor) {
            FreshProcess.reset();
        }
        backend = new BackendStandIn().start();
        System.setProperty("brivitor.host", backend.baseUrl());
        NetWorkSetManager.getInstance().initNetWork(RuntimeEnvironment.getApplication());
        if (RuntimeEnvironment.getApplication() instanceof BriviTor) {
            BrivitorApi.init(RuntimeEnvironment.getApplication());
        }
        user = backend.store().addUser("misc@example.com", "pw123456");
        session = backend.store().openSession(user);
        UserCacheManager.getInstance().cacheUser(user.userId, session, user.email);
        pad = backend.store().addPad(user.userId, "AC0001", System.currentTimeMillis() + 86400000L);
        misc = MiscRoutes.data(backend.store());
    }

    @Override
    protected void after() {
        System.clearProperty("brivitor.host");
        backend.stop();
    }

    public static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
