package com.brivitor.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.sign.AesUtils;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.report.log.ReportNetDelayInfoHelper;
import com.brivitor.stub.backend.PlayRoutes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rooms the server lists are pinged (the machine's ping) and each loss and delay goes, encrypted, to the collector;
 * a second start within the hour asks for nothing.
 */
@RunWith(RobolectricTestRunner.class)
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
        JSONObject report = JSON.parseObject(roomReports().get(0));
        assertEquals("localhost", report.getString("domain"));
        // one echo of the machine's ping: no loss, and a delay in ms
        assertEquals("success", report.getString("ping"));
        assertEquals("0", report.getString("los"));
        assertTrue(report.toJSONString(), Double.parseDouble(report.getString("avg")) >= 0);

        new ReportNetDelayInfoHelper().startNetDelay();
        MiscBackendRule.await(() -> false);
        assertEquals(1, roomReports().size());
    }
}
