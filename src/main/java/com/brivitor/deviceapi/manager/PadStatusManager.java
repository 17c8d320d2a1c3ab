/*
 * Static checks that turn the string status codes on pad entities and list beans into yes/no
 * answers. Each code is compared by calling equals on the constant, so a null code simply never
 * matches. Several checks come as overloads for PadEntity and
 * PadGroupBean.GroupListBean.PadListBean that apply the same codes. isNormal, isOutLine and
 * isControl dereference their argument directly, so callers must pass non-null; the other checks
 * return a default for null.
 */
package com.brivitor.deviceapi.manager;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.bean.DeviceBean;
import com.brivitor.deviceapi.bean.PadGroupBean;

public class PadStatusManager {

    private static final String TAG = "DeviceStatusManager";

    /**
     * 是否正常
     */
    public static boolean isNormal(PadEntity padEntity) {
        // A pad counts as normal only if it is not being replaced, has a non-empty pad code, its
        // maintenance and fault codes are not "1", and its status is not "0". Example: code "P1",
        // status "1", fault "0", maintenance null gives true; changing the status to "0" gives
        // false.
        boolean isPadReplacing = padEntity.isPadReplacingStatus();
        String status = padEntity.getPadStatus();
        String isFault = padEntity.getFaultStatus();
        String isMail = padEntity.getMaintStatus();
        padEntity.getIsTooLate();
        String padCode = padEntity.getPadCode();
        String grantStatus = padEntity.getPadGrantStatus();
        padEntity.getMaintainStatus();
        LoggUtils.i(TAG, padEntity.isNeedMaintainPre() + "   " + padEntity.getPadCode());
        if (isPadReplacing) {//正在更换设备，不能操作
            return false;
        }
        if ("2".equals(grantStatus)) {
            //"2"为免费的
            return !StringUtil.isEmpty(padCode) && !"1".equals(isMail) && !"1".equals(isFault) && !"0".equals(status);
        }

        return !StringUtil.isEmpty(padCode) && !"1".equals(isMail) && !"1".equals(isFault) && !"0".equals(status);
    }

    public static boolean isWifiLock(PadEntity padEntity) {
        // A null entity counts as locked (true); otherwise the entity's own flag decides.
        if (padEntity != null) {
            return padEntity.isSetUnderWifiLoadPreview();
        } else {
            return true;
        }
    }

    /**
     * 是否故障
     */
    public static boolean isFault(PadEntity padEntity) {
        if (null == padEntity) {
            return false;
        }
        // A pad is a fault if its fault code is "1" or its pad status is "0", so an offline pad
        // also counts as faulty. A null entity gives false.
        String isFault = padEntity.getFaultStatus();
        String status = padEntity.getPadStatus();
        return "1".equals(isFault) || "0".equals(status);
    }

    /**
     * 是否故障
     */
    public static boolean isFault(PadGroupBean.GroupListBean.PadListBean padEntity) {
        if (null == padEntity) {
            return false;
        }
        // Applies the same rule as the PadEntity overload to the list bean's fields.
        String isFault = padEntity.getFaultStatus();
        String status = padEntity.getPadStatus();
        return "1".equals(isFault) || "0".equals(status);
    }

    /**
     * 是否维护
     */
    public static boolean isMaintain(PadEntity padEntity) {
        if (null == padEntity) {
            return false;
        }
        // Only maintenance code "1" counts; a null entity or any other code gives false.
        String isMail = padEntity.getMaintStatus();
        LoggUtils.i("维护：" + isMail);
        return "1".equals(isMail);
    }

    /**
     * 是否维护
     */
    public static boolean isMaintain(PadGroupBean.GroupListBean.PadListBean padEntity) {
        if (null == padEntity) {
            return false;
        }
        // This bean's maintenance code comes from getMainStatus, while the PadEntity overload
        // reads getMaintStatus.
        String isMail = padEntity.getMainStatus();
        LoggUtils.i("维护：" + isMail);
        return "1".equals(isMail);
    }

    /**
     * 设备是否离线
     */
    public static boolean isOutLine(PadGroupBean.GroupListBean.PadListBean padEntity) {
        // Status "0" means offline, the same code that isFault treats as a fault.
        String status = padEntity.getPadStatus();
        return "0".equals(status);
    }

    /**
     * 获取设备的免费和试用状态
     */
    public static boolean[] isAuthorization(PadEntity entity) {
        // Index 0 is set for any grant (trial "1" or free "2"), and index 1 only for trial. A null
        // entity, an empty status or any other code leaves both false. Example: "1" gives [true,
        // true]; "2" gives [true, false].
        boolean[] result = new boolean[2];
        if (null == entity) {
            return result;
        }
        String status = entity.getPadGrantStatus();
        if(StringUtil.isEmpty(status)){
            return result;
        }
        switch (status) {
            case "1"://试用
                result[0] = true;
                result[1] = true;
                break;
            case "2"://免费
                result[0] = true;
                break;
        }
        return result;
    }

    /**
     * 获取设备的免费和试用状态
     */
    public static boolean[] isAuthorization(PadGroupBean.GroupListBean.PadListBean entity) {
        // Uses the same mapping as the PadEntity overload.
        boolean[] result = new boolean[2];
        if (null == entity) {
            return result;
        }
        String status = entity.getPadGrantStatus();
        if(StringUtil.isEmpty(status)){
            return result;
        }
        switch (status) {
            case "1"://试用
                result[0] = true;
                result[1] = true;
                break;
            case "2"://免费
                result[0] = true;
                break;
        }
        return result;
    }


    /**
     * 是否可控制，未设置时默认可控制
     */
    public static boolean isControl(DeviceBean.PadListBean entity) {
        // An empty value, the literal text "null" and "1" all mean controllable; any other value,
        // such as "0", means not controllable.
        String status = entity.getPadGrantControl();
        if (StringUtil.isEmpty(status)) {
            return true;
        }
        if ("null".equals(status)) {
            return true;
        }
        if ("1".equals(entity.getPadGrantControl())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否可控制，未设置时默认可控制
     */
    public static boolean isControl(PadGroupBean.GroupListBean.PadListBean entity) {
        // Applies the same rules as the DeviceBean overload.
        String status = entity.getPadGrantControl();
        if (StringUtil.isEmpty(status)) {
            return true;
        }
        if ("null".equals(status)) {
            return true;
        }
        if ("1".equals(entity.getPadGrantControl())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否root设备
     */
    public static boolean isRoot(PadEntity padEntiy) {
        // A pad code must be present before the root flag is read; the root status must equal "1".
        if (null == padEntiy || StringUtil.isEmpty(padEntiy.getPadCode())) {
            return false;
        }
        return String.valueOf(1).equals(padEntiy.getRootStatus());
    }

    /**
     * 是免费设备
     */
    public static boolean isFreePad(String status) {
        // Takes a raw grant status; "2" is the free code that isAuthorization maps to index 0
        // only.
        return "2".equals(status);
    }

    /**
     * 判断是否是过期设备
     */
    public static boolean isPadExpired(String status) {
        // Only "1" counts as expired; null or any other value gives false.
        return "1".equals(status);
    }
}
