/*
 * Abstract presenter whose check call runs a trial-device lookup for a FreePadView.
 */
package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.FreePadView;

public abstract class FreePadPresenter extends BasePresenter<FreePadView> {
    public abstract void check(Context context);
}
