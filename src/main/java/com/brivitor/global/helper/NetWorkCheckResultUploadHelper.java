/*
 * Uploads network check results to the server through ReportNetWorkCheckPresenterImpl, using one
 * shared instance. starUpload collects SIM operator, IMSI and IP address on a background thread.
 * It flattens the ping and traceroute results into a JSON array of NetinfoLogInfoParamsBean and
 * hands the parameter map to the presenter. The presenter reports completion back through
 * onReportFinish, which resets the isUpload flag.
 */
package com.brivitor.global.helper;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.PhoneMessageUtil;
import com.gc.NetWork;
import com.brivitor.global.BriviTor;
import com.brivitor.global.bean.NetinfoLogInfoParamsBean;
import com.brivitor.global.bean.PingBean;
import com.brivitor.global.bean.TracerouterBean;
import com.brivitor.global.presenter.ReportNetWorkCheckPresenter;
import com.brivitor.global.presenter.ReportNetWorkCheckPresenterImpl;
import com.brivitor.global.view.ReportNetWorkView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brivitor.netlibrary.utils.StringUtil;

public class NetWorkCheckResultUploadHelper implements ReportNetWorkView {
    public static final String TAG = "NetWorkCheckResultUploadHelper";
    /**
     * A lazily created singleton, built by getInstance under a class lock.
     */
    private static NetWorkCheckResultUploadHelper instance;

    /**
     * Starts true and is set back to true only by onReportFinish. Callers clear it with setUpload;
     * starUpload itself does not read it.
     */
    private boolean isUpload = true;

    private NetWorkCheckResultUploadHelper() {
    }

    public static NetWorkCheckResultUploadHelper getInstance() {
        if (instance == null) {
            synchronized (NetWorkCheckResultUploadHelper.class) {
                if (instance == null) {
                    instance = new NetWorkCheckResultUploadHelper();
                }
            }
        }
        return instance;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public void starUpload(List<PingBean> pings, List<TracerouterBean> tracerouteres) {
        // The presenter is created on the calling thread, and only the data gathering and the
        // report run on the new thread.
        final ReportNetWorkCheckPresenter presenter = new ReportNetWorkCheckPresenterImpl(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> param = new HashMap<>();
                String opreator = PhoneMessageUtil.getPhoneSimOperator(BriviTor.getInstance());
                String serialNumber = PhoneMessageUtil.getSimIMSICode(BriviTor.getInstance());
                String ipAddress = PhoneMessageUtil.getIPAddress(BriviTor.getInstance());
                param.put("networkOperator", opreator);
                param.put("operatorNo", serialNumber);
                param.put("address", ipAddress);
                String netParam = resetPingResult(pings, tracerouteres);
                param.put("netinfoLogInfoParams", netParam);
                presenter.reportResult(param);
            }
        }).start();

    }

    /**
     * Builds one entry per ping with type "0", then one entry per run of equal traceroute
     * addresses with type "1". Missing loss and timing values become "-1", and missing ping text
     * and address become "".
     */
    public String resetPingResult(List<PingBean> pings, List<TracerouterBean> tracerouters) {
        List<NetinfoLogInfoParamsBean> results = new ArrayList<>();
        for (int i = 0; i < pings.size(); i++) {
            PingBean pingBean = pings.get(i);
            NetinfoLogInfoParamsBean resultsBean = new NetinfoLogInfoParamsBean();
            String los = pingBean.getLos();
            // "-1" stands in for any statistic the ping parse did not yield, so every entry
            // carries all four fields.
            if (StringUtil.isEmpty(los)) {
                los = "-1";
            }
            resultsBean.setPacketLossRate(los);

            String min = pingBean.getMin();
            if (!StringUtil.isEmpty(min)) {

            } else {
                min = "-1";
            }
            resultsBean.setMinResponse(min);

            String max = pingBean.getMax();
            if (StringUtil.isEmpty(max)) {
                max = "-1";
            }
            resultsBean.setMaxResponse(max);

            String avg = pingBean.getAvg();
            if (!StringUtil.isEmpty(avg)) {

            } else {
                avg = "-1";
            }
            resultsBean.setAvgResponse(avg);

            // Ping entries carry an empty traceroute count; only type "1" entries fill it.
            resultsBean.setTracerouteNum("");

            String ping = pingBean.getPing();
            if (StringUtil.isEmpty(ping)) {
                ping = "";
            }
            resultsBean.setPingContent(ping);
            String address = pingBean.getAddress();
            if (StringUtil.isEmpty(address)) {
                address = "";
            }
            resultsBean.setNodeUrl(address);
            resultsBean.setType("0");

            // The status is derived from the raw ping text by NetWork.parsePing, which may be "".
            int pingStatus = NetWork.parsePing(ping);
            resultsBean.setPingStatus(pingStatus);

            results.add(resultsBean);
        }
        // Only consecutive duplicates are merged. For addresses A, A, B, A, the loop emits three
        // entries: A, B, A.
        String currentAddress = "";
        for (int i = 0; i < tracerouters.size(); i++) {
            TracerouterBean pingBean = tracerouters.get(i);
            // A line without an address is skipped and leaves currentAddress unchanged. So in A,
            // empty, A the second A is still merged into the first.
            if (StringUtil.isEmpty(pingBean.getAddress())) {
                continue;
            }
            if (pingBean.getAddress().equals(currentAddress)) {

            } else {
                currentAddress = pingBean.getAddress();
                NetinfoLogInfoParamsBean resultsBean = new NetinfoLogInfoParamsBean();
                String los = pingBean.getLos();
                if (StringUtil.isEmpty(los)) {
                    los = "-1";
                }
                resultsBean.setPacketLossRate(los);

                String min = pingBean.getMin();
                if (StringUtil.isEmpty(min)) {
                    min = "-1";
                }
                resultsBean.setMinResponse(min);

                String max = pingBean.getMax();
                if (StringUtil.isEmpty(max)) {
                    max = "-1";
                }
                resultsBean.setMaxResponse(max);

                String avg = pingBean.getAvg();
                if (StringUtil.isEmpty(avg)) {
                    avg = "-1";
                }
                resultsBean.setAvgResponse(avg);

                // The count is the size of the whole input list, skipped lines included, so every
                // traceroute entry gets the same number. For example, 20 lines give "20" for each
                // entry.
                resultsBean.setTracerouteNum(String.valueOf(tracerouters.size()));

                String ping = pingBean.getPing();
                if (StringUtil.isEmpty(ping)) {
                    ping = "";
                }
                resultsBean.setPingContent(ping);

                String address = pingBean.getAddress();
                if (StringUtil.isEmpty(address)) {
                    address = "";
                }
                resultsBean.setNodeUrl(address);
                resultsBean.setType("1");
                // The full traceroute text is copied as is, with no default for a missing value.
                resultsBean.setTracerouteContent(pingBean.getTraceroute());

                int pingStatus = NetWork.parsePing(ping);
                resultsBean.setPingStatus(pingStatus);

                results.add(resultsBean);
            }
        }

        // The list is serialised as a JSON array string, and this string becomes the
        // netinfoLogInfoParams value.
        String netParam = JSON.toJSONString(results.toArray());
        return netParam;
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void endLoad() {
    }

    @Override
    public void onReportFinish() {
        // Marks the upload as done so the flag reads true again.
        isUpload = true;
    }
}
