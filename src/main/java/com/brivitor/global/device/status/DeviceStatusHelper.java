/*
 * Picks one status object for a pad record and hands it the job of filling the status layout.
 * Address, expiry, grant, maintenance, fault and pad status fields decide which object is picked.
 * The object is kept in a field and replaced on each setPadStatus call. stopScreenGif acts on
 * whatever object that call last stored, so it only has an effect after setPadStatus has run.
 */
package com.brivitor.global.device.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import brivitor.netlibrary.bean.DeviceBean;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class DeviceStatusHelper {

    /**
     * Status chosen by the latest setPadStatus call; null until the first call.
     */
    DeviceStatusInterface deviceStatus;

    public DeviceStatusInterface getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * Checks run in a fixed order: an empty pad code gives the add status, then the
     * pre-maintenance warning, then expiry. In both the expired and the unexpired branch,
     * maintenance "1" wins over fault. Fault "1" or pad status "0" gives fault. Example: pad code
     * present, isTooLate "0", maintStatus "0", faultStatus "0", padStatus "0" gives
     * DeviceFaultStatus. With padStatus "1" it gives DeviceNormalStatus instead.
     */
    public void setPadStatus(Context context, final DeviceBean.PadListBean padListBean, ViewGroup unNormalLayout, final DeviceStatusListener deviceStatusInterface) {

        if (padListBean == null) {
            return;
        }

        String status = padListBean.getPadStatus();//云机状態
        String faultStatus = padListBean.getFaultStatus();//是否故障（1故障0正常）
        String maintStatus = padListBean.getMaintStatus();//是否维护（1维护0正常）
        String istoolate = padListBean.getIsTooLate();//是否过期（1过期，0正常）
        String padCode = padListBean.getPadCode();
        String maintenancePreStatus = padListBean.getMaintainStatus();//是否维护（1正常维护中，0正常未维护）
        boolean maintenancePre = padListBean.isNeedMaintainPre();

        deviceStatus = null; //置空
        if (StringUtil.isEmpty(padCode)) { //云機添加
            deviceStatus = new DeviceAddStatus();
        } else if (maintenancePre && "1".equals(maintenancePreStatus)) { //维护预警
            deviceStatus = new DeviceMaintainPreStatus();
        } else {
            if ("1".equals(istoolate)) {
                // For an expired pad, only grant status "2" goes on to the maintenance and fault
                // checks; any other value goes straight to the expire status.
                if ("2".equals(padListBean.getPadGrantStatus())) { //正常状态
                    if ("1".equals(maintStatus)) {//维护
                        deviceStatus = new DeviceMaintainStatus();
                    } else {
                        if ("1".equals(faultStatus)) {
                            deviceStatus = new DeviceFaultStatus();
                        } else {
                            if ("0".equals(status)) {
                                deviceStatus = new DeviceFaultStatus();
                            } else {
                                deviceStatus = new DeviceExpireStatus();
                            }
                        }
                    }
                } else { //权限状态
                    deviceStatus = new DeviceExpireStatus();
                }

            } else {
                if ("1".equals(maintStatus)) {//维护
                    deviceStatus = new DeviceMaintainStatus();
                } else {
                    if ("1".equals(faultStatus)) {
                        deviceStatus = new DeviceFaultStatus();
                    } else {
                        if ("0".equals(status)) {
                            deviceStatus = new DeviceFaultStatus();
                        } else {
                            deviceStatus = new DeviceNormalStatus();
                        }
                    }
                }
            }
        }
        // Every branch above assigns deviceStatus, so this call never runs on null.
        deviceStatus.setDeviceStatus(context, padListBean, unNormalLayout, deviceStatusInterface);
    }

    public void stopScreenGif(Context context, DeviceBean.PadListBean padListBean, ViewGroup unNormalLayout, View clickView) {

        try {
            // The cast throws when the stored status is some other implementation, and the catch
            // below handles that case.
            DeviceNormalStatus deviceNormalStatus = (DeviceNormalStatus) getDeviceStatus();
            if (null != deviceNormalStatus) {
                deviceNormalStatus.stopGif(context, padListBean, unNormalLayout, clickView);
            }
        } catch (Exception e) {
            LoggUtils.i("居然错了！！！" + e.toString());
            // Fallback when the stored status is not a DeviceNormalStatus: the overlay is hidden
            // directly.
            if (unNormalLayout.getVisibility() == View.VISIBLE) {
                unNormalLayout.setVisibility(View.GONE);
            }
        }

    }

}
