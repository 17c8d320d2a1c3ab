package com.brivitor.adsapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brivitor.adsapi.receiver.AdsConfigGetBroadCastReceiver;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.stub.backend.MiscRoutes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ads config broadcast, sent to the manifest's receiver, stores the server's ad positions in the local table. */
@RunWith(RobolectricTestRunner.class)
public class AdsConfigReceiverJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    @Test
    public void broadcastStoresServerAdConfig() throws Exception {
        MiscRoutes.ADS_CONFIG.put(rule.backend.store(), new ArrayList<>(Arrays.asList(
                MiscBackendRule.m("advertisePlatform", "unity", "adConfigId", 7, "posKey", "5", "thirdPosId", "u-7", "viewInterval", 30),
                MiscBackendRule.m("advertisePlatform", "google", "adConfigId", 8, "posKey", "5", "thirdPosId", "g-8"))));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AdsConfigGetBroadCastReceiver.ACTION));

        List<AdsConfigEntity> stored = new ArrayList<>();
        MiscBackendRule.await(() -> {
            search("5", stored);
            return stored.size() == 2;
        });
        assertEquals(2, stored.size());
        AdsConfigEntity unity = stored.get(0).getAdConfigId() == 7 ? stored.get(0) : stored.get(1);
        assertEquals("u-7", unity.getThirdPosId());
        assertEquals(30, unity.getViewInterval());
        assertEquals(0, unity.getUserViewCnt());
    }

    private static void search(String posKey, List<AdsConfigEntity> into) {
        AppDatabaseManager.getInstance().search(RuntimeEnvironment.getApplication(), posKey, new OnAdsConfigDatabseListener() {
            @Override
            public void onQuerys(List<AdsConfigEntity> list) {
                into.clear();
                into.addAll(list);
            }

            @Override
            public void onDelete() {
            }

            @Override
            public void onUpdate(List<AdsConfigEntity> list) {
            }

            @Override
            public void onFail(int code) {
            }
        });
    }
}
