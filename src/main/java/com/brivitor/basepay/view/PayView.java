package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of the pay steps: token, order creation, order cancel and the server's check of the
 * payment (with the pad it delivered).
 */
public interface PayView extends BaseView {
    void getTokenSuccess(String token);

    void getTokenFail(int code, String msg);

    void onGenerateOrdersSusscee(String orderId);

    void onGenerateOrdersFail(int code, String msg);

    void onOrderCancelSuccess();

    void onOrderCancelFail(int code, String msg);

    void callbackServiceSuccess(String padCode);

    void callbackServiceFail(int code, String msg);
}
