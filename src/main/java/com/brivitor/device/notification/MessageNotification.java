/*
 * Handles the message notification type by logging and routing through ARouter to
 * "/message/record"; the activity, fragment, bean and listener are not used.
 */
package com.brivitor.device.notification;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.device.bean.BannerAdsBean;

/**
 * @desc: 消息
 */

public class MessageNotification implements NotificationInterface {


    @Override
    public void handle(Activity activity, Fragment fragment, BannerAdsBean.ResultInfoBean resultInfoBean, NotificationListener listener) {

        LoggUtils.i("跳转到公告");
        ARouter.getInstance().build("/message/record").navigation();

    }

}
