package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.onnew.OnNewPadDatabaseListener;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.device.activity.BatchControlActivity;
import com.brivitor.device.activity.PadCommonFunctionOperatorActivity;
import com.brivitor.device.bean.PadOperatorBean;
import com.brivitor.device.fragment.OneNewPadFuntionFragment;
import com.brivitor.device.operation.PadListModeOperatorManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Job 2.15: "one-key new phone" on the list-mode operation sheet opens the one-new page for that pad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OneNewPadJobTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Test
    public void oneKeyNewOpensThePageWithThePadKeptForTheChooser() throws Exception {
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
        int oneNew = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == 19) oneNew = i;
        }
        DeviceBackendRule.await(() -> buttons.getChildCount() > 0);
        buttons.findViewHolderForAdapterPosition(oneNew).itemView.performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PadCommonFunctionOperatorActivity.class.getName(), opened.getComponent().getClassName());
        PadCommonFunctionOperatorActivity screen = Robolectric.buildActivity(PadCommonFunctionOperatorActivity.class, opened).setup().get();
        TextView chosen = screen.findViewById(R.id.choose_pad_tv);
        assertTrue(chosen.getText().toString().startsWith("AC01\n"));
        assertTrue(screen.getCurrentFragment() instanceof OneNewPadFuntionFragment);
        List<ChoosePadEntity> kept = new ArrayList<>();
        AppDatabaseManager.getInstance().getNeedOneNewPads(screen, new OnNewPadDatabaseListener() {
            public void onQuerys(List<ChoosePadEntity> list) { kept.addAll(list); }
            public void onDelete() { }
            public void onUpdate(List<ChoosePadEntity> entities) { }
            public void onFail(int code) { }
        });
        DeviceBackendRule.await(() -> !kept.isEmpty());
        assertTrue(kept.stream().anyMatch(p -> "AC01".equals(p.getPadCode())));

        chosen.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(BatchControlActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(10, chooser.getIntExtra("ope_type", 0));
    }
}
