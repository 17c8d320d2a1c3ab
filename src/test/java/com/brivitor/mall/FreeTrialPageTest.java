package com.brivitor.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.constant.EnterPayType;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.global.BriviTor;
import com.brivitor.global.Press;
import com.brivitor.global.R;
import com.brivitor.mall.activity.ApplyFreeTrialActivity;
import com.brivitor.mall.activity.CheckEmailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The newer free-trial page (/mall_layer/free_trial) asks the server first, and an account whose
 * trial is used is told so; once the free class's options pass their stock check, applying needs a certified email,
 * else the email check opens and no pad is bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BriviTor.class)
public class FreeTrialPageTest {
    @Rule
    public MallBackendRule rule = new MallBackendRule();

    /** The text of the tip dialogs shown so far (the loading dialogs have none). */
    private static List<String> tips() {
        List<String> tips = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tip = d.findViewById(R.id.tv_content);
            if (tip != null) {
                tips.add(tip.getText().toString());
            }
        }
        return tips;
    }

    /** An option group of one attribute, as goodsOption data holds it. */
    private static Map<String, Object> option(String title, String type, String name, String value) {
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("name", name);
        attribute.put("attributeValue", value);
        attribute.put("checkFlag", "1");
        attribute.put("defaultSelectFlag", "1");
        Map<String, Object> group = new HashMap<>();
        group.put("title", title);
        group.put("optionsType", type);
        group.put("attributes", Arrays.asList(attribute));
        return group;
    }

    private ApplyFreeTrialActivity open() {
        Map<String, Object> free = new HashMap<>();
        free.put("padClassifyId", 7);
        free.put("classifyValue", "2");
        free.put("gradeLevel", 1);
        rule.mall.classifies.add(free);
        // As PayJumpManager.jumGoodsPlan opens it for a free bean (e.g. from the buying guide).
        PayPropertyBean bean = new PayPropertyBean(true, EnterPayType.NORMAL_TYPE.getType(), PayType.BUY.getType(), "", "2", "", "", 0L, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyFreeTrialActivity.class).putExtra("pay_property", bean);
        return Robolectric.buildActivity(ApplyFreeTrialActivity.class, intent).setup().get();
    }

    @Test
    public void usedTrialIsRefusedByTheServer() throws Exception {
        rule.user.trialUsed = true;
        open();
        MallBackendRule.await(() -> tips().contains("free trial already used"));
        assertTrue(tips().contains("free trial already used"));
        assertTrue(rule.backend.store().padsOf(rule.user.userId, null).isEmpty());
    }

    @Test
    public void applyingWithoutCertifiedEmailGoesToEmailCheck() throws Exception {
        // The free class's system and region: the page asks them of the server, and their stock check enables Apply.
        rule.mall.options.put("2", Arrays.asList(
                option("System", "rom_version", "Android 10", "10"), option("Region", "idc_code", "Taipei", "TW1")));
        ApplyFreeTrialActivity activity = open();
        MallBackendRule.await(() -> activity.findViewById(R.id.btn_apply_free).isClickable());
        Press.tap(activity, R.id.btn_apply_free);
        MallBackendRule.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(CheckEmailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(rule.backend.store().padsOf(rule.user.userId, null).isEmpty());
    }
}
