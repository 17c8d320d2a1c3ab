/*
 * Stores the server's ad settings in SPCacheManager as strings under fixed keys and reads them
 * back as flags or raw strings. initAdsGlobalSetting writes all five keys from one result, and
 * initFail blanks three of them. The is* readers treat only the exact value "1" as on, so a value
 * that is missing, blank or different reads as off.
 */
package com.brivitor.exchange.helper;

import android.content.Context;

import com.android.basecomp.cache.SPCacheManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.exchangeapi.bean.SapphireGlobalSetBean;

/**
 * <pre>
 *     desc   : 广告全局设置
 * </pre>
 */
public class AdsSettingHelper {

    /**
     * 初始化广告全局设置
     * @param context
     * @param globalSetBean
     */
    public static void initAdsGlobalSetting(Context context,SapphireGlobalSetBean globalSetBean) {
        LoggUtils.i("ads_log", "开始初始化");
        // When the result info is null nothing is written, and values cached by an earlier call
        // stay in place.
        SapphireGlobalSetBean.ResultInfoBean setBean = globalSetBean.getResultInfo();
        if (setBean != null) {
            initAdsId(context, setBean.getAdvertiseId());
            initAdsShow(context, setBean.getAdvertiseShow());
            initFreePadAdsPermission(context, setBean.getWatchSwitch());
            initRewardTip(context,setBean.getRewardSwitch());
            initRewardNumPer(context,setBean.getRewardNum());
        }
    }

    /**
     * 缓存奖励提示
     * @param context
     * @param tip
     */
    private static void initRewardTip(Context context, String tip) {
        SPCacheManager.getInstance().putString("reward_tip", tip);
    }

    /**
     * 是否开启奖励开关
     * @param context
     * @return
     */
    public static boolean isShowRewardResultTip(Context context) {
        // Returns true only for "1": the empty default, "0", "true" or any other text all give
        // false.
        String tip = SPCacheManager.getInstance().get("reward_tip", "");
        if (StringUtil.isEmpty(tip)) {
            return false;
        } else {
            if ("1".equals(tip)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 初始化是否允许免费机广告权限
     *
     * @param context
     * @param watchSwitch
     */
    private static void initFreePadAdsPermission(Context context, String watchSwitch) {
        SPCacheManager.getInstance().putString("not_vip_ads_watch", watchSwitch);
    }

    /**
     * 是否允许非VIP用户观看广告
     *
     * @param context
     * @return
     */
    public static boolean isWatchNotVip(Context context) {
        // Same rule as isShowRewardResultTip, applied to the key written by
        // initFreePadAdsPermission.
        String isUse = SPCacheManager.getInstance().get("not_vip_ads_watch", "");
        if (StringUtil.isEmpty(isUse)) {
            return false;
        } else {
            if ("1".equals(isUse)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 初始化广告是否开启
     *
     * @param context
     * @param isShow
     */
    private static void initAdsShow(Context context, String isShow) {
        SPCacheManager.getInstance().putString("ads_is_show", isShow);
    }

    /**
     * 是否显示广告
     *
     * @param context
     * @return
     */
    public static boolean isShowAds(Context context) {
        // Same "1"-only rule on the key written by initAdsShow; after initFail this key holds ""
        // and so reads false.
        String isShow = SPCacheManager.getInstance().get("ads_is_show", "");
        if (StringUtil.isEmpty(isShow)) {
            return false;
        } else {
            if ("1".equals(isShow)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化广告ID
     *
     * @param context
     * @param adId
     */
    private static void initAdsId(Context context, String adId) {
        LoggUtils.i("ads_log", "初始化ads_id:" + adId);
        SPCacheManager.getInstance().putString("ads_id", adId);
    }


    /**
     * 初始化失败
     *
     * @param context
     */
    public static void initFail(Context context) {
        // Clears only ads_id, ads_is_show and reward_num; reward_tip and not_vip_ads_watch keep
        // whatever an earlier successful fetch stored.
        initAdsId(context, "");
        initAdsShow(context, "");
        initRewardNumPer(context,"");
    }

    /**
     * Returns "" when nothing was cached or after initFail, so an empty string means no ad id is
     * available.
     */
    public static String getAdsId(Context context) {
        return SPCacheManager.getInstance().get("ads_id", "");
    }

    /**
     * 初始化看广告奖励数量
     * @param context
     * @param rewardNum
     */
    public static void initRewardNumPer(Context context,String rewardNum) {
        SPCacheManager.getInstance().putString("reward_num", rewardNum);
    }


    /**
     * Returns the raw cached text, which is "" after initFail; no number parsing is done here.
     */
    public static String getRewardNumPer(Context context) {
        return SPCacheManager.getInstance().get("reward_num", "");
    }
}
