/*
 * Routes a banner entry to a handler chosen by its type string: "0" opens the message list, "1"
 * the activity dialog, "2" compensation rewards and "3" the ads screen. A fresh handler is built
 * on every call.
 */
package com.brivitor.global.notification;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.brivitor.global.bean.BannerAdsBean;

public class BannerAdsHelper {
    public static final String NOTIFICATION_MESSAGE_TYPE = "0";
    public static final String ACTYVITY_TYPE = "1";
    public static final String COMPENSTATE_TYPE = "2";
    public static final String ADS_TYPE = "3";

    public static void handle(Activity mContent, Fragment mContext, BannerAdsBean.ResultInfoBean bannerAdsBean, NotificationListener notificationListener) {
        String bannerAdsBeanType = bannerAdsBean.getType();
        NotificationInterface notificationInterface = null;
        // Each equals is called on the constant, so a null type matches none and, like any unknown
        // type, leads to no action at all.
        if(NOTIFICATION_MESSAGE_TYPE.equals(bannerAdsBeanType)){
            notificationInterface = new MessageNotification();
        }else if (ACTYVITY_TYPE.equals(bannerAdsBeanType)){
            notificationInterface = new ActivityNotification();
        }else if (COMPENSTATE_TYPE.equals(bannerAdsBeanType)){
            notificationInterface = new CompentsateNotification();
        }else if(ADS_TYPE.equals(bannerAdsBeanType)){
            notificationInterface = new AdsNotification();
        }
        if(notificationInterface != null){
            notificationInterface.handle(mContent, mContext, bannerAdsBean, notificationListener);
        }
    }
}
