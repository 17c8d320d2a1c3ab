/*
 * Picks one DeviceStatusInterface for a pad and lets it draw the pad's status overlay.
 * setPadStatus reads the pad's code, notice, deletion-risk, grant, maintenance, fault and online
 * fields and builds a new status object in a fixed priority order. It keeps that object in a field
 * and calls its setDeviceStatus. stopScreenGif later reuses the kept object, so it acts on
 * whatever status the last setPadStatus chose.
 */
package com.brivitor.device.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * 设备状态围绕系统维护、系统维护公告、故障、（离线、内部状态未加载出来、）删机状态
 */
public class DeviceStatusHelper {

    /**
     * Replaced on every call to setPadStatus with a non-null pad; null until the first.
     */
    DeviceStatusInterface deviceStatus;

    public DeviceStatusHelper() {
    }

    public void setPadStatus(Context context, PadEntity padBean, ViewGroup convertView, DeviceStatusListener listener, boolean isGridPreModel) {
        if (padBean == null) {
            // A null pad leaves the overlay and the kept status unchanged.
            return;
        }
        String status = padBean.getPadStatus();//设备状态
        String fault = padBean.getFaultStatus();//故障状态
        String maintain = padBean.getMaintStatus();//系统维护状态
        String tooLate = padBean.getIsTooLate();//删机危险状态
        String padCode = padBean.getPadCode();
        String maintainStatus = padBean.getMaintainStatus();
        boolean needMaintain = padBean.isNeedMaintainPre();//是否需要显示维护公告信息
        LoggerDebug.i("维护公告：" + maintainStatus + " " + needMaintain + "  " + padBean.getPadName());
        deviceStatus = null;
        //如果是假数据，直接是设备添加状态
        if (StringUtil.isEmpty(padCode)) {
            // Priority is empty code, then the maintenance notice, then deletion risk, then
            // maintenance, fault and offline, else normal. For example code "P1", no notice,
            // tooLate "0", maintain "0", fault "0" and status "0" ends in DeviceFaultStatus
            // because offline counts as a fault.
            deviceStatus = new DeviceAddStatus();
        } else if (needMaintain && DeviceStatusCode.DEVICE_PRE_MAINTAIN_STATUS.equals(maintainStatus)) {//如果是维护公告，直接显示公告
            deviceStatus = new DeviceMaintainPreStatus();
        } else if ("1".equals(tooLate)) {//1表示设备过了确保删机的时间做状态处理,其他显示正常
            //需要先判断状态，如果设备维护，则显示系统维护
            if (DeviceStatusCode.PAD_GRANT_STATUS_IS_BE.equals(padBean.getPadGrantStatus())) {
                // Under deletion risk, only pads whose grant status is "2" get the maintenance,
                // fault and offline checks; every other pad goes straight to the expire overlay.
                if (DeviceStatusCode.DEVICE_MAINTAIN_STATUS.equals(maintain)) {
                    deviceStatus = new DeviceMaintainStatus();
                } else if (DeviceStatusCode.DEVICE_FAULT_STATUS.equals(fault)) {
                    deviceStatus = new DeviceFaultStatus();
                } else if (DeviceStatusCode.DEVICE_OFFINE_STATUS.equals(status)) {//通过接口控制获取设备实际状态，离线则表示为故障状态
                    deviceStatus = new DeviceFaultStatus();
                } else {
                    deviceStatus = new DeviceExpireStatus();
                }
            } else {
                deviceStatus = new DeviceExpireStatus();
            }
        } else if (DeviceStatusCode.DEVICE_MAINTAIN_STATUS.equals(maintain)) {//系统维护只有在设备可用的状态下才有可能显示状态
            deviceStatus = new DeviceMaintainStatus();
        } else if (DeviceStatusCode.DEVICE_FAULT_STATUS.equals(fault)) {
            deviceStatus = new DeviceFaultStatus();
        } else if (DeviceStatusCode.DEVICE_OFFINE_STATUS.equals(status)) {//通过接口控制获取设备实际状态，离线则表示为故障状态
            deviceStatus = new DeviceFaultStatus();
        } else {
            deviceStatus = new DeviceNormalStatus();
        }
        // Every branch assigns a status, so this call never sees null.
        deviceStatus.setDeviceStatus(context, padBean, convertView, listener, isGridPreModel);
    }

    public void stopScreenGif(Context context, PadEntity padBean, ViewGroup convertView, View grpView) {
        try {
            // If the last chosen status is not DeviceNormalStatus the cast throws and the catch
            // hides the overlay if it is visible; a null kept status skips everything.
            DeviceNormalStatus deviceStatus = (DeviceNormalStatus) getDeviceStatus();
            if (deviceStatus != null) {
                LoggerDebug.i("pad_screen_log", "停止显示加载1：" + padBean.getPadCode());
                deviceStatus.stopGif(context, padBean, convertView, grpView);
            }
        } catch (Exception e) {
            LoggUtils.i("居然错了！！！" + e.toString());
            if (convertView.getVisibility() == View.VISIBLE) {
                convertView.setVisibility(View.GONE);
            }
        }
    }

    public DeviceStatusInterface getDeviceStatus() {
        return deviceStatus;
    }
}
