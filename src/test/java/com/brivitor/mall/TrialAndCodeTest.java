package com.brivitor.mall;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.BaseApplication;
import com.brivitor.global.presenter.ApplyExperPresenterImpl;
import com.brivitor.global.presenter.ProxyPaypresenterImpl;
import com.brivitor.global.view.ApplyExperView;
import com.brivitor.global.view.ProxyView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 7.4: the free trial is the server's one per account; job 7.5: an activation code is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.brivitor.global.BriviTor.class)
public class TrialAndCodeTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    private final List<String> seen = new ArrayList<>();

    private abstract class Loads {
        public void startLoad() { }
        public void endLoad() { }
    }

    @Test
    public void freeTrialIsGrantedOncePerAccount() throws Exception {
        rule.user.certifiedEmail = true;
        class Trial extends Loads implements ApplyExperView {
            public void bindExpPadSuccess(JSONObject json) { seen.add("pad " + json.getJSONObject("resultInfo").getString("padCode")); }
            public void bindExpPadFail(int code, String message) { seen.add("refused " + code); }
            public void bindExpPadError(int code, String message) { seen.add("error " + code); }
        }
        ApplyExperPresenterImpl presenter = new ApplyExperPresenterImpl(new Trial());
        presenter.bindTastePad(RuntimeEnvironment.getApplication(), rule.user.email, "");
        MallBackendRule.await(() -> seen.size() == 1);
        presenter.thirdApplyPad(RuntimeEnvironment.getApplication(), rule.user.email, "");
        MallBackendRule.await(() -> seen.size() == 2);
        assertEquals("[pad TRIAL" + rule.user.userId + ", refused 1]", seen.toString());
        assertEquals(1, rule.backend.store().padsOf(rule.user.userId, null).size());
    }

    @Test
    public void activationCodeIsRefused() throws Exception {
        class Code extends Loads implements ProxyView {
            public void bindPadByCodeSucessed(int code, String data) { seen.add("bound"); }
            public void getVerificationSumSucessed(int credit, int delayWarning) { }
            public void getVerificationSumSucessed(int credit) { }
            public void postExchangeCodeFail() { seen.add("refused"); }
            public void postExchangeCodeFail(int code, String data) { seen.add("refused " + code); }
            public void onError(int code, String msg) { seen.add("error " + code); }
        }
        new ProxyPaypresenterImpl(new Code()).postExchangeCode(RuntimeEnvironment.getApplication(),
                "", "ABCD-EFGH-IJKL", "", 0, "0", "");
        MallBackendRule.await(() -> !seen.isEmpty());
        assertEquals("[refused 1]", seen.toString());
        assertEquals(0, rule.backend.store().padsOf(rule.user.userId, null).size());
    }
}
