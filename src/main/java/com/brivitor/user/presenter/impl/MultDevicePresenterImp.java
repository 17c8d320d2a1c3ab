/*
 * Posts the multi-device login switch to the server, sending falg as the string flag parameter, so
 * 1 becomes "1".
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.presenter.MultDevicePresenter;

public class MultDevicePresenterImp extends MultDevicePresenter {
    @Override
    public void setMultiDevice(Context context, int falg) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.SWITCH_DEVICE_MULTLY_LOGIN_URL)
                .param("flag",String.valueOf(falg))
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    // All three callbacks are empty, so neither success nor failure reaches any
                    // view, and the subscription is not passed to addSubscribe.
                    @Override
                    public void onSuccess(HttpMsgBean bean) {

                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {

                    }
                });
    }
}
