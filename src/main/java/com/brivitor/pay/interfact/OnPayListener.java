package com.brivitor.pay.interfact;

import com.brivitor.pay.bean.PayResult;

/**
 * onPayLaunchFail means payment could not be started; onPayFail means a started payment failed.
 */
public interface OnPayListener {

    /**
     * 支付成功
     *
     * @param payResult
     */
    void onPaySuccess(PayResult payResult);

    /**
     * 支付失败
     *
     * @param payResult
     */
    void onPayFail(PayResult payResult);

    /**
     * 订单生成完毕，开始检测支付
     */
    void onOrderCreated(String orderId);

    /**
     * 取消支付
     */
    void onPayCancel();

    /**
     * 拉起支付失败
     *
     * @param payResult
     */
    void onPayLaunchFail(PayResult payResult);


}
