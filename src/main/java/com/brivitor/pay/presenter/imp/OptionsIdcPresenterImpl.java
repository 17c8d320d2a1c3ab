/*
 * Loads IDC options with key-value POST requests and reports each outcome to an IdcView passed to
 * the constructor, not to the base presenter's view. Both requests are handled the same way: a
 * non-null response passes its result info to getIdcSuccess, while server errors and request
 * failures both go to getIdcFail with their code and tips.
 */
package com.brivitor.pay.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.pay.bean.IdcBean;
import com.brivitor.pay.presenter.OptionsIdcPresenter;
import com.brivitor.pay.view.IdcView;

public class OptionsIdcPresenterImpl extends OptionsIdcPresenter {
    /**
     * Held directly and may be null, so every callback checks it before use.
     */
    IdcView view;

    public OptionsIdcPresenterImpl(IdcView pIdcView) {
        view = pIdcView;
    }

    @Override
    public void getIdcs(Context context) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.OPTION_IDC_URL)
                .execute().subscribeWith(new BaseCommonRequestResult<IdcBean>(context, IdcBean.class, false) {
            @Override
            public void onSuccess(IdcBean idcBean) {
                // A null response produces no callback at all, so the view hears neither success
                // nor failure.
                if (null != view && null != idcBean) {
                    view.getIdcSuccess(idcBean.getResultInfo());
                }
            }

            @Override
            protected void onError(int code, String tips) {
                if (null != view) {
                    view.getIdcFail(code, tips);
                }
            }

            @Override
            public void requestFail(int errorCode, String errorTips) {
                if (null != view) {
                    view.getIdcFail(errorCode, errorTips);

                }
            }
        });
    }

    @Override
    public void getIdcsByRedeemCode(Context context, String redeemCode) {
        // Same as getIdcs except for the URL and the redeem code, which is sent as the "code"
        // parameter.
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.OPTION_IDC_BY_REDEEM_URL)
                .param("code",redeemCode)
                .execute().subscribeWith(new BaseCommonRequestResult<IdcBean>(context, IdcBean.class, false) {
            @Override
            public void onSuccess(IdcBean idcBean) {
                if (null != view && null != idcBean) {
                    view.getIdcSuccess(idcBean.getResultInfo());
                }
            }

            @Override
            protected void onError(int code, String tips) {
                if (null != view) {
                    view.getIdcFail(code, tips);
                }
            }

            @Override
            public void requestFail(int errorCode, String errorTips) {
                if (null != view) {
                    view.getIdcFail(errorCode, errorTips);

                }
            }
        });
    }
}
