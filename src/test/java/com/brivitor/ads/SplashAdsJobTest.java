package com.brivitor.ads;

import static org.junit.Assert.assertEquals;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.brivitor.ads.manager.AdsManager;
import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsDatabaseListener;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.message.MiscBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen fetches the server's start-page ad and keeps it for the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdsJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    @Test
    public void mainKeepsTheStartPageAdForTheSplashScreen() throws Exception {
        rule.misc.activityPictures.put("guidePage_eng", MiscBackendRule.m("activityCode", "A7",
                "startPageImgUrl", "http://localhost/start.png", "redirectUrl", "http://localhost/sale"));
        Robolectric.buildActivity(MainActivity.class).setup();

        AdsEntity[] kept = new AdsEntity[1];
        MiscBackendRule.await(() -> {
            AdsManager.getInstance().getStartPagePicture("A7", IdcCacheManager.getInstance().getIdc(), DeviceUtils.getLanguageType(), new OnAdsDatabaseListener() {
                public void onSearchAds(AdsEntity adsEntity) {
                    kept[0] = adsEntity;
                }

                public void onSearchEmpt() {
                }

                public void onSearchAdsFail() {
                }
            });
            return kept[0] != null;
        });
        assertEquals("http://localhost/start.png", kept[0].getStartPageImgUrl());
        assertEquals("http://localhost/sale", kept[0].getRedirectUrl());
    }
}
