package com.brivitor.mall;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.constant.AppConstant;
import com.brivitor.global.BriviTor;
import com.brivitor.global.R;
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

/** Job 7.6: the old shop lists the goods of the chosen order type; the coupon entry shows only for an account with coupons. */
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
