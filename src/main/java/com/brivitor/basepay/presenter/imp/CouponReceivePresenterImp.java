/*
 * Claims a coupon for a promotion by posting the activity id and coupon type id, then reports the
 * outcome to the attached view. If no view is attached, the one given to the constructor is
 * installed first. Each callback checks getView() again because it runs only after the request
 * completes.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.basepay.bean.CouponReceiveResultBean;
import com.brivitor.basepay.presenter.CouponReceivePresenter;
import com.brivitor.basepay.view.CouponReceiveView;

public class CouponReceivePresenterImp extends CouponReceivePresenter {
    /**
     * Fallback view, installed only when none is attached; it is null with the no-argument
     * constructor.
     */
    private CouponReceiveView couponReceiveView;

    public CouponReceivePresenterImp() {
    }

    public CouponReceivePresenterImp(CouponReceiveView couponReceiveView) {
        this.couponReceiveView = couponReceiveView;
    }

    @Override
    public void couponReceive(Context context, String popActivitiesId, String couponTypeId) {
        // A view attached earlier takes precedence over the constructor's.
        if(getView()==null) {setProxyView(couponReceiveView);}
        NetworkManager.getInstance()
                .postKeyValue()
                .url(UrlConstant.COUPON_RECEIVE_URL)
                .param("couponTypeId", couponTypeId)
                .param("popActivitiesId", popActivitiesId)
                .execute()
                .subscribe(new BaseCommonRequestResult<CouponReceiveResultBean>(context,CouponReceiveResultBean.class,true){

                    @Override
                    public void onSuccess(CouponReceiveResultBean t) {
                        // A null body is ignored and reaches neither couponReceiveSuccess nor
                        // couponReceiveFail.
                        if(getView()!=null&&t!=null) {
                            getView().couponReceiveSuccess(t);
                        }
                    }

                    // Server errors and request failures both end in couponReceiveFail with their
                    // code and message.
                    @Override
                    protected void onError(int code, String message) {
                        if(getView()!=null) {
                            getView().couponReceiveFail(code,message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if(getView()!=null) {
                            getView().couponReceiveFail(code,message);
                        }
                    }
                });

    }
}
