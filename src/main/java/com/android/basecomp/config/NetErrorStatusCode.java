/*
 * Integer codes for kinds of network failure, each one above the last starting from
 * UNKNOW_EXCEPT_CODE, so they run from 1000 to 1009 and moving the base shifts every code.
 */
package com.android.basecomp.config;

public class NetErrorStatusCode {

    public static final int UNKNOW_EXCEPT_CODE = 1000 ;
    /**
     * For example, TIME_OUT_EXCEPT_CODE is 1000 + 1 = 1001; each offset must stay unique to keep
     * the codes distinct.
     */
    public static final int TIME_OUT_EXCEPT_CODE = UNKNOW_EXCEPT_CODE +1;
    public static final int CONNECT_OUT_EXCEPT_CODE = UNKNOW_EXCEPT_CODE +2;

    public static final int UNKNOW_HOST_EXCEPT_CODE = UNKNOW_EXCEPT_CODE +3;
    public static final int UNKNOW_SERVICE_EXCEPT_CODE = UNKNOW_EXCEPT_CODE +4;

    public static final int NO_ROUTE_HOST_EXCEPT_CODE = UNKNOW_EXCEPT_CODE +5;

    public static final int SSL_SECURITY_EXCEPT_CODE = UNKNOW_EXCEPT_CODE +6;
    public static final int SSL_KEY_EXCEPT_CODE = UNKNOW_EXCEPT_CODE +7;
    public static final int SSL_HAND_SHAKE_EXCEPT_CODE = UNKNOW_EXCEPT_CODE +8;
    public static final int SSL_PROTOCOL_EXCEPTION =  UNKNOW_EXCEPT_CODE +9;



}
