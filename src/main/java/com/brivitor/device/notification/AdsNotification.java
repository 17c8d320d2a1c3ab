/*
 * Handles the ads notification type by routing through ARouter to "/sapphire_layer/manager" with
 * request code 2; the fragment, bean and listener are ignored.
 */
package com.brivitor.device.notification;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.device.bean.BannerAdsBean;

/**
 * @desc:  广告通知
 */

public class AdsNotification implements NotificationInterface {

    @Override
    public void handle(Activity activity, Fragment fragment, BannerAdsBean.ResultInfoBean resultInfoBean, NotificationListener listener) {

        ARouter.getInstance().build("/sapphire_layer/manager")
                .navigation(activity,2);

    }


}
