/*
 * Asks the server to email a password-reset code and reports the server message or the failure to
 * the view. The subscription is registered through addSubscribe, and every callback does nothing
 * once getView() returns null.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.ResetPasswordPresenter;

public class ResetPasswordPresenterImp extends ResetPasswordPresenter {
    @Override
    public void senCodeForResetPW(Context context, String email) {
        // Only userEmail is sent with this request.
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.USER_SEND_CODE_RESET_PASSWORD_URL)
                .param("userEmail",email)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        // getResultMsg() is read only after the null view check.
                        if (null != getView()) {
                            getView().senCodeForResetPWSucess(bean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            // Both failure callbacks share senCodeForResetPWFail and pass the code
                            // and message through unchanged.
                            getView().senCodeForResetPWFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (null != getView()) {
                            getView().senCodeForResetPWFail(errorCode,errorMsg);
                        }
                    }
                }));
    }
}
