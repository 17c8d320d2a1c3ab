/*
 * Loads one page of items for a discover tab and delivers the item list to the view. The tab id
 * and page number are posted as key-value string parameters, and the response is parsed into
 * DiscoverTabInfoBean. Only its discovery list is forwarded, and failures from either callback
 * reach the view as a code and message.
 */
package com.brivitor.info.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.info.bean.DiscoverTabInfoBean;
import com.brivitor.info.presenter.DiscoverTabInfoPresenter;

public class DiscoverTabInfoPresenterImp extends DiscoverTabInfoPresenter {
    @Override
    public void getTabInfo(Context context, String typeId, int pageNum, boolean showLoading) {
        NetworkManager
                .getInstance()
                .postKeyValue()
                .url(UrlConstant.DISCOVER_TAB_INFO_URL)
                .param("discoveryTypeId", typeId)
                .param("pageNum", String.valueOf(pageNum))
                .execute()
                .subscribe(new BaseCommonRequestResult<DiscoverTabInfoBean>(context, DiscoverTabInfoBean.class, showLoading) {
                    @Override
                    public void onSuccess(DiscoverTabInfoBean result) {
                        // Either missing level ends the callback early, so an empty response
                        // produces no success call and no failure call, and the view hears nothing
                        // for that request.
                        if(result == null){
                            return;
                        }
                        DiscoverTabInfoBean.ResultInfoBean resultInfoBean = result.getResultInfo();
                        if (resultInfoBean == null) {
                            return;
                        }
                        if (getView() != null) {
                            getView().getDiscoverTabInfoSuccess(resultInfoBean.getDiscoveryList());
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getDiscoverTabInfoFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getDiscoverTabInfoFail(code, msg);
                        }
                    }
                });
    }
}
