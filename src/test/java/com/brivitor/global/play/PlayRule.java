package com.brivitor.global.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.http.NetWorkSetManager;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.databaseapi.pad.manager.PadDatabaseManager;
import com.brivitor.device.presenter.imp.PadDataPresenterImp;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.activity.PlayActivity;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.stub.backend.BackendStandIn;
import com.brivitor.stub.backend.BackendStore;
import com.fenvitia.play.ShadowSWDataSource;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

/**
 * For the play and authorization tests: a fresh process, the backend stand-in with a signed-in account, the host's AVC
 * encoder; pads come to the app through its own pad list request, and the play screen opens as the pad list opens it.
 */
public class PlayRule extends ExternalResource {
    public final Application app = RuntimeEnvironment.getApplication();
    public BackendStandIn backend;
    public BackendStore store;
    public BackendStore.User user;
    public Activity host;

    @Override
    protected void before() throws Throwable {
        FreshProcess.reset();
        // a new process opens the pad database afresh (it holds the pad list the app stored)
        for (Class<?> db : new Class<?>[]{com.brivitor.databaseapi.pad.dao.PadDatabase.class, com.brivitor.databaseapi.dao.BaseDatabase.class}) {
            java.lang.reflect.Field f = db.getDeclaredField("INSTANCE");
            f.setAccessible(true);
            f.set(null, null);
        }
        backend = new BackendStandIn().start();
        store = backend.store();
        System.setProperty("brivitor.host", backend.baseUrl());
        NetWorkSetManager.getInstance().initNetWork(app);
        BrivitorApi.init(app);
        user = store.addUser("player@example.com", "pw123456");
        signIn(user);
        ShadowSWDataSource.registerEncoders();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Override
    protected void after() {
        System.clearProperty("brivitor.host");
        backend.stop();
    }

    public void signIn(BackendStore.User u) {
        UserCacheManager.getInstance().cacheUser(u.userId, store.openSession(u), u.email);
    }

    /** A pad of the signed-in account reached through the control nodes at the given ports. */
    public Map<String, Object> pad(String padCode, int... ports) {
        Map<String, Object> pad = store.addPad(user.userId, padCode, System.currentTimeMillis() + 10L * 24 * 3600 * 1000);
        pad.put("controlCode", "ctl-" + padCode);
        for (int port : ports) {
            store.addControlNode("ctl-" + padCode, "127.0.0.1", port);
        }
        return pad;
    }

    /** The app's pad list request; returns the pad as the app stored it (null if not listed). */
    public PadWithControlEntity listPads(String padCode) throws Exception {
        new PadDataPresenterImp().getPads(app, 1, 0, null, false);
        PadWithControlEntity[] found = new PadWithControlEntity[1];
        boolean nodes = store.controlNodes().containsKey("ctl-" + padCode);
        await(() -> {
            try {
                found[0] = PadDatabaseManager.getInstance().getDataSource(app).getSinglePadWithControlEntity(padCode)
                        .subscribeOn(Schedulers.io()).timeout(100, TimeUnit.MILLISECONDS).blockingFirst();
            } catch (RuntimeException notYet) {
                found[0] = null;
            }
            return found[0] != null && found[0].getPadEntity() != null
                    && (!nodes || found[0].getPadControlEntityList() != null && !found[0].getPadControlEntityList().isEmpty());
        });
        return found[0];
    }

    public PadEntity listedPad(String padCode) throws Exception {
        PadWithControlEntity pad = listPads(padCode);
        return pad == null ? null : pad.getPadEntity();
    }

    /** The screen the last navigation from host started, created from that intent. */
    public <T extends Activity> T opened(Class<T> type, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(type.getSimpleName() + " not opened: " + next + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Opens the play screen as the pad list does (/app/play with padCode) and waits for its session. */
    public PlayActivity play(String padCode) throws Exception {
        int before = ShadowSWDataSource.sessions.size();
        ARouter.getInstance().build("/app/play").withString("padCode", padCode).navigation(host, 0);
        PlayActivity activity = opened(PlayActivity.class, host);
        await(() -> activity.isFinishing() || ShadowSWDataSource.sessions.size() > before && ShadowSWDataSource.last().started);
        return activity;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }
}
