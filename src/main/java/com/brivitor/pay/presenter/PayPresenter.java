/*
 * Abstract presenter, bound to PayView, for the payment flow: fetch a token, create an order, and
 * report a PayPal transaction back.
 */
package com.brivitor.pay.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.pay.bean.PayResult;
import com.brivitor.pay.view.PayView;

public abstract class PayPresenter  extends BasePresenter<PayView>{
    public abstract void token(Context context,int paymentMethod);
    public abstract void generateOrders(Context context,PayRequestInfo payRequestInfo);
    public abstract void paypalTransactionService(Context context,PayResult payResult);
}
