package com.brivitor.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.exchange.activity.ExchangeVirtSapphireualActivity;
import com.brivitor.exchange.activity.SapphireActivity;
import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.mall.MallBackendRule;
import com.google.android.gms.ads.ShadowMobileAds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The wallet asks the ads library for a rewarded video of the configured unit; a watched reward video
 * credits sapphires once; a pack is exchanged for pad time while the balance covers it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class, shadows = ShadowMobileAds.class)
public class SapphireTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private Map<String, Object> pad;

    private void seed() {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("exchangeId", "1");
        pack.put("exchangeDay", "30");
        pack.put("exchangeNum", "300");
        rule.backend.store().sapphirePacks.add(pack);
        rule.backend.store().sapphiresPerRewardVideo = 300;
        pad = rule.backend.store().addPad(rule.user.userId, "AC01", System.currentTimeMillis() + 24L * 3600 * 1000);
    }

    @Test
    public void rewardVideoIsCreditedOnceAndTheWalletOpensTheExchange() throws Exception {
        seed();
        Map<String, Object> ads = new LinkedHashMap<>();
        ads.put("advertiseId", "ca-app-pub-0000000000000000/1234567890");
        ads.put("advertiseShow", "1");
        rule.backend.store().adsConfig = ads;
        // As the banner notice opens it (AdsNotification).
        ARouter.getInstance().build("/sapphire_layer/manager").navigation(RuntimeEnvironment.getApplication());
        SapphireActivity wallet = Robolectric.buildActivity(SapphireActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView total = wallet.findViewById(R.id.tv_sapphire_total);
        MallBackendRule.await(() -> "0".contentEquals(total.getText()));
        // The wallet asks the ads library for a video of the configured unit.
        MallBackendRule.await(() -> ShadowMobileAds.rewardedAdUnits.contains("ca-app-pub-0000000000000000/1234567890"));
        assertTrue(ShadowMobileAds.rewardedAdUnits.contains("ca-app-pub-0000000000000000/1234567890"));
        // The ad SDK calls the screen back with the watched video's id; a replayed id is not paid twice.
        wallet.onRewarded(null, "ad-uuid-1");
        wallet.onRewarded(null, "ad-uuid-1");
        MallBackendRule.idleFor(1000);
        assertEquals(300, rule.user.sapphires);
        // closing the video reloads the records 3 s later
        wallet.onRewardedVideoAdClosed();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        MallBackendRule.await(() -> "300".contentEquals(total.getText()));
        assertEquals("(≈30.0 DAY)", ((TextView) wallet.findViewById(R.id.tv_exchangeDaysTip)).getText().toString());

        Press.tap(wallet, R.id.tv_nav_right);
        MallBackendRule.follow(wallet, ExchangeVirtSapphireualActivity.class);
    }

    @Test
    public void packIsExchangedOnlyWhileTheBalanceCoversIt() throws Exception {
        seed();
        rule.user.sapphires = 300;
        long expire = (Long) pad.get("expireTime");
        // As the pad menu opens it (DeviceOperationSapphire).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeVirtSapphireualActivity.class).putExtra("exchange_pad_code", "AC01");
        ExchangeVirtSapphireualActivity exchange = Robolectric.buildActivity(ExchangeVirtSapphireualActivity.class, intent).setup().get();
        RecyclerView packs = exchange.findViewById(R.id.rv_exchange_list);
        MallBackendRule.await(() -> packs.getChildCount() > 0);
        Press.tap(packs.getChildAt(0));
        assertEquals("Costs 300 sapphires", ((TextView) exchange.findViewById(R.id.tv_consume_sapphire)).getText().toString());
        Press.tap(exchange, R.id.tv_exchange_submit);
        Press.tap(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        MallBackendRule.await(exchange::isFinishing);
        assertEquals(0, rule.user.sapphires);
        assertEquals(expire + 30L * 24 * 3600 * 1000, pad.get("expireTime"));

        ExchangeVirtSapphireualActivity again = Robolectric.buildActivity(ExchangeVirtSapphireualActivity.class, intent).setup().get();
        RecyclerView packs2 = again.findViewById(R.id.rv_exchange_list);
        MallBackendRule.await(() -> packs2.getChildCount() > 0);
        Press.tap(packs2.getChildAt(0));
        Press.tap(again, R.id.tv_exchange_submit);
        assertEquals("You do not have enough sapphires", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(1, rule.user.sapphireRecords.size());
    }
}
