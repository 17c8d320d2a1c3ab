/*
 * Requests a password-reset email for an address and reports the outcome to the ResetPasswordView
 * given at construction. senCodeForResetPW shows the loading state and posts the address as
 * userEmail, wrapped by baseParam, to the auth base URL. Each of the three callbacks clears the
 * loading state and then passes on its result.
 */
package com.brivitor.global.presenter;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.ResetPasswordView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.utils.StringUtil;

public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {

    /**
     * May be null: every view call is guarded, so with no view the request is still sent but
     * nothing is reported.
     */
    private ResetPasswordView mView;


    public ResetPasswordPresenterImpl(ResetPasswordView mView) {
        this.mView = mView;
    }




    @Override
    public void senCodeForResetPW(String email) {
        if (mView != null) {
            mView.startLoad();
        }
        // Whenever StringUtil.isEmpty reports the address empty, "" is sent in its place.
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

                        // In all three callbacks endLoad runs before the result method, so the
                        // view has left its loading state when it sees the outcome. onFail hands
                        // over an int code and a message, while onError hands over a JSON object.
                        if (mView != null) {
                            mView.endLoad();
                            mView.senCodeForResetPWFail(i,s);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        if (mView != null) {
                            mView.endLoad();
                            mView.senCodeForResetPWSucess(jsonObject);
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject) {

                        if (mView != null) {
                            mView.endLoad();
                            mView.senCodeForResetPWFail(jsonObject);
                        }
                    }
                });

    }

    @Override
    public void destroy() {

    }

}
