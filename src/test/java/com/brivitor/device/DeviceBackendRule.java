package com.brivitor.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.http.NetWorkSetManager;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.stub.backend.BackendStandIn;
import com.brivitor.stub.backend.BackendStore;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Backend stand-in with one signed-in account owning pad AC01, both HTTP stacks pointed at it. */
public class DeviceBackendRule extends ExternalResource {
    public BackendStandIn backend;
    public BackendStore store;
    public BackendStore.User user;
    public Activity activity;
    /** Calls the app made on views created by {@link #view}: "method arg1 arg2". */
    public final List<String> seen = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        backend = new BackendStandIn().start();
        store = backend.store();
        System.setProperty("brivitor.host", backend.baseUrl());
        NetWorkSetManager.getInstance().initNetWork(RuntimeEnvironment.getApplication());
        user = store.addUser("owner@example.com", "pw123456");
        signIn(user);
        store.addPad(user.userId, "AC01", System.currentTimeMillis() + 10L * 24 * 3600 * 1000);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ARouter keeps the first test's application for navigation without a context
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        System.clearProperty("brivitor.host");
        backend.stop();
    }

    /** Opens the screen of an ARouter path as the app does (the route table's class, the extras given). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(com.alibaba.android.arouter.facade.Postcard route) {
        route.navigation();
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void signIn(BackendStore.User u) {
        UserCacheManager.getInstance().cacheUser(u.userId, store.openSession(u), u.email);
    }

    public static PadEntity pad(String padCode) {
        PadEntity pad = new PadEntity();
        pad.setPadCode(padCode);
        return pad;
    }

    /** A view of the given interface that records the view calls (the BaseView loading calls left out). */
    @SuppressWarnings("unchecked")
    public <T> T view(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (!name.equals("onLoading") && !name.equals("onEnd") && method.getDeclaringClass() != Object.class) {
                StringBuilder line = new StringBuilder(name);
                for (Object a : args == null ? new Object[0] : args) {
                    line.append(' ').append(a);
                }
                synchronized (seen) {
                    seen.add(line.toString());
                }
            }
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    /** A view of the given interface that keeps the first argument of its calls named method. */
    @SuppressWarnings("unchecked")
    public static <T> T keep(Class<T> type, String method, java.util.concurrent.atomic.AtomicReference<Object> into) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getName().equals(method)) {
                into.set(args[0]);
            }
            return m.getReturnType() == boolean.class ? false : null;
        });
    }

    /** Runs the main looper until the app has made n view calls (at most 5 s). */
    public void awaitCalls(int n) throws InterruptedException {
        await(() -> seen.size() >= n);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public String last() {
        return seen.isEmpty() ? null : seen.get(seen.size() - 1);
    }

    public static List<String> list(String... s) {
        return Arrays.asList(s);
    }
}
