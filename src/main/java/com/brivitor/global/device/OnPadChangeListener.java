/*
 * Callback contract for reporting a status code and a changed pad entry.
 */
package com.brivitor.global.device;

import brivitor.netlibrary.bean.DeviceBean;

public interface OnPadChangeListener {

    void onCurrentStatus(int status);

    void onPadChange(DeviceBean.PadListBean bean);

}
