/*
 * Posts an email and a password to the user-password update endpoint and reports the outcome to
 * the attached view through getView(). Every callback checks getView() for null first, so a result
 * that arrives after the view is gone is dropped.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.BindEmailPresenter;

public class BindEmailPresenterImp extends BindEmailPresenter {
    @Override
    public void bindEmailCreatePW(Context context, String email, String password) {
        // The subscription returned by subscribeWith is not handed to addSubscribe, unlike
        // RetrievePasswordPresenterImp, which posts the same URL with the same keys.
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_USER_PASSWORD_URL)
                .param("userEmail",email)
                .param("pwd",password)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        // Only the server's result message is forwarded, not the whole bean.
                        if (null != getView()) {
                            getView().bindEmailCreatePWSucessed(bean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        // onError and requestFail both route to bindEmailCreatePWFail with the
                        // code and message unchanged, so the view sees a single failure path.
                        if (null != getView()) {
                            getView().bindEmailCreatePWFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            getView().bindEmailCreatePWFail(errorCode, errorMsg);
                        }
                    }
                });
    }
}
