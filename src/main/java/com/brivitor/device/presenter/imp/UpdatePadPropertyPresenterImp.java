package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.brivitor.device.presenter.UpdatePadPropertyPresenter;
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean;
import com.jalvinia.libnetwork.NetworkManager;

/**
 * Loads the system version and IDC options the chosen pads can take in a grade.
 */
public class UpdatePadPropertyPresenterImp extends UpdatePadPropertyPresenter {

    /** classifyValue: the target grade; pageSource: "upgrade"; padIdList: the chosen pads' ids, comma separated. */
    @Override
    public void getNewUpdateProperty(Context context, String classifyValue, String pageSource, String padIdList) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_PROPERTY_PAD_CLASSIFY_URL)
                .param("classifyValue", classifyValue)
                .param("pageSource", pageSource)
                .param("padIdList", padIdList)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<UpdateNewPadPropertyBean>(context, UpdateNewPadPropertyBean.class, false) {
                    @Override
                    public void onSuccess(UpdateNewPadPropertyBean bean) {
                        if (getView() != null) {
                            getView().getNewUpdatePropertySuccess(bean);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getUpdatePropertyFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getUpdatePropertyFail(code, msg);
                        }
                    }
                }));
    }
}
