package com.brivitor.netmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.global.Press;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.netmonitor.activity.NetWorkCheckActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** "check now" pings and traces the server's nodes and posts the report to netinfo/savePingInfo.json. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkCheckJobTest {
    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    private Activity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // its route (ARouterUrlConstant.NETWORK_CHECK_UEL)
        ARouter.getInstance().build("/nework_layer/check").navigation(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(NetWorkCheckActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void checkPingsTheNodesAndReportsThem() throws Exception {
        rule.misc.pingConfig.add(MiscBackendRule.m("configValue", "ping-node.example"));
        rule.misc.tracerouteConfig.add(MiscBackendRule.m("configValue", "trace-node.example"));
        Activity activity = open();
        Press.tap(activity, R.id.btn_check_now);
        MiscBackendRule.await(() -> !rule.misc.pingReports.isEmpty());
        String report = rule.misc.pingReports.get(0).get("netinfoLogInfoParams");
        assertTrue(report, report.contains("ping-node.example") && report.contains("trace-node.example"));
        assertEquals(activity.getString(R.string.ping_restart), ((TextView) activity.findViewById(R.id.btn_check_now)).getText().toString());
    }

    @Test
    public void noConfigAnswerShowsTheErrorAndAllowsARetry() throws Exception {
        rule.backend.forceNextCode(rule.session, 7);
        Activity activity = open();
        Press.tap(activity, R.id.btn_check_now);
        MiscBackendRule.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(":7"));
        assertTrue(activity.findViewById(R.id.btn_check_now).isClickable());
        assertTrue(rule.misc.pingReports.isEmpty());
    }
}
