package com.brivitor.global.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.manager.PadDatabaseManager;
import com.brivitor.device.helper.DevicePictureQualityHelper;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.R;
import com.brivitor.global.activity.PlayActivity;
import com.brivitor.global.fragment.SwPlayFragment;
import com.brivitor.stub.backend.BackendStandIn;
import com.brivitor.stub.backend.PlayRoutes;
import com.fenvitia.play.ShadowSWDataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.schedulers.Schedulers;

/**
 * Jobs 3.1-3.5, 3.10: a session opened on PlayActivity for a pad stored in Room, against the
 * streaming stand-in (ShadowSWDataSource) and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSWDataSource.class, instrumentedPackages = "com.fenvitia.play")
public class PlaySessionTest {

    private static BackendStandIn backend;
    @Rule
    public FreshProcess fresh = new FreshProcess();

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

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** A signed-in user's pad as the pad list stored it; with a control node unless nodePort is 0. */
    private static void storePad(String padCode, int nodePort) {
        Application app = RuntimeEnvironment.getApplication();
        UserCacheManager.getInstance().cacheUser("10001", "session-1", "user@example.com");
        PadEntity pad = new PadEntity();
        pad.setPadId(padCode + "-id");
        pad.setUserId("10001");
        pad.setPadCode(padCode);
        pad.setControlCode("ctl-" + padCode);
        PadDatabaseManager.getInstance().getDataSource(app).insertPadEntity(pad).subscribeOn(Schedulers.io()).blockingAwait();
        if (nodePort > 0) {
            PadControlEntity node = new PadControlEntity(nodePort, "10001", "127.0.0.1", nodePort, "ctl-" + padCode, "", "");
            PadDatabaseManager.getInstance().getDataSource(app)
                    .insertPadControlerEntitys(Collections.singletonList(node)).subscribeOn(Schedulers.io()).blockingAwait();
        }
    }

    /** The play count posted for this pad (the stand-in keeps the counts of the whole class). */
    private static Map<String, String> playsOf(String padCode) {
        for (Map<String, String> play : PlayRoutes.received(backend, "/osfingergather/play/padPlay.json")) {
            if (padCode.equals(play.get("padCode"))) {
                return play;
            }
        }
        return null;
    }

    private static PlayActivity open(String padCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("padCode", padCode);
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    private static SwPlayFragment started(String padCode) throws Exception {
        storePad(padCode, 9100);
        final PlayActivity activity = open(padCode);
        idleUntil(() -> ShadowSWDataSource.last() != null && ShadowSWDataSource.last().started);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SwPlayFragment) {
                return (SwPlayFragment) f;
            }
        }
        throw new AssertionError("no play fragment");
    }

    @Test
    public void startLogsInWithThePadsControlNodeAndCountsThePlay() throws Exception {
        SwPlayFragment fragment = started("PAD-A");
        ShadowSWDataSource device = ShadowSWDataSource.last();
        assertEquals("127.0.0.1", device.controlIp);
        assertEquals(9100, device.controlPort);
        assertEquals(10001, device.userId);
        assertEquals("session-1", device.session);
        assertEquals("PAD-A", device.padCode);
        // connected: loading hidden on the play info, success counted (playType 2) at the gathers host
        idleUntil(() -> playsOf("PAD-A") != null);
        assertEquals(android.view.View.GONE, fragment.getView().findViewById(R.id.rl_loading_play).getVisibility());
        assertEquals("2", playsOf("PAD-A").get("playType"));
    }

    @Test
    public void padWithoutControlNodeCannotBeControlled() throws Exception {
        storePad("PAD-B", 0);
        final PlayActivity activity = open("PAD-B");
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.pad_cannot_control)));
    }

    @Test
    public void qualityIsSavedAndVolumeKeysReachThePad() throws Exception {
        SwPlayFragment fragment = started("PAD-C");
        fragment.onVideoQuailty(2, true);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(2, DeviceControllerManager.getVideoQuailty(app));
        assertEquals(DevicePictureQualityHelper.VIDEO_QUALITY_MAP_2_SDK[2], ShadowSWDataSource.last().videoLevel);

        fragment.getActivity().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        int[] key = ShadowSWDataSource.last().keys.get(ShadowSWDataSource.last().keys.size() - 1);
        assertEquals(DeviceControllerManager.ON_VOLUME_UP, key[1]);
        assertEquals(3, key[0]);
    }

    @Test
    public void clipboardTextIsSentToThePad() throws Exception {
        SwPlayFragment fragment = started("PAD-D");
        fragment.getView().findViewById(R.id.rl_clipboard).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_et)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_clipboard)).setText("hello pad");
        dialog.findViewById(R.id.tv_copy_submit).performClick();
        assertEquals(Collections.singletonList("hello pad\0"), ShadowSWDataSource.last().copied);
    }
}
