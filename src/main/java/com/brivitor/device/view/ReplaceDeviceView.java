package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * 更换故障设备结果，成功时带回被更换的设备
 */
public interface ReplaceDeviceView extends BaseView {
    void replaceDeviceSuccess(int code, String msg, PadEntity padEntity);

    void replaceDeviceFail(int code, String msg);
}
