package com.brivitor.mall;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.constant.AppConstant;
import com.brivitor.global.BriviTor;
import com.brivitor.global.R;
import com.brivitor.global.Press;
import com.brivitor.global.activity.DeviceRenewalActivity;
import com.brivitor.global.activity.PadPropertyOptionActivity;
import com.brivitor.global.activity.PurchaseChoiceActivity;
import com.brivitor.global.activity.ShopsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The purchase choice's renew link opens the renewal screen; the option screen takes a chosen room
 * through the stock check to the old shop, which lists the goods of the chosen order type (the coupon entry
 * only for an account with coupons).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class OldShopTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private void goods(String id, String bizType) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("goodsId", id);
        g.put("goodsName", "Plan " + id);
        g.put("goodsType", "0");
        g.put("goodsPrice", 999);
        g.put("orderBizType", bizType);
        rule.mall.goods.add(g);
    }

    @Test
    public void renewLinkOpensTheRenewalScreen() {
        PurchaseChoiceActivity choice = Robolectric.buildActivity(PurchaseChoiceActivity.class).setup().get();
        Press.tap(choice, R.id.layout_renewal_device);
        MallBackendRule.follow(choice, DeviceRenewalActivity.class);
    }

    @Test
    public void chosenRoomPassesTheStockCheckToTheShop() throws Exception {
        java.util.List<Map<String, Object>> rooms = new ArrayList<>();
        rooms.add(PlanChoiceTest.m("name", "Taipei", "attributeValue", "TW1", "checkFlag", "1"));
        java.util.List<Map<String, Object>> groups = new ArrayList<>();
        groups.add(PlanChoiceTest.m("title", "Room", "optionsType", "idc_code", "attributes", rooms));
        rule.mall.options.put("1", groups);
        PadPropertyOptionActivity options = Robolectric.buildActivity(PadPropertyOptionActivity.class).setup().get();
        RecyclerView list = options.findViewById(R.id.rv_group_property);
        MallBackendRule.await(() -> list.getChildCount() > 0);
        MallBackendRule.idleFor(200);
        RecyclerView cells = list.getChildAt(0).findViewById(R.id.rv_property);
        Press.tap(cells.getChildAt(0));
        MallBackendRule.await(() -> options.findViewById(R.id.btn_next).isClickable());
        MallBackendRule.idleFor(1000);
        Press.tap(options, R.id.btn_next);
        MallBackendRule.await(() -> org.robolectric.Shadows.shadowOf(options).peekNextStartedActivityForResult() != null);
        ShopsActivity shop = MallBackendRule.follow(options, ShopsActivity.class);
        assertEquals("TW1", shop.mNeedPadProperty.get("idc_code"));
    }

    @Test
    public void renewShopListsRenewGoodsOnly() throws Exception {
        goods("11", "0");
        goods("12", "0");
        goods("21", "1");
        rule.mall.coupons.put(rule.user.userId, new ArrayList<>());
        AppConstant.buyOrRenew = "1";
        try {
            ShopsActivity activity = Robolectric.buildActivity(ShopsActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_shops);
            MallBackendRule.await(() -> list.getAdapter() != null);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_coupon).getVisibility());
        } finally {
            AppConstant.buyOrRenew = "0";
        }
    }
}
