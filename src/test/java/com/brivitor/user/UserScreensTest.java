package com.brivitor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.databaseapi.dao.AppDatabaseSource;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.global.fragment.UserFragment;
import com.brivitor.stub.backend.BackendStore;
import com.brivitor.user.activity.LoginActivity;
import com.brivitor.user.activity.RegisterActivity;
import com.brivitor.user.activity.RegisterVerCodeActivity;
import com.brivitor.user.activity.UserRegisterActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1.1, 1.2, 1.5, 1.8 and 1.17 from the screens as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest extends UserFlowBase {

    /** The next screen the app starts (waits up to 5 s for the stand-in's answers). */
    private Intent next() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (in != null && in.getComponent() != null && in.getComponent().getClassName().startsWith("com.brivitor")) {
                return in;
            }
            Thread.sleep(10);
        }
        return new Intent();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Before
    public void noStoredAccounts() {
        // ARouter keeps the first test's application for navigation without a context
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        AppDatabaseSource dao = UserDatabaseManager.getDao(RuntimeEnvironment.getApplication());
        for (Users row : dao.getUsers().blockingFirst()) {
            dao.deleteUsers(row).blockingAwait();
        }
    }

    /** Opens the login screen with one account stored on the device, picks it from the arrow's list. */
    private LoginActivity pickStoredAccount(BackendStore.User u, String storedPw) throws InterruptedException {
        Users row = new Users();
        row.setUserId(u.userId);
        row.setEmail(u.email);
        row.setPw(storedPw);
        row.setIdc(IdcCacheManager.getInstance().getIdc());
        UserDatabaseManager.getDao(RuntimeEnvironment.getApplication()).insertUser(row).blockingAwait();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PopupWindow pop = null;
        // the list comes from Room on a worker thread; taps closer than 500 ms apart are ignored
        for (int i = 0; i < 10 && pop == null; i++) {
            Thread.sleep(510);
            shadowOf(Looper.getMainLooper()).idle();
            login.findViewById(R.id.imv_multi_accout_arrow).performClick();
            pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        RecyclerView list = pop.getContentView().findViewById(R.id.rv_multi_account);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        return login;
    }

    /** 1.1, 1.5: the stored account fills email and password; login opens the main screen signed in. */
    @Test
    public void loginWithAStoredAccount() throws Exception {
        BackendStore.User u = store.addUser("stored@example.com", "pw-stored-1");
        LoginActivity login = pickStoredAccount(u, "pw-stored-1");
        assertEquals(u.email, ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        login.findViewById(R.id.btn_login_in).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(u.userId, UserCacheManager.getInstance().getUserId());
    }

    /** 1.2: the Google button opens Google's sign-in; its account signs in at the server, then the main screen. */
    @Test
    public void googleSignIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.imv_google_login).performClick();
        assertEquals(10001, shadowOf(login).getNextStartedActivityForResult().requestCode);
        // Google's answer (no Play services here): the account the user picked
        login.hanleGoogleLogin(GoogleSignInAccount.fromAccount(new Account("g-user@example.com", "com.google")));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(store.userByEmail("g-user@example.com").userId, UserCacheManager.getInstance().getUserId());
    }

    /** A stored password the server no longer takes: no session, the login screen stays. */
    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        BackendStore.User u = store.addUser("stale@example.com", "pw-new-2");
        LoginActivity login = pickStoredAccount(u, "pw-old-2");
        login.findViewById(R.id.btn_login_in).performClick();
        assertNull(next().getComponent());
        assertEquals("", UserCacheManager.getInstance().getUserId());
        assertTrue(!login.isFinishing());
    }

    /** Opens /user_layer/register_process's screen at its email step. */
    private UserRegisterActivity emailStep() {
        UserRegisterActivity in = Robolectric.buildActivity(UserRegisterActivity.class,
                new Intent().putExtra("jump_source_to_register", 1)).setup().get();
        // the reCAPTCHA service (no Play services here) answers "passed"
        in.onSatefySucess();
        return in;
    }

    /** 1.8: email -> mailed code -> password; the stand-in holds the account and the app is signed in to it. */
    @Test
    public void registerFromTheEmailStep() throws Exception {
        String email = "screen-reg@example.com";
        UserRegisterActivity in = emailStep();
        type(in, R.id.et_account, email);
        in.findViewById(R.id.btn_next_send_code).performClick();
        Intent ver = next();
        assertEquals(RegisterVerCodeActivity.class.getName(), ver.getComponent().getClassName());

        RegisterVerCodeActivity v = Robolectric.buildActivity(RegisterVerCodeActivity.class, ver).setup().get();
        type(v, R.id.et_code, code(email));
        v.findViewById(R.id.btn_ver_code).performClick();
        Intent pw = next();
        assertEquals(RegisterActivity.class.getName(), pw.getComponent().getClassName());

        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, pw).setup().get();
        type(r, R.id.et_password, "pw-screen-1");
        r.findViewById(R.id.btn_register).performClick();
        for (int i = 0; i < 500 && UserCacheManager.getInstance().getUserId().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("pw-screen-1", store.userByEmail(email).password);
        assertEquals(store.userByEmail(email).userId, UserCacheManager.getInstance().getUserId());
    }

    /** A malformed email gets no code; a wrong code does not lead to the password step. */
    @Test
    public void badEmailOrWrongCodeStops() throws Exception {
        UserRegisterActivity in = emailStep();
        type(in, R.id.et_account, "not-an-email");
        in.findViewById(R.id.btn_next_send_code).performClick();
        assertNull(next().getComponent());
        assertNull(code("not-an-email"));

        String email = "wrong-code@example.com";
        RegisterVerCodeActivity v = Robolectric.buildActivity(RegisterVerCodeActivity.class,
                new Intent().putExtra("email", email)).setup().get();
        v.findViewById(R.id.tv_countdowm).performClick();
        for (int i = 0; i < 500 && code(email) == null; i++) {
            Thread.sleep(10);
        }
        String right = code(email);
        type(v, R.id.et_code, "000000".equals(right) ? "111111" : "000000");
        v.findViewById(R.id.btn_ver_code).performClick();
        assertNull(next().getComponent());
        assertEquals(right, code(email));
    }

    /** Passwords outside 8-20 characters are not sent. */
    @Test
    public void shortPasswordIsNotSent() throws Exception {
        String email = "short-pw@example.com";
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("email", email)).setup().get();
        type(r, R.id.et_password, "short");
        r.findViewById(R.id.btn_register).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(store.userByEmail(email));
    }

    /** 1.17: logout on the user tab ends the session at the server, clears the cache and opens login. */
    @Test
    public void logoutFromTheUserTab() throws Exception {
        signedIn("tab-out@example.com", "pw-tab-1");
        String session = UserCacheManager.getInstance().getSessionId();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UserFragment.newInstance()).commitNow();
        main.findViewById(com.brivitor.global.R.id.tv_logout).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertNull(store.userOfSession(session));
        assertEquals("", UserCacheManager.getInstance().getUserId());
    }
}
