/*
 * Fetches one page of installation history, using a caller-chosen page number and size. The view
 * receives its pad items, an empty list, or a failure with code and message.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.bean.InstallationHistoryBean;
import com.brivitor.device.presenter.InstallationHistoryPresenter;

import java.util.ArrayList;

public class InstallationHistoryPresenterImp extends InstallationHistoryPresenter{

    @Override
    public void getInstallationHistory(Context context,int pageNum,int pageSize) {
        // Page number and size are sent as decimal strings in the POST parameters.
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.BATCH_INSTALL_HISTORY_URL)
                .param("pageNum",String.valueOf(pageNum))
                .param("pageSize",String.valueOf(pageSize))
                .execute().subscribeWith(new BaseCommonRequestResult<InstallationHistoryBean>(context, InstallationHistoryBean.class,true) {
            @Override
            public void onSuccess(InstallationHistoryBean resultBean) {
                // A response without resultInfo still counts as success and delivers an empty
                // list, so the view's success path must handle zero items.
                if (getView() != null && resultBean.getResultInfo() != null) {
                    getView().onGetInstallationHistorySuccess(resultBean.getResultInfo().getPadItems());
                }else if (getView() != null) {
                    getView().onGetInstallationHistorySuccess(new ArrayList<>());
                }
            }


            // onError and requestFail both call onGetInstallationHistoryFailure with the server's
            // code and message.
            @Override
            protected void onError(int code, String msg) {
                if (getView()!=null){
                    getView().onGetInstallationHistoryFailure(code,msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView()!=null){
                    getView().onGetInstallationHistoryFailure(code,msg);
                }
            }
        });
    }

}
