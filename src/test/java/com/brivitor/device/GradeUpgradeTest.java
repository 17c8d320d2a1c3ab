package com.brivitor.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.device.activity.UpdatePadChooseActivity;
import com.brivitor.device.adapter.UpdatePadGroupWithPadAdapter;
import com.brivitor.device.presenter.imp.PreUpdatePresenterImp;
import com.brivitor.device.view.PreUpdateResultView;
import com.brivitor.deviceapi.bean.PreUpdateResultBean;
import com.brivitor.stub.backend.MallRoutes;
import com.brivitor.global.FreshProcess;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Job 2.17: the pads to upgrade are offered by their grade; the pre-check allows only a higher grade. */
@RunWith(RobolectricTestRunner.class)
public class GradeUpgradeTest {
    private final DeviceBackendRule rule = new DeviceBackendRule();
    @Rule
    public RuleChain chain = RuleChain.outerRule(new FreshProcess()).around(rule);

    @Before
    public void grades() {
        MallRoutes.MallData mall = MallRoutes.data(rule.store);
        mall.classifies.add(grade("1", "Basic", "1"));
        mall.classifies.add(grade("2", "VIP", "2"));
        rule.store.pad("AC01").put("padClassify", "1");
    }

    private static Map<String, Object> grade(String id, String name, String level) {
        Map<String, Object> g = new HashMap<>();
        g.put("padClassifyId", id);
        g.put("classifyName", name);
        g.put("classifyValue", name);
        g.put("gradeLevel", level);
        return g;
    }

    @Test
    public void chooseScreenShowsTheGradeOfThePads() throws Exception {
        ARouter.getInstance().build("/pad_layer/choose").withString("padClassifyId", "1").navigation();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UpdatePadChooseActivity screen = Robolectric.buildActivity(UpdatePadChooseActivity.class, open).setup().visible().get();
        DeviceBackendRule.await(() -> !screen.tabTitles.isEmpty());
        assertEquals(DeviceBackendRule.list("Basic"), screen.tabTitles);
        // the grade's page lists the pads of that grade, by group
        RecyclerView groups = screen.findViewById(R.id.rv_pad_group);
        DeviceBackendRule.await(() -> groups.getChildCount() > 0);
        assertEquals("AC01", ((UpdatePadGroupWithPadAdapter) groups.getAdapter()).getDatas().get(0).getPadList().get(0).getPadCode());
    }

    @Test
    public void preCheckAllowsOnlyAHigherGrade() throws Exception {
        String padId = (String) rule.store.pad("AC01").get("padId");
        AtomicReference<Object> result = new AtomicReference<>();
        PreUpdatePresenterImp pre = new PreUpdatePresenterImp();
        pre.attach(DeviceBackendRule.keep(PreUpdateResultView.class, "onPreUpdateResult", result));
        pre.preUpdate(rule.activity, padId, "{}", "2", "2");
        DeviceBackendRule.await(() -> result.get() != null);
        assertEquals("VIP", ((PreUpdateResultBean) result.get()).getResultInfo().getRenewalLogList().get(0).getNewPadClassifyName());
        pre.attach(rule.view(PreUpdateResultView.class));
        pre.preUpdate(rule.activity, padId, "{}", "1", "1");
        rule.awaitCalls(1);
        assertEquals("onPreUpdateResultFail 1 AC01 is not below Basic", rule.last());
    }
}
