package com.brivitor.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.presenter.imp.PayPresenterImp;
import com.brivitor.global.BriviTor;
import com.brivitor.global.R;
import com.brivitor.global.activity.OrderActivity;
import com.brivitor.global.adapter.OrdersAdapter;
import com.brivitor.stub.backend.BackendStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The order history lists the account's own orders, paid only once the server has them paid; an order the app
 * made shows with its plan's days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class OrderHistoryTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private static Map<String, Object> row(BackendStore.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.orderId);
        m.put("goodsName", "VIP 30d");
        return m;
    }

    @Test
    public void historyShowsOwnOrdersWithTheirPayState() throws Exception {
        BackendStore store = rule.backend.store();
        BackendStore.Order paid = store.addOrder(rule.user.userId, "11");
        rule.markPaid(paid.orderId);
        List<Map<String, Object>> mine = new CopyOnWriteArrayList<>();
        mine.add(row(paid));
        rule.mall.orders.put(rule.user.userId, mine);
        List<Map<String, Object>> other = new ArrayList<>();
        other.add(row(store.addOrder("someone-else", "11")));
        rule.mall.orders.put("someone-else", other);

        // An order of a 30-day plan, made by the pay screens' order request (the order screen's Pay asks for one only once
        // the Play service answers, which is not here); the server keeps it unpaid.
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("goodsId", "12");
        plan.put("goodsPrice", 999);
        plan.put("onlineTime", "30");
        rule.mall.goods.add(plan);
        PayRequestInfo request = new PayRequestInfo();
        request.setGoodsId("12");
        request.setPayModeCode("GOOGLE_PAY");
        request.setOrderBizType("0");
        new PayPresenterImp().generateOrders(Robolectric.buildActivity(Activity.class).setup().get(), request);
        MallBackendRule.await(() -> mine.size() == 2);

        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the list shows a loading skeleton until the answer is in
        MallBackendRule.await(() -> list.getAdapter() instanceof OrdersAdapter && ((OrdersAdapter) list.getAdapter()).getOrdersBeanList().size() > 0);
        OrdersAdapter adapter = (OrdersAdapter) list.getAdapter();
        assertEquals(2, adapter.getOrdersBeanList().size());
        assertEquals("1", adapter.getOrdersBeanList().get(0).getOrderStatus());
        assertEquals("0", adapter.getOrdersBeanList().get(1).getOrderStatus());
        MallBackendRule.await(() -> list.getChildCount() == 2);
        TextView days = list.getChildAt(1).findViewById(R.id.tv_order_package_type);
        assertEquals("30" + activity.getString(R.string.days), days.getText().toString());
    }
}
