package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PreMaintainView;

/**
 * 上报维护公告已读
 */
public abstract class PreMaintainPresenter extends BasePresenter<PreMaintainView> {
    public abstract void readMaintainLog(Context context, String taskId);
}
