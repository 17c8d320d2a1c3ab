/*
 * Sends four account-recovery requests to the login base URL. Each one posts the caller's map
 * wrapped by baseParam and routes the reply to one of three RetrieveView methods for that step:
 * success, fail or error. destroy clears the view, so replies that arrive later are ignored by the
 * null check in every callback.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.RetrieveView;

import java.util.Map;

public class RetrievePresenterImp implements RetrievePresenter {

    private Context context;
    private RetrieveView retrieveView;

    /**
     * Both values are stored as given. A null view is allowed, since every callback checks it
     * before use.
     */
    public RetrievePresenterImp(Context context, RetrieveView retrieveView) {
        this.context = context;
        this.retrieveView = retrieveView;
    }

    @Override
    public void destroy() {
        // After this, replies to requests still in flight reach no view, because each callback
        // tests for null.
        this.retrieveView = null;
    }

    @Override
    public void sendEmail(Map<String, String> map) {
        // The path ends in "?", and the parameters are added through addParams rather than written
        // after it.
        RxHttpUtils.POST("user/sendEmailCode.json?")
                .baseUrl(BrivitorApi.BaseOsfingerlogin)
                .addParams(BrivitorApi.baseParam(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int i, String s) {
                        // Only the message reaches the view; the int code from onFail is dropped,
                        // and the same holds in all four methods.
                        if (retrieveView != null) {
                            retrieveView.sendEmailFail(s);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (retrieveView != null) {
                            retrieveView.sendEmailSuccess(jsonObject);
                        }
                    }

                    // No startLoad or endLoad is called in any method here, so any progress
                    // display is left to the view.
                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (retrieveView != null) {
                            retrieveView.sendEmailError(jsonObject);
                        }
                    }
                });
    }

    @Override
    public void verifyCode(Map<String, String> map) {
        RxHttpUtils.POST("user/checkResetPawValidCode.json?")
                .baseUrl(BrivitorApi.BaseOsfingerlogin)
                .addParams(BrivitorApi.baseParam(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int i, String s) {
                        if (retrieveView != null) {
                            retrieveView.verifyCodeFail(s);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (retrieveView != null) {
                            retrieveView.verifyCodeSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (retrieveView != null) {
                            retrieveView.verifyCodeError(jsonObject);
                        }
                    }
                });
    }

    @Override
    public void resetPassword(Map<String, String> map) {
        RxHttpUtils.POST("user/resetPassword.json?")
                .baseUrl(BrivitorApi.BaseOsfingerlogin)
                .addParams(BrivitorApi.baseParam(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int i, String s) {
                        if (retrieveView != null) {
                            retrieveView.resetPasswordFail(s);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (retrieveView != null) {
                            retrieveView.resetPasswordSuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (retrieveView != null) {
                            retrieveView.resetPasswordError(jsonObject);
                        }
                    }
                });
    }

    @Override
    public void getKey(Map<String, String> map) {
        RxHttpUtils.POST("user/getKey.json?")
                .baseUrl(BrivitorApi.BaseOsfingerlogin)
                .addParams(BrivitorApi.baseParam(map))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int i, String s) {
                        if (retrieveView != null) {
                            retrieveView.getKeyFail(s);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (retrieveView != null) {
                            retrieveView.getKeySuccess(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (retrieveView != null) {
                            retrieveView.getKeyError(jsonObject);
                        }
                    }
                });
    }
}
