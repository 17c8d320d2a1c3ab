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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    /** The delay reports of room TW1 the collector received (other screens' reports go there too). */
    private List<String> roomReports() {
        List<String> reports = new ArrayList<>();
        for (Map<String, String> post : PlayRoutes.received(rule.backend, COLLECT)) {
            String info = AesUtils.decrypt(post.get("body"));
            if (info != null && info.contains("\"idcCode\":\"TW1\"")) {
                reports.add(info);
            }
        }
        return reports;
    }

    @Test
    public void roomDelaysReachCollectorOncePerHour() throws Exception {
        rule.backend.store().idcRooms.add(MiscBackendRule.m("idcCode", "TW1", "idcDomainName", "localhost", "idcName", "Taipei"));

        new ReportNetDelayInfoHelper().startNetDelay();
        MiscBackendRule.await(() -> !roomReports().isEmpty());
        assertEquals(1, roomReports().size());
        assertTrue(roomReports().get(0), roomReports().get(0).contains("\"domain\":\"localhost\""));

        new ReportNetDelayInfoHelper().startNetDelay();
        MiscBackendRule.await(() -> false);
        assertEquals(1, roomReports().size());
    }
}
