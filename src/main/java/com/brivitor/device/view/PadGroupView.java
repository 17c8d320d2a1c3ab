package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.PadGroupBean;

/**
 * 设备分组列表回调
 */
public interface PadGroupView extends BaseView {
    void getPadGroupSuccess(PadGroupBean bean);

    void getPadGroupFail(int code, String msg);
}
