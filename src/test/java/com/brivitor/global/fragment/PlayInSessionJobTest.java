package com.brivitor.global.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.PlayActivity;
import com.brivitor.global.device.media.audio.AudioRecordManager;
import com.brivitor.global.play.PlayRule;
import com.brivitor.libvideorecord.VideoRecordManager;
import com.brivitor.stub.backend.BackendStore;
import com.brivitor.stub.backend.PlayRoutes;
import com.fenvitia.play.ShadowSWDataSource;
import com.lzf.easyfloat.EasyFloat;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.cache.SpCache;

/**
 * The floating window shows the pad when overlays are allowed, else the overlay permission is asked for; a tap
 * on it brings its controls up, also where a hidden control lies, and a tap on the picture hides them; Size keeps the
 * picture and close inside it, Sound mutes the pad.
 * The switch dialog lists the user's pads; choosing one plays it, a pad in maintenance cannot be chosen.
 * The pad's microphone request is taken up (and logged to the server) only when recording is allowed; the
 * host's sound and camera pictures then reach the pad.
 * Another client asking for control is asked about; the answer goes to the pad; a view-only grantee is
 * told it is viewing.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayInSessionJobTest {
    @Rule
    public PlayRule rule = new PlayRule();

    @After
    public void noFloat() {
        EasyFloat.dismissAppFloat();
        com.brivitor.global.device.media.MediaHelper.stopAudioRecord();
    }

    private PlayActivity open(String padCode) throws Exception {
        rule.listPads(padCode);
        return rule.play(padCode);
    }

    /**
     * A finger on the middle of the pad's picture, handed down from its window as a person's touch is; the picture
     * must measure more than 0 both ways. Returns the touches the pad playing now received.
     */
    private static List<int[]> touch(View picture) {
        assertTrue("the picture measures " + picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() > 0 && picture.getHeight() > 0);
        return touch(picture, picture.getWidth() / 2f, picture.getHeight() / 2f);
    }

    /** A finger at (x, y) of the view, handed down from its window as a person's touch is. */
    private static List<int[]> touch(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        return ShadowSWDataSource.last().touches;
    }

    /** Opens PAD-S1, then chooses padCode in the switch dialog; returns the play screen if it was listed. */
    private PlayActivity switchTo(String padCode) throws Exception {
        rule.listPads(padCode);
        PlayActivity activity = rule.play("PAD-S1");
        Press.tap(activity, R.id.tv_select_cloud_phone);
        PlayRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        PlayRule.await(() -> list.getChildCount() >= 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (padCode.equals(((android.widget.TextView) row.findViewById(R.id.tv_pad)).getText().toString())) {
                Press.tap(row);
                PlayRule.await(() -> padCode.equals(ShadowSWDataSource.last().padCode));
                return activity;
            }
        }
        return null;
    }

    @Test
    public void choosingAnotherPadPlaysIt() throws Exception {
        rule.pad("PAD-S1", 9201);
        rule.pad("PAD-S2", 9202);
        PlayActivity activity = switchTo("PAD-S2");
        assertNotNull(activity);
        assertEquals(9202, ShadowSWDataSource.last().controlPort);
        // the new pad's picture (the view added in the old one's place) shows, and a finger on it reaches PAD-S2
        android.view.ViewGroup box = activity.findViewById(R.id.layout_playview);
        assertEquals(2, touch(box.getChildAt(box.getChildCount() - 1)).size());
        assertEquals("PAD-S2", ShadowSWDataSource.last().padCode);
    }

    @Test
    public void padInMaintenanceCannotBeChosen() throws Exception {
        rule.pad("PAD-S1", 9201);
        rule.pad("PAD-S3", 9203).put("maintStatus", "1");
        // the pad is listed and pressed, and the session stays on the pad playing
        assertNotNull("PAD-S3 is not listed", switchTo("PAD-S3"));
        assertEquals("PAD-S1", ShadowSWDataSource.last().padCode);
    }

    @Test
    public void controlRequestIsAskedAboutAndTheAnswerReachesThePad() throws Exception {
        Map<String, Object> pad = rule.pad("PAD-G1", 9211);
        pad.put("padGrantStatus", "1");
        PlayActivity activity = open("PAD-G1");
        ShadowSWDataSource device = ShadowSWDataSource.last();
        device.remoteEvent(206, 0, 0, null);
        PlayRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Press.tap(ShadowDialog.getLatestDialog(), R.id.tv_sure_grant_back);
        assertEquals(Collections.singletonList(true), device.grants);
        PlayRule.await(() -> activity.getString(R.string.grant_controller_loss_des).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, device.controlMode);
    }

    @Test
    public void viewOnlyGranteeIsToldItIsViewing() throws Exception {
        Map<String, Object> pad = rule.pad("PAD-G2", 9212);
        BackendStore.User friend = rule.store.addUser("friend@example.com", "pw");
        pad.put("grantId", "77");
        pad.put("granteeUserId", friend.userId);
        pad.put("grantControl", "0");
        pad.put("grantExpireTime", System.currentTimeMillis() + 86400000L);
        rule.signIn(friend);
        rule.listPads("PAD-G2");
        PlayActivity activity = rule.play("PAD-G2");
        PlayRule.await(() -> activity.getString(R.string.entering_viewing_mode).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.entering_viewing_mode), ShadowToast.getTextOfLatestToast());
    }

    /** The pad asks for the microphone; returns the grant logs the server received for that pad. */
    private List<Map<String, String>> micRequested(String padCode, boolean recordingAllowed) throws Exception {
        SpCache.getInstance(rule.app).put("isShowRecode", recordingAllowed);
        shadowOf(rule.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        rule.pad(padCode, 9221);
        open(padCode);
        ShadowSWDataSource.last().remoteEvent(245, 211, 0, null);
        String path = "/osfingerauth/microphone/invokeMicrophoneLog.json";
        PlayRule.await(() -> !PlayRoutes.received(rule.backend, path).isEmpty());
        return PlayRoutes.received(rule.backend, path);
    }

    @Test
    public void microphoneAndCameraReachThePadWhenRecordingIsAllowed() throws Exception {
        List<Map<String, String>> logs = micRequested("PAD-M1", true);
        assertEquals("PAD-M1/1", logs.get(0).get("padCode") + "/" + logs.get(0).get("grantStatus"));
        ShadowSWDataSource device = ShadowSWDataSource.last();
        PlayRule.await(() -> device.audioBytes > 0);
        device.remoteEvent(245, 212, (1280 << 16) | 720, null);
        PlayRule.await(() -> false);
        // the host's camera delivers a frame (NV21, 1280x720)
        Object camera = ReflectionHelpers.getField(ReflectionHelpers.getField(VideoRecordManager.instance(), "mCameraManager"), "mCamera");
        shadowOf((android.hardware.Camera) camera).invokePreviewCallback(new byte[1280 * 720 * 3 / 2]);
        PlayRule.await(() -> device.videoBytes > 0);
        assertTrue("audio " + device.audioBytes + " video " + device.videoBytes, device.audioBytes > 0 && device.videoBytes > 0);
    }

    @Test
    public void hostSoundReachesThePadAsRead() throws Exception {
        // the microphone hands over 1000 bytes a read, less than the 4096 asked for
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                return 1000;
            }
        });
        micRequested("PAD-M3", true);
        ShadowSWDataSource device = ShadowSWDataSource.last();
        PlayRule.await(() -> device.audioBytes > 0);
        // each packet holds the 7-byte header and the 1000 bytes read, no filler from the rest of the array
        assertEquals(0, device.audioBytes % 1007);
    }

    @Test
    public void microphoneStaysOffWhenRecordingIsNotAllowed() throws Exception {
        assertTrue(micRequested("PAD-M2", false).isEmpty());
        assertEquals(0, ShadowSWDataSource.last().audioBytes);
    }

    @Test
    public void microphoneStoppedRightAfterStartIsReleased() throws Exception {
        shadowOf(rule.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecordManager manager = AudioRecordManager.instance();
        assertTrue(manager.start(rule.app));
        Thread recorder = ReflectionHelpers.getField(manager, "mRecorder");
        // stopped before the recording thread has marked itself started
        manager.stop();
        recorder.join(3000);
        assertFalse("the microphone is still read after stop", recorder.isAlive());
    }

    private PlayActivity floatRequested(boolean overlaysAllowed) throws Exception {
        ShadowSettings.setCanDrawOverlays(overlaysAllowed);
        rule.store.config.put("suspensionWindowSwitch", "1");
        rule.pad("PAD-F1", 9231).put("suspensionWindowSwitch", "1");
        PlayActivity activity = open("PAD-F1");
        PlayRule.await(() -> activity.findViewById(R.id.rl_xuanfun).isShown());
        Press.tap(activity, R.id.rl_xuanfun);
        return activity;
    }

    @Test
    public void floatingWindowShowsThePad() throws Exception {
        int before = ShadowSWDataSource.sessions.size();
        floatRequested(true);
        assertNotNull(EasyFloat.getAppFloatView().findViewById(R.id.rlContent));
        PlayRule.await(() -> ShadowSWDataSource.sessions.size() > before + 1);
        assertEquals("PAD-F1", ShadowSWDataSource.last().padCode);
        View window = EasyFloat.getAppFloatView();
        View controls = window.findViewById(R.id.layout_float_operator);
        View picture = ((android.view.ViewGroup) window.findViewById(R.id.playview)).getChildAt(0);
        // the float's picture shows, a finger on it reaches the pad, and that tap brings the float's controls up
        assertEquals(2, touch(picture).size());
        PlayRule.await(() -> controls.isShown() && controls.getAnimation().hasEnded());
        assertTrue("a tap on the float brings no controls up", controls.isShown());
        // Size makes the float smaller, and the picture and close still fit it
        int width = window.getWidth();
        Press.tap(window.findViewById(R.id.scale_btn));
        View close = window.findViewById(R.id.close_btn);
        PlayRule.await(() -> window.getWidth() < width && fits(picture, window) && fits(close, window));
        assertTrue("the float is " + window.getWidth() + "x" + window.getHeight() + ", the picture " + picture.getWidth() + "x"
                + picture.getHeight(), window.getWidth() < width && fits(picture, window) && fits(close, window));
        // Sound asks the pad to mute
        Press.tap(window.findViewById(R.id.sound_imv));
        List<Integer> flags = ShadowSWDataSource.last().mediaFlags;
        assertEquals(Integer.valueOf(3), flags.get(flags.size() - 1));
        // the controls hide by themselves; then a finger at the float's middle, where Size lies hidden, brings them up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        PlayRule.await(() -> !controls.isShown());
        assertFalse("the controls do not hide by themselves", controls.isShown());
        touch(picture);
        PlayRule.await(() -> controls.isShown() && controls.getAnimation().hasEnded());
        assertTrue("a tap on a hidden control brings no controls up", controls.isShown());
        // a finger on the picture, above the controls' middle row, hides them
        touch(picture, picture.getWidth() / 2f, picture.getHeight() / 6f);
        PlayRule.await(() -> !controls.isShown());
        assertFalse("a tap on the picture leaves the controls up", controls.isShown());
    }

    /** Whether the view lies wholly inside the window (the float). */
    private static boolean fits(View view, View window) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight();
    }

    @Test
    public void floatingWindowAsksForTheOverlayPermissionFirst() throws Exception {
        PlayActivity activity = floatRequested(false);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(EasyFloat.getAppFloatView());
    }
}
