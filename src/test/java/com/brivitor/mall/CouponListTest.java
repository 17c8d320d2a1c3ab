package com.brivitor.mall;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.BriviTor;
import com.brivitor.global.presenter.CouponPresenterImp;
import com.brivitor.global.view.CouponView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Job 8.4: my coupons list shows the account's own coupons, page by page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class CouponListTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private final List<String> seen = new ArrayList<>();

    @Test
    public void listShowsOwnCouponsOnly() throws Exception {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("couponCode", "C" + i);
            c.put("couponStatus", "0");
            mine.add(c);
        }
        rule.mall.coupons.put(rule.user.userId, mine);
        rule.mall.coupons.put("someone-else", new ArrayList<>(mine.subList(0, 1)));
        class Coupons implements CouponView {
            public void startLoad() { }
            public void endLoad() { }
            public void getDataSuccess(JSONObject data) { seen.add(data.getJSONObject("resultInfo").getJSONArray("couponList").size() + ""); }
            public void getDataFail(String msg) { seen.add("fail"); }
            public void getDataError(JSONObject data) { seen.add("error " + data.getInteger("resultCode")); }
            public void getActivityCouponError(String msg) { }
            public void getActivityCouponFail(JSONObject json) { }
            public void getActivityCouponSuccessed(JSONObject json) { }
        }
        CouponPresenterImp presenter = new CouponPresenterImp(RuntimeEnvironment.getApplication(), new Coupons());
        for (String page : new String[]{"1", "2"}) {
            Map<String, String> params = new HashMap<>();
            params.put("pageNum", page);
            presenter.getCouponData(params);
            int want = seen.size() + 1;
            MallBackendRule.await(() -> seen.size() == want);
        }
        assertEquals("[10, 2]", seen.toString());
    }
}
