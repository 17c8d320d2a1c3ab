package com.brivitor.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.mall.activity.CheckEmailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The free-trial email check mails a code to the account's own address and passes only with that code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class EmailCheckTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    @Test
    public void onlyTheMailedCodePasses() throws Exception {
        CheckEmailActivity activity = Robolectric.buildActivity(CheckEmailActivity.class).setup().get();
        String email = rule.user.email.toLowerCase();
        Press.tap(activity, R.id.tv_countdowm);
        MallBackendRule.await(() -> rule.backend.store().emailCodes.containsKey(email));
        String code = rule.backend.store().emailCodes.get(email);

        EditText input = activity.findViewById(R.id.et_code);
        input.setText(code.equals("000000") ? "111111" : "000000");
        Press.tap(activity, R.id.btn_ver_code);
        MallBackendRule.idleFor(1500);
        assertFalse(activity.isFinishing());

        input.setText(code);
        Press.tap(activity, R.id.btn_ver_code);
        MallBackendRule.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
