package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.GrantCancelView;

/**
 * 取消设备授权
 */
public abstract class GrantCancelPresenter extends BasePresenter<GrantCancelView> {
    public abstract void grantCancel(Context context, String padCode);
}
