/*
 * Requests one page of the pad update history and passes the view either the renewal log list from
 * the response or the error code and message on failure.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.presenter.DeviceReplaceHistoryPresenter;
import com.brivitor.deviceapi.bean.PadUpdateGradeDetailedBean;

public class DeviceReplaceHistoryPresenterImpl extends DeviceReplaceHistoryPresenter {

    @Override
    public void getDeviceReplaceHistory(Context context,int pageNum,String type) {
        // The request sends type "renewal" and a page size of 15; only pageNum is taken from the
        // arguments.
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_UPDATE_HISTORY_URL)
                .param("type", "renewal")
                .param("pageNum", String.valueOf(pageNum))
                .param("pageSize",String.valueOf(15))
                .execute()
                .subscribeWith(new BaseCommonRequestResult<PadUpdateGradeDetailedBean>(context, PadUpdateGradeDetailedBean.class, false) {
                    @Override
                    public void onSuccess(PadUpdateGradeDetailedBean resultBean) {
                        // Success is reported only when a view is attached and the response is not
                        // null; the log list is forwarded as the response holds it.
                        if (getView() != null && resultBean != null) {
                            getView().getDeviceReplaceHistorySuccess(resultBean.getResultInfo().getRenewalLogList());
                        }
                    }

                    // Both failure callbacks report the same code and message through
                    // getDeviceReplaceHistoryFail.
                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getDeviceReplaceHistoryFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getDeviceReplaceHistoryFail(code, msg);
                        }
                    }
                }));
    }

}
