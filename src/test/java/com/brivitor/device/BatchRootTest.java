package com.brivitor.device;

import static org.junit.Assert.assertEquals;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.device.presenter.imp.RootPresenterImp;
import com.brivitor.device.view.RootView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 5.4: batch root turns app permission on for every chosen pad, then off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BatchRootTest {
    @Rule
    public DeviceBackendRule rule = new DeviceBackendRule();

    @Test
    public void rootOnThenOffForAllChosenPads() throws Exception {
        rule.store.addPad(rule.user.userId, "AC02", System.currentTimeMillis() + 1000000);
        RootPresenterImp presenter = new RootPresenterImp(rule.view(RootView.class));
        presenter.onRootOn(rule.activity, DeviceBackendRule.list("AC01", "AC02"));
        rule.awaitCalls(1);
        assertEquals("1", rule.store.pad("AC01").get("rootStatus"));
        assertEquals("1", rule.store.pad("AC02").get("rootStatus"));
        presenter.onRootOff(rule.activity, DeviceBackendRule.list("AC02"));
        rule.awaitCalls(2);
        assertEquals(DeviceBackendRule.list("onRootOnSuccess", "onRootOffSuccess"), rule.seen);
        assertEquals("0", rule.store.pad("AC02").get("rootStatus"));
    }
}
