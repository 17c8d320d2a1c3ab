package com.brivitor.deviceapi.constant;

/**
 * 批量操作code
 */
public class BatchOperatorCode {
    /**
     * 批量操作结果
     */
    public static final int BATCH_OPE_SUCCESS_CODE = 0;//操作成功
    /**
     * Result codes share the value 1 with BATCH_RESTART_PAS_CODE, so a value means nothing without
     * knowing which field it came from.
     */
    public static final int BATCH_OPE_FAIL_CODE = 1;//操作失败

    /**
     * 批量操作DeviceFragment
     */
    public static final int BATCH_RESTART_PAS_CODE = 1;//重启pas
    public static final int BATCH_RESET_PAS_CODE = 2;//重置pas
    public static final int BATCH_UPLOAD_PAD_CODE = 3;//快件上传

    /**
     * 批量操作MainActivity tab bar的类型首页常用pad
     */
    public static final int BATCH_BUY_TYPE = 0x04;//批量
    /**
     * Tab bar types start at 0x04, so they never collide with the DeviceFragment codes 1 to 3.
     */
    public static final int BATCH_RENEWAL_TYPE = 0x05;//批量续费
    public static final int BATCH_ROOT_TYPE = 0x06;//批量提权
    public static final int BATCH_GRANT_TYPE = 0x07;//查询批量授权状态
    public static final int BATCH_REBOOT_REGULARLY = 0x08;//定时重启


}
