/*
 * Implements the beginner guidance presenter calls: fetching gift info, checking the user's guide
 * status, claiming a gift and loading the IDC list. Each method sends a key-value POST through
 * NetworkManager, hands the subscription to addSubscribe, and handles the reply in an anonymous
 * result callback that checks getView() before touching the view. The failure paths differ. Info
 * and user-status failures are only logged, a failed claim is logged as an event and shown as a
 * toast, and IDC failures reach the view through getIdcInfoFail.
 */
package com.brivitor.device.presenter.imp;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.CommonRequestResult;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.ToastHelper;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.device.bean.BeginnerGuidanceGiftBean;
import com.brivitor.device.bean.BeginnerGuidanceIdcInfoBean;
import com.brivitor.device.bean.BeginnerGuidanceReceiveBean;
import com.brivitor.device.presenter.BeginnerGuidancePresenter;
import com.brivitor.userapi.bean.UserBean;

public class BeginnerGuidancePresenterImpl extends BeginnerGuidancePresenter {

    /**
     * The view is told only when the response carries gift info. An empty response, onError and
     * requestFail all leave the view without a callback, so it must not wait on one.
     */
    @Override
    public void getBeginnerGuidanceInfo() {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.BEGINNER_GUIDANCE_GIFT)
                .execute()
                .subscribeWith(new CommonRequestResult<BeginnerGuidanceGiftBean>(BeginnerGuidanceGiftBean.class, true) {
                    @Override
                    public void onSuccess(BeginnerGuidanceGiftBean resultBean) {
                        LoggUtils.i("getBeginnerGuidanceInfo", "resultBean = " + resultBean);
                        if (getView() != null && resultBean != null && resultBean.getGiftInfo() != null) {
                            getView().getBeginnerGuidanceSuccess(resultBean.getGiftInfo());
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        LoggUtils.i("getBeginnerGuidanceInfo", "onError code = " + code + ",msg = " + msg);
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        LoggUtils.i("getBeginnerGuidanceInfo", "requestFail code = " + code + ",msg = " + msg);
                    }
                }));
    }

    /**
     * getUserInfoDataSuccess fires only when beginGuideStatus is exactly "1". Any other value,
     * including null (which "1".equals handles), and every failure produce no view callback.
     */
    @Override
    public void getUserInfoData() {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.USER_INFO_URL)
                .execute()
                .subscribeWith(new CommonRequestResult<UserBean>(UserBean.class, true) {
                    @Override
                    public void onSuccess(UserBean resultBean) {
                        LoggUtils.i("getUserInfoData", "resultBean = " + resultBean);
                        if (getView() != null && resultBean != null && "1".equals(resultBean.getBeginGuideStatus())) {
                            getView().getUserInfoDataSuccess();
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        LoggUtils.i("getUserInfoData", "onError code = " + code + ",msg = " + msg);
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        LoggUtils.i("getUserInfoData", "requestFail code = " + code + ",msg = " + msg);
                    }
                }));
    }

    /**
     * giftId is sent as its decimal string and goodsOptionsTypeValueJson is passed through
     * unchanged. Unlike the other three methods, this call uses BaseCommonRequestResult rather
     * than CommonRequestResult.
     */
    @Override
    public void beginnerGuidanceReceive(long giftId, String goodsOptionsTypeValueJson) {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.BEGINNER_GUIDANCE_RECEIVE)
                .param("giftId", String.valueOf(giftId))
                .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<BeginnerGuidanceReceiveBean>(BeginnerGuidanceReceiveBean.class, true) {
                    @Override
                    public void onSuccess(BeginnerGuidanceReceiveBean resultBean) {
                        LoggUtils.i("beginnerGuidanceReceive", "resultBean = " + resultBean);
                        if (getView() != null && resultBean != null) {
                            // With a view attached, success shows the server's result message,
                            // logs a success event, then notifies the view, in that order.
                            ToastHelper.toastShort(resultBean.getResultMsg());
                            BuiredLogUploadHelper.logEvent("guidance","purchase","success","AppMainScreen");
                            getView().beginnerGuidanceReceiveSuccess();
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // Both failure callbacks log a fail event and toast the message even when
                        // no view is attached, since neither checks getView().
                        LoggUtils.i("beginnerGuidanceReceive", "onError code = " + code + ",msg = " + msg);
                        BuiredLogUploadHelper.logEvent("guidance","purchase","fail","AppMainScreen");
                        ToastHelper.toastShort(msg);
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        LoggUtils.i("beginnerGuidanceReceive", "requestFail code = " + code + ",msg = " + msg);
                        BuiredLogUploadHelper.logEvent("guidance","purchase","fail","AppMainScreen");
                        ToastHelper.toastShort(msg);
                    }
                }));
    }

    @Override
    public void getIdcInfo() {
        addSubscribe(NetworkManager.getInstance().postKeyValue().url(UrlConstant.BEGINNER_GUIDANCE_IDC_INFO)
                .execute()
                .subscribeWith(new CommonRequestResult<BeginnerGuidanceIdcInfoBean>(BeginnerGuidanceIdcInfoBean.class, true) {
                    @Override
                    public void onSuccess(BeginnerGuidanceIdcInfoBean resultBean) {
                        LoggUtils.i("getIdcInfo", "resultBean = " + resultBean);
                        // A missing or empty IDC list is turned into requestFail with code -1, so
                        // the view sees it exactly like a network failure through getIdcInfoFail.
                        // If the view is gone, requestFail only logs.
                        if (getView() != null && resultBean != null && resultBean.getIdcList() != null && resultBean.getIdcList().size() > 0) {
                            getView().getIdcInfoSuccess(resultBean.getIdcList());
                        } else {
                            requestFail(-1,"无数据");
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        LoggUtils.i("getIdcInfo", "onError code = " + code + ",msg = " + msg);
                        if (getView() != null){
                            getView().getIdcInfoFail();
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        LoggUtils.i("getIdcInfo", "requestFail code = " + code + ",msg = " + msg);
                        if (getView() != null){
                            getView().getIdcInfoFail();
                        }
                    }
                }));
    }
}
