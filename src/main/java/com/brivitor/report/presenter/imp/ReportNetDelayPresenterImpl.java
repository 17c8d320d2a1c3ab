/*
 * Builds a JSON "fact" string of device and network details and posts it with a caller-supplied
 * ping body to the net-delay collector. The result goes to the optional ReportResultListener given
 * at construction. On failure the ping body is appended as one line to the cached text file
 * "net/net_ping.txt". That file is emptied first once it grows past 1 MiB. getServiceRoom
 * separately fetches a list of RoomBean entries and passes a non-null list to the listener, while
 * its request errors are dropped silently.
 */
package com.brivitor.report.presenter.imp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.bean.HttpListRequestBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpListRequestResult;
import com.android.basecomp.http.SilentRequestResult;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.FileUtils;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.Network;
import com.android.baselibrary.utils.PhoneMessageUtil;
import com.android.baselibrary.utils.StringUtil;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.response.HttpResult;
import com.brivitor.report.bean.RoomBean;
import com.brivitor.report.log.ReportResultListener;
import com.brivitor.report.presenter.ReportNetDelayPresenter;

import java.util.List;

public class ReportNetDelayPresenterImpl extends ReportNetDelayPresenter {

    /**
     * May be null; each callback checks it before use, so a presenter without a listener still
     * posts and writes the file.
     */
    private ReportResultListener listener;

    public ReportNetDelayPresenterImpl(ReportResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void postNetDelayInfo(String ping) {

        // Brand, model and system version are joined with no separator; when the joined text is
        // empty the "md" key is left out entirely.
        String os = PhoneMessageUtil.getDeviceBrand()+ PhoneMessageUtil.getSystemModel()+ PhoneMessageUtil.getSystemVersion();
        String sv = String.valueOf(PhoneMessageUtil.getSdkInt());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ctyp", "android");
        if (!StringUtil.isEmpty(os)){
            jsonObject.put("md", os);
        }
        if (!StringUtil.isEmpty(sv)){
            jsonObject.put("sv", sv);
        }
        jsonObject.put("src", ChannelManager.getInstance().getChannelCode());
        jsonObject.put("ver", DeviceUtils.OSVersionCode());

        // Types are matched by their value field; any type other than the four listed is sent as
        // the literal text "null", not as a JSON null.
        Network.NetWorkType netWorkType = Network.getNetworkType(BaseApplication.getInstance());
        if (netWorkType.value == Network.NetWorkType.Net2G.value) {
            jsonObject.put("nw", "2G");
        } else if (netWorkType.value == Network.NetWorkType.Net3G.value) {
            jsonObject.put("nw", "3G");
        } else if (netWorkType.value == Network.NetWorkType.Net4G.value) {
            jsonObject.put("nw", "4G");
        } else if (netWorkType.value == Network.NetWorkType.Wifi.value) {
            jsonObject.put("nw", "wifi");
        } else{
            jsonObject.put("nw", "null");
        }

        String operatorName = PhoneMessageUtil.getPhoneSimOperator(BaseApplication.getInstance());
        // An empty operator name or a bare "_" counts as unknown and is sent as the text "null".
        if (!StringUtil.isEmpty(operatorName) && !"_".equals(operatorName))
            jsonObject.put("cop", operatorName);
        else
            jsonObject.put("cop", "null");

        // Same rule as the operator name: empty or "_" becomes the text "null" under copCode.
        String simIMSICode = PhoneMessageUtil.getSimIMSICode(BaseApplication.getInstance());
        if (!StringUtil.isEmpty(simIMSICode) && !"_".equals(simIMSICode))
            jsonObject.put("copCode", simIMSICode);
        else
            jsonObject.put("copCode", "null");

        // The JSONObject's text form is what the server receives as the "fact" parameter.
        String fact = String.valueOf(jsonObject);

        // A resultCode of 0 tells the listener the post succeeded; any other answer or error
        // writes the body to the ping file before the listener is told it failed.
        NetworkManager.getInstance().postKeyValue()
                .url("/bd-collector/over/collect.html")
                .baseUrl(UrlConstant.reportNetDelay())
                .param("body", ping)
                .param("fact", fact)
                .execute()
                .subscribe(new SilentRequestResult() {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        super.onNext(result);
                        // Starts false, so a parse exception or a missing field leaves the post
                        // counted as failed.
                        boolean sent = false;
                        try {
                            // A missing resultCode gives null, and Integer.valueOf(0).equals(null)
                            // is false, so that case fails without throwing.
                            sent = result.getThrowable() == null
                                    && Integer.valueOf(0).equals(JSON.parseObject(result.getResponse()).getInteger("resultCode"));
                        } catch (Exception e) {
                            // An answer that is no JSON object counts as a failed post.
                        }
                        if (sent) {
                            if (listener != null) {
                                listener.postReportNetDelaySucess();
                            }
                        } else {
                            // Routing failure through onError keeps the file write and the fail
                            // callback in one place; the throwable is null when a response arrived
                            // but resultCode was not 0.
                            onError(result.getThrowable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The body is on disk before the listener hears of the failure.
                        writePingDataToFile(ping);
                        if (listener != null) {
                            listener.postReportNetDelayFail();
                        }
                    }
                });
    }

    /**
     * Returns true while the file is at most 1,048,576 bytes; at 1,048,577 bytes it returns false.
     */
    public boolean checkPingFileSize(){
        long netPingFileSize = FileUtils.getFileLength(FileUtils.crteaCancheFileRoot(BaseApplication.getInstance(), "net/" + "net_ping.txt"));
        if (netPingFileSize >  1 * 1024 * 1024 ){
            return false;
        } else {
            return true;
        }
    }

    public void writePingDataToFile(String content){
        // Over the limit, the whole file is cleared rather than trimmed, so earlier failed bodies
        // are lost before the new one is written.
        if (!checkPingFileSize()){
            FileUtils.clearInfoForFile(FileUtils.crteaCancheFileRoot(BaseApplication.getInstance(), "net/" + "net_ping.txt"));
        }
        // Body and CRLF are written in two calls to the same path, so each failed body ends up on
        // its own line.
        FileUtils.writeTextToFile(content, FileUtils.crteaCancheFileRoot(BaseApplication.getInstance(),"net/"+ "net_ping.txt"));
        FileUtils.writeTextToFile("\r\n",FileUtils.crteaCancheFileRoot(BaseApplication.getInstance(),"net/"+ "net_ping.txt"));
    }

    @Override
    public void getServiceRoom() {
        NetworkManager.getInstance()
                .get()
                .url(UrlConstant.IDC_DOMA_INFO_URL)
                .execute()
                .subscribe(new HttpListRequestResult<RoomBean>(RoomBean[].class,false) {

                    // Errors are not passed on; the listener gets no callback when the room
                    // request fails.
                    @Override
                    protected void onError(int dataCode, String desc) {

                    }

                    @Override
                    public void onSuccess(HttpListRequestBean baseResponse) {

                        LoggUtils.i("ping_log", "返回的机房数组:" + baseResponse.toString());
                        // With no listener, or a response without a result list, nothing is
                        // delivered.
                        if (listener == null)
                            return;
                        if (baseResponse == null || baseResponse.getResultInfo() == null)
                            return;
                        List<RoomBean> resultInfo = baseResponse.getResultInfo();
                        listener.getServiceRoomSucessed(resultInfo);
                    }

                    @Override
                    public void requestFail(int code, String httpException) {

                    }

                });
    }
}
