package com.brivitor.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.OptionsRedeemActivity;
import com.brivitor.global.activity.RedeemActivity;
import com.brivitor.mall.MallBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import brivitor.netlibrary.widget.SpaceEditText;

/**
 * Redeeming an activation code for a new pad: the server refuses every code and binds no pad; a renewal
 * code is not sent before a pad is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class RedeemCodePayTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    @Test
    public void codeIsRefusedAndBindsNoPad() throws Exception {
        OptionsRedeemActivity options = Robolectric.buildActivity(OptionsRedeemActivity.class).setup().get();
        Press.tap(options, R.id.layout_add_device);
        RedeemActivity redeem = MallBackendRule.follow(options, RedeemActivity.class);
        MallBackendRule.await(() -> redeem.findViewById(R.id.btn_exchange).isClickable());
        int refused = rule.user.refusedActivationCodes;
        // A full code asks the server for the new pad's options of that code: it refuses the code, says so,
        // and Redeem no longer takes a tap.
        ((SpaceEditText) redeem.findViewById(R.id.et_renewal_code)).setText("ABCD-EFGH-IJKL");
        MallBackendRule.await(() -> rule.user.refusedActivationCodes > refused);
        MallBackendRule.idleFor(300);
        assertEquals(refused + 1, rule.user.refusedActivationCodes);
        assertEquals("invalid activation code", ShadowToast.getTextOfLatestToast());
        assertFalse(redeem.findViewById(R.id.btn_exchange).isClickable());
        assertFalse(redeem.isFinishing());
        assertEquals(0, rule.backend.store().padsOf(rule.user.userId, null).size());
    }

    @Test
    public void renewalCodeWithNoPadChosenAsksForAPad() throws Exception {
        rule.backend.store().addPad(rule.user.userId, "AC01", System.currentTimeMillis() + 86400000L);
        OptionsRedeemActivity options = Robolectric.buildActivity(OptionsRedeemActivity.class).setup().get();
        Press.tap(options, R.id.layout_renewal);
        RedeemActivity redeem = MallBackendRule.follow(options, RedeemActivity.class);
        // the pads' loading dialog closes and Renew takes a tap
        MallBackendRule.await(() -> !ShadowDialog.getLatestDialog().isShowing() && redeem.findViewById(R.id.btn_exchange).isClickable());
        ((SpaceEditText) redeem.findViewById(R.id.et_renewal_code)).setText("ABCD-EFGH-IJKL");
        Press.tap(redeem, R.id.btn_exchange);
        MallBackendRule.idleFor(500);
        // "Choose a pad" is asked for, and no code reaches the server
        assertEquals(redeem.getString(R.string.choice_device), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rule.user.refusedActivationCodes);
    }
}
