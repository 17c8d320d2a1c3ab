package com.brivitor.report.helper;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.sign.AesUtils;
import com.android.baselibrary.utils.PingHelper;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.report.bean.RoomBean;
import com.brivitor.report.log.ReportDeviceControllerHelper;
import com.brivitor.report.presenter.imp.ReportNetDelayPresenterImpl;
import com.gc.NetWork;

/**
 * Network quality records for the gathers host.
 */
public class NetworkReportedHelper {

    private static NetworkReportedHelper instance;

    /** The control node that gatherControlFail probes, and the room it stands in. */
    private static String host;
    private static int port;
    private static String hcode;

    public static NetworkReportedHelper getInstance() {
        if (instance == null) {
            synchronized (NetworkReportedHelper.class) {
                if (instance == null) {
                    instance = new NetworkReportedHelper();
                }
            }
        }
        return instance;
    }

    public static void setHost(String baseUrl, int timeOut, String roomCode) {
        host = baseUrl;
        port = timeOut;
        hcode = roomCode;
    }

    /**
     * Pings the room's domain once; the record names the room, the domain, the ping result and
     * its loss and delays (-1 where the ping gave none).
     */
    public static String getNetworkDelayInfo(RoomBean roomBean) {
        PingHelper pingHelper = new PingHelper();
        String[] ping = pingHelper.pings(roomBean.getIdcDomainName());
        String[] delay = pingHelper.parsePingResult(ping[1]);
        JSONObject info = new JSONObject();
        info.put("idcCode", roomBean.getIdcCode());
        info.put("domain", roomBean.getIdcDomainName());
        info.put("ping", ping[0]);
        info.put("los", delay[0]);
        info.put("min", delay[1]);
        info.put("avg", delay[2]);
        info.put("max", delay[3]);
        info.put("time", System.currentTimeMillis());
        return info.toJSONString();
    }

    /**
     * One control statistics record: stage "1" start, "2" success, "3" failure with its error.
     */
    public String gatherStatisticsInfo(PadWithControlEntity pad, String padCode, String stage, String errCode,
                                       String errInfo, String screen, String node) {
        JSONObject info = new JSONObject();
        if (pad != null && pad.getPadEntity() != null) {
            info.put("padId", pad.getPadEntity().getPadId());
            info.put("idcCode", pad.getPadEntity().getRoomName());
        }
        info.put("padCode", padCode);
        info.put("stage", stage);
        info.put("errCode", errCode);
        info.put("errInfo", errInfo);
        info.put("screen", screen);
        info.put("node", node);
        info.put("time", System.currentTimeMillis());
        return info.toJSONString();
    }

    /**
     * A failed control of a pad: the control node set by setHost is probed and the record posted.
     */
    public static void gatherControlFail(Context context, int errCode, String padCode) {
        JSONObject info = new JSONObject();
        info.put("padCode", padCode);
        info.put("errCode", errCode);
        info.put("idcCode", hcode);
        info.put("node", host);
        info.put("ping", NetWork.Ping(host));
        info.put("tcping", NetWork.tcPing(host, port));
        info.put("time", System.currentTimeMillis());
        post(info);
    }

    /**
     * A failed request: the record names the url and its error code.
     */
    public static void gatherRequestFail(Context context, int errCode, String url) {
        JSONObject info = new JSONObject();
        info.put("url", url);
        info.put("errCode", errCode);
        info.put("idcCode", hcode);
        info.put("time", System.currentTimeMillis());
        post(info);
    }

    private static void post(JSONObject info) {
        new ReportNetDelayPresenterImpl(ReportDeviceControllerHelper.getInstance())
                .postNetDelayInfo(AesUtils.encrypt(info.toJSONString()));
    }
}
