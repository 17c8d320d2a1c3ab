package com.brivitor.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.message.MiscBackendRule;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new FCM token, handed to the messaging service as firebase-messaging hands it, reaches the server only while a user is signed in. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    private static void newToken(String token) {
        new FcmBroadcastProcessor(RuntimeEnvironment.getApplication())
                .process(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
    }

    @Test
    public void tokenSentWhenSignedInOnly() throws Exception {
        FcmSystem.bindsTheMessagingService();
        newToken("tok-1");
        MiscBackendRule.await(() -> rule.misc.pushTokens.containsKey(rule.user.userId));
        assertEquals("tok-1", rule.misc.pushTokens.get(rule.user.userId));

        UserCacheManager.getInstance().clearUserData();
        rule.misc.pushTokens.clear();
        newToken("tok-2");
        MiscBackendRule.await(() -> false);
        assertNull(rule.misc.pushTokens.get(rule.user.userId));
    }
}
