/*
 * Sends three POST requests for the improve-info screen (a bind verification code, an email
 * binding and a new password) and routes each outcome back to the held ImproveInfoView. Each
 * method wraps its map with BrivitorApi.baseParam, picks a base URL and registers an ACallback
 * whose success, fail and error branches call the matching view method. The view reference is the
 * only shared state. destroy clears it, and every callback checks it for null, so a response
 * arriving after destroy is dropped instead of reaching a released view.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.ImproveInfoView;

import java.util.Map;

public class ImproveInfoPresenterImp implements ImproveInfoPresenter {


    private Context context;
    /**
     * Set in the constructor and cleared by destroy; callbacks read it when a response arrives,
     * not when the request was made.
     */
    private ImproveInfoView improveInfoView;

    public ImproveInfoPresenterImp(Context context, ImproveInfoView improveInfoView) {
        this.context = context;
        this.improveInfoView = improveInfoView;
    }

    @Override
    public void destroy() {
        improveInfoView = null;
    }

    /**
     * 发送验证码
     *
     * @param map
     * @param email
     */
    @Override
    public void sendBindPadCode(Map<String, String> map, final String email) {
        // The email argument is not put into the request, which sends only the map's entries
        // passed through baseParam; email is captured so sendCodeSuccess can tell the view which
        // address the code went to.
        PostRequest postRequest = RxHttpUtils.POST("email/sendBindPadCode.json?");
        String baseUrl = BrivitorApi.BaseOsfingerauth;
        postRequest.baseUrl(baseUrl).addParams(BrivitorApi.baseParam(map)).request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject obj) {
                if (improveInfoView != null) {
                    improveInfoView.sendCodeSuccess(obj, email);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // errorCode is dropped here, so the view gets only the message text.
                if (improveInfoView != null) {
                    improveInfoView.sendCodeFail(errorMsg);
                }
            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (improveInfoView != null) {
                    // onError hands over the raw JSONObject, while onFail passes a string, and the
                    // view has a separate method for each.
                    improveInfoView.sendCodeError(errorMsg);
                }
            }
        });
    }

    /**
     * 绑定邮箱
     *
     * @param map
     */
    @Override
    public void bindEmail(Map<String, String> map) {
        PostRequest postRequest = RxHttpUtils.POST("user/bindUserEmail.json?");
        String baseUrl = BrivitorApi.BaseOsfingerauth;
        postRequest.addParams(BrivitorApi.baseParam(map)).baseUrl(baseUrl).request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject obj) {

                if (improveInfoView != null) {
                    improveInfoView.bindEmailSuccess(obj);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (improveInfoView != null) {
                    improveInfoView.bindEmailFail(errorMsg);
                }
            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (improveInfoView != null) {
                    improveInfoView.bindEmailError(errorMsg);
                }
            }
        });
    }

    /**
     * 创建密码
     *
     * @param map
     */
    @Override
    public void createPassword(Map<String, String> map) {
        PostRequest postRequest = RxHttpUtils.POST("user/newUserSetPwd.json?");
        // Unlike the two email calls, password creation goes to BaseOsfingerlogin rather than
        // BaseOsfingerauth.
        String baseUrl = BrivitorApi.BaseOsfingerlogin;
        postRequest.addParams(BrivitorApi.baseParam(map)).baseUrl(baseUrl).request(new ACallback<String>() {
            @Override
            public void onSuccess(JSONObject obj) {
                if (improveInfoView != null) {
                    improveInfoView.createPasswordSuccess(obj);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (improveInfoView != null) {
                    improveInfoView.createPasswordFail(errorMsg);
                }
            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (improveInfoView != null) {
                    improveInfoView.createPasswordError(errorMsg);
                }
            }
        });
    }
}
