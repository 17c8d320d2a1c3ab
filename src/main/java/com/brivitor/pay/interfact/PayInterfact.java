package com.brivitor.pay.interfact;

import android.content.Context;

import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.pay.bean.PayResult;

/**
 * One implementation per pay channel: generateOrders places the order, and callbackService reports
 * the payment result back.
 */
public interface PayInterfact {

    /**
     * 调用接口实现支付下单正常流程
     *
     * @param context         上下文
     * @param payRequestInfo  下单请求数据
     * @param payResultListsner 下单回调
     */
    void generateOrders(Context context, PayRequestInfo payRequestInfo, PayResultListsner payResultListsner);

    /**
     * 调用接口实现支付下单回调流程
     *
     * @param context           上下文
     * @param payResult 下单回调数据
     */
    void callbackService(Context context, PayResult payResult);

}
