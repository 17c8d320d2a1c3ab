/*
 * Defines how ads are shown, either as an icon or centred on screen, and how they are dismissed.
 */
package com.brivitor.global.advertising;

import android.content.Context;

public interface Advertising {
    /** 图标显示广告*/
    void showIconAd(Context context, String adsId, String versionCode, String channel);

    /** 屏幕中间显示广告*/
    void showCenterAd(Context context, String adsId, String versionCode, String channel, AdvertCallBack advertCallBack);

    void dimissAdvert();
}
