/*
 * Logs popup events to the server without telling anyone the result. Both reportPopExpire
 * overloads POST popType and action to POP_LOG_REPORT_URL, and the four-argument one also sends
 * pictureId. Every callback of the result handler is empty, so success and failure alike are
 * dropped and no view is called.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpStringRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.basepay.presenter.PopLogReportPresenter;

public class PopLogReportPresenterImp extends PopLogReportPresenter {
    /**
     * The handler is built with false as its second argument, unlike the true that most payment
     * calls pass. It is attached with subscribe, which returns nothing to keep for later disposal.
     */
    @Override
    public void reportPopExpire(Context context, String popType, String action) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.POP_LOG_REPORT_URL)
                .param("popType", popType)
                .param("action", action)
                .execute()
                .subscribe(new HttpStringRequestResult(context, false) {
                    @Override
                    protected void onError(int code, String message) {

                    }

                    @Override
                    public void onSuccess(HttpStringBean bean) {

                    }

                    @Override
                    public void requestFail(int code, String message) {

                    }
                });
    }

    /**
     * Adds pictureId to the same two params. Because the callbacks are empty, the caller never
     * learns whether the report arrived.
     */
    @Override
    public void reportPopExpire(Context context, String popType, String action, String pictureId) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.POP_LOG_REPORT_URL)
                .param("popType", popType)
                .param("action", action)
                .param("pictureId", pictureId)
                .execute()
                .subscribe(new HttpStringRequestResult(context, false) {
                    @Override
                    protected void onError(int code, String message) {

                    }

                    @Override
                    public void onSuccess(HttpStringBean bean) {

                    }

                    @Override
                    public void requestFail(int code, String message) {

                    }
                });
    }
}
