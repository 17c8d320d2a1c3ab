/*
 * Integer codes stored in the pay status and sent to listeners. Values from -1 to 6 repeat Play
 * Billing response codes, while 999, 777, 888, 100 and -2 are local.
 */
package com.brivitor.global.pay;

/**
 *  谷歌 支付状态码定义
 */
public class PayStatusCode {

    public static final int PAINT_INIT_UNNOT = 999;//还未开始初始化 最原始
    /**
     * 谷歌 状态码
     * 请求服务器，重试求情
     */
    public static final int PAY_BILLING_UNAVAILABLE = 3;
    /**
     * 请求服务器超时
     * 请求服务器，重试请求
     */
    public static final int SERVICE_UNAVAILABLE = 2;
    /**
     * 请求参数有错误
     * 检查传递参数问题
     */
    public static final int PAY_DEVELOPER_ERROR = 5;

    /**
     * Same value as PAY_DEVELOPER_ERROR, so listeners cannot tell which name was used.
     */
    public static final int PAY_DEVELOPER = 5;
    /**
     * 谷歌支付API错误
     * 检查支付接口调用问题
     */
    public static final int PAY_API_ERROR = 6;

    /**
     * 连接谷歌 服务断开
     */
    public static final int PAY_SERVICE_DISCONNECTED = -1;

    /**
     * 连接谷歌 初始化失败
     */
    public static final int PAY_INIT_FAIL = -1;

    /**
     * 用户取消了订单
     */
    public static final int PAY_CANCEL = 1;

    public static final int PAY_OK = 0;

    /**
     * 自定义的 状态码
     */

    public static final int PAY_NOT_READY = 777;
    /**
     * Stored when setup returns a code the switch does not list.
     */
    public static final int PAY_ERROR = 888;
    public static final int PAY_PROCESS_FAIL = -2;
    /**
     * Stored when the billing service disconnects; it differs from PAY_SERVICE_DISCONNECTED, the
     * -1 billing code.
     */
    public static final int PAY_SERVICE_DISCONNECT = 100;


}
