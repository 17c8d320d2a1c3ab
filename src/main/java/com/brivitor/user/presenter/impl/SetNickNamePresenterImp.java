/*
 * Changes the user's nickname by posting newName as the nickName key-value parameter to the
 * reset-nickname endpoint, with the subscriber registered through addSubscribe. Success passes the
 * server's result message to setNickNameSucessed. onError and requestFail both end in
 * setNickNameFail, so the view gets the same callback whichever failure path fired.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.SetNickNamePresenter;

/**
 * 设置用户名
 */

public class SetNickNamePresenterImp extends SetNickNamePresenter {
    @Override
    public void setNickName(Context context, String newName) {

        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.USER_RESET_NICKNAME_URL)
                .param("nickName", newName)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        // Each callback checks getView() first, so a response that arrives after
                        // the view has been detached does nothing instead of calling into a null
                        // view.
                        if (getView() != null) {
                            getView().setNickNameSucessed(httpMsgBean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int status, String message) {
                        if (getView() != null) {
                            getView().setNickNameFail(status, message);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().setNickNameFail(errorCode, errorMsg);
                        }
                    }
                }));

    }
}
