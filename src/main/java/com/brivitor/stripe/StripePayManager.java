/*
 * Implements the payment interface for a flow driven by a pay URL. init reports success straight
 * away. launchBuy either reports failure code 3002 when there is no URL, or opens the URL in an
 * in-app pay web view or through the web jump helper. The other interface methods do nothing, and
 * checkPay always returns false. Callers share one instance from getInstance.
 */
package com.brivitor.stripe;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.bean.PayWebRequestBean;
import com.brivitor.basepay.interfact.OnPayListener;
import com.brivitor.basepay.interfact.PayInterfact;
import com.brivitor.stripe.R;
import com.brivitor.webview.helper.WebJumpManager;

public class StripePayManager implements PayInterfact {

    private static StripePayManager instance;

    public static StripePayManager getInstance() {
        if (instance == null) {
            synchronized (StripePayManager.class) {
                if (instance == null) {
                    instance = new StripePayManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context, String str, PayRequestInfo payRequestInfo, OnPayListener onPayListener) {
        // Reports code 0 with an empty message and does no other setup, and a null listener is
        // skipped.
        if (null != onPayListener) {
            onPayListener.initPayResult(0, "");
        }
    }

    @Override
    public void launchBuy(Context context, PayRequestInfo payRequestInfo, OnPayListener onPayListener) {
        LoggerDebug.i("PayPal_log", "最终的购买参数：" + payRequestInfo);
        // Only an Activity context is handled. For any other context, launchBuy returns without
        // calling the listener.
        if (context instanceof Activity) {
            String payId = payRequestInfo.getPayId();
            String payUrl = payRequestInfo.getPayUrl();
            // A null or empty pay URL fails at once with code 3002. The result carries the order's
            // pay id, order id, pay mode and channel, plus the current time, the app package and a
            // localized failure message. The listener must be non-null on this path.
            if (TextUtils.isEmpty(payUrl)) {
                PayResult payResult = new PayResult();
                payResult.setCode(3002);
                payResult.setPayId(payId);
                payResult.setOrderId(payRequestInfo.getOrderId());
                payResult.setPayMethodCode(payRequestInfo.getPayModeCode());
                payResult.setPayChannel(payRequestInfo.getPayChannelCode());
                payResult.setTimestamp(System.currentTimeMillis());
                payResult.setPackageName(context.getPackageName());
                payResult.setPayModeName(payRequestInfo.getPayModeName());
                payResult.setMsg(context.getResources().getString(R.string.basecomp_pay_fail));
                onPayListener.onPayLaunchFail(payResult);
            } else {
                Activity activity = (Activity) context;
                // Only the exact string "1" selects the in-app web view. A null or any other value
                // goes to the web jump helper.
                boolean isOpenBrowser = "1".equals(payRequestInfo.getOpenBrowser());
                if (isOpenBrowser) {
                    PayWebRequestBean payWebRequestBean = new PayWebRequestBean();
                    payWebRequestBean.setResultCallBack(true);
                    payWebRequestBean.setTitle("");
                    payWebRequestBean.setUrl(payRequestInfo.getPayUrl());
                    // The web view is started for a result with request code 1000001, and a result
                    // callback is requested in the bean, so the outcome comes back to the calling
                    // activity.
                    ARouter.getInstance()
                            .build("/basepay_layer/webview")
                            .withSerializable("pay_webview_request", payWebRequestBean)
                            .navigation(activity, 1000001);
                } else {
                    // Otherwise the URL goes to the web jump helper together with the order's own
                    // request code.
                    WebJumpManager.jumBrowerResult(activity, payUrl, payRequestInfo.getRequestCode());
                }
            }
        }

    }

    @Override
    public void confirmPayPlatom(Context context, PayResult payResult) {

    }

    @Override
    public void callbackService(Context context, OnPayListener onPayListener) {

    }

    @Override
    public void generateOrders(Context context, PayRequestInfo payRequestInfo, OnPayListener onPayListener) {

    }

    @Override
    public boolean checkPay() {
        return false;
    }

    @Override
    public void release() {

    }
}
