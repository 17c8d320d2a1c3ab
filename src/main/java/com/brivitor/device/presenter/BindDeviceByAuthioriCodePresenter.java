package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.BindDeviceByGtantView;

/**
 * 通过授权码绑定云机
 */
public abstract class BindDeviceByAuthioriCodePresenter extends BasePresenter<BindDeviceByGtantView> {
    public abstract void bindDevice(Context context, String grantCod);
}
