/*
 * Callbacks a payment screen receives for three steps: fetching a token, generating an order and
 * calling back the service. Each step has a success and a failure callback.
 */
package com.brivitor.pay.view;

import com.android.basecomp.mvp.BaseView;

public interface PayView extends BaseView {
    void getTokenSuccess(String token);
    void getTokenFail(int error_code, String error_msg);

    void onGenerateOrdersFail(int error_code, String error_msg);

    void onGenerateOrdersSusscee(String order_id);

    void callbackServiceSuccess();

    void callbackServiceFail(int error_code, String error_msg);
}
