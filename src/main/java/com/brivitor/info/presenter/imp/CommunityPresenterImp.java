/*
 * Requests the community info list for an entrance type and routes the outcome to the presenter's
 * view. A CommunityView given to the constructor is installed as the proxy view only when no view
 * is attached at call time. The request is a key-value POST whose response is parsed into
 * CommuntiyInfoBean. Success forwards its result info, and both failure callbacks report the same
 * code and message.
 */
package com.brivitor.info.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.info.bean.CommuntiyInfoBean;
import com.brivitor.info.presenter.CommunityPresenter;
import com.brivitor.info.view.CommunityView;

public class CommunityPresenterImp extends CommunityPresenter {

    /**
     * Used only as the fallback passed to setProxyView; it stays null when the no-argument
     * constructor is used.
     */
    private CommunityView communityView;

    public CommunityPresenterImp() {
    }

    public CommunityPresenterImp(CommunityView communityView) {
        this.communityView = communityView;
    }

    @Override
    public void getCommunityList(Context context, String entranceType, boolean showLoading) {
        // An already attached view is kept; the constructor's view is installed only when
        // getView() returns null here.
        if (null == getView()) {
            this.setProxyView(this.communityView);
        }
        NetworkManager
                .getInstance()
                .postKeyValue()
                .url(UrlConstant.GET_COMMUNITY_INFO_LIST_URL)
                .param("entranceType", entranceType)
                .execute()
                .subscribe(new BaseCommonRequestResult<CommuntiyInfoBean>(context, CommuntiyInfoBean.class, showLoading) {
                    @Override
                    public void onSuccess(CommuntiyInfoBean result) {
                        // A null result info is dropped silently, so the view gets neither a
                        // success call nor a failure call for that request.
                        if (getView() != null && result.getResultInfo() != null) {
                            getView().onGetCommunityListSuccess(result.getResultInfo());
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onGetCommunityListFailed(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onGetCommunityListFailed(code, msg);
                        }
                    }
                });
    }
}
