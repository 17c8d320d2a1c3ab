/*
 * Checks an email verification code when binding an address. It posts userEmail, userEmailCode and
 * emailCodeType "3" to the email-validation endpoint and registers the subscriber through
 * addSubscribe. On success the view receives the server's result message through
 * verBindEmailCodeSucessed. onError and requestFail both map to verBindEmailCodeFail, and any
 * callback is ignored once getView() returns null.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.VerBindEmailCodePresenter;

/**
 * 绑定邮箱的验证码验证
 */

public class VerBindEmailCodePresenterImp extends VerBindEmailCodePresenter {
    @Override
    public void verBindEmailCode(Context context, String email, String emailCode) {
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.REGISTER_EMAIL_VALID_URL)
                .param("userEmail", email)
                .param("userEmailCode", emailCode)
                .param("emailCodeType", "3")//邮箱类型今后应该以常量设置
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            getView().verBindEmailCodeSucessed(httpMsgBean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int status, String message) {
                        if (getView() != null) {
                            getView().verBindEmailCodeFail(status, message);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().verBindEmailCodeFail(errorCode, errorMsg);
                        }
                    }
                }));
    }
}
