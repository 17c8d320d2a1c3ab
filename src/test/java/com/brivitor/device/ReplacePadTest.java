package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.device.activity.ReplacePadActivity;
import com.brivitor.device.bean.PadOperatorBean;
import com.brivitor.device.operation.PadListModeOperatorManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 2.15: "switch pad" on the list-mode operation sheet opens the replace screen with the pad's replace rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReplacePadTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Test
    public void switchPadOpensTheReplaceScreenWithTheServersRule() throws Exception {
        PadEntity pad = DeviceBackendRule.pad("AC01");
        pad.setLeftTimeInMilliSecond("86400000");
        FrameLayout sheet = new FrameLayout(rule.activity);
        RecyclerView buttons = new RecyclerView(rule.activity);
        buttons.setId(R.id.list_model_pad_ope_rv);
        sheet.addView(buttons);
        rule.activity.setContentView(sheet);
        PadListModeOperatorManager manager = new PadListModeOperatorManager();
        manager.bind(rule.activity, sheet, pad, (operator, position, desc) -> { });
        List<PadOperatorBean> items = manager.getAdapter().getDatas();
        int switchPad = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == 18) switchPad = i;
        }
        DeviceBackendRule.await(() -> buttons.getChildCount() > 0);
        buttons.findViewHolderForAdapterPosition(switchPad).itemView.performClick();

        Intent opened = shadowOf(rule.activity).getNextStartedActivity();
        assertEquals(ReplacePadActivity.class.getName(), opened.getComponent().getClassName());
        ReplacePadActivity screen = Robolectric.buildActivity(ReplacePadActivity.class, opened).setup().get();
        TextView ruleText = screen.findViewById(R.id.tv_rule_content);
        DeviceBackendRule.await(() -> ruleText.getText().length() > 0);
        assertTrue(ruleText.getText().toString().startsWith("AC01 keeps its expiry "));
        // no lossless replacement for this pad: submit waits for a property choice
        assertFalse(screen.findViewById(R.id.tv_replace_submit).isEnabled());
    }

    @Test
    public void theRuleOfAPadOfAnotherAccountIsRefusedAndLosslessIsHidden() throws Exception {
        rule.store.addPad(rule.store.addUser("other@example.com", "pw").userId, "BX02", System.currentTimeMillis() + 1000000);
        Intent intent = new Intent(rule.activity, ReplacePadActivity.class)
                .putExtra("pad_machine", new ChoosePadEntity("9", "9", "BX02", rule.user.userId, 0, "BX02", "1", 1000L, "", "1"));
        ReplacePadActivity screen = Robolectric.buildActivity(ReplacePadActivity.class, intent).setup().get();
        View lossless = screen.findViewById(R.id.ll_lossless_replace);
        DeviceBackendRule.await(() -> lossless.getVisibility() == View.GONE);
        assertEquals(View.GONE, lossless.getVisibility());
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_rule_content)).getText().toString());
    }
}
