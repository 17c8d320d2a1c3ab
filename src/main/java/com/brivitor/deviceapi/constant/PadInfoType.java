/*
 * Integer codes for kinds of device information, from the IMEI kind at 0 through a new-tip kind at
 * 6.
 */
package com.brivitor.deviceapi.constant;

public class PadInfoType {

    public static final int IEMI_TYPE = 0;//0imei

    public static final int ANDROID_ID_TYPE = 1;

    public static final int WIFI_MAC_TYPE = 2;

    public static final int SERIAL_NUM_TYPE = 3;

    public static final int PHONE_MODEL_TYPE = 4;

    public static final int SIM_NO_TYPE = 5;

    public static final int ONE_NEW_TIP_TYPE = 6;
}
