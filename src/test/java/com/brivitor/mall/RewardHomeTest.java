package com.brivitor.mall;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.mall.activity.RewardHomeActivity;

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

/** The gift bag lists the account's rewards; receiving a sapphire reward credits the account once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class RewardHomeTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    @Test
    public void rewardIsListedAndCreditedOnce() throws Exception {
        List<Map<String, Object>> bags = new ArrayList<>();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userRewardDetailId", "r1");
        m.put("rewardType", "2");
        m.put("rewardStatus", "0");
        m.put("sapphireNum", "100");
        m.put("title", "100 sapphires");
        m.put("content", "For your first pad");
        bags.add(m);
        rule.mall.giftBags.put(rule.user.userId, bags);
        RewardHomeActivity home = Robolectric.buildActivity(RewardHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_all_reward);
        MallBackendRule.await(() -> list.getChildCount() > 0);
        MallBackendRule.idleFor(200);
        Press.tap(list.getChildAt(0).findViewById(R.id.tv_reward_sapphire_status));
        MallBackendRule.await(() -> rule.user.sapphires > 0);
        MallBackendRule.idleFor(500);
        assertEquals(100, rule.user.sapphires);
        assertEquals("1", m.get("rewardStatus"));
    }
}
