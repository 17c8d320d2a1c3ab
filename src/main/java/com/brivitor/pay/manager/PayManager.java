/*
 * Singleton front for several payment SDK managers. init picks the PayInterfact implementation
 * that matches the payMethod string, stores it in parentPayManager, forwards the init call and
 * logs whether the method is supported. launchBuy, checkPay and confirmPayPlatom then hand off to
 * that stored manager, so init must run first. Without it, launchBuy reports code 5002 and
 * checkPay returns false. release lets the manager clean up and clears it, so the next init picks
 * again.
 */
package com.brivitor.pay.manager;

import android.content.Context;

import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.constant.PayMethod;
import com.brivitor.basepay.interfact.OnPayListener;
import com.brivitor.basepay.interfact.PayInterfact;
import com.brivitor.googlepay.manager.GooglePayManager;
import com.brivitor.mycard.manager.MyCardPayManager;
import com.brivitor.pay.R;
import com.brivitor.paypal.manager.PayPalCheckoutManager;
import com.brivitor.stripe.StripePayManager;
import com.brivitor.twagentpay.manager.TWAgentPayManager;

/***
 * 支付管理类
 */

public class PayManager {
    /**
     * Shared by all calls on the singleton; reused when successive inits ask for the same method.
     */
    private PayInterfact parentPayManager;
    private static PayManager instance;

    private PayManager() {

    }

    /**
     * Creates the single instance on first use; the lock stops two threads that both see null from
     * each building one.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String payMethod, PayRequestInfo payRequestInfo, OnPayListener onPayListener) {
        // payRequestInfo must be non-null here, since toString is called on it directly.
        LoggerDebug.i("pay_log", "payMethod: " + payMethod + "\n" + payRequestInfo.toString());
        LoggerDebug.i("pay_log", "当前parentPayManager: " + parentPayManager);
        if (PayMethod.BEAUTIFUL_LIFE_PAY.getPaymethod().equals(payMethod)) {
            // The current manager is kept if it is already the right type, e.g. two Google Pay
            // inits in a row reuse one object, while a later Stripe init replaces it.
            if (parentPayManager == null || !(parentPayManager instanceof TWAgentPayManager)) {
                parentPayManager = TWAgentPayManager.getInstance();
            }
        } else if (PayMethod.GOOGLE_PAY.getPaymethod().equals(payMethod)) {
            if (parentPayManager == null || !(parentPayManager instanceof GooglePayManager)) {
                parentPayManager = GooglePayManager.getInstance();
            }
        } else if (PayMethod.MY_CARD.getPaymethod().equals(payMethod)) {
            if (parentPayManager == null || !(parentPayManager instanceof MyCardPayManager)) {
                parentPayManager = MyCardPayManager.getInstance();
            }
        } else if (PayMethod.PAYPAL_PAY.getPaymethod().equals(payMethod)) {
            if (parentPayManager == null || !(parentPayManager instanceof PayPalCheckoutManager)) {
                parentPayManager = PayPalCheckoutManager.getInstance();
            }
        } else if (PayMethod.STRIPE.getPaymethod().equals(payMethod)) {
            if (parentPayManager == null || !(parentPayManager instanceof StripePayManager)) {
                parentPayManager = StripePayManager.getInstance();
            }
        }
        LoggerDebug.i("支付管理类1：" + parentPayManager);
        // When payMethod matches none of the five branches, parentPayManager keeps its earlier
        // value; it is null here only if no earlier init set one or release cleared it.
        if (parentPayManager != null) {
            parentPayManager.init(context, payMethod, payRequestInfo, onPayListener);
            // The event label is the request's pay mode code, not the payMethod argument.
            isSupportPayMeth(true, payRequestInfo.getPayModeCode());
        } else {
            isSupportPayMeth(false, payRequestInfo.getPayModeCode());
        }
    }

    public void isSupportPayMeth(boolean isSupport, String payMethod) {
        // Sends a goods event for the OrderConfirm screen, with the action chosen by isSupport.
        BuiredLogUploadHelper.logEvent("goods", isSupport ? "paymethod_click" : "not_support_paymethod", payMethod, "OrderConfirm");
    }

    public void launchBuy(Context context, PayRequestInfo payRequestInfo, OnPayListener onPayListener) {
        LoggerDebug.i("pay_log", "launchBuy： " + payRequestInfo);
        // Both a chosen manager and a request are needed; otherwise the listener, if any, gets a
        // launch failure instead.
        if (parentPayManager != null && payRequestInfo != null) {
            parentPayManager.launchBuy(context, payRequestInfo, onPayListener);
        } else {
            if (onPayListener != null) {
                PayResult payResult = new PayResult();
                // 5002 is paired with the localized pay-type tip as the failure message.
                payResult.setCode(5002);
                payResult.setMsg(context.getResources().getString(R.string.basecomp_pay_type_tip));
                onPayListener.onPayLaunchFail(payResult);
            }
        }
        LoggerDebug.i("支付管理类2：" + parentPayManager);
    }

    public boolean checkPay() {
        if (parentPayManager != null) {
            return parentPayManager.checkPay();
        }
        return false;
    }

    public void confirmPayPlatom(Context context, PayResult payResult) {
        if (parentPayManager != null) {
            parentPayManager.confirmPayPlatom(context, payResult);
        }
    }

    public void release() {
        if (parentPayManager != null) {
            parentPayManager.release();
            // Cleared so that a later init must choose a manager again instead of reusing the
            // released one.
            parentPayManager = null;
        }
    }
}
