package com.brivitor.pay.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.pay.view.PayQuestionResaonView;
import com.jalvinia.libnetwork.NetworkManager;

/**
 * Reports why an order was left unpaid (reason type and the typed reason, which may be null).
 */
public class PayQuestionResaonPresenterImp extends BasePresenter<PayQuestionResaonView> {

    public void report(Context context, String orderId, String reasonType, String reason, boolean isProcess) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAY_QUESTION_REASON_URL)
                .param("orderId", orderId)
                .param("reasonType", reasonType)
                .param("reason", reason == null ? "" : reason)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, isProcess) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            getView().onReportSuccess();
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onReportFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().onReportFail(code, message);
                        }
                    }
                }));
    }
}
