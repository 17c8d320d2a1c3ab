/*
 * Callbacks with no JSONObject payloads: binding a pad by code, verification sums, exchange-code
 * failures and a general error.
 */
package com.brivitor.global.view;

import brivitor.netlibrary.base.BaseView;

public interface ProxyView extends BaseView {
    void bindPadByCodeSucessed(int errCode , String data);
    /**
     * Overloaded: one form adds delayWarning to credit, so implementers must handle both.
     */
    void getVerificationSumSucessed(int credit , int delayWarning);
    void getVerificationSumSucessed(int credit);
    void postExchangeCodeFail();
    void postExchangeCodeFail(int errCode , String data);
    void onError(int errCode, String msg);
}
