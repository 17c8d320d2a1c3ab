/*
 * Fetches the detail of one sign record by posting its logId and receiving the response as a
 * SignRecordDetailBean, which goes whole to the view. The subscriber is registered through
 * addSubscribe. onError and requestFail both report through getSignRecordDetailFail with their
 * code and message, and every callback is skipped when getView() returns null.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.bean.SignRecordDetailBean;
import com.brivitor.user.presenter.SignRecordDetailPresenter;

/**
 * 设备使用记录；设备使用记录详情
 */

public class SignRecordDetailPresenterImp extends SignRecordDetailPresenter {
    @Override
    public void getSignRecordDetail(Context context, String logId) {
        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.SIGN_HISTORY_DETAIL_URl)
                .param("logId", logId)
                .execute()
                .subscribeWith(new CommonRequestResult<SignRecordDetailBean>(context, SignRecordDetailBean.class, true) {

                    @Override
                    public void onSuccess(SignRecordDetailBean logBean) {
                        if (getView() != null) {
                            getView().getSignRecordDetailSucessed(logBean);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getSignRecordDetailFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getSignRecordDetailFail(errorCode, errorMsg);
                        }
                    }
                }));
    }
}
