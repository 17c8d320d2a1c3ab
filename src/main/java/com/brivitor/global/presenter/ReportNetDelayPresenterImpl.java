/*
 * Handles network-delay reporting for the app. getServiceRoom fetches room information, parses it
 * into a RoomBean and hands it to the ReportResultListener. postNetDelayInfo sends the caller's
 * body together with a JSON of device and network facts to the REPORT_NET_DELAY collector. When
 * that post returns an error or fails, the body is written to the cache file net/net_ping.txt. If
 * the file is over 1 MiB at that point, it is cleared first. Only this class's check and write
 * methods touch that file path.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.BriviTor;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.RoomBean;
import com.brivitor.global.log.ReportResultListener;
import com.brivitor.global.util.ChannelUtil;
import com.brivitor.global.util.FileUtils;

import java.util.HashMap;

import brivitor.netlibrary.RxHttpUtils;
import brivitor.netlibrary.common.GsonUtil;
import brivitor.netlibrary.http.callback.ACallback;
import brivitor.netlibrary.utils.Network;
import brivitor.netlibrary.utils.PhoneMessageUtil;
import brivitor.netlibrary.utils.StringUtil;

public class ReportNetDelayPresenterImpl implements ReportNetDelayPresenter {
    /**
     * Receives results from both requests; every use is null-checked.
     */
    private ReportResultListener listener;


    public ReportNetDelayPresenterImpl(ReportResultListener listener) {
        this.listener = listener;
    }

    /**
     * 检测ping文件大小是否不超过1M
     */
    public boolean checkPingFileSize() {
        // Size limit is 1024 * 1024 = 1,048,576 bytes. A file of exactly that length still passes,
        // and only a longer one returns false.
        long pingLength = FileUtils.getFileLength(FileUtils.crteaCancheFileRoot(BriviTor.getInstance(), "net/net_ping.txt"));
        if (pingLength > 1024 * 1024) {  // 大于1M
            return false;
        }
        return true;
    }

    @Override
    public void getServiceRoom() {
        // Uses baseParamNetworkReport rather than baseParamII for its parameters.
        RxHttpUtils.GET("pad/get/idcDomainInfo.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamNetworkReport())
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject t) {
                        // The response JSON is turned back into text and parsed by Gson into
                        // RoomBean.
                        RoomBean roomBean = GsonUtil.gson().fromJson(t.toString(), RoomBean.class);
                        if (null != listener) {
                            listener.getServiceRoomSucessed(roomBean);
                        }

                    }

                    // Only a successful response reaches the listener; the error and failure
                    // branches do nothing.
                    @Override
                    public void onError(JSONObject t) {

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    public void postNetDelayInfo(String body) {
        // Brand, model and system version are joined with no separator; for example, "A", "B" and
        // "9" give "AB9".
        String mobile_model = PhoneMessageUtil.getDeviceBrand() + PhoneMessageUtil.getSystemModel() + PhoneMessageUtil.getSystemVersion();

        // String.valueOf of an int always yields digits, so the sv key is always present.
        String mobile_sdk = String.valueOf(PhoneMessageUtil.getSdkInt());
        JSONObject jsonWithOut = new JSONObject();
        jsonWithOut.put("ctyp", "android");
        if (!StringUtil.isEmpty(mobile_model)) {
            jsonWithOut.put("md", mobile_model);
        }
        if (!StringUtil.isEmpty(mobile_sdk)) {
            jsonWithOut.put("sv", mobile_sdk);
        }
        ChannelUtil.getInstant(BriviTor.getInstance());
        jsonWithOut.put("src", ChannelUtil.APP_TYPE_INSTANCE.getChanned_id());  //渠道id
        jsonWithOut.put("ver", 10062000);

        // Any network type other than 2G, 3G, 4G or wifi is sent as the text "null", not as a JSON
        // null.
        int type = Network.getNetworkType(BriviTor.getInstance()).value;
        if (type == Network.NetWorkType.Net2G.value) {
            jsonWithOut.put("nw", "2G");
        } else if (type == Network.NetWorkType.Net3G.value) {
            jsonWithOut.put("nw", "3G");
        } else if (type == Network.NetWorkType.Net4G.value) {
            jsonWithOut.put("nw", "4G");
        } else if (type == Network.NetWorkType.Wifi.value) {
            jsonWithOut.put("nw", "wifi");
        } else {
            jsonWithOut.put("nw", "null");
        }
        String networkOperator = PhoneMessageUtil.getPhoneSimOperator(BriviTor.getInstance());
        // An empty operator name or the value "_" is also sent as the text "null". The operator
        // code below follows the same rule.
        if (StringUtil.isEmpty(networkOperator) || "_".equals(networkOperator)) {
            jsonWithOut.put("cop", "null");
        } else {
            //运营商
            jsonWithOut.put("cop", networkOperator);
        }
        //运营商code
        String networkCode = PhoneMessageUtil.getSimIMSICode(BriviTor.getInstance());
        if (StringUtil.isEmpty(networkCode) || "_".equals(networkCode)) {
            jsonWithOut.put("copCode", "null");
        } else {
            jsonWithOut.put("copCode", networkCode);
        }

        // body and fact go as form fields. fact is the facts object serialised to a JSON string,
        // and the parameter map is empty, so no base parameters are added.
        RxHttpUtils.POST("/bd-collector/over/collect.html?")
                .baseUrl(BrivitorApi.REPORT_NET_DELAY)
                .addForm("body", body)
                .addForm("fact", jsonWithOut.toJSONString())
                .addParams(new HashMap<String, String>())
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject t) {
                        if (null != listener) {
                            listener.postReportNetDelaySucess();
                        }
                    }

                    @Override
                    public void onError(JSONObject t) {
                        // The body is written to the cache file before the listener is told of the
                        // failure; onFail below follows the same order.
                        writePingDataToFile(body);
                        if (null != listener) {
                            listener.postReportNetDelayFail();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        writePingDataToFile(body);
                        if (null != listener) {
                            listener.postReportNetDelayFail();
                        }

                    }
                });


    }

    /**
     * Clears the cache file when it has grown past the 1 MiB limit. It then writes the body and a
     * separate CRLF so that consecutive bodies are split by line breaks.
     */
    public void writePingDataToFile(String body) {
        if (!checkPingFileSize()) {
            FileUtils.clearInfoForFile(FileUtils.crteaCancheFileRoot(BriviTor.getInstance(), "net/net_ping.txt"));
        }
        FileUtils.writeTextToFile(body, FileUtils.crteaCancheFileRoot(BriviTor.getInstance(), "net/net_ping.txt"));
        FileUtils.writeTextToFile("\r\n", FileUtils.crteaCancheFileRoot(BriviTor.getInstance(), "net/net_ping.txt"));
    }

    @Override
    public void destroy() {

    }
}
