/*
 * Requests a registration verification code for an email and reports the server's message or a
 * failure to the view, registering the subscription with addSubscribe.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.InputEmailPresenter;

public class InputEmailPresenterImp extends InputEmailPresenter {
    @Override
    public void sendEmailCode(Context context, String email) {
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .param("userEmail", email)
                .url(UrlConstant.SEND_CODE_REGIST_URL)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context,true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null){
                            // A null bean still counts as success: the view gets the fixed text
                            // "successfuly" in place of a server message, so a null bean yields
                            // sendRegisterCodeSucess("successfuly").
                            if (null != bean) {
                                getView().sendRegisterCodeSucess(bean.getResultMsg());
                            } else {
                                getView().sendRegisterCodeSucess("successfuly");
                            }
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        // Both failure callbacks call sendRegisterCodeFail, and like the success
                        // path they do nothing once getView() returns null.
                        if (null != getView()){
                            getView().sendRegisterCodeFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (null != getView()){
                            getView().sendRegisterCodeFail(errorCode,errorMsg);
                        }
                    }
                }));
    }
}
