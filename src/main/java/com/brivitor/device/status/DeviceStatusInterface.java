package com.brivitor.device.status;

import android.content.Context;
import android.view.ViewGroup;

import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * 设备正常/异常/预网络/维护/网络加载状态
 */
public interface DeviceStatusInterface {
    /**
     * 设置设备状态
     *
     * @param isGridPreModel true 网格状态
     */
    void setDeviceStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener, boolean isGridPreModel);

    /**
     * 状态页面正常状态，比如显示正在加载
     */
    void normalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener);

    /**
     * 设备状态不可用
     */
    void unNormalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener);

    /**
     * 当设备不可用，设置为不能状态
     */
    void setUnnormalStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener);

}
