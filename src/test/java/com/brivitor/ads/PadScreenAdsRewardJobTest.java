package com.brivitor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.ads.helper.PadScreenAdsRewardPlay;
import com.brivitor.adsapi.helper.AdsPosKeyHelper;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.message.MiscBackendRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Job 11.9: a pad-screen reward video goes down the server's platform list (no ad service here, so
 * every platform fails to load) and shows the failure tip after the last one; a config still in its
 * view interval is not played.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PadScreenAdsRewardJobTest {

    @Test
    public void everyPlatformFailsThenFailureTip() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        store(entity(1, "google", 0, 0L), entity(2, "unity", 1, 0L));

        new PadScreenAdsRewardPlay().play(activity, "AC0001", "AC0001", AdsPosKeyHelper.getPadScreenPosKey());
        String fail = activity.getString(R.string.basecomp_ads_play_fail);
        MiscBackendRule.await(() -> failTip(fail) != null);
        assertNotNull(failTip(fail));
    }

    @Test
    public void configInViewIntervalIsNotPlayed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        store(entity(3, "google", 0, System.currentTimeMillis()));

        new PadScreenAdsRewardPlay().play(activity, "AC0001", "AC0001", AdsPosKeyHelper.getPadScreenPosKey());
        MiscBackendRule.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.tip_ads_in_interval), ShadowToast.getTextOfLatestToast());
        assertNull(failTip(activity.getString(R.string.basecomp_ads_play_fail)));
    }

    @Before
    public void clearStoredConfig() throws Exception {
        AppDatabaseManager.getInstance().clear(BaseApplication.getInstance(), null);
        MiscBackendRule.await(() -> false);
    }

    private static Dialog failTip(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.tv_content);
            if (d.isShowing() && content != null && text.equals(content.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void configOverDailyMaximumIsNotPlayed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsConfigEntity watchedOnce = entity(4, "unity", 0, 0L);
        watchedOnce.setViewMaxCntPerDay(1);
        watchedOnce.setUserViewCnt(1);
        store(watchedOnce);

        new PadScreenAdsRewardPlay().play(activity, "AC0001", "AC0001", AdsPosKeyHelper.getPadScreenPosKey());
        MiscBackendRule.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.tip_ads_out_max_watch), ShadowToast.getTextOfLatestToast());
    }

    private static void store(AdsConfigEntity... entities) throws InterruptedException {
        AppDatabaseManager.getInstance().update(BaseApplication.getInstance(), Arrays.asList(entities), null);
        MiscBackendRule.await(() -> false);
    }

    private static AdsConfigEntity entity(int id, String platform, int order, long lastView) {
        AdsConfigEntity e = new AdsConfigEntity();
        e.setAdConfigId(id);
        e.setPlatform(platform);
        e.setPosKey(AdsPosKeyHelper.getPadScreenPosKey());
        e.setThirdPosId("pos-" + id);
        e.setThirdAppId("app-" + id);
        e.setViewInterval(30);
        e.setViewMaxCntPerDay(-1);
        e.setUserLastViewTime(lastView);
        e.setPropertyValue(order);
        return e;
    }
}
