/*
 * Fetches the ping configuration from the BaseOsfingerauth host and passes it to a NetWorkView. It
 * never calls startLoad or endLoad, so the view learns only of a parsed success, a server error
 * code and message, or a transport failure with its code and message.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.GsonUtil;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.bean.PingIdcBean;
import com.brivitor.global.view.NetWorkView;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

public class NetWorkPresenterImpl implements NetWorkPresenter {
    private NetWorkView netWorkView;

    public NetWorkPresenterImpl(NetWorkView netWorkView) {
        this.netWorkView = netWorkView;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getPingConfigInfo() {
        RxHttpUtils.POST("netinfo/pingConfigInfo.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII())
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The whole response JSON is turned back into a string and parsed with
                        // Gson into PingIdcBean, and this runs even when the view is null.
                        PingIdcBean pingIdcBean = GsonUtil.gson().fromJson(jsonObject.toString(), PingIdcBean.class);
                        if (netWorkView != null) {
                            netWorkView.onPingIdcInfoListSuccess(pingIdcBean);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (netWorkView != null) {
                            // Reads resultCode and resultMsg from the error body and passes them
                            // on as the code and message.
                            netWorkView.onPingIdcInfoListError(jsonObject.getInteger("resultCode"),
                                    jsonObject.getString("resultMsg"));
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (netWorkView != null) {
                            netWorkView.onPingIdcInfoListFail(errorCode, errorMsg);
                        }
                    }
                });
    }
}
