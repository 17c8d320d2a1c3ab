/*
 * Sends view-log reports for reward dialogs to the server as key-value POST requests. report sends
 * a reward detail id list with an action, and reporGoodsPriceLog sends a goods-price log id list.
 * Both calls are fire-and-forget: the success, error and failure handlers are all empty, so
 * callers get no outcome and nothing retries.
 */
package com.brivitor.coupon.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.coupon.presenter.RewardDialogLogReportPresenter;

public class RewardDialogLogReportPresenterImp extends RewardDialogLogReportPresenter {
    @Override
    public void report(Context context, String userRewardDetailIdList, String action) {
        // The id list goes as one string parameter, so any joining of several ids is done by the
        // caller.
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.COUPON_DIALOG_SHOW_LOG_URL)
                .param("userRewardDetailIdList",userRewardDetailIdList)
                .param("action",action)
                .execute()
                .subscribe(new HttpMsgRequestResult(context,false) {
                    @Override
                    protected void onError(int errorCode, String msg) {

                    }

                    @Override
                    public void onSuccess(HttpMsgBean bean) {

                    }

                    @Override
                    public void requestFail(int statusCode, String msg) {

                    }
                });
    }

    @Override
    public void reporGoodsPriceLog(Context context, String goodsPriceUserLogIdList) {
        // Posts to the same URL as report, but sends only the goods-price id list and no action
        // parameter.
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.COUPON_DIALOG_SHOW_LOG_URL)
                .param("goodsPriceUserLogIdList",goodsPriceUserLogIdList)
                .execute()
                .subscribe(new HttpMsgRequestResult(context,false) {
                    @Override
                    protected void onError(int errorCode, String msg) {

                    }

                    @Override
                    public void onSuccess(HttpMsgBean bean) {

                    }

                    @Override
                    public void requestFail(int statusCode, String msg) {

                    }
                });
    }
}
