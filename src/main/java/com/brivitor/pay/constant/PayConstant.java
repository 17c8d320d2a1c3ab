/*
 * Shared payment constants: an int request code, two payment type strings, string flags for device
 * sufficiency, and two int codes for server callback outcomes.
 */
package com.brivitor.pay.constant;

public class PayConstant {
    public static final int PAY_REQUEST_CODE = 17;//支付请求码
    public static final String PAY_PAYPAL_TYPE = "PAYPAL_PAY";//paypal支付类型
    public static final String PAY_GOOGLE_TYPE = "GOOGLE_PAY";//google支付类型

    /**
     * These device flags are the strings "1" and "0", so checks must compare text rather than
     * ints.
     */
    public static final String DEVICE_NUMBER_ENOUGH = "1";//设备足够
    public static final String DEVICE_NUMBER_NOT_ENOUGH = "0";//设备不足
    public static final int PAY_CALLBACE_SERVICE_SUCCESS_CODE = 34;//回调服务器成功
    public static final int PAY_CALLBACE_SERVICE_FAIL_CODE = 51;//回调服务器失败
}
