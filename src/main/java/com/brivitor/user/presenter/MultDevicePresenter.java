package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.MultDeviceView;

/**
 * Turns multi-device login on (1) or off (0).
 */
public abstract class MultDevicePresenter extends BasePresenter<MultDeviceView> {
    public abstract void setMultiDevice(Context context, int flag);
}
