/*
 * Runs the server side of the payment flow as three independent key-value POST requests, each
 * reporting to the view from getView. token returns the token string, generateOrders sends the
 * order fields of a PayRequestInfo and returns the created order's result info, and
 * paypalTransactionService sends a finished payment's ids to the callback URL. Each request routes
 * onError and requestFail to the same fail method, so the view gets a code and tips but no
 * separate signal for server errors versus request failures. No request depends on another inside
 * this class; the caller must order them.
 */
package com.brivitor.pay.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpStringRequestResult;
import com.android.baselibrary.utils.StringUtil;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.pay.bean.PayResult;
import com.brivitor.pay.presenter.PayPresenter;

public class PayPresenterImp extends PayPresenter {

    @Override
    public void token(Context context, int paymentMethod) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAYPAL_TOKEN_URL)
                .execute().subscribeWith(new HttpStringRequestResult(context, true) {
            @Override
            public void onSuccess(HttpStringBean httpStringBean) {
                if (null != getView()) {
                    getView().getTokenSuccess(httpStringBean.getResultInfo());
                }
            }

            @Override
            protected void onError(int code, String tips) {
                if (null != getView()) {
                    getView().getTokenFail(code,tips);
                }
            }

            @Override
            public void requestFail(int errorCode, String errorTips) {
                if (null != getView()) {
                    getView().getTokenFail(errorCode,errorTips);
                }
            }
        });
    }

    @Override
    public void generateOrders(Context context, PayRequestInfo payRequestInfo) {

        // payRequestInfo must not be null, since its fields are read before any request is built.
        String goodsId = payRequestInfo.getGoodsId();
        String payModeCode = payRequestInfo.getPayModeCode();
        String orderBizType = payRequestInfo.getOrderBizType();
        String couponCode = payRequestInfo.getCouponCode();
        String padCode = payRequestInfo.getPadCode();

        // Most fields are passed to param unchanged; only goodsOptionsTypeValueJson is replaced by
        // an empty string when StringUtil reports it empty.
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.GENERATE_ORDER_URL)
                .param("goodsId", goodsId)
                .param("payModeCode", payModeCode)
                .param("orderBizType", orderBizType)
                .param("couponCode", couponCode)
                .param("padCode", padCode)
                .param("classifyValue",payRequestInfo.getClassifyValue())
                .param("goodsOptionsTypeValueJson", StringUtil.isEmpty(payRequestInfo.getGoodsOptionsTypeValueJson()) ? "" : payRequestInfo.getGoodsOptionsTypeValueJson())
           .execute().subscribeWith(new HttpStringRequestResult(context, true) {
            @Override
            public void onSuccess(HttpStringBean httpStringBean) {
                if (null != getView()) {
                    getView().onGenerateOrdersSusscee(httpStringBean.getResultInfo());
                }
            }

            @Override
            protected void onError(int code, String tips) {
                if (null != getView()) {
                    getView().onGenerateOrdersFail(code,tips);
                }
            }

            @Override
            public void requestFail(int errorCode, String errorTips) {
                if (null != getView()) {
                    getView().onGenerateOrdersFail(errorCode,errorTips);
                }
            }
        });
    }

    @Override
    public void paypalTransactionService(Context context, PayResult payResult) {
        // payResult must not be null. getOutOrderId is sent as payId and getOrderId as orderId,
        // with apiVersion fixed at "v2".
        String orderId = payResult.getOrderId();
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAY_PAL_CALLBACK_SERVICE_URL)
                .param("payId",payResult.getOutOrderId())
                .param("orderId",orderId)
                .param("apiVersion","v2")
                .execute().subscribeWith(new HttpStringRequestResult(context, true) {
            @Override
            public void onSuccess(HttpStringBean httpStringBean) {
                if (null != getView()) {
                    // Success carries no data; the response body is not read.
                    getView().callbackServiceSuccess();
                }
            }

            @Override
            protected void onError(int code, String tips) {
                if (null != getView()) {
                    getView().callbackServiceFail(code,tips);
                }
            }

            @Override
            public void requestFail(int errorCode, String errorTips) {
                if (null != getView()) {
                    getView().callbackServiceFail(errorCode,errorTips);
                }
            }
        });
    }
}
