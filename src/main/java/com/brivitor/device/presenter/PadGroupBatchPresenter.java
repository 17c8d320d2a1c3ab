package com.brivitor.device.presenter;

import android.content.Context;
import android.os.Handler;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadDataView;

/**
 * 获取某个分组内的设备，结果通过 Handler 回传
 */
public abstract class PadGroupBatchPresenter extends BasePresenter<PadDataView> {
    public abstract void getGroups(Context context, String groupId, boolean isShow, Handler handler);
}
