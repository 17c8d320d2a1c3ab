/*
 * Reads the status strings of a DeviceBean.PadListBean and turns them into yes/no answers about a
 * pad: fault, maintenance, Wi-Fi lock and authorization. Each check is independent. isNormal
 * combines the fault and maintenance flags with the pad code, the expiry flag and the grant
 * status.
 */
package com.brivitor.global.device;

import com.android.baselibrary.utils.LoggUtils;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.utils.StringUtil;

public class DeviceStatusManager {

    /**
     * 判断设备是否正常（普通授权时不判断isTooLate）
     */
    public static boolean isNormal(DeviceBean.PadListBean bean) {
        // bean must not be null, because it is read here without a check.
        String padStatus = bean.getPadStatus();
        String faultStatus = bean.getFaultStatus();
        String maintStatus = bean.getMaintStatus();
        String isTooLate = bean.getIsTooLate();
        String padCode = bean.getPadCode();
        String grantStatus = bean.getPadGrantStatus();

        String maintainStatus = bean.getMaintainStatus();
        // Both inner branches test the same flags, so with grant status 2 isTooLate has no effect;
        // for any other grant status, an isTooLate of 1 makes the pad not normal. For example,
        // grant 2, isTooLate 1, a code set and all status flags clear gives true.
        if ("2".equals(grantStatus)) {//有授权
            if ("1".equals(isTooLate)) {//授权已过期
                return !(StringUtil.isEmpty(padCode) || "1".equals(maintStatus) || "1".equals(faultStatus) || "0".equals(padStatus) || "1".equals(maintainStatus));

            } else {//授权未过期
                return !(StringUtil.isEmpty(padCode) || "1".equals(maintStatus) || "1".equals(faultStatus) || "0".equals(padStatus) || "1".equals(maintainStatus));
            }

        } else {
            return !(StringUtil.isEmpty(padCode) || "1".equals(isTooLate) || "1".equals(maintStatus) || "1".equals(faultStatus) || "0".equals(padStatus) || "1".equals(maintainStatus));
        }
    }

    /**
     * true wifi锁定
     */
    public static boolean isWifiLock(DeviceBean.PadListBean bean) {
        if (bean == null) {
            return false;
        }
        return bean.isSetUnderWifiLoadPreview();
    }

    /***
     * 判断设备是否故障
     */
    public static boolean isFault(DeviceBean.PadListBean bean) {
        if (bean == null) {
            return false;
        }
        String fault = bean.getFaultStatus();
        String status = bean.getPadStatus();
        // A pad status of 0 counts as a fault, just as a fault flag of 1 does.
        if ("1".equals(fault) || "0".equals(status)) {
            return true;
        }
        return false;
    }

    /***
     * 判断设备是否维护
     */
    public static boolean isMaintain(DeviceBean.PadListBean bean) {
        if (bean == null) {
            return false;
        }
        String maint = bean.getMaintStatus();
        LoggUtils.i("维护：" + maint);
        if ("1".equals(maint)) {
            return true;
        }
        return false;
    }

    /**
     * Returns a pair of flags: element 0 is true for grant status 1 or 2, and element 1 is true
     * only for 1. Status 0 or 3, an empty value, any other value and a null bean all give both
     * false.
     */
    public static boolean[] isAuthorization(DeviceBean.PadListBean bean) {
        boolean[] isAuthorizations = new boolean[2];
        if (bean == null) {
            return isAuthorizations;
        }
        String authorization = bean.getPadGrantStatus();//设备 权限
        if (StringUtil.isEmpty(authorization)) {
            isAuthorizations[0] = false;
            isAuthorizations[1] = false;
            return isAuthorizations;
        }

        //0授权无效，不可连接
        if ("0".equals(authorization) || "3".equals(authorization)) {//授权无效
            isAuthorizations[0] = false;
            isAuthorizations[1] = false;
            return isAuthorizations;
        }
        //2 普通授权
        if ("2".equals(authorization)) {
            isAuthorizations[0] = true;
            isAuthorizations[1] = false;
            return isAuthorizations;
        }
        //1一键授权
        if ("1".equals(authorization)) {
            isAuthorizations[0] = true;
            isAuthorizations[1] = true;
            return isAuthorizations;
        }
        isAuthorizations[0] = false;
        isAuthorizations[1] = false;


        return isAuthorizations;
    }


}
