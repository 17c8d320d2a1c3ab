/*
 * Callbacks for payment stages: order creation, success, cancel, failure, launch failure, pending,
 * third-party success or failure, and an initial result code with a message.
 */
package com.brivitor.basepay.interfact;

import com.brivitor.basepay.bean.PayResult;

public interface OnPayListener {
    void onOrderCreated(String orderNum);

    void onPaySuccess(PayResult result);
    void onPayCancel();
    void onPayFail(PayResult result);
    void onPayLaunchFail(PayResult result);
    void onPayPending(PayResult result);
    void callbackByThirdPaySuccess(PayResult result);
    void callbackByThirdPayFail(PayResult result);
    void initPayResult(int resultCode,String msg);
}
