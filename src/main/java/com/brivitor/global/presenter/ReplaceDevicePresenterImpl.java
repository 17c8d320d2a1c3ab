/*
 * Asks the server to renew a pad identified by its code and reports the outcome to a
 * ReplaceDeviceView. replaceDevice posts the code to pad/renewalPad.json under BaseOsfingerauth.
 * Each of the three callbacks ends the view's loading state and then calls its matching result
 * method. This class never calls startLoad.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.ReplaceDeviceView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

public class ReplaceDevicePresenterImpl implements ReplaceDevicePresenter {
    /**
     * Each callback checks this for null before use.
     */
    private ReplaceDeviceView replaceDeviceView;

    public ReplaceDevicePresenterImpl(ReplaceDeviceView replaceDeviceView) {
        this.replaceDeviceView = replaceDeviceView;
    }

    @Override
    public void replaceDevice(String padCode) {
        Map<String, String> params = new HashMap<>();
        // Put without an emptiness check, unlike PadResetPresenterImpl. A null or empty code still
        // reaches baseParamII under padCode.
        params.put("padCode", padCode);
        RxHttpUtils.POST("pad/renewalPad.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    // endLoad comes first in every branch, so the result handlers run after
                    // loading has ended.
                    @Override
                    public void onSuccess(JSONObject t) {
                        if (null != replaceDeviceView){
                            replaceDeviceView.endLoad();
                            replaceDeviceView.replaceDeviceSuccess(t);
                        }
                    }

                    @Override
                    public void onError(JSONObject t) {
                        // The JSON error body goes to replaceDeviceError, and onFail's code and
                        // message go to replaceDeviceFail.
                        if (null != replaceDeviceView) {
                            replaceDeviceView.endLoad();
                            replaceDeviceView.replaceDeviceError(t);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (null != replaceDeviceView){
                            replaceDeviceView.endLoad();
                            replaceDeviceView.replaceDeviceFail(errorCode, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
