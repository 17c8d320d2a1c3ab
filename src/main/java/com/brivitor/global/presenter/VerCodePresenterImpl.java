/*
 * Validates an email code and sends a sign-up email code, both as POSTs to BaseOsfingerauth with
 * caller-supplied maps wrapped by BrivitorApi.baseParam. Each call wraps its request in startLoad
 * and endLoad on the VerCodeView. Success and the two kinds of failure go to separate view
 * methods. No destroy is defined, so the view field keeps whatever value it was given.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.VerCodeView;

import java.util.Map;

public class VerCodePresenterImpl implements VerCodePresenter {
    /**
     * Has package access, so other code in this package can replace or clear it; the null checks
     * in every callback cover that case.
     */
    VerCodeView mView;

    public VerCodePresenterImpl(VerCodeView mView) {
        this.mView = mView;
    }

    @Override
    public void verification(Map<String, String> params) {

        if (mView != null) {
            mView.startLoad();

        }
        // Every field comes from the caller's map and none is added here, unlike
        // VerBindEmailCodePresenterImpl, which builds its own map for the same path.
        RxHttpUtils.POST("email/validateEmailCode.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParam(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.verCodeFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.verCodeSucessed(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.verCodeFail(jsonObject);
                        }
                    }
                });
    }

    @Override
    public void sendEmailCode(Map<String, String> paramsMap) {

        if (mView != null) {
            mView.startLoad();
        }
        RxHttpUtils.POST("email/sendSignUpEmail.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .retryCount(0)
                .addParams(BrivitorApi.baseParam(paramsMap))
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.sendRegisterCodeSucess(jsonObject);
                        }
                    }

                    // Failures use the sendRegisterCodeFail overloads: code and message for
                    // onFail, the JSON reply for onError.
                    @Override
                    public void onFail(int code, String msg) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.sendRegisterCodeFail(code, msg);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.sendRegisterCodeFail(jsonObject);
                        }
                    }
                });
    }
}
