package com.brivitor.global.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.device.DeviceCacheManager;
import com.brivitor.global.BriviTor;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.SettingActivity;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.message.MiscBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import brivitor.netlibrary.cache.SpCache;

/** The Wi-Fi switch is kept for the next visit; sound is turned on through its dialog; the push switch posts push/setPushStatus.json and shows it again on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {
    @Rule(order = 0)
    public FreshProcess fresh = new FreshProcess();
    @Rule(order = 1)
    public MiscBackendRule rule = new MiscBackendRule();

    /** Settings opened by its route, as the app does. */
    private static Activity open() {
        ARouter.getInstance().build("/setting/center").navigation(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(SettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void switchesPersistAndPushPosts() throws Exception {
        BrivitorApi.init(RuntimeEnvironment.getApplication());
        SpCache.getInstance(RuntimeEnvironment.getApplication()).put("userId", rule.user.userId);
        SpCache.getInstance(RuntimeEnvironment.getApplication()).put("userSession", rule.session);
        DeviceCacheManager.getInstance().cacheWifiPre(false);
        rule.backend.store().config.put("pushStatus", "1");

        Activity first = open();
        Press.tap(first, R.id.cb_wifi);
        assertTrue(DeviceCacheManager.getInstance().isWifiPre());
        // turning the sound back on asks first; OK keeps it on
        Press.tap(first, R.id.cb_sound);
        Press.tap(first, R.id.cb_sound);
        for (Fragment f : ((FragmentActivity) first).getSupportFragmentManager().getFragments()) {
            Press.tap(((DialogFragment) f).getDialog(), R.id.tv_confirm);
        }
        assertTrue(DeviceCacheManager.getInstance().getSoundSwitch());
        // the switch shows the server's push status once the config answer is in; then the user turns it off
        CompoundButton push = first.findViewById(R.id.cb_message_notify);
        MiscBackendRule.await(push::isChecked);
        push.setPressed(true);
        Press.tap(push);
        MiscBackendRule.await(() -> rule.misc.pushStatus.containsKey(rule.user.userId));
        assertEquals("0", rule.misc.pushStatus.get(rule.user.userId));

        Activity again = open();
        assertTrue(((CompoundButton) again.findViewById(R.id.cb_wifi)).isChecked());
        // the config answer carries the stored switch: it stays off
        CompoundButton pushAgain = again.findViewById(R.id.cb_message_notify);
        MiscBackendRule.await(() -> false);
        assertFalse(pushAgain.isChecked());
    }

    @Test
    public void soundDialogOpenOnRotationAsksAgain() {
        ARouter.getInstance().build("/setting/center").navigation(RuntimeEnvironment.getApplication());
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Press.tap(settings.get(), R.id.cb_sound);
        Press.tap(settings.get(), R.id.cb_sound);
        settings.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Press.tap(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        assertTrue(DeviceCacheManager.getInstance().getSoundSwitch());
        assertTrue(((CompoundButton) settings.get().findViewById(R.id.cb_sound)).isChecked());
    }
}
