package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.DeviceVerView;

/**
 * Signs in again with the device-lock code (email or Google account); results go to DeviceVerView.
 */
public abstract class DeviceVerPresenter extends BasePresenter<DeviceVerView> {
    public abstract void getUserInfo(Context context, String userName, String deviceLockCode);

    public abstract void loginThird(Context context, String userEmail, String deviceLockCode);
}
