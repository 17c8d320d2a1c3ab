/*
 * Shows adverts through the Advertising interface, tracks the shown instances in one shared static
 * list, and dismisses them. It also stores the time an activity advert was last auto-shown in
 * SpCache, keyed by user id. saveLastTime writes that time and isAutoAdvertShow reads it back to
 * check for today.
 */
package com.brivitor.global.advertising;

import android.content.Context;

import com.android.baselibrary.utils.DateUtil;

import java.util.ArrayList;

import brivitor.netlibrary.cache.SpCache;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class AdverManager {

    /**
     * Static and shared by every caller. Each show call adds the advert if it is not listed yet,
     * even when the advert showed nothing.
     */
    public static ArrayList<Advertising> advertisings = new ArrayList<Advertising>();
    /**
     * The advert's own method runs first. The advert is then listed only once, because contains
     * uses equals to skip duplicates.
     */
    public static void showCenterAd(Advertising advert,Context mContext, String appName, String url, String pkg, AdvertCallBack callBack){
        advert.showCenterAd(mContext,appName,url,pkg,callBack);
        if (!advertisings.contains(advert)) {
            advertisings.add(advert);
        }
    }

    public static void showIconAd(Advertising advert,Context mContext, String appName, String url, String pkg){
        advert.showIconAd(mContext,appName,url,pkg);
        if (!advertisings.contains(advert)) {
            advertisings.add(advert);
        }
    }

    public static void dissAdvert(Advertising advertising){
        if (advertising == null) {
            return;
        }
        int i = advertisings.indexOf(advertising);
        if (advertisings.size() <= i) {
            return;
        }
        // dimissAdvert runs even for an advert that is not in the list. If it throws, the
        // exception is swallowed and the advert stays listed.
        try {
            advertising.dimissAdvert();
            advertisings.remove(advertising);
        } catch (Exception dd) {

        }
    }

    /**
     * 判断当天是否已经自启动过活动广告
     * @param context 上下文
     * @return true 当天未自启动过
     */
    public static boolean isAutoAdvertShow(Context context){
        long last;
        long today = 0;
        // The stored time is read under the current user id as key, with 0 when it is absent. Both
        // the stored time and the current time pass through the same getYmd and dateToStamp
        // conversion before they are compared.
        try {
            String userId = SpCache.getInstance(context.getApplicationContext()).get("userId", "");
            last = DateUtil.dateToStamp(DateUtil.getYmd(SpCache.getInstance(context.getApplicationContext()).get(userId, 0L)));
            today = DateUtil.dateToStamp(DateUtil.getYmd(System.currentTimeMillis()));
        } catch (Exception e) {
            LoggUtils.i("time_log", "时间转换出错：" + e.getMessage());
            // today is assigned last in the try, so any exception leaves it at 0. With last reset
            // to 0, the method then returns false.
            last = 0;
        }
        //当天未展示过活动，展示活动，否则不展示
        return today != last;
    }

    public static void saveLastTime(Context context){
        String userId = SpCache.getInstance(context.getApplicationContext()).get("userId", "");
        if (!StringUtil.isEmpty(userId)) {
            SpCache.getInstance(context.getApplicationContext()).put(userId, System.currentTimeMillis());
        }
    }
}
