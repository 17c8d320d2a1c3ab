/*
 * Stand-in for the PayPal module's pay screen (/paypal_layer/pay), which is not in this tree; PayPal is a billing
 * service that is not here. It hands the caller's order ("payrequest") to the PayPal stand-in
 * (PayPalCheckoutManager), which never launches a purchase, and answers its caller as an unpaid, cancelled payment:
 * RESULT_CANCELED, never the 405 that its callers read as bought.
 */
package com.brivitor.paypal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.interfact.OnPayListener;
import com.brivitor.paypal.manager.PayPalCheckoutManager;

import java.io.Serializable;

@Route(path = "/paypal_layer/pay")
public class PayPalPayActivity extends Activity implements OnPayListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable order = getIntent().getSerializableExtra("payrequest");
        PayRequestInfo info = new PayRequestInfo();
        if (order instanceof com.brivitor.pay.bean.PayRequestInfo) {
            com.brivitor.pay.bean.PayRequestInfo request = (com.brivitor.pay.bean.PayRequestInfo) order;
            info.setGoodsId(request.getGoodsId());
            info.setOrderId(request.getOrderId());
            info.setPadCode(request.getPadCode());
            info.setCouponCode(request.getCouponCode());
            info.setOrderBizType(request.getOrderBizType());
            info.setPayModeCode(request.getPayModeCode());
            info.setGoodsName(request.getGoodsName());
        }
        PayPalCheckoutManager.getInstance().launchBuy(this, info, this);
    }

    private void unpaid(String msg) {
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPayLaunchFail(PayResult result) {
        unpaid(result.getMsg());
    }

    @Override
    public void onPayCancel() {
        unpaid(null);
    }

    @Override
    public void onPayFail(PayResult result) {
        unpaid(result.getMsg());
    }

    @Override
    public void onOrderCreated(String orderNum) {
    }

    @Override
    public void onPaySuccess(PayResult result) {
    }

    @Override
    public void onPayPending(PayResult result) {
    }

    @Override
    public void callbackByThirdPaySuccess(PayResult result) {
    }

    @Override
    public void callbackByThirdPayFail(PayResult result) {
    }

    @Override
    public void initPayResult(int resultCode, String msg) {
    }
}
