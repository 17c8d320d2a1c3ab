package com.brivitor.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.sign.AesUtils;
import com.android.baselibrary.utils.FileUtils;
import com.brivitor.message.MiscBackendRule;
import com.brivitor.report.bean.RoomBean;
import com.brivitor.report.log.ReportNetDelayInfoHelper;
import com.brivitor.report.log.ReportResultListener;
import com.brivitor.report.presenter.imp.ReportNetDelayPresenterImpl;
import com.brivitor.stub.backend.PlayRoutes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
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

    /** A report the collector refuses is kept in the ping file, and the listener hears that it failed. */
    @Test
    public void refusedReportIsKeptInThePingFile() throws Exception {
        rule.backend.forceNextCode(rule.user.userId, COLLECT, 1);
        List<String> heard = new ArrayList<>();
        new ReportNetDelayPresenterImpl(new ReportResultListener() {
            public void getServiceRoomSucessed(List<RoomBean> rooms) {
            }

            public void postReportNetDelaySucess() {
                heard.add("sent");
            }

            public void postReportNetDelayFail() {
                heard.add("failed");
            }
        }).postNetDelayInfo("report-1");
        MiscBackendRule.await(() -> !heard.isEmpty());
        assertEquals(Arrays.asList("failed"), heard);
        String ping = FileUtils.crteaCancheFileRoot(RuntimeEnvironment.getApplication(), "net/net_ping.txt");
        assertTrue(new String(Files.readAllBytes(Paths.get(ping)), StandardCharsets.UTF_8).contains("report-1\r\n"));
    }
}
