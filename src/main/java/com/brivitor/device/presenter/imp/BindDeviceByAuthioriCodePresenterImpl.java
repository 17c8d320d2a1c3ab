/*
 * Binds a device using an authorization code: the grantCode is posted to the bind endpoint and the
 * outcome goes to the attached view. The subscription is registered with addSubscribe.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.presenter.BindDeviceByAuthioriCodePresenter;

public class BindDeviceByAuthioriCodePresenterImpl extends BindDeviceByAuthioriCodePresenter {
    @Override
    public void bindDevice(Context context, String grantCod) {


        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.BIND_DEVICE_BY_AUTHORIZATION_CODE_URL)
                .param("grantCode", grantCod)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        // The view is looked up when the response arrives, so a view detached
                        // during the request gets no callback.
                        if (getView() != null)
                            getView().bindSuccessByGrant();
                    }

                    @Override
                    protected void onError(int code, String errorMsg) {
                        // Server errors and request failures both end in bindSuccessByFail with
                        // the same code and message.
                        if (getView() != null)
                            getView().bindSuccessByFail(code, errorMsg);

                    }

                    @Override
                    public void requestFail(int code, String errorMsg) {
                        if (getView() != null) {
                            getView().bindSuccessByFail(code, errorMsg);
                        }
                    }
                }));

    }
}
