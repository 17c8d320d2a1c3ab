/*
 * Sets a new password for the account identified by userEmail by posting both values to the
 * user-password update endpoint, the same URL and keys that BindEmailPresenterImp uses, and
 * reports the server message or the failure to the view.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.RetrievePasswordPresenter;

public class RetrievePasswordPresenterImp extends RetrievePasswordPresenter {
    @Override
    public void updatePassword(Context context, String userEmail, String password) {
        // Unlike BindEmailPresenterImp, this request's subscription is registered with
        // addSubscribe.
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_USER_PASSWORD_URL)
                .param("userEmail",userEmail)
                .param("pwd",password)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (null != getView()){
                            // Only the result message reaches the view, not the bean itself.
                            getView().updatePasswordSucessed(bean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            // onError and requestFail both end in updatePasswordFail, and nothing
                            // reaches the view once getView() returns null.
                            getView().updatePasswordFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            getView().updatePasswordFail(errorCode,errorMsg);
                        }
                    }
                }));
    }
}
