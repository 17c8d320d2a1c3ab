/*
 * Contract for a presenter that checks whether a trial cloud device is available.
 */
package com.brivitor.deviceapi.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.deviceapi.view.FreePadView;

/**
 * 免费体验云手机
 */
public abstract class FreePadPresenter extends BasePresenter<FreePadView> {
    public abstract void check(Context context);
}
