package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.brivitor.device.presenter.UpdatePadClassifyIdPresenter;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.jalvinia.libnetwork.NetworkManager;

/**
 * Loads the user's pad groups restricted to the pads of one grade.
 */
public class UpdatePadClassifyIdPresenterImp extends UpdatePadClassifyIdPresenter {

    @Override
    public void getPadsByClassifyId(Context context, String padClassifyId, String type) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_GROUP_URL)
                .param("padClassifyId", padClassifyId)
                .param("type", type)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<PadGroupBean>(context, PadGroupBean.class, false) {
                    @Override
                    public void onSuccess(PadGroupBean padGroupBean) {
                        if (getView() != null) {
                            getView().getPadGroupSuccess(padGroupBean);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getPadGroupFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getPadGroupFail(code, msg);
                        }
                    }
                }));
    }
}
