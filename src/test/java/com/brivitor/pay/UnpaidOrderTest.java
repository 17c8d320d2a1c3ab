package com.brivitor.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.mall.MallBackendRule;
import com.brivitor.pay.activity.SubscriptionsHistoryActivity;
import com.brivitor.pay.activity.UnPayQuestionnaireActivity;
import com.brivitor.stub.backend.BackendStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The unpaid-order questionnaire reports the chosen reason (only for an unpaid order); a subscription is cancelled from its list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class UnpaidOrderTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private UnPayQuestionnaireActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnPayQuestionnaireActivity.class).putExtra("orderId", orderId);
        return Robolectric.buildActivity(UnPayQuestionnaireActivity.class, intent).setup().get();
    }

    private void answer(UnPayQuestionnaireActivity activity, int reason) throws Exception {
        Press.tap(activity, R.id.submit);
        MallBackendRule.idleFor(300);
        RecyclerView list = activity.findViewById(R.id.questionnaire_rv);
        list.scrollToPosition(reason);
        MallBackendRule.idleFor(100);
        Press.tap(list.findViewHolderForAdapterPosition(reason).itemView);
        Press.tap(activity, R.id.submit);
    }

    @Test
    public void chosenReasonReachesTheServerAndClosesTheScreen() throws Exception {
        BackendStore.Order order = rule.backend.store().addOrder(rule.user.userId, "11");
        UnPayQuestionnaireActivity activity = open(order.orderId);
        answer(activity, 1);
        MallBackendRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(405, shadowOf(activity).getResultCode());
        assertEquals("2", rule.mall.unpaidReasons.get(order.orderId));
    }

    @Test
    public void paidOrderIsNotQuestioned() throws Exception {
        BackendStore.Order order = rule.backend.store().addOrder(rule.user.userId, "11");
        rule.markPaid(order.orderId);
        UnPayQuestionnaireActivity activity = open(order.orderId);
        answer(activity, 3);
        MallBackendRule.idleFor(1500);
        assertFalse(activity.isFinishing());
        assertTrue(rule.mall.unpaidReasons.isEmpty());
    }

    @Test
    public void subscriptionIsCancelledFromTheList() throws Exception {
        List<Map<String, Object>> subs = new ArrayList<>();
        for (String id : new String[]{"S1", "S2"}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderAutoRenewId", id);
            m.put("goodsName", "VIP " + id);
            subs.add(m);
        }
        rule.mall.subscriptions.put(rule.user.userId, subs);
        SubscriptionsHistoryActivity activity = Robolectric.buildActivity(SubscriptionsHistoryActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.sub_rv);
        MallBackendRule.await(() -> list.getAdapter().getItemCount() == 2);
        MallBackendRule.idleFor(100);
        Press.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sub_cancel_tv));
        Press.tap(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        MallBackendRule.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("S2", subs.get(0).get("orderAutoRenewId"));
    }
}
