package com.brivitor.mall;

import static org.junit.Assert.assertEquals;

import com.brivitor.global.BriviTor;
import com.brivitor.mall.bean.RewardBean;
import com.brivitor.mall.presenter.imp.RewardPresenterImp;
import com.brivitor.mall.reward.ReceiveRewardListener;
import com.brivitor.mall.reward.RewardOSManager;
import com.brivitor.mall.view.RewardView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Job 8.3: the gift bag lists the account's rewards; a pad reward is received once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class RewardHomeTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private final List<String> seen = new ArrayList<>();

    @Test
    public void rewardIsListedAndReceivedOnce() throws Exception {
        List<Map<String, Object>> bags = new ArrayList<>();
        for (String id : new String[]{"r1", "r2"}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userRewardDetailId", id);
            m.put("rewardType", "0");
            m.put("rewardStatus", "0");
            bags.add(m);
        }
        rule.mall.giftBags.put(rule.user.userId, bags);
        List<RewardBean.ResultInfoBean> rows = new ArrayList<>();
        class Rewards implements RewardView {
            public void getRewardSuccess(RewardBean bean) { rows.addAll(bean.getResultInfo()); }
            public void getRewardFail(int code, String msg) { seen.add("list fail " + code); }
            public void onLoading() { }
            public void onEnd() { }
            public void onError(int c, String m) { }
            public void onRequestFail(int c, String m) { }
        }
        RewardPresenterImp presenter = new RewardPresenterImp();
        presenter.attach(new Rewards());
        presenter.getReward(RuntimeEnvironment.getApplication(), "0", 1);
        MallBackendRule.await(() -> rows.size() == 2 || !seen.isEmpty());
        assertEquals(2, rows.size());

        ReceiveRewardListener listener = new ReceiveRewardListener() {
            public void receviceRewardSuccess(String type, String name) { seen.add("received"); }
            public void receviceRewardFail(String type, String name) { seen.add("refused " + name); }
        };
        for (int i = 0; i < 2; i++) {
            int want = seen.size() + 1;
            RewardOSManager.action(RuntimeEnvironment.getApplication(), null, rows.get(0), listener);
            MallBackendRule.await(() -> seen.size() == want);
        }
        assertEquals("[received, refused r1]", seen.toString());
        assertEquals("0", bags.get(1).get("rewardStatus"));
    }
}
