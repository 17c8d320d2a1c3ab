/*
 * Contract for rebooting the pad described by a PadListBean.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.bean.DeviceBean;

/**
 * @description：云机重启
 */

public interface PadRebootPresenter {
    void reboot(DeviceBean.PadListBean item);
}
