package com.brivitor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitor.user.presenter.impl.RetrievePasswordPresenterImp;
import com.brivitor.user.presenter.impl.SendCodeForgetPresenterImp;
import com.brivitor.user.presenter.impl.VerCodePresentersImp;
import com.brivitor.user.view.RetrievePasswordView;
import com.brivitor.user.view.SendCodeForgetView;
import com.brivitor.user.view.VerCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The rule under jobs 1.9-1.11: a password changes only for an email whose code was checked for a password. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest extends UserFlowBase {

    /** No checked code, or a code checked for sign-up (type 4): the password stays; unknown emails get no code. */
    @Test
    public void passwordChangeNeedsACodeCheckedForIt() throws Exception {
        String email = "nocode@example.com";
        store.addUser(email, "pw-1");
        RetrievePasswordPresenterImp update = new RetrievePasswordPresenterImp();
        attach(update, RetrievePasswordView.class);
        update.updatePassword(screen, email, "hijack");
        assertTrue(awaitCall(1).startsWith("updatePasswordFail:1,"));

        SendCodeForgetPresenterImp send = new SendCodeForgetPresenterImp();
        attach(send, SendCodeForgetView.class);
        send.senCodeForUpdatePW(screen, email);
        assertTrue(awaitCall(2).startsWith("senCodeForUpdatePWSucess"));
        VerCodePresentersImp ver = new VerCodePresentersImp();
        attach(ver, VerCodeView.class);
        Map<String, String> map = new HashMap<>();
        map.put("userEmail", email);
        map.put("userEmailCode", code(email));
        map.put("emailCodeType", "4");
        ver.verification(screen, map);
        assertEquals("verCodeSucessed:", awaitCall(3));
        update.updatePassword(screen, email, "hijack");
        assertTrue(awaitCall(4).startsWith("updatePasswordFail:1,"));
        assertEquals("pw-1", store.userByEmail(email).password);

        send.senCodeForUpdatePW(screen, "nobody@example.com");
        assertTrue(awaitCall(5).startsWith("senCodeForUpdatePWFail:1,"));
    }
}
