/*
 * Requests a pad-binding verification code by email from the auth service and reports to an
 * EnterBindEmailView. sendBindPadCode shows loading and posts the address under userEmail with
 * retries off. It ends loading before reporting any outcome. The sendCodeError overloads receive
 * both failures, as a code and message, and error bodies.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.EnterBindEmailView;

import java.util.HashMap;
import java.util.Map;

public class EnterBindEmailPresenterImpl implements EnterBindEmailPresenter {

    private EnterBindEmailView mView;

    public EnterBindEmailPresenterImpl(EnterBindEmailView view) {
        this.mView = view;
    }


    /**
     * 发送绑定验证码
     *
     * @param usePhone
     */
    @Override
    public void sendBindPadCode(String usePhone) {
        if (mView != null) {
            mView.startLoad();
        }
        Map<String, String> params = new HashMap<String, String>();
        // The parameter is named usePhone but is sent as userEmail; the interface calls it email.
        params.put("userEmail", usePhone);

        PostRequest request = RxHttpUtils.POST("email/sendBindPadCode.json?").baseUrl(BrivitorApi.BaseOsfingerauth);
        request.retryCount(0);
        request.addParams(BrivitorApi.baseParamII(params)).request(new ACallback<String>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mView != null) {
                    mView.endLoad();
                    mView.sendCodeError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (mView != null) {
                    mView.endLoad();
                    mView.sendCodeSuccess(data);
                }
            }

            // An error body and a transport failure reach the same method name through different
            // overloads, so the view tells them apart by argument type.
            @Override
            public void onError(JSONObject errorData) {
                if (mView != null) {
                    mView.endLoad();
                    mView.sendCodeError(errorData);
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
