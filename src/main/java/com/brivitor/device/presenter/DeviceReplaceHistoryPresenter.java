package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.DeviceReplaceHistoryView;

/**
 * Presenter for the pad replacement history. Results go to the DeviceReplaceHistoryView.
 */
public abstract class DeviceReplaceHistoryPresenter extends BasePresenter<DeviceReplaceHistoryView> {

    public abstract void getDeviceReplaceHistory(Context context, int pageNum, String type);
}
