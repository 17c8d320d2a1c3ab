package com.brivitor.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivitor.coupon.bean.SysSenRewardBean;
import com.brivitor.coupon.helper.GoodsPriceChangeNotifyHelper;
import com.brivitor.coupon.helper.RewardRequestSysAutoHelper;
import com.brivitor.coupon.manager.SysAutoRewardDistributionManager;
import com.brivitor.exchange.activity.ExchangeVirtSapphireualActivity;
import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.mall.MallBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pop-ups that no screen of the build calls: automatic rewards come once, and the reward pop-up's
 * Use takes a sapphire reward to the exchange; a price-change notice is shown until its pop-up is reported seen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class CouponPopupTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private final List<SysSenRewardBean.ResultInfoBean> got = new ArrayList<>();

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private SysSenRewardBean.ResultInfoBean fetch(Activity activity) throws Exception {
        int want = got.size() + 1;
        new RewardRequestSysAutoHelper().getRewards(activity, got::add);
        MallBackendRule.await(() -> got.size() == want);
        return got.get(want - 1);
    }

    @Test
    public void priceNoticeStaysUntilReportedSeen() throws Exception {
        List<Map<String, Object>> notices = new ArrayList<>();
        for (String id : new String[]{"7", "9"}) {
            notices.add(m("goodsPriceUserLogId", id, "goodsName", "VIP", "fromGoodsPrice", "999", "toGoodsPrice", "1299",
                    "currencyDisplayCode", "US$", "deadlineTime", System.currentTimeMillis()));
        }
        rule.mall.priceNotices.put(rule.user.userId, notices);
        List<Map<String, Object>> rewards = new ArrayList<>();
        rewards.add(m("userRewardDetailId", 5, "rewardType", "2", "title", "100 sapphires"));
        rule.mall.autoRewards.put(rule.user.userId, rewards);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SysSenRewardBean.ResultInfoBean first = fetch(activity);
        assertEquals(1, first.getRewardInfoList().size());
        assertTrue(GoodsPriceChangeNotifyHelper.getInstance().priceNotifyCheck(activity, first.getGoodsPriceUserLogList(), null));
        Press.tap(ShadowDialog.getLatestDialog(), R.id.basecomp_imv_close);
        MallBackendRule.await(() -> !rule.mall.dialogShowLogs.isEmpty());
        assertEquals("7,9", rule.mall.dialogShowLogs.get(0).get("goodsPriceUserLogIdList"));

        SysSenRewardBean.ResultInfoBean second = fetch(activity);
        assertTrue(second.getRewardInfoList().isEmpty());
        assertTrue(second.getGoodsPriceUserLogList().isEmpty());

        rewards.add(m("userRewardDetailId", 6, "rewardType", "2", "title", "100 sapphires"));
        rule.mall.autoRewards.put(rule.user.userId, rewards);
        SysAutoRewardDistributionManager.getInstance().getRewards(activity, new com.brivitor.coupon.listener.OnSysCouponActionListener() {
            public void onAction(SysSenRewardBean.ResultInfoBean bean, boolean isReward) { }
            public void onDialogDismiss() { }
        });
        MallBackendRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_now_tv) != null);
        Press.tap(ShadowDialog.getLatestDialog(), R.id.pay_now_tv);
        MallBackendRule.await(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(ExchangeVirtSapphireualActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
