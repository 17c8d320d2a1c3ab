package com.brivitor.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.basecomp.constant.AppConstant;
import com.brivitor.global.BriviTor;
import com.brivitor.global.R;
import com.brivitor.global.activity.CodePayActivity;
import com.brivitor.global.activity.ShopsActivity;
import com.brivitor.global.bean.ShopBean;
import com.brivitor.mall.MallBackendRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 7.7: a redeem code is refused by the server; from the third failure the screen asks for a picture code first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class RedeemCodePayTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    @Before
    public void chooseCodeGoods() {
        ShopBean goods = new ShopBean();
        goods.setGoodsId("11");
        goods.setGoodsName("VIP 30d");
        goods.setGoodsType("11");
        ShopsActivity.addToPayPackages = goods;
        AppConstant.buyOrRenew = "0";
    }

    @After
    public void clear() {
        ShopsActivity.addToPayPackages = null;
    }

    private CodePayActivity payWithCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodePayActivity.class).putExtra("couponCode", "");
        CodePayActivity activity = Robolectric.buildActivity(CodePayActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_redeem_code)).setText("ABCD-EFGH-IJKL");
        return activity;
    }

    @Test
    public void codeIsRefusedAndBindsNoPad() throws Exception {
        CodePayActivity activity = payWithCode();
        activity.findViewById(R.id.tv_pay).performClick();
        MallBackendRule.await(() -> rule.user.refusedActivationCodes == 1);
        MallBackendRule.idleFor(300);
        assertEquals(1, rule.user.refusedActivationCodes);
        assertFalse(activity.isFinishing());
        assertEquals(0, rule.backend.store().padsOf(rule.user.userId, null).size());
    }

    @Test
    public void thirdFailureNeedsAPictureCode() throws Exception {
        rule.user.refusedActivationCodes = 3;
        CodePayActivity activity = payWithCode();
        View verify = activity.findViewById(R.id.ll_verify_code);
        MallBackendRule.await(() -> verify.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, verify.getVisibility());
        activity.findViewById(R.id.tv_pay).performClick();
        MallBackendRule.idleFor(800);
        assertEquals(3, rule.user.refusedActivationCodes);
    }
}
