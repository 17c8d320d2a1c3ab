package com.brivitor.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.user.activity.LoginThirdActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1.4: the third-party login page (/user_layer/third_logins) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest extends UserFlowBase {

    private LoginThirdActivity open() {
        ARouter.getInstance().build("/user_layer/third_logins").navigation(screen);
        Intent in = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginThirdActivity.class.getName(), in.getComponent().getClassName());
        return Robolectric.buildActivity(LoginThirdActivity.class, in).setup().get();
    }

    /** Google on that page: the picked account signs in at the server (thirdLogin), then the main screen. */
    @Test
    public void googleSignsInAndOpensMain() throws Exception {
        LoginThirdActivity page = open();
        page.findViewById(R.id.google_login_layout).performClick();
        Intent signIn = shadowOf(page).getNextStartedActivityForResult().intent;
        // Google's answer (no Play services here): the account the user picked
        GoogleSignInAccount acc = GoogleSignInAccount.fromAccount(new Account("third@example.com", "com.google"));
        shadowOf(page).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", acc));
        // the main screen opens 500 ms after the account is saved (waits up to 5 s)
        String next = null;
        for (int i = 0; i < 500 && !MainActivity.class.getName().equals(next); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            next = in == null || in.getComponent() == null ? next : in.getComponent().getClassName();
        }
        assertEquals(MainActivity.class.getName(), next);
        assertEquals(store.userByEmail("third@example.com").userId, UserCacheManager.getInstance().getUserId());
    }

    /** LINE with no channel id in the third-login config: it fails at once with its message. */
    @Test
    public void lineWithoutChannelFails() {
        LoginThirdActivity page = open();
        page.findViewById(R.id.line_login_layout).performClick();
        assertEquals("login fail", ShadowToast.getTextOfLatestToast());
    }
}
