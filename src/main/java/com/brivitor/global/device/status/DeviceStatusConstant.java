/*
 * Gathers string and int constants for pads: realtime status, grade, grant role, controller
 * permission, upload switch, a stored key name, and pad-list result codes.
 */
package com.brivitor.global.device.status;

/**
 * @desc 设备状态常量
 */

public class DeviceStatusConstant {
    /**
     * 设备状态:实时状态 0:离线
     */
    public static final String DEVICE_STATUS_OUTLINE = "0";
    /**
     * pad等级：0:普通 1:VIP
     */
    public static final String PAD_GRADLE_NORMAL = "0";
    public static final String PAD_GRADLE_VIP = "1";
    public static final String PAD_GRADLE_EXPER = "2";
    /**
     * 授权权限：0:未授权 1:授权申请 2:被授权 3:管理者
     */
    public static final String PAD_GRANT_STATUS_NOT = "0";
    /**
     * These grant values match the ones in DeviceStatusCode, and the status classes compare
     * against the DeviceStatusCode copies.
     */
    public static final String PAD_GRANT_STATUS_APPLY = "1";
    public static final String PAD_GRANT_STATUS_IS_BE = "2";
    public static final String PAD_GRANT_STATUS_MANAGER = "3";

    public static final String GRANT_PERMISSION_CONTROLLER = "1";
    /**
     * Pad上传打开,关闭
     */
    public static final String DEVICE_EXPRESS_UPLOAD_OPEN = "1";
    public static final String DEVICE_EXPRESS_UPLOAD_CLOSE = "0";

    /**
     * The key name is kept as a plain string constant.
     */
    public static final String LAST_SHOW_PAD = "last_show_pad";

    /**
     * These are distinct int codes 1 to 5 for pad-list outcomes and the banner message.
     */
    public static final int PAD_LIST_REAL_CODE = 1;
    public static final int PAD_LIST_NETWORK_FAIL_CODE = 2;
    public static final int PAD_LIST_REFRESH_CODE = 3;
    public static final int PAD_LIST_ADD_PAD_CODE = 4;
    public static final int PAD_BANNER_MESSAGE_CODE = 5;
}
