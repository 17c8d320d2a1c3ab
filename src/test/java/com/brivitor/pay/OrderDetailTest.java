package com.brivitor.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.mall.MallBackendRule;
import com.brivitor.pay.activity.OrderDetailActivity;
import com.brivitor.pay.activity.UnPayQuestionnaireActivity;
import com.brivitor.stub.backend.BackendStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The order detail shows the server's order; paying gets a pay id but only the server (a test's
 * markPaid) makes it paid, which the poll picks up; leaving an unpaid order asks why.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class OrderDetailTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private Map<String, Object> row;

    private OrderDetailActivity open() throws Exception {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("goodsId", "11");
        goods.put("goodsPrice", 999);
        rule.mall.goods.add(goods);
        BackendStore.Order order = rule.backend.store().addOrder(rule.user.userId, "11");
        row = new LinkedHashMap<>();
        row.put("orderId", order.orderId);
        row.put("goodsName", "VIP 30");
        row.put("orderCreateTime", "2026-12-16 10:00:00");
        row.put("bizType", "0");
        row.put("payChannelCode", "PAYPAL_PAY");
        rule.mall.orders.put(rule.user.userId, new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of(row)));
        PayRequestInfo info = new PayRequestInfo();
        info.setOrderId(order.orderId);
        info.setPayChannelCode("PAYPAL_PAY");
        info.setPayModeCode("paypal");
        info.setOrderBizType("0");
        info.setPayPath(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("payrequest", info);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.detail_rv);
        MallBackendRule.await(() -> list.getChildCount() > 0);
        MallBackendRule.idleFor(200);
        java.util.List<String> values = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            values.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_order_value)).getText().toString());
        }
        assertTrue(values.toString(), values.contains("VIP 30") && values.contains("US$9.99"));
        return activity;
    }

    @Test
    public void unpaidOrderGetsAPayIdButStaysUnpaid() throws Exception {
        OrderDetailActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_layout).getVisibility());
        Press.tap(activity, R.id.pay_layout);
        MallBackendRule.await(() -> row.containsKey("payId"));
        MallBackendRule.idleFor(300);
        assertEquals("PAYPAL_PAY", row.get("payChannelCode"));
        assertFalse(rule.backend.store().order((String) row.get("orderId")).paid);
        assertEquals("0", activity.mOrderStatus);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_layout).getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MallBackendRule.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertFalse(activity.isFinishing());
        assertEquals(UnPayQuestionnaireActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void paidOrderIsPickedUpByThePoll() throws Exception {
        OrderDetailActivity activity = open();
        rule.markPaid((String) row.get("orderId"));
        for (int i = 0; i < 20 && !"1".equals(activity.mOrderStatus); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            MallBackendRule.idleFor(100);
        }
        assertEquals("1", activity.mOrderStatus);
        assertEquals(View.GONE, activity.findViewById(R.id.pay_layout).getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
