package com.brivitor.global.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.manager.PadDatabaseManager;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.R;
import com.brivitor.global.activity.PlayActivity;
import com.brivitor.global.adapter.SwitchCloudPhoneAadapter;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.stub.backend.PlayRoutes;
import com.fenvitia.play.ShadowSWDataSource;
import com.lzf.easyfloat.EasyFloat;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import brivitor.netlibrary.cache.SpCache;
import io.reactivex.schedulers.Schedulers;

/**
 * Job 3.6: the floating window shows the pad when overlays are allowed, else the overlay permission is asked for.
 * Job 3.7: the switch dialog lists the user's pads; choosing one plays it, a pad in maintenance cannot be chosen.
 * Job 3.8: a microphone request from the pad is taken up (and logged to the server) only when recording is allowed.
 * Job 3.9: another client asking for control of a pad granted with status "3" gets it at once; losing control is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayInSessionJobTest {
    @Rule(order = 0)
    public FreshProcess fresh = new FreshProcess();
    @Rule(order = 1)
    public MiscBackendRule rule = new MiscBackendRule();
    private final Application app = RuntimeEnvironment.getApplication();

    private void storePad(String padCode, int port, String maintStatus, String grantStatus) {
        UserCacheManager.getInstance().cacheUser(rule.user.userId, rule.session, rule.user.email);
        PadEntity pad = new PadEntity();
        pad.setPadId(padCode + "-id");
        pad.setUserId(rule.user.userId);
        pad.setIdc(IdcCacheManager.getInstance().getIdc());
        pad.setPadCode(padCode);
        pad.setControlCode("ctl-" + padCode);
        pad.setMaintStatus(maintStatus);
        pad.setPadGrantStatus(grantStatus);
        PadDatabaseManager.getInstance().getDataSource(app).insertPadEntity(pad).subscribeOn(Schedulers.io()).blockingAwait();
        PadControlEntity node = new PadControlEntity(port, rule.user.userId, "127.0.0.1", port, "ctl-" + padCode, "", "");
        PadDatabaseManager.getInstance().getDataSource(app)
                .insertPadControlerEntitys(Collections.singletonList(node)).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private PlayActivity open(String padCode) throws Exception {
        int before = ShadowSWDataSource.sessions.size();
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class,
                new Intent(app, PlayActivity.class).putExtra("padCode", padCode)).setup().get();
        idleUntil(() -> ShadowSWDataSource.sessions.size() > before && ShadowSWDataSource.last().started);
        return activity;
    }

    /** Opens PAD-S1, then chooses padCode in the switch dialog; returns the pad name shown. */
    private String switchTo(String padCode) throws Exception {
        PlayActivity activity = open("PAD-S1");
        TextView chosen = activity.findViewById(R.id.tv_select_cloud_phone);
        chosen.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        SwitchCloudPhoneAadapter adapter = (SwitchCloudPhoneAadapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (padCode.equals(adapter.getPadItemBeans().get(i).getPadEntity().getPadCode())) {
                SwitchCloudPhoneAadapter.RecordViewHolder row = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(row, i);
                row.itemView.performClick();
            }
        }
        for (int i = 0; i < 40 && !padCode.equals(ShadowSWDataSource.last().padCode); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return chosen.getText().toString();
    }

    @Test
    public void choosingAnotherPadPlaysIt() throws Exception {
        storePad("PAD-S1", 9201, "0", "1");
        storePad("PAD-S2", 9202, "0", "1");
        assertEquals("PAD-S2", switchTo("PAD-S2"));
        assertEquals(9202, ShadowSWDataSource.last().controlPort);
    }

    @Test
    public void padInMaintenanceCannotBeChosen() throws Exception {
        storePad("PAD-S1", 9201, "0", "1");
        storePad("PAD-S3", 9203, "1", "1");
        switchTo("PAD-S3");
        assertEquals("PAD-S1", ShadowSWDataSource.last().padCode);
    }

    @Test
    public void controlRequestOfAGrantedPadIsAnsweredAtOnce() throws Exception {
        storePad("PAD-G1", 9211, "0", "3");
        PlayActivity activity = open("PAD-G1");
        ShadowSWDataSource device = ShadowSWDataSource.last();
        device.remoteEvent(206, 0, 0, null);
        idleUntil(() -> !device.grants.isEmpty());
        assertEquals(Collections.singletonList(true), device.grants);
        device.remoteEvent(207, 2, 0, null);
        idleUntil(() -> activity.getString(R.string.grant_controller_loss_des).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.grant_controller_loss_des), ShadowToast.getTextOfLatestToast());
    }

    /** The pad asks for the microphone; returns the grant logs the server received for that pad. */
    private List<Map<String, String>> micRequested(String padCode, boolean recordingAllowed) throws Exception {
        BrivitorApi.init(app);
        SpCache.getInstance(app).put("isShowRecode", recordingAllowed);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        storePad(padCode, 9221, "0", "1");
        open(padCode);
        ShadowSWDataSource.last().remoteEvent(245, 211, 0, null);
        String path = "/osfingerauth/microphone/invokeMicrophoneLog.json";
        for (int i = 0; i < 40 && PlayRoutes.received(rule.backend, path).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return PlayRoutes.received(rule.backend, path);
    }

    @Test
    public void microphoneUseIsLoggedWhenRecordingIsAllowed() throws Exception {
        List<Map<String, String>> logs = micRequested("PAD-M1", true);
        assertEquals("PAD-M1/1", logs.get(0).get("padCode") + "/" + logs.get(0).get("grantStatus"));
    }

    @Test
    public void microphoneStaysOffWhenRecordingIsNotAllowed() throws Exception {
        assertTrue(micRequested("PAD-M2", false).isEmpty());
    }

    @After
    public void noFloat() {
        EasyFloat.dismissAppFloat();
    }

    private PlayActivity floatRequested(boolean overlaysAllowed) throws Exception {
        ShadowSettings.setCanDrawOverlays(overlaysAllowed);
        storePad("PAD-F1", 9231, "0", "1");
        PlayActivity activity = open("PAD-F1");
        activity.findViewById(R.id.rl_xuanfun).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void floatingWindowShowsThePad() throws Exception {
        int before = ShadowSWDataSource.sessions.size();
        floatRequested(true);
        assertNotNull(EasyFloat.getAppFloatView().findViewById(R.id.rlContent));
        idleUntil(() -> ShadowSWDataSource.sessions.size() > before + 1);
        assertEquals("PAD-F1", ShadowSWDataSource.last().padCode);
    }

    @Test
    public void floatingWindowAsksForTheOverlayPermissionFirst() throws Exception {
        PlayActivity activity = floatRequested(false);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(EasyFloat.getAppFloatView());
    }
}
