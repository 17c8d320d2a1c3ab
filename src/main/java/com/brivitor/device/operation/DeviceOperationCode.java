/*
 * Integer codes passed to DeviceOperationListener.onOperationResult. Some of them name the
 * operation, and SUCCESS (0) and FAIL (9) give the outcome.
 */
package com.brivitor.device.operation;

public class DeviceOperationCode {

    public static final int PAD_OPERATION_SUCCESS_CODE = 0; //PAD操作成功
    public static final int PAD_OPERATION_REBOOT_CODE = 1; //PAD操作重启
    public static final int PAD_OPERATION_RESET_CODE = 2;//PAD操作复位
    public static final int PAD_OPERATION_RENAME_CODE = 3;//PAD操作命名
    public static final int PAD_OPERATION_UPLOAD_CODE = 4;//PAD操作上传
    public static final int PAD_OPERATION_RENEW_CODE = 5;//PAD操作续费
    public static final int PAD_OPERATION_AUTHORIZATION = 6;//PAD操作授权
    public static final int PAD_OPERATION_SAPPHIRE_CODE = 7; //PAD操作兑换码
    public static final int PAD_OPERATION_REFRESH_CODE = 8; //PAD刷新
    /**
     * The operation classes shown here pass FAIL as the second argument of onOperationResult, the
     * outcome slot, next to an operation code.
     */
    public static final int PAD_OPERATION_FAIL_CODE = 9; //PAD操作失败
    public static final int PAD_OPERATION_COPY_CODE = 16; //PAD操作拷贝

}
