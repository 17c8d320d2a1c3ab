package com.brivitor.report.helper;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.report.bean.RoomBean;
import com.gc.NetWork;

/**
 * Network quality records for the gathers host.
 */
public class NetworkReportedHelper {

    /**
     * Pings the room's domain; the record names the room, the domain and the ping result.
     */
    public static String getNetworkDelayInfo(RoomBean roomBean) {
        JSONObject info = new JSONObject();
        info.put("idcCode", roomBean.getIdcCode());
        info.put("domain", roomBean.getIdcDomainName());
        info.put("ping", NetWork.Ping(roomBean.getIdcDomainName()));
        info.put("time", System.currentTimeMillis());
        return info.toJSONString();
    }
}
