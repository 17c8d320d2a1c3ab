package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.device.dialog.BeginnerGuidanceReceiveDialog;
import com.brivitor.device.dialog.ExpireRenewDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 2.19: the expiry pop-up's "do not remind again" and the beginner guide reach the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BeginnerGuidanceTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    private FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void closingTheExpiryPopUpWithDoNotRemindIsKeptOnTheAccount() throws Exception {
        ExpireRenewDialog dialog = ExpireRenewDialog.Companion.newInstance("1", "AC01");
        dialog.show(host().getSupportFragmentManager(), "renew");
        ((CheckBox) dialog.requireView().findViewById(R.id.cb_cancel_reminder)).setChecked(true);
        dialog.requireView().findViewById(R.id.iv_close).performClick();
        DeviceBackendRule.await(() -> "2".equals(rule.user.padTimePopStatus) && !dialog.isAdded());
        assertEquals("2", rule.user.padTimePopStatus);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void goingThroughTheThreeGuideStepsMarksTheGuideSeen() throws Exception {
        BeginnerGuidanceReceiveDialog dialog = new BeginnerGuidanceReceiveDialog();
        dialog.show(host().getSupportFragmentManager(), "guide");
        View page = dialog.requireView();
        page.findViewById(R.id.tv_first_step_next).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_second_step).getVisibility());
        page.findViewById(R.id.tv_second_step_next).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.ll_second_step).getVisibility());
        assertEquals("1", rule.user.beginGuideStatus);
        page.findViewById(R.id.tv_third_step_next).performClick();
        DeviceBackendRule.await(() -> "0".equals(rule.user.beginGuideStatus));
        assertEquals("0", rule.user.beginGuideStatus);
    }
}
