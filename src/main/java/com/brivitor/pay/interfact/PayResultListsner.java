package com.brivitor.pay.interfact;

import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.pay.manager.PayMethod;

/**
 * Called when the order is ready, with the PayMethod to pay by.
 */
public interface PayResultListsner {
    /**
     * @param payRequestInfo 请求信息
     * @param payMethod      支付方式
     */
    void startPay(PayRequestInfo payRequestInfo, PayMethod payMethod);
}
