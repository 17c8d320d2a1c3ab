/*
 * Asks the server for a pre-payment order id built from a PreOrderParams and reports the result to
 * the view: the response's resultInfo on success, or a code and message on failure.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.basepay.bean.PreOrderIdBean;
import com.brivitor.basepay.bean.PreOrderParams;
import com.brivitor.basepay.presenter.PreOrderPresenter;

public class PreOrderPresenterImp extends PreOrderPresenter {


    @Override
    public void createPreOrder(Context context, PreOrderParams params) {
        // A null params ends the call before any request is made. It reports the fixed code 1000
        // and the message "bad fail...." through the same onPreOrderIdFail that network failures
        // use.
        if (params == null) {
            if (getView() != null) {
                getView().onPreOrderIdFail(1000, "bad fail....");
            }
            return;
        }
        // The handler's third constructor flag comes from params.isProcess() instead of a
        // constant, so the caller decides it per request. The handler is attached with
        // safeSubscribe rather than subscribeWith.
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAY_PRE_URL)
                .param("orderId", params.getOrderId())
                .param("payChannel", params.getPayChannel())
                .param("payMode", params.getPayMode())
                .param("payModeName", params.getPayModeName())
                .execute()
                .safeSubscribe(new BaseCommonRequestResult<PreOrderIdBean>(context, PreOrderIdBean.class, params.isProcess()) {

                    @Override
                    public void onSuccess(PreOrderIdBean bean) {
                        if (getView() != null) {
                            getView().onPreOrderIdSuccessed(bean.getResultInfo());
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onPreOrderIdFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().onPreOrderIdFail(code, message);
                        }
                    }
                });
    }
}
