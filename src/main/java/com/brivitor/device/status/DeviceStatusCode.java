/*
 * Holds the string values compared against PadEntity status fields and the integer event codes
 * passed to DeviceStatusListener.
 */
package com.brivitor.device.status;

public class DeviceStatusCode {
    /**
     * Compared with equals against the pad's string fields in DeviceStatusHelper; for example a
     * maintain field of "1" matches DEVICE_MAINTAIN_STATUS.
     */
    public final static String DEVICE_MAINTAIN_STATUS = "1";//系统维护状态
    public final static String DEVICE_FAULT_STATUS = "1";//异常故障状态
    public final static String DEVICE_PRE_MAINTAIN_STATUS = "1";//维护公告状态
    public final static String DEVICE_EXPIRE_STATUS = "1";//设备实例过期状态
    public final static String DEVICE_OFFINE_STATUS = "0";//设备离线状态
    /**
     * Event codes are ints passed as the third argument of deviceOnClick;
     * DEVICE_PRE_MAINTAIN_EVENT is sent after a maintenance notice has been read.
     */
    public final static int DEVICE_RENEWL_EVENT = 1;//续费
    public final static int DEVICE_SWITCH_EVENT = 2;//切换新备份公有云
    public final static int DEVICE_TIP_LATER_EVENT = 3;//过期前提示
    public final static int DEVICE_ADD_NEW_EVENT = 4;//添加新设备
    public final static int DEVICE_REFRESH_EVENT = 5;
    public final static int DEVICE_PRE_MAINTAIN_EVENT = 6;//维护公告创建
    public final static int PAD_FAULT_REPLACE_FAIL = 18;
    /**
     * DeviceStatusHelper compares PAD_GRANT_STATUS_IS_BE against the pad's grant status when the
     * pad is past its deletion time.
     */
    public final static String PAD_GRANT_STATUS_NOT = "0";//设备授权状态-未授权
    public final static String PAD_GRANT_STATUS_APPLY = "1";//设备授权状态-申请
    public final static String PAD_GRANT_STATUS_IS_BE = "2";//设备授权状态-被授权
    public final static String PAD_GRANT_STATUS_MANAGER = "3";//设备授权状态-管理员
    public final static String PLAY_LOG_START_TYPE = "1";//播放开始
    public final static String PLAY_LOG_SUCCESS_TYPE = "2";//播放成功
    public final static String PLAY_LOG_FAIL_TYPE = "3";//播放失败
}
