/*
 * Stores the server's ad settings as strings in SpCache under fixed keys and reads them back.
 * initAdsGlobalSetting copies five fields from the reply's resultInfo object, and initFail blanks
 * three of them. The getters turn the stored strings back into values, and the boolean getters are
 * true only for the exact string "1".
 */
package com.brivitor.global.advertising;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.cache.SpCache;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

public class AdsSettingHelper {
    /**
     * 初始化广告ID
     *
     * @param context
     * @param adsId
     */
    private static void initAdsId(Context context, String adsId) {
        LoggUtils.i("ads_log", "初始化ads_id:" + adsId);
        SpCache.getInstance(context.getApplicationContext()).put("ads_id", adsId);
    }

    /**
     * 初始化广告是否展示
     *
     * @param context
     * @param isShow
     */
    private static void initAdsShow(Context context, String isShow) {
        SpCache.getInstance(context.getApplicationContext()).put("ads_is_show", isShow);
    }

    /**
     * 初始化打点次数
     *
     * @param context
     * @param rewardNum
     */
    public static void initRewardNumPer(Context context, String rewardNum) {
        SpCache.getInstance(context.getApplicationContext()).put("reward_num", rewardNum);
    }

    /**
     * 初始化广告播放结果提示
     *
     * @param context
     * @param isShow
     */
    private static void initRewardTip(Context context, String isShow) {
        SpCache.getInstance(context.getApplicationContext()).put("reward_tip", isShow);
    }

    /**
     * 初始化免费版播放广告
     *
     * @param context
     * @param isShow
     */
    private static void initFreePadAdsPermission(Context context, String isShow) {
        SpCache.getInstance(context.getApplicationContext()).put("not_vip_ads_watch", isShow);
    }

    /**
     * Expects data to hold a resultInfo object. Each field is read with getString and written as
     * it is, so a field the reply lacks is passed on to the cache as null.
     */
    public static void initAdsGlobalSetting(Context context, JSONObject data) {
        LoggUtils.i("ads_log", "开始初始化");
        JSONObject rs = data.getJSONObject("resultInfo");
        String adsId = rs.getString("advertiseId");
        String isShow = rs.getString("advertiseShow");
        String freeAdsSet = rs.getString("watchSwitch");
        String rewardTip = rs.getString("rewardSwitch");
        String rewardNumPer = rs.getString("rewardNum");
        initAdsId(context, adsId);
        initAdsShow(context, isShow);
        initFreePadAdsPermission(context, freeAdsSet);
        initRewardTip(context, rewardTip);
        initRewardNumPer(context, rewardNumPer);
    }

    /**
     * Only the id, the show flag and the reward count are blanked here. The reward tip and non-VIP
     * watch flags keep whatever an earlier successful call stored.
     */
    public static void initFail(Context context) {
        initAdsId(context, "");
        initAdsShow(context, "");
        initRewardNumPer(context, "");
    }

    /**
     * 获取AdsId的值
     *
     * @param context
     * @return
     */
    public static String getAdsId(Context context) {
        // Returns an empty string when no config has been stored, or after initFail.
        return SpCache.getInstance(context.getApplicationContext()).get("ads_id", "");
    }

    /**
     * 获取广告是否展示
     * 1表示展示，其他表示不展示
     *
     * @param context
     * @return
     */
    public static boolean isShowAds(Context context) {
        String isShow = SpCache.getInstance(context.getApplicationContext()).get("ads_is_show", "");
        if (StringUtil.isEmpty(isShow)) {
            return false;
        }
        // Only an exact "1" enables ads. For example "0", "true" or " 1" all give false, as does
        // the empty value written by initFail.
        if ("1".equals(isShow)) {
            return true;
        }
        return false;
    }


    /**
     * 获取打点次数
     *
     * @param context
     * @return
     */
    public static String getRewardNumPer(Context context) {
        // The count stays a raw string, which is empty when nothing is stored or after initFail.
        return SpCache.getInstance(context.getApplicationContext()).get("reward_num", "");
    }

    /**
     * 是否允许免费版万云手机播放广告
     *
     * @param context
     * @return true:允许，false：不允许
     */
    public static boolean isWatchNotVip(Context context) {
        String watch = SpCache.getInstance(context.getApplicationContext()).get("not_vip_ads_watch", "");
        if (StringUtil.isEmpty(watch)) {
            return false;
        }
        // Follows the same rule as isShowAds: only "1" allows it. initFail does not clear this
        // key, so an older value survives a failed refresh.
        if ("1".equals(watch)) {
            return true;
        }
        return false;
    }

    /**
     * 是否需要在广告中展示结果，如：广告已经播完，红包已经发放成功
     * @param context
     * @return true:展示，false：不展示
     */
    public static boolean isShowRewardResultTip(Context context) {
        String isShow = SpCache.getInstance(context.getApplicationContext()).get("reward_tip", "");
        if (StringUtil.isEmpty(isShow)) {
            return false;
        }
        // Also true only for "1", and like the watch flag it is not reset by initFail.
        if ("1".equals(isShow)) {
            return true;
        }
        return false;
    }

}
