package com.brivitor.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.fcm.service.BrivitorFirebaseMessagingService;
import com.brivitor.message.MiscBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 11.1: a new FCM token reaches the server only while a user is logged in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushTokenJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    @Test
    public void tokenSentWhenLoggedInOnly() throws Exception {
        BrivitorFirebaseMessagingService service = Robolectric.buildService(BrivitorFirebaseMessagingService.class).create().get();
        service.onNewToken("tok-1");
        MiscBackendRule.await(() -> rule.misc.pushTokens.containsKey(rule.user.userId));
        assertEquals("tok-1", rule.misc.pushTokens.get(rule.user.userId));

        UserCacheManager.getInstance().clearUserData();
        rule.misc.pushTokens.clear();
        service.onNewToken("tok-2");
        MiscBackendRule.await(() -> false);
        assertNull(rule.misc.pushTokens.get(rule.user.userId));
    }
}
