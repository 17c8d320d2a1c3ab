package com.brivitor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivitor.stub.backend.BackendStore;
import com.brivitor.user.presenter.impl.BindEmailPresenterImp;
import com.brivitor.user.presenter.impl.EnterBindEmailPresenterImp;
import com.brivitor.user.presenter.impl.InputEmailPresenterImp;
import com.brivitor.user.presenter.impl.RegisterPresenterImp;
import com.brivitor.user.presenter.impl.ResetPasswordPresenterImp;
import com.brivitor.user.presenter.impl.RetrievePasswordPresenterImp;
import com.brivitor.user.presenter.impl.SendCodeForgetPresenterImp;
import com.brivitor.user.presenter.impl.VerBindEmailCodePresenterImp;
import com.brivitor.user.presenter.impl.VerCodePresentersImp;
import com.brivitor.user.presenter.impl.VerCodeUpdatePresenterImp;
import com.brivitor.user.view.BindEmailView;
import com.brivitor.user.view.EnterBindEmailView;
import com.brivitor.user.view.InputEmailView;
import com.brivitor.user.view.RegisterView;
import com.brivitor.user.view.ResetPasswordView;
import com.brivitor.user.view.RetrievePasswordView;
import com.brivitor.user.view.SendCodeForgetView;
import com.brivitor.user.view.VerBindEmailCodeView;
import com.brivitor.user.view.VerCodeUpdateView;
import com.brivitor.user.view.VerCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Jobs 1.8-1.11: registration, forgot / change password, bind email, through the presenters the screens use. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest extends UserFlowBase {

    private static String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    /** 1.9: send code -> wrong code refused -> right code -> new password; the stand-in then accepts it. */
    @Test
    public void forgotPassword() throws Exception {
        String email = "forgot@example.com";
        store.addUser(email, "old-pw-1");
        SendCodeForgetPresenterImp send = new SendCodeForgetPresenterImp();
        attach(send, SendCodeForgetView.class);
        send.senCodeForUpdatePW(screen, email);
        String first = awaitCall(1); assertTrue(first, first.startsWith("senCodeForUpdatePWSucess"));

        VerCodeUpdatePresenterImp ver = new VerCodeUpdatePresenterImp();
        attach(ver, VerCodeUpdateView.class);
        ver.verUpdatePWEmailCode(screen, email, wrong(code(email)));
        assertTrue(awaitCall(2).startsWith("verCodeUpdateFail:1,"));
        ver.verUpdatePWEmailCode(screen, email, code(email));
        assertTrue(awaitCall(3).startsWith("verCodeUpdatePwSucess"));

        RetrievePasswordPresenterImp update = new RetrievePasswordPresenterImp();
        attach(update, RetrievePasswordView.class);
        update.updatePassword(screen, email, "new-pw-2");
        assertTrue(awaitCall(4).startsWith("updatePasswordSucessed"));
        assertTrue(login(email, "new-pw-2").startsWith("loginSuccess"));
        assertTrue(login(email, "old-pw-1").startsWith("loginRequestFail"));
    }

    /** Without a validated code the password cannot be changed; unknown emails get no code. */
    @Test
    public void passwordChangeNeedsValidatedCode() throws Exception {
        store.addUser("nocode@example.com", "pw-1");
        RetrievePasswordPresenterImp update = new RetrievePasswordPresenterImp();
        attach(update, RetrievePasswordView.class);
        update.updatePassword(screen, "nocode@example.com", "hijack");
        assertTrue(awaitCall(1).startsWith("updatePasswordFail:1,"));
        assertEquals("pw-1", store.userByEmail("nocode@example.com").password);

        SendCodeForgetPresenterImp send = new SendCodeForgetPresenterImp();
        attach(send, SendCodeForgetView.class);
        send.senCodeForUpdatePW(screen, "nobody@example.com");
        assertTrue(awaitCall(2).startsWith("senCodeForUpdatePWFail:1,"));
    }

    /** 1.10: signed in, the reset code goes to the bound email; then the same check/update chain. */
    @Test
    public void changePasswordWhileSignedIn() throws Exception {
        String email = "change@example.com";
        signedIn(email, "pw-old");
        ResetPasswordPresenterImp reset = new ResetPasswordPresenterImp();
        attach(reset, ResetPasswordView.class);
        reset.senCodeForResetPW(screen, email);
        assertTrue(awaitCall(1).startsWith("senCodeForResetPWSucess"));
        VerCodeUpdatePresenterImp ver = new VerCodeUpdatePresenterImp();
        attach(ver, VerCodeUpdateView.class);
        ver.verUpdatePWEmailCode(screen, email, code(email));
        assertTrue(awaitCall(2).startsWith("verCodeUpdatePwSucess"));
        RetrievePasswordPresenterImp update = new RetrievePasswordPresenterImp();
        attach(update, RetrievePasswordView.class);
        update.updatePassword(screen, email, "pw-new");
        awaitCall(3);
        assertEquals("pw-new", store.userByEmail(email).password);
    }

    /** 1.8: sign-up code -> check (type 4, as RegisterVerCodeActivity sends it) -> sign up; a taken email gets no code. */
    @Test
    public void registerWithEmail() throws Exception {
        String email = "new@example.com";
        InputEmailPresenterImp input = new InputEmailPresenterImp();
        attach(input, InputEmailView.class);
        input.sendEmailCode(screen, email);
        assertTrue(awaitCall(1).startsWith("sendRegisterCodeSucess"));

        VerCodePresentersImp ver = new VerCodePresentersImp();
        attach(ver, VerCodeView.class);
        Map<String, String> map = new HashMap<>();
        map.put("userEmail", email);
        map.put("userEmailCode", code(email));
        map.put("emailCodeType", "4");
        ver.verification(screen, map);
        assertEquals("verCodeSucessed:", awaitCall(2));

        RegisterPresenterImp register = new RegisterPresenterImp();
        attach(register, RegisterView.class);
        register.register(screen, email, "pw-reg-1");
        assertTrue(awaitCall(3).startsWith("registerSuccess"));
        assertEquals("pw-reg-1", store.userByEmail(email).password);

        input.sendEmailCode(screen, email);
        assertTrue(awaitCall(4).startsWith("sendRegisterCodeFail:1,"));
    }

    /** 1.11: a signed-in account binds a new email with a code and sets its password. */
    @Test
    public void bindEmailAndSetPassword() throws Exception {
        BackendStore.User u = signedIn("third@example.com", "");
        String email = "bound@example.com";
        EnterBindEmailPresenterImp send = new EnterBindEmailPresenterImp();
        attach(send, EnterBindEmailView.class);
        send.sendBindPadCode(screen, email);
        assertTrue(awaitCall(1).startsWith("sendCodeSuccess"));
        VerBindEmailCodePresenterImp ver = new VerBindEmailCodePresenterImp();
        attach(ver, VerBindEmailCodeView.class);
        ver.verBindEmailCode(screen, email, wrong(code(email)));
        assertTrue(awaitCall(2).startsWith("verBindEmailCodeFail"));
        ver.verBindEmailCode(screen, email, code(email));
        assertTrue(awaitCall(3).startsWith("verBindEmailCodeSucessed"));
        BindEmailPresenterImp bind = new BindEmailPresenterImp();
        attach(bind, BindEmailView.class);
        bind.bindEmailCreatePW(screen, email, "bind-pw");
        assertTrue(awaitCall(4).startsWith("bindEmailCreatePWSucessed"));
        assertNotNull(store.userByEmail(email));
        assertEquals(u.userId, store.userByEmail(email).userId);
        assertEquals("bind-pw", u.password);
    }
}
