/*
 * Presenter contract for posting an exchange code and fetching the count of failed verification
 * attempts.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import brivitor.netlibrary.base.BasePresenter;

public interface ProxyPaypresenter extends BasePresenter {
    void postExchangeCode(Context context, String padCode, String filterNameGroupNum, String validCode, int errorNum, String mCheckType, String optionValueJson);

    void getVerificationEeeorSum();

}
