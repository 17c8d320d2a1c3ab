package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.PadOnlineView;

/**
 * Device lock switch, signed-in device list and device removal; results go to PadOnlineView.
 */
public abstract class PadOnlinePresenter extends BasePresenter<PadOnlineView> {
    public abstract void setDeviceLock(Context context, int flag);

    public abstract void getDeviceList(Context context, int pageNum);

    public abstract void removeDevice(Context context, String userDeviceId);
}
