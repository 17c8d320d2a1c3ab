package com.brivitor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.databaseapi.dao.AppDatabaseSource;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.global.Press;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.stub.backend.BackendStore;
import com.brivitor.user.activity.LoginActivity;
import com.brivitor.user.activity.RegisterActivity;
import com.brivitor.user.activity.RegisterVerCodeActivity;
import com.brivitor.user.activity.RetrievePasswordActivity;
import com.brivitor.user.activity.SendCodeForgetActivity;
import com.brivitor.user.activity.UserRegisterActivity;
import com.brivitor.user.activity.VerCodeUpdatePWActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The login screen and the user tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest extends UserFlowBase {

    @Before
    public void noStoredAccounts() {
        AppDatabaseSource dao = UserDatabaseManager.getDao(RuntimeEnvironment.getApplication());
        for (Users row : dao.getUsers().blockingFirst()) {
            dao.deleteUsers(row).blockingAwait();
        }
    }

    private LoginActivity login() throws InterruptedException {
        return route("/login/logins", LoginActivity.class);
    }

    /** Email and password typed, Login: the main screen opens signed in. */
    @Test
    public void loginWithEmailAndPassword() throws Exception {
        BackendStore.User u = store.addUser("typed@example.com", "pw-typed-1");
        LoginActivity login = login();
        type(login, R.id.et_account, u.email);
        type(login, R.id.et_passwords, "pw-typed-1");
        Press.tap(login, R.id.btn_login_in);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(u.userId, UserCacheManager.getInstance().getUserId());
    }

    /** Opens the login screen with one account stored on the device, picks it from the arrow's list. */
    private LoginActivity pickStoredAccount(BackendStore.User u, String storedPw) throws InterruptedException {
        Users row = new Users();
        row.setUserId(u.userId);
        row.setEmail(u.email);
        row.setPw(storedPw);
        row.setIdc(IdcCacheManager.getInstance().getIdc());
        UserDatabaseManager.getDao(RuntimeEnvironment.getApplication()).insertUser(row).blockingAwait();
        LoginActivity login = login();
        PopupWindow pop = null;
        // the list comes from Room on a worker thread; taps closer than 500 ms apart are ignored
        for (int i = 0; i < 10 && (pop == null || !pop.isShowing()); i++) {
            Thread.sleep(510);
            Press.tap(login, R.id.imv_multi_accout_arrow);
            pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        RecyclerView list = pop.getContentView().findViewById(R.id.rv_multi_account);
        until(() -> list.getChildCount() > 0);
        Press.tap(list.getChildAt(0));
        return login;
    }

    /** The stored account fills email and password; login opens the main screen signed in. */
    @Test
    public void loginWithAStoredAccount() throws Exception {
        BackendStore.User u = store.addUser("stored@example.com", "pw-stored-1");
        LoginActivity login = pickStoredAccount(u, "pw-stored-1");
        assertEquals(u.email, ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        Press.tap(login, R.id.btn_login_in);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(u.userId, UserCacheManager.getInstance().getUserId());
    }

    /** A stored password the server no longer takes: no session, the login screen stays. */
    @Test
    public void wrongPasswordStaysOnLogin() throws Exception {
        BackendStore.User u = store.addUser("stale@example.com", "pw-new-2");
        LoginActivity login = pickStoredAccount(u, "pw-old-2");
        Press.tap(login, R.id.btn_login_in);
        assertNull(next().getComponent());
        assertEquals("", UserCacheManager.getInstance().getUserId());
        assertTrue(!login.isFinishing());
    }

    /** Register on the login screen: its email step, once the reCAPTCHA check has passed. */
    private UserRegisterActivity emailStep() throws InterruptedException {
        Press.tap(login(), R.id.tv_regist);
        UserRegisterActivity in = open(next(), UserRegisterActivity.class);
        String passed = in.getString(R.string.verify_successfully);
        until(() -> passed.equals(ShadowToast.getTextOfLatestToast()));
        return in;
    }

    /** Email -> mailed code -> password; the new account is signed in and signs in again with its password. */
    @Test
    public void registerFromTheEmailStep() throws Exception {
        String email = "screen-reg@example.com";
        UserRegisterActivity in = emailStep();
        type(in, R.id.et_account, email);
        Press.tap(in, R.id.btn_next_send_code);
        RegisterVerCodeActivity v = open(next(), RegisterVerCodeActivity.class);
        type(v, R.id.et_code, code(email));
        Press.tap(v, R.id.btn_ver_code);
        RegisterActivity r = open(next(), RegisterActivity.class);
        type(r, R.id.et_password, "pw-screen-1");
        Press.tap(r, R.id.btn_register);
        until(() -> !UserCacheManager.getInstance().getUserId().isEmpty());
        assertEquals(store.userByEmail(email).userId, UserCacheManager.getInstance().getUserId());
        assertTrue(login(email, "pw-screen-1").startsWith("loginSuccess"));
    }

    /** An email typed before the reCAPTCHA check passes: Next sends the code once it has passed. */
    @Test
    public void emailTypedBeforeTheCheckPasses() throws Exception {
        Press.tap(login(), R.id.tv_regist);
        ActivityController<UserRegisterActivity> page = Robolectric.buildActivity(UserRegisterActivity.class, next()).create();
        type(page.get(), R.id.et_account, "early@example.com");
        UserRegisterActivity in = page.start().resume().visible().get();
        String passed = in.getString(R.string.verify_successfully);
        until(() -> passed.equals(ShadowToast.getTextOfLatestToast()));
        Press.tap(in, R.id.btn_next_send_code);
        open(next(), RegisterVerCodeActivity.class);
    }

    /** A malformed email gets no code; a wrong code does not lead to the password step. */
    @Test
    public void badEmailOrWrongCodeStops() throws Exception {
        UserRegisterActivity in = emailStep();
        type(in, R.id.et_account, "not-an-email");
        Press.tap(in, R.id.btn_next_send_code);
        assertNull(next().getComponent());
        assertNull(code("not-an-email"));

        String email = "wrong-code@example.com";
        type(in, R.id.et_account, email);
        Press.tap(in, R.id.btn_next_send_code);
        RegisterVerCodeActivity v = open(next(), RegisterVerCodeActivity.class);
        until(() -> code(email) != null);
        String right = code(email);
        type(v, R.id.et_code, "000000".equals(right) ? "111111" : "000000");
        Press.tap(v, R.id.btn_ver_code);
        assertNull(next().getComponent());
        assertEquals(right, code(email));
    }

    /** Sign-up without a validated code is refused by the server; passwords outside 8-20 characters are not sent. */
    @Test
    public void signUpNeedsValidatedCodeAndLongPassword() throws Exception {
        String email = "short-pw@example.com";
        ARouter.getInstance().build("/registers/register").withString("email", email).navigation(screen);
        RegisterActivity r = open(next(), RegisterActivity.class);
        type(r, R.id.et_password, "short");
        Press.tap(r, R.id.btn_register);
        assertEquals("The password must have 8 to 20 characters", ShadowToast.getTextOfLatestToast());
        Thread.sleep(510);
        type(r, R.id.et_password, "long-enough-1");
        Press.tap(r, R.id.btn_register);
        until(() -> "email not verified".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store.userByEmail(email));
    }

    /** Forgot password on login: code to the email, checked, new password; the old one is refused then. */
    @Test
    public void forgotPassword() throws Exception {
        String email = "forgot@example.com";
        store.addUser(email, "old-pw-1");
        Press.tap(login(), R.id.tv_forget);
        SendCodeForgetActivity send = open(next(), SendCodeForgetActivity.class);
        type(send, R.id.et_account, email);
        Press.tap(send, R.id.btn_next_send_code);
        VerCodeUpdatePWActivity ver = open(next(), VerCodeUpdatePWActivity.class);
        type(ver, R.id.et_code, code(email));
        Press.tap(ver, R.id.btn_ver_code);
        RetrievePasswordActivity pw = open(next(), RetrievePasswordActivity.class);
        type(pw, R.id.et_password, "new-pw-22");
        Press.tap(pw, R.id.btn_reset_pw);
        until(() -> "new-pw-22".equals(store.userByEmail(email).password));
        assertTrue(login(email, "new-pw-22").startsWith("loginSuccess"));
        assertTrue(login(email, "old-pw-1").startsWith("loginRequestFail"));
    }

    /** Logout on the user tab ends the session at the server, clears the cache and opens login. */
    @Test
    public void logoutFromTheUserTab() throws Exception {
        signedIn("tab-out@example.com", "pw-tab-1");
        String session = UserCacheManager.getInstance().getSessionId();
        Press.tap(userTab(), com.brivitor.global.R.id.tv_logout);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertNull(store.userOfSession(session));
        assertEquals("", UserCacheManager.getInstance().getUserId());
    }
}
