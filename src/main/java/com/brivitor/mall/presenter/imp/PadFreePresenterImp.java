/*
 * Posts a key-value request with no parameters to the pad free-time URL and hands the parsed
 * PadFreeConfigBean to the attached view. Both failure callbacks, onError and requestFail, end in
 * getPadFreeViewFail, so the view sees one failure path that carries either a code with a result
 * or a code with a message.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.mall.bean.PadFreeConfigBean;
import com.brivitor.mall.presenter.PadFreePresenter;

public class PadFreePresenterImp extends PadFreePresenter {

    @Override
    public void getFreeConfig(Context context) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_FREE_TIME_URL)
                .execute()
                .subscribe(new BaseCommonRequestResult<PadFreeConfigBean>(context, PadFreeConfigBean.class, true) {
                    @Override
                    public void onSuccess(PadFreeConfigBean result_bean) {
                        // Each callback checks getView() first, so a reply that arrives while no
                        // view is attached is dropped instead of being dereferenced.
                        if (getView() != null) {
                            getView().getPadFreeViewSuccess(result_bean);
                        }
                    }

                    @Override
                    protected void onError(int code, String result) {
                        if (getView() != null) {
                            getView().getPadFreeViewFail(code, result);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().getPadFreeViewFail(errorCode, msg);
                        }
                    }
                });
    }
}
