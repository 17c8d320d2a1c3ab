/*
 * Sends an email address and a code to the email-code validation endpoint with type 3, wrapping
 * the request in startLoad and endLoad on a VerBindEmailCodeView. destroy clears the view, so
 * responses that arrive later are dropped.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.VerBindEmailCodeView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.utils.StringUtil;

public class VerBindEmailCodePresenterImpl implements VerBindEmailCodePresenter {
    private VerBindEmailCodeView mView;

    public VerBindEmailCodePresenterImpl(VerBindEmailCodeView mView) {
        this.mView = mView;
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void verBindEmailCode(String userName, String code) {
        if (mView != null)
            mView.startLoad();
        Map<String, String> params = new HashMap<>();
        // userName becomes an empty string when StringUtil.isEmpty reports it empty; code is put
        // as given, null included.
        params.put("userEmail", StringUtil.isEmpty(userName) ? "" : userName);
        params.put("userEmailCode", code);
        // The type is fixed here, whereas VerCodePresenterImpl.verification posts to the same path
        // and takes all its fields, type included, from the caller.
        params.put("emailCodeType", "3");
        RxHttpUtils.POST("email/validateEmailCode.json").baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParam(params))
                .request(new ACallback<String>() {
                    // This code parameter hides the method's code argument; inside the callback it
                    // is the error code.
                    @Override
                    public void onFail(int code, String msg) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.verBindEmailCodeFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            mView.verBindEmailCodeSucessed(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {
                        if (mView != null) {
                            mView.endLoad();
                            // JSON error replies and transport failures both go to
                            // verBindEmailCodeFail, but through different overloads.
                            mView.verBindEmailCodeFail(jsonObject);
                        }
                    }
                });

    }

}
