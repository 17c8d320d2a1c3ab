package com.brivitor.mall.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.PadFreeView;

/**
 * Contract for loading the free-trial time config into a PadFreeView.
 */
public abstract class PadFreePresenter extends BasePresenter<PadFreeView> {

    public abstract void getFreeConfig(Context context);
}
