/*
 * Requests a password-update email for an address and reports back to a SendCodeForgetView.
 * senCodeForUpdatePW shows loading and posts userEmail, wrapped by baseParam, to the auth base
 * URL. Each of its three callbacks ends loading before handing over the result.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.SendCodeForgetView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.utils.StringUtil;

public class SendCodeForgetPresenterImpl implements SendCodeForgetPresenter {

    /**
     * Null is tolerated: the request is still sent, but no view method runs.
     */
    private SendCodeForgetView mView;


    public SendCodeForgetPresenterImpl(SendCodeForgetView mView) {
        this.mView = mView;
    }




    @Override
    public void senCodeForUpdatePW(String email) {
        if (mView != null) {
            mView.startLoad();
        }
        // When StringUtil.isEmpty reports the address empty, "" is sent in its place, so the
        // request still goes out without an address.
        if(StringUtil.isEmpty(email))
        {
            email ="";
        }
        Map<String, String> map = new HashMap<>();
        map.put("userEmail", email);
        RxHttpUtils.POST("email/sendUpdatePwdEmail.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams(BrivitorApi.baseParam( map))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int i, String s) {

                        if (mView != null) {
                            mView.endLoad();
                            // onFail carries an int code and a message, and onError a JSON object.
                            // Both end in overloads of senCodeForUpdatePWFail.
                            mView.senCodeForUpdatePWFail(i,s);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        if (mView != null) {
                            mView.endLoad();
                            mView.senCodeForUpdatePWSucess(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {

                        if (mView != null) {
                            mView.endLoad();
                            mView.senCodeForUpdatePWFail(jsonObject);
                        }
                    }
                });

    }

    @Override
    public void destroy() {

    }

}
