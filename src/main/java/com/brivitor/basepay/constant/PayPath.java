package com.brivitor.basepay.constant;

/**
 * class detail:确认订单，订单记录列表，app确认订单路径
 */
public class PayPath {
    //确认订单
    public static final int ORDER_CONFIRM_PAGE = 0x00;
    //订单记录列表
    public static final int ORDER_RECORD_LIST_PAGE = 0x01;
    //app中的确认订单
    public static final int APP_ORDER_CONFIRM_PAGE = 0X02;
}
