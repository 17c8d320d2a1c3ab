/*
 * Handles message-type banners by logging and routing with ARouter to the "/message/record" page;
 * the activity, fragment, banner data and listener go unused.
 */
package com.brivitor.global.notification;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.global.bean.BannerAdsBean;

import com.android.baselibrary.utils.LoggUtils;

public class MessageNotification implements NotificationInterface{

    @Override
    public void handle(Activity mContent, Fragment mContext, BannerAdsBean.ResultInfoBean bannerAdsBean, NotificationListener notificationListener) {
        LoggUtils.i("跳转到公告");
        ARouter.getInstance().build("/message/record").navigation();

    }
}
