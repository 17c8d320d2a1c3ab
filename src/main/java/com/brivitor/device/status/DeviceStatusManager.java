/*
 * Turns a pad's string-coded status fields into yes/no answers for the UI: whether it is usable,
 * faulty, under maintenance, offline, being authorized, or controllable. The string checks put the
 * literal code first, as in "1".equals(field), so a null field fails the match instead of
 * throwing. Several checks are overloaded for the database PadEntity and for the list beans, and
 * each overload applies the same codes. All methods are static and keep no state, so they can be
 * called in any order.
 */
package com.brivitor.device.status;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.bean.DeviceBean;
import com.brivitor.deviceapi.bean.PadGroupBean;

public class DeviceStatusManager {

    private static final String TAG = "DeviceStatusManager";

    /**
     * 设备状态校验，是否可用
     */
    public static boolean isNormal(PadEntity pad) {
        String padStatus = pad.getPadStatus();
        String faultStatus = pad.getFaultStatus();//是否故障
        String mainStatus = pad.getMaintStatus();//是否停机维护
        String isTooLate = pad.getIsTooLate();//是否过期
        String padCode = pad.getPadCode();
        String padGrantStatus = pad.getPadGrantStatus();//授权状态 3：未授权 2：执行中 1：执行成功 0:执行失败
        String maintainStatus = pad.getMaintainStatus();//维护日志 0 未维护，1 已经维护
        boolean needMaintainPre = pad.isNeedMaintainPre();//是否维护前置，true 维护前置
        LoggUtils.i(TAG, needMaintainPre + "   " + pad.getPadCode());
        // While authorization is in progress (grant status "2"), the expiry flag is not checked:
        // both inner branches test the same five conditions, so an expired pad that is being
        // authorized can still count as normal. For any other grant status, isTooLate "1" makes
        // the pad abnormal.
        if ("2".equals(padGrantStatus)) {//正在授权中
            if ("1".equals(isTooLate)) {//过期
                // The maintenance-log flag only blocks a pad when needMaintainPre is also true.
                // For example, maintainStatus "1" with needMaintainPre false still passes this
                // check.
                return !(StringUtil.isEmpty(padCode)//设备异常
                        || "1".equals(mainStatus)//是停机维护
                        || "1".equals(faultStatus)//已故障
                        || "0".equals(padStatus)//掉线
                        || ("1".equals(maintainStatus) && needMaintainPre));//维护前置
            } else {
                return !(StringUtil.isEmpty(padCode)//设备异常
                        || "1".equals(mainStatus)//是停机维护
                        || "1".equals(faultStatus)//已故障
                        || "0".equals(padStatus)//掉线
                        || ("1".equals(maintainStatus) && needMaintainPre));//维护前置

            }
        } else {
            return !(StringUtil.isEmpty(padCode)//设备异常
                    || "1".equals(isTooLate)//是已过期
                    || "1".equals(mainStatus)//是停机维护
                    || "1".equals(faultStatus)//已故障
                    || "0".equals(padStatus)//掉线
                    || ("1".equals(maintainStatus) && needMaintainPre));//维护前置
        }
    }

    public static boolean isWifiLock(PadEntity padEntity) {
        // A null entity counts as Wi-Fi locked and returns true. A non-null entity simply reports
        // its preview-under-Wi-Fi setting.
        if (padEntity != null) {
            if (padEntity.isSetUnderWifiLoadPreview()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public static boolean isFault(PadEntity pad) {
        if (pad == null) {
            return false;
        }
        String faultStatus = pad.getFaultStatus();//是否故障
        String onStatus = pad.getPadStatus();//是不在线

        // A fault flag of "1" or an online status of "0" counts as a fault. Null or unknown codes
        // count as neither, so such a pad is not treated as faulty.
        return "1".equals(faultStatus) || "0".equals(onStatus);

    }

    public static boolean isFault(PadGroupBean.GroupListBean.PadListBean pad) {
        if (pad == null) {
            return false;
        }
        String faultStatus = pad.getFaultStatus();//是否故障
        String onStatus = pad.getPadStatus();//是否离线

        return "1".equals(faultStatus) || "0".equals(onStatus);

    }

    public static boolean isMaintain(PadEntity pad) {
        if (pad == null) {
            return false;
        }
        String maintStatus = pad.getMaintStatus();
        LoggUtils.i("维护：" + maintStatus);
        return "1".equals(maintStatus);
    }

    public static boolean isMaintain(PadGroupBean.GroupListBean.PadListBean pad) {
        if (pad == null) {
            return false;
        }
        // The bean's getter is getMainStatus, while the entity's is getMaintStatus. Both are read
        // with the same "1" rule.
        String maintStatus = pad.getMainStatus();
        LoggUtils.i("维护：" + maintStatus);
        return "1".equals(maintStatus);
    }

    public static boolean isOutLine(PadGroupBean.GroupListBean.PadListBean pad) {
        // Unlike isFault and isMaintain, this method has no null guard, so the caller must pass a
        // non-null bean.
        if ("0".equals(pad.getPadStatus())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param pad 所需要检测设备
     * @return 0 代表是否正在授权，1 代表是否授权成功
     */
    public static boolean[] isAuthorization(PadEntity pad) {
        // Index 0 means "authorization started or done" and is true for codes "2" and "1". Index 1
        // means "authorized" and is true only for "1". An empty value, "0", "3" or any other code
        // yields {false, false}. For example, "2" yields {true, false}.
        boolean isauth[] = new boolean[]{false, false};
        if (pad == null) {
            return isauth;
        }
        String padGrantStatus = pad.getPadGrantStatus();//授权状态 3：未授权 2：执行中 1：执行成功 0:执行失败

        if (StringUtil.isEmpty(padGrantStatus)) {
            isauth[0] = false;
            isauth[1] = false;
            return isauth;
        }
        if ("0".equals(padGrantStatus)) {
            isauth[0] = false;
            isauth[1] = false;
            return isauth;
        } else if ("3".equals(padGrantStatus)) {
            isauth[0] = false;
            isauth[1] = false;//是否授权成功
            return isauth;
        } else if ("2".equals(padGrantStatus)) {
            isauth[0] = true;
            isauth[1] = false;
            return isauth;
        } else if ("1".equals(padGrantStatus)) {
            isauth[0] = true;
            isauth[1] = true;
            return isauth;
        } else {
            isauth[0] = false;
            isauth[1] = false;
            return isauth;
        }
    }

    /**
     * @param pad 所需要检测设备
     * @return 0 代表是否正在授权，1 代表是否授权成功
     */
    public static boolean[] isAuthorization(PadGroupBean.GroupListBean.PadListBean pad) {
        // Uses the same code-to-flags mapping as the PadEntity overload, so both always agree for
        // the same grant status.
        boolean isauth[] = new boolean[]{false, false};
        if (pad == null) {
            return isauth;
        }

        String padGrantStatus = pad.getPadGrantStatus();//授权状态 3：未授权 2：执行中 1：执行成功 0:执行失败

        if (StringUtil.isEmpty(padGrantStatus)) {
            isauth[0] = false;
            isauth[1] = false;
            return isauth;
        }
        if ("0".equals(padGrantStatus)) {
            isauth[0] = false;
            isauth[1] = false;
            return isauth;
        } else if ("3".equals(padGrantStatus)) {
            isauth[0] = false;
            isauth[1] = false;//是否授权成功
            return isauth;
        } else if ("2".equals(padGrantStatus)) {
            isauth[0] = true;
            isauth[1] = false;
            return isauth;
        } else if ("1".equals(padGrantStatus)) {
            isauth[0] = true;
            isauth[1] = true;
            return isauth;
        } else {
            isauth[0] = false;
            isauth[1] = false;
            return isauth;
        }
    }

    public static boolean isControl(DeviceBean.PadListBean pad) {
        String padGrantControl = pad.getPadGrantControl();//控制权限("0"：没有操作权限 “1”：有操作权限 )  默认有权限

        // Control is allowed by default. An empty value, or the literal text "null", grants it.
        // Among other values only "1" grants it, so "0" returns false.
        if (StringUtil.isEmpty(padGrantControl)) {
            return true;
        }
        if ("null".equals(padGrantControl)) {
            return true;
        }
        if ("1".equals(pad.getPadGrantControl())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isControl(PadGroupBean.GroupListBean.PadListBean pad) {
        String padGrantControl = pad.getPadGrantControl();//控制权限("0"：没有操作权限 “1”：有操作权限 )  默认有权限

        // Uses the same default-allow rule as the DeviceBean overload: empty or "null" text gives
        // true, "1" gives true, and anything else gives false.
        if (StringUtil.isEmpty(padGrantControl)) {
            return true;
        }
        if ("null".equals(padGrantControl)) {
            return true;
        }
        if ("1".equals(pad.getPadGrantControl())) {
            return true;
        } else {
            return false;
        }
    }
}
