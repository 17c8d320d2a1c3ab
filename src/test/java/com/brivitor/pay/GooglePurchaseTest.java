package com.brivitor.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.GooglePayActivity;
import com.brivitor.global.pay.GoogleComsumeSilentHelper;
import com.brivitor.mall.MallBackendRule;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.stub.backend.BackendStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** The order screen shows the plan and pay methods, and Pay ends at the store's answer (no Play service here); a store purchase is delivered only once the server has it paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class GooglePurchaseTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    @Test
    public void payShowsTheStoresRefusalAndNoPadIsBound() throws Exception {
        Map<String, Object> mode = new LinkedHashMap<>();
        mode.put("payModeCode", "google_pay");
        mode.put("payModeImageUrl", "");
        rule.mall.payModes.add(mode);
        ShopBean.ResultInfoBean.GoodsBean goods = new ShopBean.ResultInfoBean.GoodsBean();
        goods.setGoodsId("11");
        goods.setGoodsName("VIP 30d");
        goods.setGoodsPrice(999);
        PayRequestInfo request = new PayRequestInfo();
        request.setIdcNickName("Taipei");
        // The extras the plan screen's Next sends (PadGradeVIPFragment.nextAction).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GooglePayActivity.class)
                .putExtra("couponCode", "").putExtra("exper_shop", goods).putExtra("pad_grade", "1").putExtra("payrequest", request);
        GooglePayActivity order = Robolectric.buildActivity(GooglePayActivity.class, intent).setup().get();
        RecyclerView methods = order.findViewById(R.id.rv_method_pay);
        MallBackendRule.await(() -> methods.getChildCount() > 0);
        assertEquals("VIP 30d", ((TextView) order.findViewById(R.id.tv_plan)).getText().toString());
        assertEquals("US$9.99", ((TextView) order.findViewById(R.id.tv_total_amount)).getText().toString());

        Press.tap(order, R.id.tv_pay);
        MallBackendRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) refusal.findViewById(R.id.tv_content)).getText().toString().endsWith(":3"));
        Press.tap(refusal, R.id.tv_confirm);
        assertFalse(refusal.isShowing());
        assertTrue(rule.backend.store().padsOf(rule.user.userId, null).isEmpty());
    }

    @Test
    public void purchaseIsDeliveredOnlyAfterServerSeesItPaid() throws Exception {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("goodsId", "11");
        goods.put("onlineTime", "30");
        rule.mall.goods.add(goods);
        BackendStore.Order order = rule.backend.store().addOrder(rule.user.userId, "11");
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"vip30\",\"purchaseToken\":\"tok\","
                + "\"purchaseState\":1,\"obfuscatedProfileId\":\"" + order.orderId + "\"}", "sig");

        GoogleComsumeSilentHelper.getInstance().callbackServerConsume(purchase, order.orderId, "inapp");
        MallBackendRule.idleFor(1500);
        assertEquals(0, rule.backend.store().padsOf(rule.user.userId, null).size());

        rule.markPaid(order.orderId);
        GoogleComsumeSilentHelper.getInstance().callbackServerConsume(purchase, order.orderId, "inapp");
        GoogleComsumeSilentHelper.getInstance().callbackServerConsume(purchase, order.orderId, "inapp");
        MallBackendRule.await(() -> !rule.backend.store().padsOf(rule.user.userId, null).isEmpty());
        MallBackendRule.idleFor(500);
        assertEquals(1, rule.backend.store().padsOf(rule.user.userId, null).size());
    }
}
