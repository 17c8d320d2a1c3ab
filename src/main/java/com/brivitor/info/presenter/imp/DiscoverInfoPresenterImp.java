/*
 * Fetches the discover page data with a parameterless key-value POST and hands it to the attached
 * view. The parsed DiscoverInfoBean is unpacked into its banner list and its type list, and both
 * are passed together to one success callback. Either failure path forwards the code and message
 * to the same failure callback.
 */
package com.brivitor.info.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.info.bean.DiscoverInfoBean;
import com.brivitor.info.presenter.DiscoverInfoPresenter;

public class DiscoverInfoPresenterImp extends DiscoverInfoPresenter {

    @Override
    public void getDiscoverInfo(Context context, boolean showLoading) {
        NetworkManager
                .getInstance()
                .postKeyValue()
                .url(UrlConstant.DISCOVER_INFO_URL)
                .execute()
                .subscribe(new BaseCommonRequestResult<DiscoverInfoBean>(context, DiscoverInfoBean.class, showLoading) {
                    @Override
                    public void onSuccess(DiscoverInfoBean result) {
                        // Tolerates a null response body as well as a missing result info; in
                        // either case nothing reaches the view.
                        DiscoverInfoBean.ResultInfoBean resultInfoBean = result == null ? null : result.getResultInfo();
                        if (getView() != null && resultInfoBean != null) {
                            getView().discoverInfoSuccess(
                                    resultInfoBean.getDiscoveryBannerList(),
                                    resultInfoBean.getDiscoveryTypeList()
                            );
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // onError and requestFail both call this same view method, so the view
                        // cannot tell the two paths apart.
                        if (getView() != null) {
                            getView().discoverInfoFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().discoverInfoFail(code, msg);
                        }
                    }
                });

    }
}
