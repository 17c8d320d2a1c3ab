/*
 * Sends an email verification code and checks a code the user enters, reporting each outcome to
 * the bound view. sendEmailCode posts the address as userEmail and, on success, passes the
 * server's result message to the view. verify posts the address, the code and its type, and on
 * success calls onVerPassEmail without passing the response. For each request, onError and
 * requestFail lead to the same view callback, so the view sees one failure path per request.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.mall.presenter.EmailVerificationPresenter;

public class EmailVerificationPresenterImp extends EmailVerificationPresenter {

    @Override
    public void sendEmailCode(Context context, String email, final boolean showLoading) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.SEND_VER_EMAIL_CODE_URL)
                .param("userEmail", email).execute().subscribe(new HttpMsgRequestResult(context, showLoading) {
            @Override
            public void onSuccess(HttpMsgBean bean) {
                if (getView() != null) {
                    // Only resultMsg of the response is passed on.
                    getView().onSendVerEmailCodeSuccess(bean.getResultMsg());
                }
            }

            @Override
            protected void onError(int code, String msg) {
                // Server-side errors and request failures are reported the same way, with their
                // own code and message.
                if (getView() != null) {
                    getView().onSendVerEmailCodeFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().onSendVerEmailCodeFail(code, msg);
                }
            }
        });
    }

    @Override
    public void verify(Context context, String email, String emailcode, String emailCodeType, final boolean showLoading) {
        // The three values are sent as given, with no checks made here.
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.VER_EMAIL_URL)
                .param("userEmail", email)
                .param("userEmailCode", emailcode)
                .param("emailCodeType", emailCodeType)
                .execute().subscribe(new HttpMsgRequestResult(context, showLoading) {
            @Override
            public void onSuccess(HttpMsgBean bean) {
                if (getView() != null) {
                    // The response bean is not read; reaching onSuccess is the only signal passed
                    // to the view.
                    getView().onVerPassEmail();
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (getView() != null) {
                    // Both failure kinds go to onVerEmailFail, which is separate from the callback
                    // used for send failures.
                    getView().onVerEmailFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().onVerEmailFail(code, msg);
                }
            }
        });
    }
}
