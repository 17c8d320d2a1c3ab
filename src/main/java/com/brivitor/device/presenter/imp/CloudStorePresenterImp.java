/*
 * Loads one page of store software for a given softType and delivers it to the view, either as the
 * list of game items or as a failure with the server's code and message.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.device.bean.InstallFileBean;
import com.brivitor.device.presenter.CloudStorePresenter;

import java.util.ArrayList;

public class CloudStorePresenterImp extends CloudStorePresenter{

    @Override
    public void getCloudStore(Context context,String softType, int pageNum, int pageSize) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.GET_SOFTWARE_FROM_APPSTORE_LIST_URL)
                .param("softType", softType)
                .param("pageNum", String.valueOf(pageNum))
                .param("pageSize", String.valueOf(pageSize))
                .execute()
                .subscribe(new BaseCommonRequestResult<InstallFileBean>(context, InstallFileBean.class, false) {
                    @Override
                    public void onSuccess(InstallFileBean resultBean) {
                        // Any missing link among resultBean, resultInfo and gameItems yields an
                        // empty list through onCloudStoreSuccess. The view then gets a success
                        // callback with zero items rather than a failure.
                        if (resultBean != null && getView()!=null && resultBean.getResultInfo()!=null
                                && resultBean.getResultInfo().getGameItems()!=null) {
                            getView().onCloudStoreSuccess(resultBean.getResultInfo().getGameItems());
                        }else if (getView()!=null) {
                            getView().onCloudStoreSuccess(new ArrayList<>());
                        }
                    }

                    // onError and requestFail both go to onCloudStoreFail with the same code and
                    // message, so the view cannot tell them apart.
                    @Override
                    protected void onError(int code, String msg) {
                        if (getView()!=null){
                            getView().onCloudStoreFail(code,msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView()!=null){
                            getView().onCloudStoreFail(code,msg);
                        }
                    }
                });
    }


}
