/*
 * Decides where a splash-screen ad leads. With a cached user id it routes to "/app/main" through
 * ARouter. On arrival it opens the ad's redirect URL via WebJumpManager and closes the splash
 * activity. Without a user id it hands control back through OnActivityListener. A null bean or
 * entity returns without navigating and without calling the listener.
 */
package com.brivitor.global.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.ActivityStackManager;
import com.brivitor.ads.bean.AdsBean;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.global.R;
import com.brivitor.webview.helper.WebJumpManager;
import com.brivitor.webviewapi.bean.WebRequestBean;

public class SplashActivityHelper {
    public static void jumWeb(final Activity activity, AdsBean adsBean, final OnActivityListener listener) {
        LoggerDebug.i("AdsManager","跳转活动0");
        if (adsBean == null || adsBean.getAdsEntity() == null) {
            return;
        }
        LoggerDebug.i("AdsManager","跳转活动1");
        final AdsEntity adsEntity = adsBean.getAdsEntity();
        if (adsEntity != null) {
            LoggerDebug.i("AdsManager","跳转活动3");
            String userid = UserCacheManager.getInstance().getUserId();
            // A null or empty user id takes the listener branch, so the ad URL is opened only when
            // a user id is cached.
            if (!TextUtils.isEmpty(userid)) {
                LoggerDebug.i("AdsManager","跳转活动4");
                ARouter.getInstance().build("/app/main").navigation(activity, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        //跳转H5
                        String url = adsEntity.getRedirectUrl();
                        String title = "";
                        // Only the activity code "share" gets the share title; any other code
                        // leaves the title empty.
                        if ("share".equals(adsEntity.getActivityCode())) {
                            title = activity.getResources().getString(R.string.basecomp_share_title);
                        }
                        // The activity code doubles as the utm source, with null turned into "" so
                        // the bean never holds null.
                        String utmfrom = adsEntity.getActivityCode();
                        if (TextUtils.isEmpty(utmfrom)) {
                            utmfrom = "";
                        }
                        // The comparison is exact and case-sensitive, so "webview" leaves isWeb
                        // false.
                        boolean isWeb = "WEBVIEW".equals(adsEntity.getLinkType());
                        // Once routing has arrived, the top of the stack may be the page just
                        // opened; the splash activity is the fallback when the stack returns null.
                        Activity act = ActivityStackManager.getInstance().topActivity();
                        WebJumpManager.jumpUrl(act != null?act:activity, new WebRequestBean(title, url, true, isWeb), new PageUtmArgBean("banner", "start_page", utmfrom, false, false));
                        // Done after the web jump so the splash activity is removed from the stack
                        // by its class name.
                        ActivityStackManager.getInstance().finishActivityByName(activity.getClass().getName());
                    }
                });
            } else {
                if (listener != null) {
                    listener.onJumAction();
                }
            }
        }
    }

    public interface OnActivityListener {
        void onJumAction();
    }

}
