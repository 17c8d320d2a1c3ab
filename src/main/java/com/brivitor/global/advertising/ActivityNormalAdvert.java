/*
 * Placeholder advert. All three Advertising methods are empty, so showing or dismissing it has no
 * visible effect and never calls back.
 */
package com.brivitor.global.advertising;

import android.content.Context;


public class ActivityNormalAdvert implements Advertising {
    @Override
    public void showCenterAd(Context mContext, String appName, String url, String pkg, AdvertCallBack callBack) {

    }

    @Override
    public void showIconAd(Context mContext, String appName, String url, String pkg) {

    }

    @Override
    public void dimissAdvert() {

    }
}
