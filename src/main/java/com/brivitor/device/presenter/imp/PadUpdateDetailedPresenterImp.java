package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.brivitor.device.presenter.PadUpdateDetailedPresenter;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean;
import com.jalvinia.libnetwork.NetworkManager;

/**
 * Loads the log lines of one grade upgrade task.
 */
public class PadUpdateDetailedPresenterImp extends PadUpdateDetailedPresenter {

    @Override
    public void getUpdateDetailed(Context context, String userPadRenewalTaskId) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_UPDATE_DETAIL_URL)
                .param("userPadRenewalTaskId", userPadRenewalTaskId)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<PadUpdateGradeDetailedBean>(context, PadUpdateGradeDetailedBean.class, false) {
                    @Override
                    public void onSuccess(PadUpdateGradeDetailedBean resultBean) {
                        if (getView() != null) {
                            getView().getUpdatePadGradeDetaileds(resultBean.getResultInfo() == null ? null : resultBean.getResultInfo().getRenewalLogList());
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getUpdatePadGradeDetailedsFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getUpdatePadGradeDetailedsFail(code, msg);
                        }
                    }
                }));
    }
}
