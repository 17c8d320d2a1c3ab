package com.brivitor.mall;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.global.activity.ApplyExperDeviceActivity;
import com.brivitor.global.activity.CheckEmailActivity;
import com.brivitor.global.presenter.ApplyExperPresenterImpl;
import com.brivitor.global.view.ApplyExperView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The free-trial screen shows the trial time and binds the pad only once the account's email is
 * certified; the trial is the server's one per account.
 */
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
    public void trialNeedsTheCertifiedEmailThenBindsThePad() throws Exception {
        Map<String, Object> time = new HashMap<>();
        time.put("configCode", "TW1");
        time.put("configValue", "120");
        rule.mall.freeTrialTimes.add(time);
        // As the plan screen's Next opens it for the free class (PadGradeVIPFragment.applyExperiencePad).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyExperDeviceActivity.class)
                .putExtra("goodsOptionsTypeValueJson", "{\"idc_code\":\"TW1\"}");
        ApplyExperDeviceActivity trial = Robolectric.buildActivity(ApplyExperDeviceActivity.class, intent).setup().get();
        TextView plan = trial.findViewById(R.id.tv_plan);
        MallBackendRule.await(() -> plan.getText().length() > 0);
        assertEquals("Free trial time: 2 hours", plan.getText().toString());
        Press.tap(trial, R.id.tv_pay);
        MallBackendRule.await(() -> shadowOf(trial).peekNextStartedActivityForResult() != null);
        assertTrue(rule.backend.store().padsOf(rule.user.userId, null).isEmpty());

        CheckEmailActivity check = MallBackendRule.follow(trial, CheckEmailActivity.class);
        Press.tap(check, R.id.tv_countdowm);
        String email = rule.user.email.toLowerCase();
        MallBackendRule.await(() -> rule.backend.store().emailCodes.containsKey(email));
        ((EditText) check.findViewById(R.id.et_code)).setText(rule.backend.store().emailCodes.get(email));
        MallBackendRule.idleFor(1000);
        Press.tap(check, R.id.btn_ver_code);
        MallBackendRule.await(check::isFinishing);
        assertTrue(check.isFinishing());
        assertTrue(rule.user.certifiedEmail);

        MallBackendRule.idleFor(1000);
        Press.tap(trial, R.id.tv_pay);
        MallBackendRule.await(trial::isFinishing);
        assertEquals(405, shadowOf(trial).getResultCode());
        assertEquals(1, rule.backend.store().padsOf(rule.user.userId, null).size());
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
}
