/*
 * Constants for onOperationResult: the first argument names the operation and the second is 0 for
 * success or 9 for failure. Reset errors may carry a server code in place of 9.
 */
package com.brivitor.global.device.operation;

public class DeviceOperationCode {

    public static final int PAD_OPERATION_REBOOT_CODE = 0x01;
    public static final int PAD_OPERATION_RESET_CODE = 0x02;
    public static final int PAD_OPERATION_RENAME_CODE = 0x03;
    public static final int PAD_OPERATION_UPLOAD_CODE = 0x04;
    public static final int PAD_OPERATION_RENEW_CODE = 0x05;
    public static final int PAD_OPERATION_AUTHORIZATION = 0x06;
    public static final int PAD_OPERATION_SAPPHIRE_CODE = 0x07;

    public static final int PAD_OPERATION_REFRESH_CODE = 0x08;

    public static final int PAD_OPERATION_SUCCESS_CODE = 0;
    public static final int PAD_OPERATION_FAIL_CODE = 9;

    /**
     * 0x10 is sixteen, which keeps it apart from the operation codes 1 to 8 and from the status
     * values 0 and 9.
     */
    public static final int PAD_OPERATION_COPY_CODE = 0x10;


}
