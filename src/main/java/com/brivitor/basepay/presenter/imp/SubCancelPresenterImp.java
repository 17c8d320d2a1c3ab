/*
 * Cancels an auto-renew subscription by posting orderAutoRenewId to SUB_CANCEL_URL. It reports to
 * the view through three separate callbacks: success, server error and request failure.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.basepay.presenter.SubCancelPresenter;

public class SubCancelPresenterImp extends SubCancelPresenter {
    @Override
    public void cancelSub(Context context, String orderAutoRenewId) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.SUB_CANCEL_URL)
                .param("orderAutoRenewId", orderAutoRenewId)
                .execute()
                .subscribe(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        // onSubCancelSuccess declares the checked NoSuchMethodException, so it
                        // must be caught here. When it is thrown, the stack trace is printed and
                        // the view gets no other callback.
                        if (getView() != null) {
                            try {
                                getView().onSubCancelSuccess(bean.getResultMsg());
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Unlike the other presenters, onError and requestFail lead to different view
                    // methods, onSubCancelError and onSubCancelFail, so the view can tell the two
                    // failure paths apart.
                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onSubCancelError(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().onSubCancelFail(code, message);
                        }
                    }
                });
    }
}
