/*
 * Holds device event codes as the ints 1 to 6, and device and grant status codes as strings. The
 * offline status is "0". Expiry, maintenance, fault and pre-maintenance all use "1", so an
 * equality check against one of them cannot tell which of those states matched. The grant codes
 * run from "0" to "3" and repeat the same-named constants in DeviceStatusConstant.
 */
package com.brivitor.deviceapi.constant;

public class DeviceStatusCode {

    public static final int DEVICE_RENEWL_EVENT = 1;
    public static final int DEVICE_SWITCH_EVENT = 2;
    public static final int DEVICE_TIP_LATER_EVENT = 3;
    public static final int DEVICE_ADD_NEW_EVENT = 4;
    public static final int DEVICE_REFRESH_EVENT = 5;
    public static final int DEVICE_PRE_MAINTAIN_EVENT = 6;
    /**
     * 设备断电
     */
    public static final String DEVICE_OFFINE_STATUS = "0";
    /**
     * 设备即将到期
     */
    public static final String DEVICE_EXPIRE_STATUS = "1";
    /**
     * 设备即将维修
     */
    public static final String DEVICE_MAINTAIN_STATUS = "1";
    /**
     * 设备故障维修
     */
    public static final String DEVICE_FAULT_STATUS = "1";

    /**
     * 设备即将预维修状态
     */
    public static final String DEVICE_PRE_MAINTAIN_STATUS = "1";


    /**
     * 授权-自己未被授权
     */
    public static final String PAD_GRANT_STATUS_NOT = "0";
    /**
     * 授权-申请授权中
     */
    public static final String PAD_GRANT_STATUS_APPLY = "1";
    /**
     * 授权-已被授权
     */
    public static final String PAD_GRANT_STATUS_IS_BE = "2";
    /**
     * 授权-自己设备
     */
    public static final String PAD_GRANT_STATUS_MANAGER = "3";




}
