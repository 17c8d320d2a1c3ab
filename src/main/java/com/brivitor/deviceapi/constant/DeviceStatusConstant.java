/*
 * Holds several groups of codes: string codes for pad grade, online, express-upload and grant
 * states; int codes for the authorization direction; and the ints 1 to 5 for pad-list refresh
 * messages. Several string codes reuse "0" or "1" across unrelated groups, so a value only has
 * meaning beside the field it was read from. The PAD_GRANT_STATUS values duplicate those in
 * DeviceStatusCode, so changing one copy needs the same change in the other to keep comparisons
 * consistent.
 */
package com.brivitor.deviceapi.constant;

public class DeviceStatusConstant {




    /**
     * pad状态-已到期
     */
    public static final String PAD_GRADLE_NORMAL = "0";

    /**
     * pad状态-12小时到期
     */
    public static final String PAD_GRADLE_VIP = "1";

    /**
     * pad状态-轮播
     */
    public static final String PAD_GRADLE_EXPER = "2";

    /**
     * pad状态-云主机排队中
     */
    public static final String PAD_GRADLE_GVIP = "5";

    /**
     * pad-快件代充状态-开启
     */
    public static final String DEVICE_EXPRESS_UPLOAD_OPEN = "1";

    /**
     * 设备在线状态-下线
     */
    public static final String DEVICE_STATUS_OUTLINE = "0";

    /**
     * pad-快件代充状态-关闭
     */
    public static final String DEVICE_EXPRESS_UPLOAD_CLOSE = "0";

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




    /**
     * 申请授权
     */
    public static final String GRANT_PERMISSION_CONTROLLER = "1";

    /**
     * 手机APP端授权中
     */
    public static final String AUTHORI_MODEL_ACCOUNT = "1";
    /**
     * 输入授权码方式申请中
     */
    public static final String AUTHORI_MODEL_CODE = "2";

    /**
     * 申请
     */
    public static final int AUTHORI_TYPE_APPLY = 0x01;

    /**
     * 被申请
     */
    public static final int AUTHORI_TYPE_BE = 0x02;

    /**
     * 授权未被使用，被取消或者超时
     */
    public static final String AUTHORI_CURRENT_STATUS_NOT_USED = "0";

    /**
     * 刷新pad列表code
     */
    public static final int PAD_LIST_REAL_CODE = 1;

    /**
     * Takes value 2 between PAD_LIST_REAL_CODE and PAD_LIST_REFRESH_CODE. The five list codes,
     * PAD_BANNER_MESSAGE_CODE included, hold distinct values so each message type can be told
     * apart.
     */
    public static final int PAD_LIST_NETWORK_FAIL_CODE = 2;

    /**
     * 刷新单个pad的状态code
     */
    public static final int PAD_LIST_REFRESH_CODE = 3;

    /**
     * 手动添加设备code
     */
    public static final int PAD_LIST_ADD_PAD_CODE = 4;

    public static final int PAD_BANNER_MESSAGE_CODE = 5;

}
