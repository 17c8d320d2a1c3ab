/*
 * Posts a pad code and grant status to the microphone log endpoint and ignores the reply. All
 * three callbacks are empty and no view is held, so destroy has nothing to release.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;

import java.util.HashMap;
import java.util.Map;

public class MicroPhonePresenterImp implements MicroPhonePresenter {
    @Override
    public void destroy() {

    }

    @Override
    public void saveLog(String padCode, String grantStatus) {
        Map<String, String> params = new HashMap<>();
        // Values are put in as given, so a null pad code or status is not replaced here.
        params.put("padCode",padCode);
        params.put("grantStatus",grantStatus);

        RxHttpUtils
                .POST("microphone/invokeMicrophoneLog.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    // Success, failure and error are all dropped, so the caller never learns
                    // whether the log was stored.
                    @Override
                    public void onSuccess(JSONObject data) {
                    }

                    @Override
                    public void onFail(int currentCode, String msg) {

                    }

                    @Override
                    public void onError(JSONObject data) {

                    }
                });
    }
}
