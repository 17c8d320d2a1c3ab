/*
 * Requests a bind-email verification code for the given address and reports the server message or
 * the failure to the view. The request is registered with addSubscribe, and every callback does
 * nothing when getView() is null.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.EnterBindEmailPresenter;

public class EnterBindEmailPresenterImp extends EnterBindEmailPresenter {
    @Override
    public void sendBindPadCode(Context mContext, String email) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.BIND_EMAIL_SEND_CODE_URL)
                .param("userEmail", email)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(mContext,true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        // bean is dereferenced only after the view check, so with no view attached
                        // the bean is never touched.
                        if (getView() != null){
                            getView().sendCodeSuccess(bean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        // onError and requestFail share sendCodeFail, with the code and message
                        // unchanged.
                        if (getView() != null){
                            getView().sendCodeFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null){
                            getView().sendCodeFail(errorCode,errorMsg);
                        }
                    }
                }));
    }
}
