package com.brivitor.mall;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.CouponActivity;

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

/** My coupons lists the account's own coupons, a page at a time, and copies a usable one's code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class CouponListTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    @Test
    public void listShowsOwnCouponsAndCopiesACode() throws Exception {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("couponCode", "C" + i);
            c.put("couponName", "10% off");
            c.put("couponType", "0");
            c.put("couponStatus", "0");
            c.put("couponPreview", "10");
            c.put("couponEndTimeStr", "2027-01-31");
            mine.add(c);
        }
        rule.mall.coupons.put(rule.user.userId, mine);
        rule.mall.coupons.put("someone-else", new ArrayList<>(mine.subList(0, 1)));
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        MallBackendRule.await(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        MallBackendRule.idleFor(200);
        assertEquals(10, list.getAdapter().getItemCount());
        Press.tap(list.getChildAt(0).findViewById(R.id.tv_copy_status));
        ClipboardManager clipboard = (ClipboardManager) coupons.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("C1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
