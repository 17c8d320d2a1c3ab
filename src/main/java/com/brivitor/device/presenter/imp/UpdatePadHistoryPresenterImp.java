package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.brivitor.device.presenter.UpdatePadHistoryPresenter;
import com.brivitor.deviceapi.bean.UpdatePadHistoryBean;
import com.jalvinia.libnetwork.NetworkManager;

/**
 * Loads one page of grade upgrade tasks.
 */
public class UpdatePadHistoryPresenterImp extends UpdatePadHistoryPresenter {

    @Override
    public void getHistory(Context context, int pageNo, int pageSize) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_UPDATE_HISTORY_URL)
                .param("pageNum", String.valueOf(pageNo))
                .param("pageSize", String.valueOf(pageSize))
                .execute()
                .subscribeWith(new BaseCommonRequestResult<UpdatePadHistoryBean>(context, UpdatePadHistoryBean.class, false) {
                    @Override
                    public void onSuccess(UpdatePadHistoryBean resultBean) {
                        if (getView() != null) {
                            getView().getUpdateHistory(resultBean.getResultInfo() == null ? null : resultBean.getResultInfo().getRenewalTaskList());
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getUpdateHistoryFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getUpdateHistoryFail(code, msg);
                        }
                    }
                }));
    }
}
