/*
 * Sends a banner bean to one NotificationInterface chosen by its type string, creating a fresh
 * handler on each call and passing the activity, fragment and listener through unchanged.
 */
package com.brivitor.device.notification;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.brivitor.device.bean.BannerAdsBean;

/**
 * @desc: 公告的辅助类
 */

public class BannerAdsHelper {

    //0对应返回公告信息   1活动   2账号补偿  3广告
    public static final String NOTIFICATION_MESSAGE_TYPE = "0";
    public static final String ACTYVITY_TYPE = "1";
    public static final String COMPENSTATE_TYPE = "2";
    public static final String ADS_TYPE = "3";

    public static void handle(Activity activity, Fragment fragment, BannerAdsBean.ResultInfoBean resultInfoBean,NotificationListener listener) {

        NotificationInterface ni = null;
        // resultInfoBean must not be null; because equals is called on the constants, a null or
        // unknown type matches none of them and nothing is handled.
        String type = resultInfoBean.getType();
        if (NOTIFICATION_MESSAGE_TYPE.equals(type)) {
            ni = new MessageNotification();
        } else if (ACTYVITY_TYPE.equals(type)) {
            ni = new ActivityNotification();
        } else if (COMPENSTATE_TYPE.equals(type)) {
            ni = new CompentsateNotification();
        } else if (ADS_TYPE.equals(type)) {
            ni = new AdsNotification();
        }
        if (null != ni) {
            ni.handle(activity,fragment,resultInfoBean,listener);
        }
    }

}
