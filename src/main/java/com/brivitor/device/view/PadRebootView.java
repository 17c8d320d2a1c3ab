package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * 重启设备结果
 */
public interface PadRebootView extends BaseView {
    void rebootSuccess(int code, String message);

    void rebootFail(int code, String message);
}
