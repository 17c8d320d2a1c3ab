/*
 * Sends a key-value POST carrying a discovery type id and a discovery id to the discover log
 * update URL. The response is parsed as a generic HttpMsgBean, and no callback reaches a view, so
 * callers learn no outcome.
 */
package com.brivitor.info.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.info.presenter.UpdateDiscoverLogPresenter;

public class UpdateDiscoverLogPresenterImp extends UpdateDiscoverLogPresenter {


    @Override
    public void updateLog(Context context, String typeId, String discoverId, boolean showLoading) {
        NetworkManager
                .getInstance()
                .postKeyValue()
                .url(UrlConstant.UPDATE_DISCOVER_LOG_URL)
                .param("discoveryTypeId", typeId)
                .param("discoveryId", discoverId)
                .execute()
                .subscribe(new HttpMsgRequestResult(context, showLoading) {
                    // Success, onError and requestFail are all empty, so a failed update is
                    // neither retried nor surfaced.
                    @Override
                    public void onSuccess(HttpMsgBean result) {

                    }

                    @Override
                    protected void onError(int code, String msg) {
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                    }
                });
    }
}
