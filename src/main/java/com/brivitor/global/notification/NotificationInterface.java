/*
 * One handling step per banner type; BannerAdsHelper picks the implementation and calls handle
 * once.
 */
package com.brivitor.global.notification;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.brivitor.global.bean.BannerAdsBean;

public interface NotificationInterface {
    void handle(Activity mContent, Fragment mContext, BannerAdsBean.ResultInfoBean bannerAdsBean, NotificationListener notificationListener);
}
