/*
 * Sends the payment flow's server calls as key-value POST requests through the NetworkManager
 * singleton: order creation, a token fetch, PayPal and Google Play result sync and report, and
 * order cancellation. Each method reads its fields from a PayRequestInfo or PayResult, adds them
 * as request params, executes the request and subscribes a result handler whose callbacks pass the
 * outcome to the view from getView(). The class declares no fields, so in this code no call
 * depends on another. The three PayPal and Google Play sync and report methods all end in the same
 * callbackServiceSuccess or callbackServiceFail view methods.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.HttpStringRequestResult;
import com.android.baselibrary.utils.StringUtil;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayCallBackResultBean;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.presenter.PayPresenter;

/**
 * In every handler below, onError and requestFail call the same view failure method, so the view
 * cannot tell the two failure paths apart by the callback alone.
 */
public class PayPresenterImp extends PayPresenter {

    /**
     * Creates an order on the server from info. The response's resultInfo goes to
     * onGenerateOrdersSusscee, and any failure goes to onGenerateOrdersFail with its code and
     * message.
     */
    @Override
    public void generateOrders(Context context, PayRequestInfo info) {
        // Every field is read up front and only goodsId may be swapped below; couponId comes from
        // info.getCouponId() whichever branch runs.
        String goodsId = info.getGoodsId();
        String payModeCode = info.getPayModeCode();
        String orderBizType = info.getOrderBizType();
        String couponCode = info.getCouponCode();
        String padCode = info.getPadCode();
        String couponId = info.getCouponId();
        // With discount goods in a Google app channel, the discount goods id replaces the plain
        // one: goodsId "A" with discountGoodsId "B" sends "B". On any other channel, or without
        // discount goods, "A" is sent.
        if (info.isHaveDiscountGoods()) {
            couponId = info.getCouponId();
            if (ChannelManager.getInstance().isGoogleApp()) {
                goodsId = info.getDiscountGoodsId();
            }
        }
        // gameId, giftId, regionCode and classifyValue are read straight from info.
        // goodsOptionsTypeValueJson is replaced by an empty string whenever StringUtil.isEmpty
        // reports it empty, so that key is then sent as "" rather than as the getter's raw value.
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.GENERATE_ORDER_URL)
                .param("goodsId", goodsId)
                .param("payModeCode", payModeCode)
                .param("orderBizType", orderBizType)
                .param("couponCode", couponCode)
                .param("padCode", padCode)
                .param("gameId", info.getGameId())
                .param("giftId", info.getGiftId())
                .param("regionCode", info.getRegionCode())
                .param("classifyValue", info.getClassifyValue())
                .param("goodsOptionsTypeValueJson", StringUtil.isEmpty(info.getGoodsOptionsTypeValueJson()) ? "" : info.getGoodsOptionsTypeValueJson())
                .param("couponId", couponId)
                .execute()
                .subscribeWith(new HttpStringRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpStringBean bean) {
                        // getView() can be null when the response arrives. The check then drops
                        // the result instead of calling a method on null, and every callback in
                        // these presenters does the same.
                        if (getView() != null) {
                            getView().onGenerateOrdersSusscee(bean.getResultInfo());
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onGenerateOrdersFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().onGenerateOrdersFail(code, message);
                        }
                    }
                });
    }

    /**
     * Fetches a token from PAYPAL_TOKEN_URL without any request params and hands the response's
     * resultInfo to getTokenSuccess.
     */
    @Override
    public void token(Context context, int type) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAYPAL_TOKEN_URL)
                .execute()
                .subscribeWith(new HttpStringRequestResult(context, true) {

                    @Override
                    public void onSuccess(HttpStringBean bean) {
                        if (getView() != null) {
                            getView().getTokenSuccess(bean.getResultInfo());
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().getTokenFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().getTokenFail(code, message);
                        }
                    }
                });
    }

    /**
     * Reports a PayPal payment to the server by payId and outOrderId. On success the view gets the
     * padCode taken from the response's resultInfo.
     */
    @Override
    public void paypalTransactionService(Context context, PayResult result) {
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAY_PAL_CALLBACK_SERVICE_URL)
                .param("payId", result.getPayId())
                .param("outOrderId", result.getOutOrderId())
                .execute()
                .subscribeWith(new BaseCommonRequestResult<PayCallBackResultBean>(context, PayCallBackResultBean.class, true) {
                    // The handler is given PayCallBackResultBean.class, so onSuccess receives the
                    // response already parsed as that bean type.
                    @Override
                    public void onSuccess(PayCallBackResultBean bean) {
                        // When the response carries no resultInfo, neither callbackServiceSuccess
                        // nor callbackServiceFail is called, and the view hears nothing for that
                        // request.
                        if (getView() != null && bean.getResultInfo() != null) {
                            getView().callbackServiceSuccess(bean.getResultInfo().getPadCode());
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().callbackServiceFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().callbackServiceFail(code, message);
                        }
                    }
                });
    }

    /**
     * Syncs a Google Play payment with the server. It sends the order, subscription and out-order
     * ids along with the package name, type, token and options JSON.
     */
    @Override
    public void googlePayTransactionService(Context context, PayResult result) {
        String orderId = result.getOrderId();
        String subscriptionId = result.getSubscriptionId();
        String outOrderId = result.getOutOrderId();
        String packageName = result.getPackageName();
        String type = result.getType();
        String token = result.getToken();
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAY_SYNC_URL)
                .param("subscriptionId", subscriptionId)
                .param("orderId", orderId)
                .param("outOrderId", outOrderId)
                .param("packageName", packageName)
                .param("type", type)
                .param("token", token)
                .param("goodsOptionsTypeValueJson", StringUtil.isEmpty(result.getGoodsOptionsTypeValueJson()) ? "" : result.getGoodsOptionsTypeValueJson())
                .execute()
                .subscribeWith(new BaseCommonRequestResult<PayCallBackResultBean>(context, PayCallBackResultBean.class, true) {
                    @Override
                    public void onSuccess(PayCallBackResultBean bean) {
                        // Each callback logs under the pay_log tag before the view is told, so a
                        // result leaves a log line even when getView() is null.
                        LoggerDebug.i("pay_log", "回调成功：" + bean);
                        if (getView() != null && bean.getResultInfo() != null) {
                            getView().callbackServiceSuccess(bean.getResultInfo().getPadCode());
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        LoggerDebug.i("pay_log", "回调失败 onError：" + code + " " + message);
                        if (getView() != null) {
                            getView().callbackServiceFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        LoggerDebug.i("pay_log", "回调失败 requestFail：" + code + " " + message);
                        if (getView() != null) {
                            getView().callbackServiceFail(code, message);
                        }
                    }
                });

    }

    /**
     * Sends the same fields as googlePayTransactionService plus payId, but to
     * GOOGLE_PAY_REPORT_URL. Its callbacks, logging and view methods match that method.
     */
    @Override
    public void googlePayReportService(Context context, PayResult result) {
        String orderId = result.getOrderId();
        String subscriptionId = result.getSubscriptionId();
        String outOrderId = result.getOutOrderId();
        String packageName = result.getPackageName();
        String type = result.getType();
        String token = result.getToken();
        String payId = result.getPayId();
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.GOOGLE_PAY_REPORT_URL)
                .param("subscriptionId", subscriptionId)
                .param("orderId", orderId)
                .param("outOrderId", outOrderId)
                .param("packageName", packageName)
                .param("type", type)
                .param("token", token)
                .param("payId", payId)
                .param("goodsOptionsTypeValueJson", StringUtil.isEmpty(result.getGoodsOptionsTypeValueJson()) ? "" : result.getGoodsOptionsTypeValueJson())
                .execute()
                .subscribeWith(new BaseCommonRequestResult<PayCallBackResultBean>(context, PayCallBackResultBean.class, true) {
                    @Override
                    public void onSuccess(PayCallBackResultBean bean) {
                        LoggerDebug.i("pay_log", "回调成功：" + bean);
                        // As in the sync call, a missing resultInfo ends the request with no view
                        // callback.
                        if (getView() != null && bean.getResultInfo() != null) {
                            getView().callbackServiceSuccess(bean.getResultInfo().getPadCode());
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        LoggerDebug.i("pay_log", "回调失败 onError：" + code + " " + message);
                        if (getView() != null) {
                            getView().callbackServiceFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        LoggerDebug.i("pay_log", "回调失败 requestFail：" + code + " " + message);
                        if (getView() != null) {
                            getView().callbackServiceFail(code, message);
                        }
                    }
                });
    }


    /**
     * Cancels an order by subscriptionId, outOrderId, packageName and token. The success body is
     * ignored, and onOrderCancelSuccess takes no argument.
     */
    @Override
    public void orderCancel(Context context, PayResult result) {
        String subscriptionId = result.getSubscriptionId();
        String outOrderId = result.getOutOrderId();
        String packageName = result.getPackageName();
        String token = result.getToken();
        NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAY_ORDER_CANCEL_URL)
                .param("subscriptionId", subscriptionId)
                .param("outOrderId", outOrderId)
                .param("packageName", packageName)
                .param("token", token)
                .execute()
                .subscribeWith(new HttpStringRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpStringBean bean) {
                        if (getView() != null) {
                            getView().onOrderCancelSuccess();
                        }
                    }

                    @Override
                    protected void onError(int code, String message) {
                        if (getView() != null) {
                            getView().onOrderCancelFail(code, message);
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                        if (getView() != null) {
                            getView().onOrderCancelFail(code, message);
                        }
                    }
                });
    }
}
