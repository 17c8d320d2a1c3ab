/*
 * Sends the settings screen's two HTTP POST requests and routes each outcome to the held
 * SettingView. getUserInfo forwards the caller's map through BrivitorApi.baseParamII.
 * resetPassword builds a JSON body, encrypts it with a timestamp and signs the result before
 * sending it. Every callback checks the view for null first, so once destroy has run, responses
 * that arrive later do nothing.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.SettingView;

import java.util.HashMap;
import java.util.Map;

import com.android.baselibrary.utils.MD5Util;
import com.android.basecomp.util.TripleDesUtil;

public class SettingPresenterImp implements SettingPresenter {

    /**
     * Receives every result; destroy sets it to null, so it may be null whenever a callback runs.
     */
    private SettingView settingView;
    private Context context;

    public SettingPresenterImp(Context context, SettingView settingView) {
        this.context = context;
        this.settingView = settingView;
    }

    @Override
    public void destroy() {
        // Only the view is released; a request already in flight still completes, but its
        // callbacks find null and skip the view.
        settingView = null;
    }

    @Override
    public void getUserInfo(Map<String, String> param) {
        // Three outcomes map to three view methods: onFail carries a code and a message, and only
        // the message is passed on, while onSuccess and onError each pass the response JSON
        // unchanged.
        RxHttpUtils
                .POST("user/getUserInfo.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParamII(param))
                .request(new ACallback<String>() {

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (settingView != null) {
                            settingView.getUserInfoFail(errorMsg);
                        }

                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (settingView != null) {
                            settingView.getUserInfoSuccess(jsonObject);

                        }

                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (settingView != null) {
                            settingView.getUserInfoError(jsonObject);
                        }
                    }
                });
    }

    @Override
    public void resetPassword(String userName, String code, String userPwd) {
        // The body is built by hand, so key order is fixed as id, sessionId, pwd. Each value goes
        // through String.valueOf and then JSONObject.toJSONString, which quotes and escapes it, so
        // a null argument becomes the quoted text "null" rather than breaking the JSON. Example:
        // a, 1, p gives {"id":"a","sessionId":"1","pwd":"p"}.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"id\"").append(":").append(JSONObject.toJSONString(String.valueOf(userName))).append(",");
        sb.append("\"sessionId\"").append(":").append(JSONObject.toJSONString(String.valueOf(code))).append(",");
        sb.append("\"pwd\"").append(":").append(JSONObject.toJSONString(String.valueOf(userPwd)));
        sb.append("}");
        String params = sb.toString();
        // This single clock reading feeds both TripleDesUtil.get3DES and the timeStamp field, so
        // the two always carry the same value.
        long ts = System.currentTimeMillis();
        String newParams = TripleDesUtil.get3DES(params, ts);
        // signature: MD5 of the encrypted params plus the shared secret
        String str = newParams + "BRIVITOR_SECRET_KEY_PLACEHOLDER";
        // encryptParams holds the MD5 digest, not ciphertext; the encrypted body travels in the
        // params field.
        String encryptParams = MD5Util.encode(str);
        // The three fields are wrapped by BrivitorApi.baseParam, not the baseParamII used by
        // getUserInfo, and go to BaseOsfingerlogin rather than BaseOsfingerauth.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("encryptParams", encryptParams);
        paramsMap.put("timeStamp", ts + "");
        paramsMap.put("params", newParams);

        //直接创建一个Postr请求
        RxHttpUtils.POST("user/resetPwdInapp.json?")
                .baseUrl(BrivitorApi.BaseOsfingerlogin)
                .addParams(BrivitorApi.baseParam(paramsMap))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (settingView != null) {
                            settingView.resetPasswordSuccess(jsonObject);
                        }
                    }

                    // As in getUserInfo, only the message reaches the view and the integer code is
                    // dropped.
                    @Override
                    public void onFail(int i, String s) {
                        if (settingView != null) {
                            settingView.resetPasswordFail(s);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (settingView != null) {
                            settingView.resetPasswordError(jsonObject);
                        }
                    }
                });
    }


}
