/*
 * Fetches the list of IDC options, either in general or for a redeem code, and passes it to the
 * IdcView given at construction. Both methods post a key-value request. A body is mapped to
 * getIdcSuccess with its resultInfo, and both failure kinds are mapped to getIdcFail. Results go
 * to the view field directly, not through the base class's getView().
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.basepay.bean.IdcBean;
import com.brivitor.basepay.presenter.OptionsIdcPresenter;
import com.brivitor.basepay.view.IdcView;

public class OptionsIdcPresenterImpl extends OptionsIdcPresenter {
    /**
     * Set only by the constructor; every callback null-checks it, so with a null view the results
     * are discarded.
     */
    IdcView view;

    public OptionsIdcPresenterImpl(IdcView v) {
        this.view = v;
    }

    /**
     * Posts to the URL with no parameters.
     */
    @Override
    public void getIdcs(Context context) {
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.OPTION_IDC_URL)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<IdcBean>(context, IdcBean.class, false) {
                    @Override
                    public void onSuccess(IdcBean t) {
                        // A null body is dropped, but a body whose resultInfo is null still passes
                        // null to getIdcSuccess.
                        if (view != null && t != null) {
                            view.getIdcSuccess(t.getResultInfo());
                        }
                    }

                    // Server errors and request failures are both reported through getIdcFail with
                    // their code and message.
                    @Override
                    protected void onError(int code, String message) {
                        if (view != null) {
                            view.getIdcFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (view != null) {
                            view.getIdcFail(code, message);
                        }
                    }
                });

    }

    /**
     * Same flow as getIdcs, but posts the redeem code under the parameter name code to a separate
     * URL.
     */
    @Override
    public void getIdcsByRedeemCode(Context context, String redeemCode) {
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.OPTION_IDC_BY_REDEEM_URL)
                .param("code", redeemCode)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<IdcBean>(context, IdcBean.class, false) {
                    @Override
                    public void onSuccess(IdcBean t) {
                        if (view != null && t != null) {
                            view.getIdcSuccess(t.getResultInfo());
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (view != null) {
                            view.getIdcFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (view != null) {
                            view.getIdcFail(code, message);
                        }
                    }
                });
    }
}
