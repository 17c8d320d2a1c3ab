/*
 * Holds the string status codes, the int event codes that the status classes pass with a pad code
 * to DeviceStatusListener.deviceOnClick, and the grant roles that DeviceExpireStatus compares
 * against.
 */
package com.brivitor.global.device.status;

/**
 * @des 设备的状态码
 */

public class DeviceStatusCode {
    public static final String DEVICE_OFFINE_STATUS = "0";

    //云机预维护状态
    public static final String DEVICE_PRE_MAINTAIN_STATUS = "1";
    //云机维护中
    public static final String DEVICE_MAINTAIN_STATUS = "1";

    //过期状态
    public static final String DEVICE_EXPIRE_STATUS = "1";

    /**
     * The pre-maintain, maintain, expire and fault codes all equal "1", so an equality check
     * against any one of them matches the same value.
     */
    public static final String DEVICE_FAULT_STATUS = "1";

    //设备续费的事件
    public static final int DEVICE_RENEWL_EVENT = 1;

    //设备更换的事件
    public static final int DEVICE_SWITCH_EVENT = 2;

    //设备稍后提出
    public static final int DEVICE_TIP_LATER_EVENT = 3;

    /**
     * Events 4 to 6 are sent for an add-pad click, a list refresh after a successful replace, and
     * a finished read of the maintenance notice.
     */
    public static final int DEVICE_ADD_NEW_EVENT = 4;

    public static final int DEVICE_REFRESH_EVENT = 5;

    public static final int DEVICE_PRE_MAINTAIN_EVENT = 6;

    //设备授权没有授权
    public static final String PAD_GRANT_STATUS_NOT = "0";

    //设备授权申请一次授权
    public static final String PAD_GRANT_STATUS_APPLY = "1";

    //设备授权的身份是被授权者
    public static final String PAD_GRANT_STATUS_IS_BE = "2";

    //设备授权的身份是管理者
    public static final String PAD_GRANT_STATUS_MANAGER = "3";
}
