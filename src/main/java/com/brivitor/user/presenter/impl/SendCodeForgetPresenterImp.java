/*
 * Requests a password-reset email code. It posts the given address as userEmail to the
 * forget-password code endpoint and hands the subscriber to addSubscribe. On success the view gets
 * the server's result message. Both failure callbacks, onError and requestFail, go to the single
 * senCodeForUpdatePWFail, so the view handles one failure path that carries a code and a message.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.SendCodeForgetPresenter;

/**
 * 忘记密码
 */

public class SendCodeForgetPresenterImp extends SendCodeForgetPresenter {

    @Override
    public void senCodeForUpdatePW(Context context, String email) {
        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.USER_FORGET_PW_EMAIL_CODE_URL)
                .param("userEmail", email)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        // The view can be gone by the time the response arrives; when getView()
                        // returns null the result is dropped and nothing else happens.
                        if (getView() != null) {
                            getView().senCodeForUpdatePWSucess(httpMsgBean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int status, String message) {
                        if (getView() != null) {
                            getView().senCodeForUpdatePWFail(status, message);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().senCodeForUpdatePWFail(errorCode, errorMsg);
                        }
                    }
                }));
    }
}
