/*
 * Stand-in for the PayPal checkout module (com.brivitor.paypal), which is not in this tree, and for the
 * PayPal service it talks to, which is not here. It lets PayManager run: init reports the library as
 * ready, but a purchase is never launched (it fails with 5002, as PayManager does when no pay method
 * is set), so it never reports a payment as made; checkPay is always false.
 */
package com.brivitor.paypal.manager;

import android.content.Context;

import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.interfact.OnPayListener;
import com.brivitor.basepay.interfact.PayInterfact;
import com.brivitor.pay.R;

public class PayPalCheckoutManager implements PayInterfact {

    private static PayPalCheckoutManager instance;

    public static PayPalCheckoutManager getInstance() {
        if (instance == null) {
            synchronized (PayPalCheckoutManager.class) {
                if (instance == null) {
                    instance = new PayPalCheckoutManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context, String str, PayRequestInfo payRequestInfo, OnPayListener listener) {
        if (listener != null) {
            listener.initPayResult(0, "");
        }
    }

    @Override
    public void generateOrders(Context context, PayRequestInfo payRequestInfo, OnPayListener listener) {
    }

    @Override
    public void launchBuy(Context context, PayRequestInfo payRequestInfo, OnPayListener listener) {
        if (listener != null) {
            PayResult payResult = new PayResult();
            payResult.setCode(5002);
            payResult.setOrderId(payRequestInfo.getOrderId());
            payResult.setPayId(payRequestInfo.getPayId());
            payResult.setMsg(context.getResources().getString(R.string.basecomp_pay_type_tip));
            listener.onPayLaunchFail(payResult);
        }
    }

    @Override
    public void callbackService(Context context, OnPayListener listener) {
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
