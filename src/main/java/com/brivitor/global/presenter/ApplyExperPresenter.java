/*
 * Declares two pad-binding requests, each taking a context, a pad type and an options string.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import brivitor.netlibrary.base.BasePresenter;

public interface ApplyExperPresenter extends BasePresenter {
    void thirdApplyPad(Context context, String goodPadType, String options);
    void bindTastePad(Context context, String goodPadType, String options);
}
