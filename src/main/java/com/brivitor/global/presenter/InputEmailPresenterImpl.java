/*
 * Sends the sign-up email code request and drives InputEmailView's loading state around it.
 * startLoad is shown before the POST, and endLoad runs first in each of the three callbacks, so
 * the indicator is closed whichever way the request ends.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.InputEmailView;

import java.util.Map;

public class InputEmailPresenterImpl implements InputEmailPresenter {


    private InputEmailView mView;

    public InputEmailPresenterImpl(InputEmailView view) {
        mView = view;
    }


    /**
     * 发送注册验证码
     *
     * @param map
     */
    @Override
    public void sendEmailCode(Map<String, String> map) {
        if (mView != null) {
            mView.startLoad();
        }
        PostRequest postRequest = RxHttpUtils.POST("email/sendSignUpEmail.json");
        // retryCount(0) asks the request layer not to retry, so a failed send is reported straight
        // to the view.
        postRequest.baseUrl(BrivitorApi.BaseOsfingerauth).retryCount(0).addParams(BrivitorApi.baseParam(map)).request(new ACallback<String>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (mView != null) {
                    mView.endLoad();
                    // onFail passes both the numeric code and the message, while onError below
                    // calls a same-named view method with a JSONObject instead.
                    mView.sendRegisterCodeFail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(JSONObject obj) {
                if (mView != null) {
                    mView.endLoad();
                    mView.sendRegisterCodeSucess(obj);
                }
            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (mView != null) {
                    mView.endLoad();
                    mView.sendRegisterCodeFail(errorMsg);
                }
            }
        });
    }

    @Override
    public void destroy() {

    }
}
