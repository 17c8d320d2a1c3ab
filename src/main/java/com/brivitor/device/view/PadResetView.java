package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * 重置设备结果
 */
public interface PadResetView extends BaseView {
    void resetSuccess(int code, String msg);

    void resetFail(int code, String msg);
}
