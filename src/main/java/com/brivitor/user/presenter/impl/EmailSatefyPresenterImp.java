/*
 * Asks the server to send a verification code to the given email for the device-lock flow and
 * tells the view whether the request succeeded. The subscription goes through addSubscribe, and
 * each callback skips the view when getView() is null.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.EmailSatefyPresenter;

public class EmailSatefyPresenterImp extends EmailSatefyPresenter {
    @Override
    public void senEmailCode(Context context, String email) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.DEVICE_LOCK_SEND_EMAIL_CODE_URL)
                .param("userEmail", email)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        // The bean's content is not used; success is signalled with no message,
                        // unlike sibling presenters that pass getResultMsg() on.
                        if (getView() != null){
                            getView().sendEmailCodeSuccess();
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        // Both failure callbacks map to sendEmailCodeFail, passing the code and
                        // message exactly as received.
                        if (getView() != null) {
                            getView().sendEmailCodeFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().sendEmailCodeFail(errorCode,errorMsg);
                        }
                    }
                }));
    }
}
