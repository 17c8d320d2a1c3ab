package com.brivitor.global.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.cache.device.DeviceCacheManager;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.PlayActivity;
import com.brivitor.global.clipboard.ClipboardHelper;
import com.brivitor.stub.backend.PlayRoutes;
import com.fenvitia.play.ShadowSWDataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A session on a pad of the backend's pad list, opened as the pad list opens it,
 * against the streaming stand-in (ShadowSWDataSource) and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaySessionTest {
    @Rule
    public PlayRule rule = new PlayRule();

    private PlayActivity started(String padCode, int... ports) throws Exception {
        rule.pad(padCode, ports);
        rule.listPads(padCode);
        return rule.play(padCode);
    }

    private static List<Integer> keyCodes() {
        List<Integer> codes = new ArrayList<>();
        for (int[] key : ShadowSWDataSource.last().keys) {
            codes.add(key[1]);
        }
        return codes;
    }

    private Map<String, String> playCount(String padCode) {
        for (Map<String, String> play : PlayRoutes.received(rule.backend, "/osfingergather/play/padPlay.json")) {
            if (padCode.equals(play.get("padCode")) && !"1".equals(play.get("playType"))) {
                return play;
            }
        }
        return null;
    }

    @Test
    public void startLogsInWithThePadsControlNodeAndCountsThePlay() throws Exception {
        PlayActivity activity = started("PAD-A", 9100);
        ShadowSWDataSource device = ShadowSWDataSource.last();
        assertEquals("127.0.0.1:9100 PAD-A " + rule.user.userId, device.controlIp + ":" + device.controlPort + " " + device.padCode + " " + device.userId);
        PlayRule.await(() -> playCount("PAD-A") != null);
        assertEquals("2", playCount("PAD-A").get("playType"));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_loading_play).getVisibility());
        assertEquals("PAD-A", ((TextView) activity.findViewById(R.id.tv_select_cloud_phone)).getText().toString());
    }

    @Test
    public void padWithoutControlNodeCannotBeControlled() throws Exception {
        PlayActivity activity = started("PAD-B");
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.pad_cannot_control)));
    }

    @Test
    public void navigationKeysTouchesModesAndExitReachThePad() throws Exception {
        PlayActivity activity = started("PAD-K", 9101);
        Press.tap(activity, R.id.rl_back);
        Press.tap(activity, R.id.rl_home);
        Press.tap(activity, R.id.rl_switch);
        assertEquals(3, keyCodes().size());
        View picture = activity.findViewById(R.id.playview);
        long t = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 20, 0));
        List<int[]> touches = ShadowSWDataSource.last().touches;
        assertEquals("0 1", touches.get(0)[0] + " " + touches.get(1)[0]);
        assertTrue(touches.get(0)[2] >= 0 && touches.get(1)[2] == -1);
        Press.tap(activity, R.id.rl_full_screen);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_control_bottom).getVisibility());
        Press.tap(activity, R.id.dragimagview);
        Press.tap(ShadowDialog.getLatestDialog(), R.id.rl_quite);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuButtonSendsThePadsMenuKey() throws Exception {
        PlayActivity activity = started("PAD-M", 9109);
        Press.tap(activity, R.id.rl_switch);
        // 139 is KEY_MENU in the input key codes of back (158) and home (172)
        assertEquals(Collections.singletonList(139), keyCodes());
    }

    @Test
    public void volumeButtonsReachThePadOnlyWithSoundOn() throws Exception {
        DeviceCacheManager.getInstance().cacheSoundSwitch(false);
        PlayActivity activity = started("PAD-V", 9102);
        Press.tap(activity, R.id.rl_sound_add);
        Dialog warning = ShadowDialog.getLatestDialog();
        Press.tap(warning, R.id.tv_confirm);
        assertEquals("com.brivitor.global.activity.SettingActivity",
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(keyCodes().isEmpty());
        DeviceCacheManager.getInstance().cacheSoundSwitch(true);
        Press.tap(activity, R.id.rl_sound_add);
        Press.tap(activity, R.id.rl_sound_sub);
        assertEquals(java.util.Arrays.asList(DeviceControllerManager.ON_VOLUME_UP, DeviceControllerManager.ON_VOLUME_DOWM), keyCodes());
    }

    @Test
    public void chosenQualityIsSavedShownAndSentToThePad() throws Exception {
        PlayActivity activity = started("PAD-Q", 9103);
        Press.tap(activity, R.id.tv_select_quality);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_quailty);
        PlayRule.await(() -> list.getChildCount() > 2);
        View row = list.getChildAt(2);
        Press.tap(row.findViewById(R.id.layout_quailty));
        String name = ((TextView) row.findViewById(R.id.tv_pad_name)).getText().toString();
        assertEquals(name, ((TextView) activity.findViewById(R.id.tv_select_quality)).getText().toString());
        int level = DeviceControllerManager.getVideoQuailty(rule.app);
        assertEquals(com.brivitor.device.helper.DevicePictureQualityHelper.VIDEO_QUALITY_MAP_2_SDK[level], ShadowSWDataSource.last().videoLevel);
    }

    @Test
    public void clipboardTextIsSentToThePad() throws Exception {
        PlayActivity activity = started("PAD-D", 9104);
        Press.tap(activity, R.id.rl_clipboard);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Press.tap(dialog, R.id.cb_et);
        ((EditText) dialog.findViewById(R.id.et_clipboard)).setText("hello pad");
        Press.tap(dialog, R.id.tv_copy_submit);
        assertEquals(Collections.singletonList("hello pad\0"), ShadowSWDataSource.last().copied);
    }

    @Test
    public void clipboardPopupTakesItsNewHeightWhenThePadTurns() throws Exception {
        PlayActivity activity = started("PAD-R", 9110);
        View anchor = activity.findViewById(R.id.playview);
        ClipboardHelper helper = new ClipboardHelper(activity, null);
        helper.clipboardDialog(anchor, false);
        helper.updatePopup(1);
        View popup = helper.getClipboardPopuwindow().getContentView().getRootView();
        assertEquals((int) (anchor.getWidth() * 1.2), popup.getLayoutParams().height);
    }

    @Test
    public void delayIsShownAndALostNodeFailsOverToTheNext() throws Exception {
        PlayActivity activity = started("PAD-F", 9105, 9106);
        PlayRule.await(() -> ((TextView) activity.findViewById(R.id.tv_network_speed)).getText().toString().endsWith("ms"));
        assertTrue(((TextView) activity.findViewById(R.id.tv_network_speed)).getText().toString().endsWith("ms"));
        int before = ShadowSWDataSource.sessions.size();
        ShadowSWDataSource.last().remoteEvent(201, 65539, 0, null);
        PlayRule.await(() -> ShadowSWDataSource.last().controlPort == 9106 && ShadowSWDataSource.last().started);
        assertEquals(9106, ShadowSWDataSource.last().controlPort);
    }

    @Test
    public void failoverSkipsANodeWithoutAddressAndReachesTheNextOne() throws Exception {
        PlayActivity activity = started("PAD-G", 9107, 0, 9108);
        assertEquals(9107, ShadowSWDataSource.last().controlPort);
        ShadowSWDataSource.last().remoteEvent(201, 65539, 0, null);
        PlayRule.await(() -> activity.isFinishing() || ShadowSWDataSource.last().controlPort == 9108 && ShadowSWDataSource.last().started);
        assertEquals(9108, ShadowSWDataSource.last().controlPort);
        assertTrue(ShadowSWDataSource.last().started && !activity.isFinishing());
    }
}
