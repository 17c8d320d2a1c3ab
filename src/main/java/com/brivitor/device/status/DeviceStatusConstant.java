/*
 * Groups string and integer constants for pad status, express upload switches, grant status,
 * device grade, device-list request codes, authorization modes and two key names.
 */
package com.brivitor.device.status;

public class DeviceStatusConstant {

    public static final String DEVICE_STATUS_OUTLINE = "0";  //设备状态离线
    public static final String DEVICE_EXPRESS_UPLOAD_OPEN = "1";//快递未上传开启
    public static final String DEVICE_EXPRESS_UPLOAD_CLOSE = "0";//快递未上传关闭

    /**
     * Same values as the grant constants in DeviceStatusCode.
     */
    public static final String PAD_GRANT_STATUS_NOT = "0";//设备授权状态-未授权
    public static final String PAD_GRANT_STATUS_APPLY = "1";//设备授权状态-申请
    public static final String PAD_GRANT_STATUS_IS_BE = "2";//设备授权状态-被授权
    public static final String PAD_GRANT_STATUS_MANAGER = "3";//设备授权状态-管理员
    /**
     * Grade codes are not contiguous: GVIP is "5", so checks must compare exact strings rather
     * than ranges.
     */
    public static final String PAD_GRADLE_NORMAL = "0"; //设备等级-普通
    public static final String PAD_GRADLE_VIP = "1"; //设备等级-VIP
    public static final String PAD_GRADLE_EXPER = "2"; //设备等级-体验
    public static final String PAD_GRADLE_GVIP = "5"; //设备等级-GVIP

    /**
     * Integer request codes 1 to 5 for device-list loads, network failures, refreshes, added pads
     * and banner updates.
     */
    public static final int PAD_LIST_REAL_CODE = 1;//正常设备列表请求码
    public static final int PAD_LIST_NETWORK_FAIL_CODE = 2;//无网络访问设备列表失败
    public static final int PAD_LIST_REFRESH_CODE = 3;//刷新控制状态
    public static final int PAD_LIST_ADD_PAD_CODE = 4;//添加设备请求码
    public static final int PAD_BANNER_MESSAGE_CODE = 5;//Banner 消息刷新

    public static final String LAST_SHOW_PAD = "last_show_pad";//上次进入的报备设备

    public static final String AUTHORIZATION_TYPE_TAG = "authorization_type"; //云设备授权跳转参数

    public static final String GRANT_PERMISSION_CONTROLLER = "1";//授权限制

    /**
     * Authorization can be entered either by account or by code.
     */
    public static final String AUTHORI_MODEL_ACCOUNT = "1";//被授权人输入方式账号授权
    public static final String AUTHORI_MODEL_CODE = "2";//被授权人输入方式授权码授权
    /**
     * Paired "0" and "1" flags for whether a shown authorization is unused or used.
     */
    public static final String AUTHORI_CURRENT_STATUS_NOT_USED = "0";//当前展示状态
    public static final String AUTHORI_CURRENT_STATUS_USED = "1";//当前展示状态已使用
}
