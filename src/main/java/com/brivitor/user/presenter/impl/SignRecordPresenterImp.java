/*
 * Loads one page of sign records. The page number is posted as a string, and the response,
 * received as a UserLoginRecordBean, is unwrapped to its login list before it reaches the view.
 * The subscription goes through addSubscribe, and failures from onError and requestFail both land
 * in getSignRecordsError.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.user.bean.UserLoginRecordBean;
import com.brivitor.user.presenter.SignRecordPresenter;
import com.brivitor.user.view.SignRecordView;

/**
 * 设备使用记录
 */

public class SignRecordPresenterImp extends SignRecordPresenter {

    @Override
    public void getSignRecord(Context context, int pageNum) {

        addSubscribe(NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.USER_SIGN_RECORD_URL)
                .param("pageNum", String.valueOf(pageNum))
                .execute()
                .subscribeWith(new CommonRequestResult<UserLoginRecordBean>(context, UserLoginRecordBean.class, true) {

                    @Override
                    public void onSuccess(UserLoginRecordBean loginRecordBean) {
                        // Only the list from getLoginList is handed to the view. If the bean is
                        // null, the view gets neither a success nor an error callback, so no
                        // callback fires for that page.
                        if (getView() != null && loginRecordBean != null) {
                            getView().getSignRecordsSucessed(loginRecordBean.getLoginList());
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getSignRecordsError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getSignRecordsError(errorCode, errorMsg);
                        }
                    }
                }));
    }
}
