package com.brivitor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.brivitor.global.presenter.UserLogoutPresenterImpl;
import com.brivitor.global.view.UserLogoutView;
import com.brivitor.stub.backend.BackendStore;
import com.brivitor.user.bean.DeviceSignBean;
import com.brivitor.user.bean.SignRecordDetailBean;
import com.brivitor.user.bean.UserLoginRecordBean;
import com.brivitor.user.bean.UserLogoBean;
import com.brivitor.user.presenter.impl.AccountCancellationPresenterImp;
import com.brivitor.user.presenter.impl.DeviceVerPresenterImp;
import com.brivitor.user.presenter.impl.EmailSatefyPresenterImp;
import com.brivitor.user.presenter.impl.MultDevicePresenterImp;
import com.brivitor.user.presenter.impl.PadOnlinePresenterImp;
import com.brivitor.user.presenter.impl.SetNickNamePresenterImp;
import com.brivitor.user.presenter.impl.SignRecordDetailPresenterImp;
import com.brivitor.user.presenter.impl.SignRecordPresenterImp;
import com.brivitor.user.presenter.impl.UserInfoPresenterImp;
import com.brivitor.user.view.AccountCancellationView;
import com.brivitor.user.view.DeviceVerView;
import com.brivitor.user.view.EmailSatefyView;
import com.brivitor.user.view.MultDeviceView;
import com.brivitor.user.view.PadOnlineView;
import com.brivitor.user.view.SetNickNameView;
import com.brivitor.user.view.SignRecordDetailView;
import com.brivitor.user.view.SignRecordView;
import com.brivitor.user.view.UserInfoView;
import com.brivitor.userapi.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 1.7, 1.12-1.18: device lock, security, records, profile, logout, cancellation. */
@RunWith(RobolectricTestRunner.class)
public class SecurityProfileFlowsTest extends UserFlowBase {

    private void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Logs in with the login presenter and caches the session as the login screen does. */
    private UserBean loggedIn(String email, String pw) throws InterruptedException {
        store.addUser(email, pw);
        assertTrue(login(email, pw).startsWith("loginSuccess"));
        UserBean bean = (UserBean) args.get(args.size() - 1)[0];
        UserCacheManager.getInstance().cacheUser(bean.getUserId(), bean.getSession(), email);
        return bean;
    }

    /** 1.7: lock on, a new device gets 3401 (intercepted, no login); the mailed code lets it in. */
    @Test
    public void newDeviceNeedsEmailedCode() throws Exception {
        String email = "locked@example.com";
        BackendStore.User u = store.addUser(email, "pw-lock");
        u.deviceLock = true;
        com.brivitor.user.view.LoginView view = (com.brivitor.user.view.LoginView) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.brivitor.user.view.LoginView.class}, (p, m, a) -> {
                    if (m.getName().startsWith("login")) {
                        calls.add(m.getName());
                    }
                    return null;
                });
        // as in a new process, no interception is showing (an earlier test may have left one)
        AppRequestInterceptManager.getInstance().onInterceptCompile();
        new com.brivitor.user.presenter.impl.LoginPresenterImp(view).getKey(screen, email, "pw-lock");
        // 3401 is taken by AppRequestInterceptManager (it shows the server's message and opens
        // /userlayer/email_satefy_ver): no login callback, no device trusted.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(calls.isEmpty());
        assertTrue(u.devices.isEmpty());

        EmailSatefyPresenterImp send = new EmailSatefyPresenterImp();
        attach(send, EmailSatefyView.class);
        send.senEmailCode(screen, email);
        assertEquals("sendEmailCodeSuccess:", awaitCall(1));
        DeviceVerPresenterImp ver = new DeviceVerPresenterImp();
        attach(ver, DeviceVerView.class);
        ver.getUserInfo(screen, email, code(email));
        assertTrue(awaitCall(2).startsWith("getUserInfoSuccess"));
        assertEquals(u.userId, ((UserBean) args.get(1)[0]).getUserId());
        assertEquals(1, u.devices.size());
    }

    /** 1.12, 1.14: multi-device and device-lock switches; the device list and removal of a device. */
    @Test
    public void securitySwitchesAndDevices() throws Exception {
        loggedIn("secure@example.com", "pw-s");
        BackendStore.User u = store.userByEmail("secure@example.com");
        new MultDevicePresenterImp().setMultiDevice(screen, 1);
        until(() -> u.multiDevice);

        PadOnlinePresenterImp pads = new PadOnlinePresenterImp();
        attach(pads, PadOnlineView.class);
        pads.setDeviceLock(screen, 1);
        assertEquals("lockDeviceOn:", awaitCall(2));
        assertTrue(u.deviceLock);
        pads.getDeviceList(screen, 1);
        assertTrue(awaitCall(3).startsWith("getDeviceListSucessed"));
        List<DeviceSignBean.DeviceListBean> list = (List<DeviceSignBean.DeviceListBean>) args.get(2)[0];
        assertEquals(1, list.size());
        String id = list.get(0).getUserDeviceid();
        pads.removeDevice(screen, id);
        assertEquals("removeDeviceSucessed:success," + id, awaitCall(4));
        pads.removeDevice(screen, id);
        assertTrue(awaitCall(5).startsWith("removeDeviceFail:1,"));
    }

    /** 1.13: the login just made is the first record; its detail; an unknown record fails. */
    @Test
    public void loginRecords() throws Exception {
        loggedIn("records@example.com", "pw-r");
        SignRecordPresenterImp records = new SignRecordPresenterImp();
        attach(records, SignRecordView.class);
        records.getSignRecord(screen, 1);
        assertTrue(awaitCall(2).startsWith("getSignRecordsSucessed"));
        List<UserLoginRecordBean.LoginListBean> list = (List<UserLoginRecordBean.LoginListBean>) args.get(1)[0];
        assertEquals(1, list.size());
        SignRecordDetailPresenterImp detail = new SignRecordDetailPresenterImp();
        attach(detail, SignRecordDetailView.class);
        detail.getSignRecordDetail(screen, list.get(0).getLogId());
        assertTrue(awaitCall(3).startsWith("getSignRecordDetailSucessed"));
        assertEquals(list.get(0).getLoginDate(), ((SignRecordDetailBean) args.get(2)[0]).getLoginDate());
        detail.getSignRecordDetail(screen, "no-such-log");
        assertTrue(awaitCall(4).startsWith("getSignRecordDetailFail:1,"));
    }

    /** 1.15, 1.16: user info, avatar upload and a new nickname. */
    @Test
    public void profileAvatarAndNickname() throws Exception {
        signedIn("profile@example.com", "pw-p");
        SetNickNamePresenterImp nick = new SetNickNamePresenterImp();
        attach(nick, SetNickNameView.class);
        nick.setNickName(screen, "Brivi");
        assertTrue(awaitCall(1).startsWith("setNickNameSucessed"));

        UserInfoPresenterImp info = new UserInfoPresenterImp();
        attach(info, UserInfoView.class);
        info.getUserInfo();
        assertTrue(awaitCall(2).startsWith("getUserInfoSuccess"));
        assertEquals("Brivi", ((UserBean) args.get(1)[0]).getNickName());

        File pic = File.createTempFile("head", ".png");
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        info.uploadUserPic(screen, pic);
        assertTrue(awaitCall(3).startsWith("uploadUserPicSucessed"));
        assertEquals(store.userByEmail("profile@example.com").imageUrl, ((UserLogoBean) args.get(2)[0]).getResultInfo());
    }

    /** 1.17, 1.18: logout ends the session; cancellation deletes the account. */
    @Test
    public void logoutAndCancellation() throws Exception {
        signedIn("bye@example.com", "pw-b");
        String session = UserCacheManager.getInstance().getSessionId();
        UserLogoutPresenterImpl logout = new UserLogoutPresenterImpl();
        attach(logout, UserLogoutView.class);
        logout.logout();
        assertTrue(awaitCall(1).startsWith("logoutSuccess"));
        assertNull(store.userOfSession(session));

        signedIn("cancel@example.com", "pw-c");
        AccountCancellationPresenterImp cancel = new AccountCancellationPresenterImp();
        attach(cancel, AccountCancellationView.class);
        cancel.cancellation(screen, true);
        assertTrue(awaitCall(2).startsWith("onCancellationSuccess"));
        assertNull(store.userByEmail("cancel@example.com"));
    }
}
