package com.brivitor.device.notification;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.brivitor.device.bean.BannerAdsBean;

/**
 * 一种 banner 通知的处理
 */
public interface NotificationInterface {
    void handle(Activity activity, Fragment fragment, BannerAdsBean.ResultInfoBean resultInfoBean, NotificationListener listener);
}
