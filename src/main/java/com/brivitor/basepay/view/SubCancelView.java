/*
 * Callbacks a view implements to receive the outcome of a SubCancel request: success, error or
 * failure.
 */
package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;

public interface SubCancelView extends BaseView {
    void onSubCancelSuccess(String result) throws NoSuchMethodException;

    void onSubCancelError(int errorCode, String errorMsg);

    void onSubCancelFail(int responseResultCode, String responseResultMessages);
}
