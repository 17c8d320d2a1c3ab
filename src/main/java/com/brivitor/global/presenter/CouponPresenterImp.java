/*
 * Loads a coupon list and the activity coupons from the auth service and forwards each result to a
 * CouponView. Both requests show loading and post to their endpoint. In every callback they end
 * loading before handing over the outcome: a message string on failure, or a JSON body on success
 * or error. destroy drops the view reference, so callbacks that arrive afterwards find it null and
 * do nothing.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.CouponView;

import java.util.Map;

public class CouponPresenterImp implements CouponPresenter {

    private Context context;
    private CouponView couponView;

    public CouponPresenterImp(Context context, CouponView couponView) {
        this.context = context;
        this.couponView = couponView;
    }

    /**
     * The null checks in every callback depend on this; after destroy, further get calls still
     * send requests but update nothing.
     */
    @Override
    public void destroy() {
        couponView=null;
    }

    /**
     * 优惠卷的Action
     *
     * @param params
     */
    @Override
    public void getCouponData(Map<String, String> params) {
        if (couponView!=null){
            couponView.startLoad();
        }

        PostRequest request = RxHttpUtils.POST("coupon/getCouponList.json?").baseUrl(BrivitorApi.BaseOsfingerauth);
        // The caller's map is combined with the shared base parameters; on failure the view
        // receives only the message, never the error code.
        request.addParams(BrivitorApi.baseParamII(params)).request(new ACallback<String>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (couponView!=null){
                    couponView.endLoad();
                    couponView.getDataFail(errorMsg);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (couponView!=null){
                    couponView.endLoad();
                    couponView.getDataSuccess(data);
                }
            }

            @Override
            public void onError(JSONObject errorData) {
                if (couponView!=null){
                    couponView.endLoad();
                    couponView.getDataError(errorData);
                }
            }
        });
    }

    @Override
    public void getActivityCoupons() {
        if (couponView!=null){
            couponView.startLoad();
        }

        PostRequest  request = RxHttpUtils.POST("coupon/couponActivity.json").baseUrl(BrivitorApi.BaseOsfingerauth);
        // This request takes no caller parameters; only the shared base parameters are sent.
        request.addParams(BrivitorApi.baseParamII()).request(new ACallback<String>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (couponView!=null){
                    couponView.endLoad();
                    couponView.getActivityCouponError(errorMsg);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (couponView!=null){
                    couponView.endLoad();
                    couponView.getActivityCouponSuccessed(data);
                }
            }

            @Override
            public void onError(JSONObject errorData) {
                if (couponView!=null){
                    couponView.endLoad();
                    couponView.getActivityCouponFail(errorData);
                }
            }
        });
    }
}
