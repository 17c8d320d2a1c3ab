package com.brivitor.mall;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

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

/** Job 7.9: the order history lists the account's own orders, paid only once the server has them paid. */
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
        BackendStore.Order open = store.addOrder(rule.user.userId, "11");
        rule.markPaid(paid.orderId);
        List<Map<String, Object>> mine = new ArrayList<>();
        mine.add(row(paid));
        mine.add(row(open));
        rule.mall.orders.put(rule.user.userId, mine);
        List<Map<String, Object>> other = new ArrayList<>();
        other.add(row(store.addOrder("someone-else", "11")));
        rule.mall.orders.put("someone-else", other);

        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the list shows a loading skeleton until the answer is in
        MallBackendRule.await(() -> list.getAdapter() instanceof OrdersAdapter && ((OrdersAdapter) list.getAdapter()).getOrdersBeanList().size() > 0);
        OrdersAdapter adapter = (OrdersAdapter) list.getAdapter();
        assertEquals(2, adapter.getOrdersBeanList().size());
        assertEquals("1", adapter.getOrdersBeanList().get(0).getOrderStatus());
        assertEquals("0", adapter.getOrdersBeanList().get(1).getOrderStatus());
    }
}
