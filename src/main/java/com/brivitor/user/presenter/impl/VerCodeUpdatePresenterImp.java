/*
 * Covers the password-update code flow with two requests registered through addSubscribe.
 * verUpdatePWEmailCode checks an emailed code at the email-validation endpoint, and
 * senCodeRetryUpdatePW asks the forget-password endpoint to send the code again. Each request
 * reports the server's result message on success and sends onError and requestFail to one failure
 * method of its own. Every callback is skipped while getView() returns null.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.VerCodeUpdatePresenter;

/**
 * 更新密码的验证码发送
 */

public class VerCodeUpdatePresenterImp extends VerCodeUpdatePresenter {

    @Override
    public void verUpdatePWEmailCode(Context context, String email, String emailCode) {

        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.REGISTER_EMAIL_VALID_URL)
                .param("userEmail", email)
                .param("userEmailCode", emailCode)
                .param("emailCodeType", "1")//邮箱类型今后应该以常量设置
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            getView().verCodeUpdatePwSucess(httpMsgBean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int status, String message) {
                        if (getView() != null) {
                            getView().verCodeUpdateFail(status, message);
                        }
                    }


                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().verCodeUpdateFail(errorCode, errorMsg);
                        }
                    }
                }));
    }

    /**
     * Sends the same request as SendCodeForgetPresenterImp.senCodeForUpdatePW: same URL, same
     * userEmail parameter and same view callback names. The resend therefore reaches the server
     * exactly as the first send does.
     */
    @Override
    public void senCodeRetryUpdatePW(Context context, String email) {

        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.USER_FORGET_PW_EMAIL_CODE_URL)
                .param("userEmail", email)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            // The text passed on is read straight from the bean's getResultMsg, so
                            // the view shows whatever message the server returned.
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
