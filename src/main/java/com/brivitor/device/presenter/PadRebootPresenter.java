package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.view.PadRebootView;

/**
 * 重启设备
 */
public abstract class PadRebootPresenter extends BasePresenter<PadRebootView> {
    public abstract void reboot(Context context, PadEntity device);
}
