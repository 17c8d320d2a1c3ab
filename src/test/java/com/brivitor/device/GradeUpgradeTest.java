package com.brivitor.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.device.activity.UpdatePadChooseActivity;
import com.brivitor.device.presenter.imp.PreUpdatePresenterImp;
import com.brivitor.device.view.PreUpdateResultView;
import com.brivitor.deviceapi.bean.PreUpdateResultBean;
import com.brivitor.stub.backend.MallRoutes;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Job 2.17: the pads to upgrade are offered by their grade; the pre-check allows only a higher grade. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GradeUpgradeTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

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
        Intent intent = new Intent().putExtra("padClassifyId", "1");
        UpdatePadChooseActivity screen = Robolectric.buildActivity(UpdatePadChooseActivity.class, intent).setup().get();
        DeviceBackendRule.await(() -> !screen.tabTitles.isEmpty());
        assertEquals(DeviceBackendRule.list("Basic"), screen.tabTitles);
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
