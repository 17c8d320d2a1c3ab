package com.brivitor.deviceapi.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.deviceapi.view.PadConfigView;

/**
 * 获取档位对应的icon
 */
public abstract class PadConfigPresenter extends BasePresenter<PadConfigView> {
    public abstract void getPadConfig(Context context);
}
