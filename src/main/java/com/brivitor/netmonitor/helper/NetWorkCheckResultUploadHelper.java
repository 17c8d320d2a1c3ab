/*
 * Sends the results of a network check to the server. starUpload collects the SIM operator, IMSI
 * code and IP address on a new thread, adds the ping and traceroute results flattened into a JSON
 * array by resetPingResult, and hands the map to ReportNetWorkCheckPresenterImpl with this object
 * as its view. One shared instance is used, and its isUpload flag is set back to true when the
 * presenter calls onReportFinish; the other view callbacks do nothing.
 */
package com.brivitor.netmonitor.helper;

import com.alibaba.fastjson.JSON;
import com.android.basecomp.application.BaseApplication;
import com.android.baselibrary.utils.PhoneMessageUtil;
import com.android.baselibrary.utils.StringUtil;
import com.gc.NetWork;
import com.brivitor.global.bean.NetinfoLogInfoParamsBean;
import com.brivitor.global.bean.PingBean;
import com.brivitor.netmonitor.bean.TracerouterBean;
import com.brivitor.netmonitor.presenter.ReportNetWorkCheckPresenter;
import com.brivitor.netmonitor.presenter.imp.ReportNetWorkCheckPresenterImpl;
import com.brivitor.netmonitor.view.ReportNetWorkView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetWorkCheckResultUploadHelper implements ReportNetWorkView {
    public static final String TAG = "NetWorkCheckResultUploadHelper";

    private NetWorkCheckResultUploadHelper() {
    }

    private static NetWorkCheckResultUploadHelper instance;

    /**
     * Lazily creates the shared instance with double-checked locking, so the lock is taken only
     * while instance is still null.
     */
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

    /**
     * Starts as true; besides setUpload, only onReportFinish writes it, always back to true.
     */
    private boolean isUpload = true;

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public boolean isUpload() {
        return isUpload;
    }

    /**
     * The presenter is created on the calling thread, while the device lookups, the JSON building
     * and reportResult run on a new background thread. Both lists must be non-null because
     * resetPingResult iterates them.
     */
    public void starUpload(final List<PingBean> pingBeans, final List<TracerouterBean> tracerouterBeanList) {
        final ReportNetWorkCheckPresenter presenter = new ReportNetWorkCheckPresenterImpl(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                String phoneSimOperator = PhoneMessageUtil.getPhoneSimOperator(BaseApplication.getInstance());
                String simIMSICode = PhoneMessageUtil.getSimIMSICode(BaseApplication.getInstance());
                String phoneIp = PhoneMessageUtil.getIPAddress(BaseApplication.getInstance());
                params.put("networkOperator", phoneSimOperator);
                params.put("operatorNo", simIMSICode);
                params.put("address", phoneIp);
                // The results travel as one string value holding the JSON array text, not as
                // separate map entries.
                params.put("netinfoLogInfoParams", resetPingResult(pingBeans, tracerouterBeanList));
                presenter.reportResult(params);
            }
        }).start();

    }


    @Override
    public void onLoading() {

    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onRequestFail(int errorCode, String message) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onReportFinish() {
        // Marks the report as finished by restoring isUpload to true.
        isUpload = true;
    }


    /**
     * 网络对接口需要的参数
     */
    public String resetPingResult(List<PingBean> pingBeans, List<TracerouterBean> tracerouterBeanList) {
        // Builds one item per ping result, with type "0" and an empty traceroute count. It then
        // adds one item per traceroute address that differs from the row before it, with type "1".
        // Missing statistics become "-1" and missing ping text or address becomes an empty string.
        List<NetinfoLogInfoParamsBean> list = new ArrayList<>();
        for (int i = 0; i < pingBeans.size(); i++) {
            PingBean pingBean = pingBeans.get(i);
            NetinfoLogInfoParamsBean itemBean = new NetinfoLogInfoParamsBean();
            String los = pingBean.getLos();
            if (StringUtil.isEmpty(los)) {
                los = "-1";
            }
            itemBean.setPacketLossRate(los);
            String min = pingBean.getMin();
            if (StringUtil.isEmpty(min)) {
                min = "-1";
            }
            itemBean.setMinResponse(min);
            String max = pingBean.getMax();
            if (StringUtil.isEmpty(max)) {
                max = "-1";
            }
            itemBean.setMaxResponse(max);
            String avg = pingBean.getAvg();
            if (StringUtil.isEmpty(avg)) {
                avg = "-1";
            }
            itemBean.setAvgResponse(avg);
            itemBean.setTracerouteNum("");
            String ping = pingBean.getPing();
            if (StringUtil.isEmpty(ping)) {
                ping = "";
            }
            itemBean.setPingContent(ping);

            String address = pingBean.getAddress();
            if (StringUtil.isEmpty(address)) {
                address = "";
            }
            itemBean.setNodeUrl(address);
            itemBean.setType("0");
            // The ping status is derived from the raw ping text after an empty value has already
            // been replaced by "".
            itemBean.setPingStatus(NetWork.parsePing(ping));
            list.add(itemBean);
        }
        //具体添加traceroute
        //设置每个地址添加
        String preAdress = "";
        // Rows with an empty address are skipped before preAdress is updated, so they do not break
        // a run of one address. For example, addresses A, A, empty, A, B give one item for A and
        // one for B, while A, B, A give three items.
        for (int i = 0; i < tracerouterBeanList.size(); i++) {
            TracerouterBean tracerouterBean = tracerouterBeanList.get(i);
            String address = tracerouterBean.getAddress();
            if (StringUtil.isEmpty(address)) {
                continue;
            }
            // preAdress is updated after every non-empty row, duplicates included, so each row is
            // compared only with its direct predecessor.
            if (address.equals(preAdress)) {
                //不做处理，避免重复上传
            } else {
                NetinfoLogInfoParamsBean itemBean = new NetinfoLogInfoParamsBean();
                String los = tracerouterBean.getLos();
                if (StringUtil.isEmpty(los)) {
                    los = "-1";
                }
                itemBean.setPacketLossRate(los);
                String min = tracerouterBean.getMin();
                if (StringUtil.isEmpty(min)) {
                    min = "-1";
                }
                itemBean.setMinResponse(min);
                String max = tracerouterBean.getMax();
                if (StringUtil.isEmpty(max)) {
                    max = "-1";
                }
                itemBean.setMaxResponse(max);
                String avg = tracerouterBean.getAvg();
                if (StringUtil.isEmpty(avg)) {
                    avg = "-1";
                }
                itemBean.setAvgResponse(avg);
                // The count is the size of the whole input list, skipped rows included, so twelve
                // lines all for address A give one item whose tracerouteNum is "12".
                itemBean.setTracerouteNum(String.valueOf(tracerouterBeanList.size()));
                String ping = tracerouterBean.getPing();
                if (StringUtil.isEmpty(ping)) {
                    ping = "";
                }
                itemBean.setPingContent(ping);

                String currentAddress = tracerouterBean.getAddress();
                if (StringUtil.isEmpty(currentAddress)) {
                    currentAddress = "";
                }
                itemBean.setNodeUrl(currentAddress);
                itemBean.setType("1");
                //真实的traceroute数据
                itemBean.setTracerouteContent(tracerouterBean.getTraceroute());
                itemBean.setPingStatus(NetWork.parsePing(ping));
                list.add(itemBean);
            }
            //每个地址只上传一次
            preAdress = tracerouterBean.getAddress();
        }
        // Serializes the array form of the list, giving a JSON array of item objects.
        return JSON.toJSONString(list.toArray());
    }


}
