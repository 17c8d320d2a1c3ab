/*
 * Contract each status class fulfils so DeviceStatusHelper can drive them alike. The helper calls
 * only setDeviceStatus, passing the pad record, the overlay layout and a click listener. The other
 * three methods are left to implementations.
 */
package com.brivitor.global.device.status;

import android.content.Context;
import android.view.ViewGroup;

import brivitor.netlibrary.bean.DeviceBean;

public interface DeviceStatusInterface {

    void normalStatus(final Context context, final DeviceBean.PadListBean padListBean, ViewGroup unNormalLayout, final DeviceStatusListener deviceStatusInterface);

    void setUnnormalStatus(Context context, DeviceBean.PadListBean padListBean, ViewGroup unNormalLayout, DeviceStatusListener deviceStatusListener);

    void unNormalStatus(Context context, DeviceBean.PadListBean padListBean, ViewGroup unNormalLayout, DeviceStatusListener deviceStatusListener);

    /**
     * Entry point that DeviceStatusHelper.setPadStatus calls right after choosing the
     * implementation.
     */
    void setDeviceStatus(Context context, DeviceBean.PadListBean padListBean, ViewGroup unNormalLayout, DeviceStatusListener deviceStatusListener);

}
