/*
 * Lazily created process-wide singleton whose startPay passes the request and chosen method to the
 * listener's startPay, when a listener is given.
 */
package com.brivitor.pay.manager;

import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.pay.interfact.PayResultListsner;

public class PaymentSingleManager {
    private static PaymentSingleManager instance;

    private PaymentSingleManager(){}
    public static PaymentSingleManager getInstance(){
        // The outer check skips the lock once created, and the inner check stops two threads that
        // both saw null from each creating an instance.
        if (instance == null){
            synchronized (PaymentSingleManager.class){
                if (null == instance){
                    instance = new PaymentSingleManager();
                }
            }
        }
        return instance;
    }

    public void  startPay(PayRequestInfo payRequestInfo,PayMethod payMethod ,PayResultListsner listsner){
        if (listsner != null){
            listsner.startPay(payRequestInfo,payMethod);
        }
        payMethod.getMethod();
        PayMethod method = PayMethod.PAYPAY_METHOD;
        String methodCode = method.getMethod();

    }

}
