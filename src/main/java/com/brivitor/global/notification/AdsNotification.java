/*
 * Opens SapphireActivity from the given activity for a result with request code 2; the fragment,
 * banner data and listener are ignored.
 */
package com.brivitor.global.notification;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitor.global.activity.SapphireActivity;
import com.brivitor.global.bean.BannerAdsBean;

public class AdsNotification implements NotificationInterface {
    @Override
    public void handle(Activity mContent, Fragment mContext, BannerAdsBean.ResultInfoBean bannerAdsBean, NotificationListener notificationListener) {
        Intent intent = new Intent(mContent, SapphireActivity.class);
        mContent.startActivityForResult(intent, 2);
    }

}
