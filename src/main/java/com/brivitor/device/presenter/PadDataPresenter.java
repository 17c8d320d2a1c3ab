package com.brivitor.device.presenter;

import android.content.Context;
import android.os.Handler;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadDataView;

/**
 * 分页获取设备列表（全部或某个分组），结果通过 Handler 回传
 */
public abstract class PadDataPresenter extends BasePresenter<PadDataView> {
    public abstract void getPads(Context context, int pageNum, int pageSize, Handler handler, boolean isNeedLoginExpired);

    public abstract void getPads(Context context, String padGroupId, int pageNum, int pageSize, Handler handler, boolean isNeedLoginExpired);
}
