package com.brivitor.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.sign.AesUtils;
import com.brivitor.agreement.manager.PrivateGrantManager;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;
import com.brivitor.global.activity.SplashActivity;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.stub.backend.PlayRoutes;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * A @BuriedTrace action (agreeing to the privacy terms) sends its event, encrypted, to
 * the collector with the signed-in user's id.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventJobTest {
    private static final String COLLECT = "/bd-collector/over/collect.html";

    @Rule(order = 0)
    public FreshProcess fresh = new FreshProcess();
    @Rule(order = 1)
    public MiscBackendRule rule = new MiscBackendRule();

    @Test
    public void agreeClickReachesCollector() throws Exception {
        SPCacheManager.getInstance().putBoolean("private_grant", false);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.brivitor.global.firebaseinitprovider");
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PrivateGrantManager.getInstance().check(activity, null);
        Press.tap(ShadowDialog.getLatestDialog(), com.brivitor.agreement.R.id.tv_agree);

        // the start screen sends its own page-view event too: the agree event is the one about the terms
        MiscBackendRule.await(() -> tosEvent() != null);
        Map<String, String> event = tosEvent();
        assertEquals("4001", event.get("appId"));
        String body = AesUtils.decrypt(event.get("body"));
        assertTrue(body, body.contains("\"uid\":\"tw_" + rule.user.userId + "\""));
        assertTrue(body, body.contains("\"keyword\":\"tos\""));
        assertTrue(body, body.contains("agree"));
    }

    private Map<String, String> tosEvent() {
        for (Map<String, String> event : PlayRoutes.received(rule.backend, COLLECT)) {
            if (AesUtils.decrypt(event.get("body")).contains("\"keyword\":\"tos\"")) {
                return event;
            }
        }
        return null;
    }
}
