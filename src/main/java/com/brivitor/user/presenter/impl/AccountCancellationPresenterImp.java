package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.android.basecomp.mvp.BasePresenter;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.view.AccountCancellationView;

/**
 * 注销账号
 */
public class AccountCancellationPresenterImp extends BasePresenter<AccountCancellationView> {

    /** No UrlConstant field names this request; the path sits beside the other auth/user paths. */
    private static final String ACCOUNT_CANCELLATION_URL = UrlConstant.osfingerauth() + "/user/cancellation.json";

    /**
     * Asks the server to cancel the signed-in account. A refusal from the server goes to
     * onCancellationFail, a failed request to onCancellationError.
     */
    public void cancellation(Context context, boolean isProcess) {
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(ACCOUNT_CANCELLATION_URL)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, isProcess) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            getView().onCancellationSuccess(bean.getResultMsg());
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().onCancellationError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().onCancellationFail(errorCode, errorMsg);
                        }
                    }
                }));
    }
}
