package com.brivitor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.KeyEvent;

import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.global.Press;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.user.activity.LoginThirdActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The third-party login page (/user_layer/third_logins) with the server's sign-in config. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest extends UserFlowBase {

    /** The page once the server config (which sign-ins, LINE's channel) has arrived. */
    private LoginThirdActivity open() throws InterruptedException {
        LoginThirdActivity page = route("/user_layer/third_logins", LoginThirdActivity.class);
        until(() -> page.findViewById(R.id.line_login_imv).isShown());
        return page;
    }

    /** Google: the picked account signs in at the server (thirdLogin), then the main screen. */
    @Test
    public void googleSignsInAndOpensMain() throws Exception {
        LoginThirdActivity page = open();
        Press.tap(page, R.id.google_login_layout);
        Intent signIn = shadowOf(page).getNextStartedActivityForResult().intent;
        // Google's answer (no Play services here): the account the user picked
        GoogleSignInAccount acc = GoogleSignInAccount.fromAccount(new Account("third@example.com", "com.google"));
        shadowOf(page).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", acc));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(store.userByEmail("third@example.com").userId, UserCacheManager.getInstance().getUserId());
    }

    /** A volume key on the page changes the volume only: the page stays open. */
    @Test
    public void volumeKeyKeepsThePage() throws Exception {
        LoginThirdActivity page = open();
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.isFinishing());
    }

    /** The server does not offer Facebook, and the page shows no Facebook sign-in. */
    @Test
    public void facebookIsNotOffered() throws Exception {
        LoginThirdActivity page = open();
        assertFalse(page.findViewById(R.id.facebook_login_layout).isShown());
        assertFalse(page.findViewById(R.id.facebook_login_imv).isShown());
    }

    /** LINE asks for the channel of the server config; LINE's ID token for it signs in, then main. */
    @Test
    public void lineSignsInWithTheConfiguredChannel() throws Exception {
        LoginThirdActivity page = open();
        Press.tap(page, R.id.line_login_imv);
        Intent signIn = shadowOf(page).getNextStartedActivityForResult().intent;
        String channel = signIn.getStringExtra("channel_id");
        assertEquals("1650000001", channel);
        // LINE's answer (no LINE app here): an ID token issued to that channel
        String claims = "{\"sub\":\"U1\",\"aud\":\"" + channel + "\",\"email\":\"line-user@example.com\"}";
        String raw = "e30." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
        LineLoginResult result = new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineIdToken(raw, "U1", "Line User", "line-user@example.com", null), null, null);
        shadowOf(page).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(LineLoginApi.EXTRA_RESULT, result));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(store.userByEmail("line-user@example.com").userId, UserCacheManager.getInstance().getUserId());
    }
}
