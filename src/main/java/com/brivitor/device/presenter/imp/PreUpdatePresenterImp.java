package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.brivitor.device.presenter.PreUpdatePresenter;
import com.brivitor.deviceapi.bean.PreUpdateResultBean;
import com.jalvinia.libnetwork.NetworkManager;

/**
 * Pre-checks a grade upgrade of the chosen pads with the chosen options.
 */
public class PreUpdatePresenterImp extends PreUpdatePresenter {

    @Override
    public void preUpdate(Context context, String padIdList, String goodsOptionsTypeValueJson, String padClassifyId, String goodsClassifyId) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_PRE_UPDATE_URL)
                .param("padIdList", padIdList)
                .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson)
                .param("padClassifyId", padClassifyId)
                .param("goodsClassifyId", goodsClassifyId)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<PreUpdateResultBean>(context, PreUpdateResultBean.class, false) {
                    @Override
                    public void onSuccess(PreUpdateResultBean bean) {
                        if (getView() != null) {
                            getView().onPreUpdateResult(bean);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onPreUpdateResultFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onPreUpdateResultFail(code, msg);
                        }
                    }
                }));
    }
}
