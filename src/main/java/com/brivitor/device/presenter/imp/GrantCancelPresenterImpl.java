/*
 * Cancels the authorization grant for one device code by posting padCode to the cancel endpoint,
 * with the subscription registered through addSubscribe.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.presenter.GrantCancelPresenter;

import java.util.HashMap;
import java.util.Map;

public class GrantCancelPresenterImpl extends GrantCancelPresenter {
    @Override
    public void grantCancel(Context context, String padCode) {
        Map param = new HashMap();
        param.put("padCode", padCode);
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.GRANT_CANCEL_URL)
                .paramMap(param)
                .execute().subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        // Success passes both the result code and the message, leaving the view to
                        // interpret the code; a null bean produces no callback.
                        if (getView() != null && httpMsgBean != null)
                            getView().grantCancelSuccess(httpMsgBean.getResultCode(), httpMsgBean.getResultMsg());
                    }

                    @Override
                    protected void onError(int i, String s) {
                        // Server errors and request failures both go to grantCancelFail with the
                        // received code and message.
                        if (getView() != null)
                            getView().grantCancelFail(i, s);
                    }

                    @Override
                    public void requestFail(int i, String s) {
                        if (getView() != null)
                            getView().grantCancelFail(i, s);
                    }
                }));
    }
}
