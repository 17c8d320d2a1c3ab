package com.brivitor.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brivitor.global.BriviTor;
import com.brivitor.global.pay.GoogleComsumeSilentHelper;
import com.brivitor.global.pay.GooglePayManager;
import com.brivitor.mall.MallBackendRule;
import com.brivitor.stub.backend.BackendStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** Jobs 7.2/7.3: no Play service here, and a store purchase is delivered only once the server has it paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class GooglePurchaseTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    @Test
    public void billingIsUnavailableSoNoPurchaseCanStart() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GooglePayManager.getInstance().initPay(activity);
        MallBackendRule.await(() -> GooglePayManager.getInstance().getmPayStatusRespone().getCode() != com.brivitor.global.pay.PayStatusCode.PAINT_INIT_UNNOT);
        assertFalse(GooglePayManager.getInstance().checkGooglePay());
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                GooglePayManager.getInstance().getmPayStatusRespone().getCode());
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
