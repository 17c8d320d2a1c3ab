package com.brivitor.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.sign.AesUtils;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.report.log.ReportNetDelayInfoHelper;
import com.brivitor.stub.backend.PlayRoutes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 11.7: the rooms the server lists are pinged and each delay goes, encrypted, to the collector;
 * a second start within the hour asks for nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetDelayReportJobTest {
    private static final String COLLECT = "/bd-collector/over/collect.html";

    @Rule
    public MiscBackendRule rule = new MiscBackendRule();

    @Test
    public void roomDelaysReachCollectorOncePerHour() throws Exception {
        rule.backend.store().idcRooms.add(MiscBackendRule.m("idcCode", "TW1", "idcDomainName", "localhost", "idcName", "Taipei"));

        new ReportNetDelayInfoHelper().startNetDelay();
        MiscBackendRule.await(() -> !PlayRoutes.received(rule.backend, COLLECT).isEmpty());
        assertEquals(1, PlayRoutes.received(rule.backend, COLLECT).size());
        String info = AesUtils.decrypt(PlayRoutes.received(rule.backend, COLLECT).get(0).get("body"));
        assertTrue(info, info.contains("\"idcCode\":\"TW1\"") && info.contains("\"domain\":\"localhost\""));

        new ReportNetDelayInfoHelper().startNetDelay();
        MiscBackendRule.await(() -> false);
        assertEquals(1, PlayRoutes.received(rule.backend, COLLECT).size());
    }
}
