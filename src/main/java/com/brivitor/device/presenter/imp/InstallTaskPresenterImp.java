/*
 * Asks the server whether an install task exists and reports the answer to the view as a boolean.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.bean.InstallTaskBean;
import com.brivitor.device.presenter.InstallTaskPresenter;

public class InstallTaskPresenterImp extends InstallTaskPresenter{

    /**
     * isShowProgress is passed straight to BaseCommonRequestResult along with the context.
     */
    @Override
    public void checkTaskStatus(Context context,boolean isShowProgress) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.CHECK_INSTALL_TASK_URL)
                .execute()
                .subscribe(new BaseCommonRequestResult<InstallTaskBean>(context, InstallTaskBean.class,isShowProgress) {
                    @Override
                    public void onSuccess(InstallTaskBean resultBean) {
                        // The view receives isExists only when resultInfo is present; a response
                        // without it produces no callback.
                        if (getView() != null && resultBean.getResultInfo()!=null){
                            getView().onCheckInstall(resultBean.getResultInfo().isExists());
                        }
                    }

                    // Every failure reports false, the same value as a server answer that no task
                    // exists. The view therefore cannot distinguish an unreachable server from an
                    // idle one.
                    @Override
                    protected void onError(int code, String msg) {
                        if (getView()!=null){
                            getView().onCheckInstall(false);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView()!=null){
                            getView().onCheckInstall(false);
                        }
                    }
                });
    }

}
