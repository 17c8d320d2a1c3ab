package com.brivitor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.global.Press;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.stub.backend.BackendStore;
import com.brivitor.user.activity.AccountCancellationActivity;
import com.brivitor.user.activity.AccountSecurityActivity;
import com.brivitor.user.activity.BindEmailActivity;
import com.brivitor.user.activity.DeviceSignRecordActivity;
import com.brivitor.user.activity.DeviceVerActivity;
import com.brivitor.user.activity.EmailSatefyVerActivity;
import com.brivitor.user.activity.EnterBindEmailActivity;
import com.brivitor.user.activity.LoginActivity;
import com.brivitor.user.activity.LoginThirdActivity;
import com.brivitor.user.activity.NewUserTutorialGuideActivity;
import com.brivitor.user.activity.PadLockActivity;
import com.brivitor.user.activity.ResetPasswordActivity;
import com.brivitor.user.activity.RetrievePasswordActivity;
import com.brivitor.user.activity.SetNickNameActivity;
import com.brivitor.user.activity.SignRecordDetailActivity;
import com.brivitor.user.activity.UserCenterActivity;
import com.brivitor.user.activity.VerBindEmailCodeActivity;
import com.brivitor.user.activity.VerCodeUpdatePWActivity;
import com.brivitor.user.bean.UserLogoBean;
import com.brivitor.user.presenter.impl.UserInfoPresenterImp;
import com.brivitor.user.view.UserInfoView;
import com.brivitor.userapi.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** Device check, password, email, security, records, lock, profile, cancellation, tutorial. */
@RunWith(RobolectricTestRunner.class)
public class SecurityProfileFlowsTest extends UserFlowBase {

    /** Logs in with the login presenter (a login record and this device at the server) and caches the session. */
    private BackendStore.User loggedIn(String email, String pw) throws InterruptedException {
        BackendStore.User u = store.addUser(email, pw);
        assertTrue(login(email, pw).startsWith("loginSuccess"));
        UserBean bean = (UserBean) args.get(args.size() - 1)[0];
        UserCacheManager.getInstance().cacheUser(bean.getUserId(), bean.getSession(), email);
        return u;
    }

    /** Lets the screen's config request answer before a person presses its switch. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A switch the code reads only when pressed by a person (isPressed). */
    private static void press(CompoundButton sw) {
        sw.setPressed(true);
        Press.tap(sw);
        sw.setPressed(false);
    }

    /** A finger drags the list down from its top edge by 600 px and lets go (pull to refresh). */
    private static void pullDown(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 10;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 15; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lock on, login on a new device opens the email check; a wrong code is refused, the mailed code signs it in. */
    @Test
    public void newDeviceNeedsEmailedCode() throws Exception {
        String email = "locked@example.com";
        BackendStore.User u = store.addUser(email, "pw-lock-1");
        u.deviceLock = true;
        LoginActivity login = route("/login/logins", LoginActivity.class);
        type(login, R.id.et_account, email);
        type(login, R.id.et_passwords, "pw-lock-1");
        Press.tap(login, R.id.btn_login_in);
        EmailSatefyVerActivity check = open(next(), EmailSatefyVerActivity.class);
        assertTrue(u.devices.isEmpty());
        Press.tap(check, R.id.btn_ver_code);
        DeviceVerActivity ver = open(next(), DeviceVerActivity.class);
        // a wrong code is refused on this page, with no second email check
        type(ver, R.id.et_code, code(email).equals("000000") ? "000001" : "000000");
        Press.tap(ver, R.id.btn_ver_code);
        until(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(ver, R.id.et_code, code(email));
        Press.tap(ver, R.id.btn_ver_code);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(u.userId, UserCacheManager.getInstance().getUserId());
        assertEquals(1, u.devices.size());
    }

    /**
     * Change password in account security: the code goes to the signed-in email, its check leads to the new
     * password, and the account then signs in with it and not with the old one.
     */
    @Test
    public void changePasswordSendsCodeToTheBoundEmail() throws Exception {
        String email = "change@example.com";
        signedIn(email, "pw-old-1");
        AccountSecurityActivity security = route("/user_layer/account_security", AccountSecurityActivity.class);
        Press.tap(security, R.id.as_modify_pw);
        ResetPasswordActivity reset = open(next(), ResetPasswordActivity.class);
        assertEquals(email, ((TextView) reset.findViewById(R.id.tv_account)).getText().toString());
        Press.tap(reset, R.id.btn_next_send_code);
        VerCodeUpdatePWActivity ver = open(next(), VerCodeUpdatePWActivity.class);
        type(ver, R.id.et_code, code(email));
        Press.tap(ver, R.id.btn_ver_code);
        RetrievePasswordActivity pw = open(next(), RetrievePasswordActivity.class);
        type(pw, R.id.et_password, "pw-new-22");
        Press.tap(pw, R.id.btn_reset_pw);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(login(email, "pw-new-22").startsWith("loginSuccess"));
        assertTrue(login(email, "pw-old-1").startsWith("loginRequestFail"));
    }

    /** Back from the new-password screen, the code screen's resend link works again and mails a new code. */
    @Test
    public void backFromNewPasswordLetsTheCodeBeSentAgain() throws Exception {
        String email = "resend@example.com";
        signedIn(email, "pw-old-2");
        AccountSecurityActivity security = route("/user_layer/account_security", AccountSecurityActivity.class);
        Press.tap(security, R.id.as_modify_pw);
        Press.tap(open(next(), ResetPasswordActivity.class), R.id.btn_next_send_code);
        VerCodeUpdatePWActivity ver = open(next(), VerCodeUpdatePWActivity.class);
        type(ver, R.id.et_code, code(email));
        Press.tap(ver, R.id.btn_ver_code);
        RetrievePasswordActivity pw = open(next(), RetrievePasswordActivity.class);
        Press.tap(pw, R.id.rl_back);
        assertTrue(pw.isFinishing());
        TextView resend = ver.findViewById(R.id.tv_countdowm);
        assertEquals(ver.getString(R.string.retry_send), resend.getText().toString());
        Press.tap(resend);
        until(() -> code(email) != null);
    }

    /** An account without an email binds one with the mailed code and sets its password. */
    @Test
    public void bindEmailAndSetPassword() throws Exception {
        BackendStore.User u = store.addUser("quick-login", "");
        UserCacheManager.getInstance().cacheUser(u.userId, store.openSession(u), "");
        AccountSecurityActivity security = route("/user_layer/account_security", AccountSecurityActivity.class);
        Press.tap(security, R.id.as_modify_pw);
        EnterBindEmailActivity enter = open(next(), EnterBindEmailActivity.class);
        String email = "bound@example.com";
        type(enter, R.id.et_account, email);
        Press.tap(enter, R.id.btn_next_send_code);
        VerBindEmailCodeActivity ver = open(next(), VerBindEmailCodeActivity.class);
        type(ver, R.id.et_code, code(email));
        Press.tap(ver, R.id.btn_ver_code);
        BindEmailActivity bind = open(next(), BindEmailActivity.class);
        type(bind, R.id.et_password, "bind-pw-1");
        Press.tap(bind, R.id.btn_create_pw);
        until(() -> "bind-pw-1".equals(u.password));
        assertEquals(u.userId, store.userByEmail(email).userId);
    }

    /** The multi-device switch is kept at the server. */
    @Test
    public void multiDeviceSwitch() throws Exception {
        BackendStore.User u = loggedIn("secure@example.com", "pw-s-1");
        AccountSecurityActivity security = route("/user_layer/account_security", AccountSecurityActivity.class);
        settle();
        press(security.findViewById(R.id.as_online_sw));
        until(() -> u.multiDevice);
    }

    /** Login records lists the login just made; a row opens its details. */
    @Test
    public void loginRecords() throws Exception {
        BackendStore.User u = loggedIn("records@example.com", "pw-r-1");
        AccountSecurityActivity security = route("/user_layer/account_security", AccountSecurityActivity.class);
        Press.tap(security, R.id.as_login_recode);
        DeviceSignRecordActivity records = open(next(), DeviceSignRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_sign_record);
        until(() -> list.getChildCount() == 1);
        Press.tap(list.getChildAt(0));
        SignRecordDetailActivity detail = open(next(), SignRecordDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rv_record_detail);
        until(() -> rows.getChildCount() > 0);
        String date = (String) u.logins.get(0).get("loginDate");
        boolean shown = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown |= date.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_login_content)).getText().toString());
        }
        assertTrue(shown);
    }

    /** The device lock switch turns the lock on; another signed-in device is removed. */
    @Test
    public void deviceLockAndRemoveADevice() throws Exception {
        BackendStore.User u = loggedIn("lock@example.com", "pw-l-1");
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("userDeviceId", "dev-other-1");
        other.put("uuid", "other-device");
        other.put("deviceName", "Other phone");
        u.devices.add(other);
        AccountSecurityActivity security = route("/user_layer/account_security", AccountSecurityActivity.class);
        Press.tap(security, R.id.as_pad_lock);
        PadLockActivity lock = open(next(), PadLockActivity.class);
        settle();
        press(lock.findViewById(R.id.sw_verify_pad));
        until(() -> u.deviceLock);
        RecyclerView list = lock.findViewById(R.id.rv_pad_online);
        until(() -> list.getChildCount() == 2);
        Press.tap(list.getChildAt(1).findViewById(R.id.ll_delected_fork));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Press.tap(dialog, R.id.tv_confirm);
        until(() -> u.devices.size() == 1);
        assertTrue(!u.devices.contains(other));
    }

    /**
     * A pull to refresh after the server's device list became empty clears the old rows and shows the empty
     * state; a lock change the server refuses puts the switch back to the server's state.
     */
    @Test
    public void emptyRefreshClearsDevicesAndARefusedLockChangeIsUndone() throws Exception {
        BackendStore.User u = loggedIn("lock-refresh@example.com", "pw-l-2");
        u.deviceLock = true;
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("userDeviceId", "dev-other-2");
        other.put("uuid", "other-device-2");
        other.put("deviceName", "Other phone");
        u.devices.add(other);
        AccountSecurityActivity security = route("/user_layer/account_security", AccountSecurityActivity.class);
        Press.tap(security, R.id.as_pad_lock);
        PadLockActivity lock = open(next(), PadLockActivity.class);
        settle();
        RecyclerView list = lock.findViewById(R.id.rv_pad_online);
        until(() -> list.getChildCount() == 2);
        u.devices.clear();
        pullDown(lock.findViewById(R.id.layout_refresh));
        MultipleStateLayout state = lock.findViewById(R.id.layout_status);
        String noMore = lock.getString(R.string.no_more_data);
        until(() -> state.isEmpty() || noMore.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("rows left after an empty refresh", 0, list.getAdapter().getItemCount());
        assertTrue(lock.findViewById(R.id.empty_text).isShown());

        CompoundButton sw = lock.findViewById(R.id.sw_verify_pad);
        backend.forceNextCode(UserCacheManager.getInstance().getSessionId(), "/osfingerauth/exceptional/setDeviceLock.json", 1);
        press(sw);
        Press.tap(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        until(() -> "forced code 1".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(u.deviceLock);
        assertTrue("the switch shows the lock off though the server kept it on", sw.isChecked());
    }

    /** The user centre shows the account; its nickname row opens the nickname screen, Save keeps it. */
    @Test
    public void profileAndNickname() throws Exception {
        BackendStore.User u = signedIn("profile@example.com", "pw-p-1");
        u.nickName = "Brivi";
        UserCenterActivity center = route("/user_data/center", UserCenterActivity.class);
        TextView nick = center.findViewById(R.id.tv_nickname);
        until(() -> "Brivi".equals(nick.getText().toString()));
        Press.tap(center, R.id.layput_set_nick_name);
        SetNickNameActivity set = open(next(), SetNickNameActivity.class);
        type(set, R.id.et_nick_name, "Brivi Two");
        Press.tap(set, R.id.tv_nav_right);
        until(set::isFinishing);
        assertEquals("Brivi Two", u.nickName);
    }

    /** The nickname screen opened by its route alone (no name given) shows an empty name. */
    @Test
    public void nicknameScreenWithoutAName() throws Exception {
        SetNickNameActivity set = route("/user_layer/sickname", SetNickNameActivity.class);
        assertEquals("", ((TextView) set.findViewById(R.id.et_nick_name)).getText().toString());
    }

    /** A photo taken while the screen was re-created (Android 7+) goes on to the crop. */
    @Test
    public void cameraPhotoAfterRecreationGoesToTheCrop() throws Exception {
        signedIn("camera@example.com", "pw-k-1");
        UserCenterActivity center = route("/user_data/center", UserCenterActivity.class);
        shadowOf(center).callOnActivityResult(1, android.app.Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", shadowOf(center).getNextStartedActivity().getAction());
    }

    /** A new avatar is uploaded and becomes the account's picture address. */
    @Test
    public void avatarUpload() throws Exception {
        BackendStore.User u = signedIn("avatar@example.com", "pw-a-1");
        UserInfoPresenterImp info = new UserInfoPresenterImp();
        attach(info, UserInfoView.class);
        File pic = File.createTempFile("head", ".png");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        info.uploadUserPic(screen, pic);
        assertTrue(awaitCall(1).startsWith("uploadUserPicSucessed"));
        assertEquals(u.imageUrl, ((UserLogoBean) args.get(0)[0]).getResultInfo());
    }

    /** An avatar upload the server refuses is reported to the user centre as failed. */
    @Test
    public void refusedAvatarUploadIsReported() throws Exception {
        BackendStore.User u = signedIn("avatar-no@example.com", "pw-a-2");
        backend.forceNextCode(u.userId, 1);
        com.brivitor.user.presenter.impl.UserCenterPresenterImp center = new com.brivitor.user.presenter.impl.UserCenterPresenterImp(null);
        attach(center, com.brivitor.user.view.UserCenterView.class);
        File pic = File.createTempFile("head", ".png");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        center.uploadUserPic(screen, pic);
        assertTrue(awaitCall(1), awaitCall(1).startsWith("uploadUserPicFail:1,"));
    }

    /** Delete account, once its consequences are ticked: the account is gone and the sign-in page opens. */
    @Test
    public void cancelTheAccount() throws Exception {
        BackendStore.User u = signedIn("cancel@example.com", "pw-c-1");
        // the row a sign-in stores on the device (MultiAccountHelper), which the screen shows
        com.brivitor.databaseapi.user.entity.Users row = new com.brivitor.databaseapi.user.entity.Users();
        row.setUserId(u.userId);
        row.setEmail(u.email);
        row.setIdc(com.android.basecomp.cache.idc.IdcCacheManager.getInstance().getIdc());
        com.brivitor.databaseapi.user.manager.UserDatabaseManager.getDao(screen).insertUser(row).blockingAwait();
        AccountCancellationActivity cancel = route("/user_layer/account_cancellation", AccountCancellationActivity.class);
        Press.tap(cancel, R.id.confirm_check);
        Press.tap(cancel, R.id.cancellation_submit);
        assertEquals(LoginThirdActivity.class.getName(), next().getComponent().getClassName());
        assertNull(store.userByEmail("cancel@example.com"));
        assertEquals(u.email, ((TextView) cancel.findViewById(R.id.account_tv)).getText().toString());
    }

    /** The tutorial opens with its title bar while the video loads; Back closes it. */
    @Test
    public void tutorialOpensAndCloses() throws Exception {
        NewUserTutorialGuideActivity guide = route("/user_layer/tutorial_guide", NewUserTutorialGuideActivity.class);
        Press.tap(guide, R.id.rl_back);
        assertTrue(guide.isFinishing());
    }
}
