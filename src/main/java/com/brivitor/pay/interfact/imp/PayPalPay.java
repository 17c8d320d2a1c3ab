/*
 * Fills the PayInterfact contract with no-op methods: generateOrders never calls the given
 * PayResultListsner back, and callbackService ignores the PayResult it receives.
 */
package com.brivitor.pay.interfact.imp;

import android.content.Context;

import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.pay.bean.PayResult;
import com.brivitor.pay.interfact.PayInterfact;
import com.brivitor.pay.interfact.PayResultListsner;

public class PayPalPay implements PayInterfact {

    @Override
    public void generateOrders(final Context context, PayRequestInfo payRequestInfo,
                               final PayResultListsner payResultListsner) {

    }

    @Override
    public void callbackService(Context context, PayResult payResult) {

    }


}
