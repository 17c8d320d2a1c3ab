package com.brivitor.basepay.interfact;

import android.content.Context;

import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;

/**
 * One implementation per pay channel (Google, MyCard, Stripe, TW agent): set up, place the order,
 * launch the payment, report it back to the server and release what it holds.
 */
public interface PayInterfact {
    void init(Context context, String str, PayRequestInfo payRequestInfo, OnPayListener listener);

    void generateOrders(Context context, PayRequestInfo payRequestInfo, OnPayListener listener);

    void launchBuy(Context context, PayRequestInfo payRequestInfo, OnPayListener listener);

    void callbackService(Context context, OnPayListener listener);

    boolean checkPay();

    void confirmPayPlatom(Context context, PayResult payResult);

    void release();
}
