/*
 * Implements the pay interface by opening a payment URL from the request, either in an in-app web
 * view or in an external browser. `init` reports success at once with code 0. `launchBuy` picks
 * the target from the request's open-browser flag. Order generation, service callback, platform
 * confirmation and release do nothing, and `checkPay` always returns false.
 */
package com.brivitor.mycard.manager;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.bean.PayWebRequestBean;
import com.brivitor.basepay.interfact.OnPayListener;
import com.brivitor.basepay.interfact.PayInterfact;
import com.brivitor.webview.helper.WebJumpManager;

public class MyCardPayManager implements PayInterfact {

    private static MyCardPayManager instance;


    private MyCardPayManager() {

    }

    /**
     * Double-checked lock, so concurrent first calls create only one instance and later calls skip
     * the lock.
     */
    public static MyCardPayManager getInstance() {

        if (null == instance) {
            synchronized (MyCardPayManager.class) {
                if (null == instance) {
                    instance = new MyCardPayManager();
                }
            }
        }

        return instance;
    }

    /**
     * No SDK is set up here, so the listener always gets code 0 with an empty message, and the
     * other arguments are ignored.
     */
    @Override
    public void init(Context context, String clientId, PayRequestInfo payRequestInfo, OnPayListener listener) {
        if (null != listener) {
            listener.initPayResult(0, "");
        }
    }

    /**
     * Only an Activity context can start the page and receive its result, so any other context
     * makes this a silent no-op with no listener call.
     */
    @Override
    public void launchBuy(Context context, PayRequestInfo payInfo, OnPayListener listener) {
        LoggerDebug.i("PayPal_log","最终的购买参数："+payInfo);
        if (context instanceof Activity) {
            // Only the exact string "1" selects the in-app web view; null, empty or any other
            // value falls through to the external browser.
            if ("1".equals(payInfo.getOpenBrowser())) {
                PayWebRequestBean requestBean = new PayWebRequestBean();
                requestBean.setResultCallBack(true);
                requestBean.setTitle("");
                requestBean.setUrl(payInfo.getPayUrl());
                // Navigating with a request code starts the route for a result, so the outcome
                // returns to this Activity under request code 1000001, not the caller's own
                // request code.
                ARouter.getInstance().build("/basepay_layer/webview").withSerializable("pay_webview_request", requestBean).navigation((Activity) context, 1000001);
            } else {
                // Here the request code comes from the pay request, so the caller chooses how the
                // browser result is matched.
                WebJumpManager.jumBrowerResult((Activity) context,payInfo.getPayUrl(),payInfo.getRequestCode());
            }

        }
    }

    @Override
    public void generateOrders(Context context, PayRequestInfo payRequestInfo, OnPayListener listener) {

    }

    @Override
    public void callbackService(Context context, final OnPayListener listener) {

    }

    @Override
    public boolean checkPay() {
        return false;
    }

    @Override
    public void confirmPayPlatom(Context context, PayResult payResult) {

    }

    @Override
    public void release() {

    }
}
