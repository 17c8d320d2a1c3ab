package com.brivitor.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.device.DeviceBackendRule;
import com.brivitor.exchange.presenter.imp.ExchangeSapphirePresenterImpl;
import com.brivitor.exchange.presenter.imp.RewardRecordPresenterImpl;
import com.brivitor.exchange.presenter.imp.RewardVideoPresenterImpl;
import com.brivitor.exchange.view.ExchangeSapphireView;
import com.brivitor.exchange.view.RewardRecordView;
import com.brivitor.exchange.view.RewardView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** Jobs 8.1-8.2: a reward video credits sapphires; a pack is exchanged for pad time while the balance covers it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SapphireTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Test
    public void rewardThenExchangeOnlyWhileTheBalanceCoversIt() throws Exception {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("exchangeId", "1");
        pack.put("exchangeDay", "30");
        pack.put("exchangeNum", "300");
        rule.store.sapphirePacks.add(pack);
        rule.store.sapphiresPerRewardVideo = 300;
        long expire = (Long) rule.store.pad("AC01").get("expireTime");

        RewardVideoPresenterImpl video = new RewardVideoPresenterImpl();
        video.attach(rule.view(RewardView.class));
        video.rewardCallbackService(rule.activity, "ad-uuid-1");
        rule.awaitCalls(1);
        assertEquals(300, rule.user.sapphires);

        ExchangeSapphirePresenterImpl exchange = new ExchangeSapphirePresenterImpl();
        exchange.attach(rule.view(ExchangeSapphireView.class));
        exchange.getExchangepacks(rule.activity);
        rule.awaitCalls(2);
        assertTrue(rule.last().startsWith("getExchangePacksSuccess"));
        exchange.exchange(rule.activity, "AC01", "30");
        rule.awaitCalls(3);
        exchange.exchange(rule.activity, "AC01", "30");
        rule.awaitCalls(4);
        assertEquals("exchangeFail 1 not enough sapphires", rule.last());
        assertEquals(0, rule.user.sapphires);
        assertEquals(expire + 30L * 24 * 3600 * 1000, rule.store.pad("AC01").get("expireTime"));

        RewardRecordPresenterImpl records = new RewardRecordPresenterImpl();
        records.attach(rule.view(RewardRecordView.class));
        records.getRewardRecord(rule.activity, 1);
        rule.awaitCalls(5);
        assertTrue(rule.last().startsWith("getRewardRecordSuccessed"));
        assertEquals(2, rule.user.sapphireRecords.size());
    }
}
