package com.brivitor.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.sign.AesUtils;
import com.brivitor.agreement.manager.PrivateGrantManager;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.stub.backend.PlayRoutes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * Job 0.10: a @BuriedTrace action (agreeing to the privacy terms) sends its event, encrypted, to
 * the collector with the signed-in user's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AnalyticsEventJobTest {
    private static final String COLLECT = "/bd-collector/over/collect.html";

    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    @Test
    public void agreeClickReachesCollector() throws Exception {
        SPCacheManager.getInstance().putBoolean("private_grant", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivateGrantManager.getInstance().check(activity, null);
        ShadowDialog.getLatestDialog().findViewById(com.brivitor.agreement.R.id.tv_agree).performClick();

        MiscBackendRule.await(() -> !PlayRoutes.received(rule.backend, COLLECT).isEmpty());
        List<Map<String, String>> events = PlayRoutes.received(rule.backend, COLLECT);
        assertEquals(1, events.size());
        assertEquals("4001", events.get(0).get("appId"));
        String body = AesUtils.decrypt(events.get(0).get("body"));
        assertTrue(body, body.contains("\"uid\":\"tw_" + rule.user.userId + "\""));
        assertTrue(body, body.contains("\"keyword\":\"tos\""));
        assertTrue(body, body.contains("agree"));
    }
}
