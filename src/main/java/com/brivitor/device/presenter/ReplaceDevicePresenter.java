package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.view.ReplaceDeviceView;

/**
 * 更换故障设备
 */
public abstract class ReplaceDevicePresenter extends BasePresenter<ReplaceDeviceView> {
    public abstract void replaceDevice(Context context, PadEntity padEntity, String padCode);
}
