package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.onnew.OnNewPadDatabaseListener;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.device.activity.BatchControlActivity;
import com.brivitor.device.activity.PadCommonFunctionOperatorActivity;
import com.brivitor.device.fragment.OneNewPadFuntionFragment;
import com.brivitor.deviceapi.bean.PadFuntionPageParam;
import com.brivitor.global.FreshProcess;
import com.brivitor.global.Press;

import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The one-new page, opened by its route with a pad, keeps the pad for the chooser. */
@RunWith(RobolectricTestRunner.class)
public class OneNewPadJobTest {
    private final DeviceBackendRule rule = new DeviceBackendRule();
    @Rule
    public RuleChain chain = RuleChain.outerRule(new FreshProcess()).around(rule);

    @Test
    public void oneKeyNewOpensThePageWithThePadKeptForTheChooser() throws Exception {
        // what the one-key new phone operation sends (DeviceOneNewOperator)
        PadFuntionPageParam page = new PadFuntionPageParam();
        page.setOperator(1);
        ChoosePadEntity pad = new ChoosePadEntity((String) rule.store.pad("AC01").get("padId"), (String) rule.store.pad("AC01").get("userPadId"),
                "AC01", rule.user.userId, 0, "AC01", "1", 86400000L, "", "1");
        PadCommonFunctionOperatorActivity screen = DeviceBackendRule.open(ARouter.getInstance().build("/pad_layer/pad_function_home")
                .withSerializable("pad_fun_page_param", page).withSerializable("pad_machine", pad));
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

        Press.tap(chosen);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(BatchControlActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(10, chooser.getIntExtra("ope_type", 0));
    }
}
