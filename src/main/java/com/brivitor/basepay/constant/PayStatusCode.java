/*
 * Int codes for payment results, compared by value. Some values are shared: PAY_INIT_FAIL and
 * PAY_SERVICE_DISCONNECTED are both -1, PAY_DEVELOPER_ERROR and PAY_DEVELOPER are both 5, and
 * PAY_JUMP_URL_EMPTY_CODE and VER_CONFIRM_FAIL are both 3002. A received code cannot tell such a
 * pair apart, and one switch cannot use both as case labels.
 */
package com.brivitor.basepay.constant;

/**
 * class detail:支付状态码
 */
public class PayStatusCode {
    //支付取消
    public static final int PAY_CANCEL = 1;
    //接口服务器不可用
    public static final int SERVICE_UNAVAILABLE = 2;
    //支付计费不可用
    public static final int PAY_BILLING_UNAVAILABLE = 3;
    //错误的API版本
    public static final int PAY_API_ERROR = 6;
    //支付初始化失败
    public static final int PAY_INIT_FAIL = -1;
    //支付服务断开
    public static final int PAY_SERVICE_DISCONNECTED = -1;
    //开发者错误
    public static final int PAY_DEVELOPER_ERROR = 5;
    //支付处理失败
    public static final int PAY_PROCESS_FAIL = -2;
    //支付等待
    public static final int PAY_PENDING_CODE = 3001;
    //跳转网页为空
    public static final int PAY_JUMP_URL_EMPTY_CODE = 3002;
    //不可用
    public static final int PAY_UNAVAILABLE = 5002;
    //成功
    public static final int PAY_OK = 0;
    //支付错误
    public static final int PAY_ERROR = 888;
    //支付未初始化
    public static final int PAY_NOT_READY = 777;
    public static final int PAINT_INIT_UNNOT = 999;
    // 支付服务断开
    public static final int PAY_SERVICE_DISCONNECT = 100;
    // 开发者出错
    public static final int PAY_DEVELOPER = 5;

    //版本确认失败
    public static final int VER_CONFIRM_FAIL = 3002;

    // 商品不存在
    public static final int GOODSE_NOT_EXIT = 4004;
    // 商品没设置
    public static final int GOODSE_NOT_SET = 4005;
}
