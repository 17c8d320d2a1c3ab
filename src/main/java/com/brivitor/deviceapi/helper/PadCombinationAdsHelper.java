/*
 * Marks each pad in a list with whether it shows an ad and what tip text it carries, based on the
 * ad configs stored for the pad screenshot position key. onPadCombinationAds looks up those
 * configs in the database and hands the result to onCombinationAdsAction; on failure it passes an
 * empty list instead. onCombinationAdsAction passes the work to ThreadRunAspectj.runThread through
 * a closure. The body then picks the first free-trial config and the first paid config and parses
 * each one's banned classify list. Finally it calls setPadAdsInfo for each pad and notifies the
 * listener with the same list, whose entities it has now changed.
 */
package com.brivitor.deviceapi.helper;

import android.content.Context;
import android.text.TextUtils;

import com.brivitor.adsapi.bean.AdConfig;
import com.brivitor.adsapi.helper.AdsPosKeyHelper;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.deviceapi.listener.OnPadCombinationAdsListener;
import com.brivitor.deviceapi.manager.PadStatusManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description: 组装云手机和广告数据
 */
public class PadCombinationAdsHelper {

    /**
     * Built once at class load and shared by every onCombinationAdsAction call to create that
     * call's JoinPoint.
     */
    private static final JoinPoint.StaticPart COMBINATION_ADS_ACTION_PART = createStaticPart();

    private static final String TAG = PadCombinationAdsHelper.class.getSimpleName();

    /**
     * 构建 onCombinationAdsAction 的切点静态信息
     */
    private static JoinPoint.StaticPart createStaticPart() {
        // Describes onCombinationAdsAction for the aspect: public modifier, three parameters and a
        // void return. These strings must be kept in step with the method's real parameter types
        // and names.
        Factory factory = new Factory("PadCombinationAdsHelper.java", PadCombinationAdsHelper.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCombinationAdsAction",
                        "com.brivitor.deviceapi.helper.PadCombinationAdsHelper",
                        "java.util.List:java.util.List:com.brivitor.deviceapi.listener.OnPadCombinationAdsListener",
                        "padEntities:adsConfigEntities:listener", "", "void"), 71);
    }

    /**
     * 将广告配置和云手机数据进行组装
     * @param context
     * @param padEntities
     * @param listener
     */
    public void onPadCombinationAds(Context context, List<PadEntity> padEntities,
                                    OnPadCombinationAdsListener listener){
        LoggerDebug.i(TAG,"截图区posKey："+AdsPosKeyHelper.getPadScreenPosKey());
        // Only onQuerys and onFail go on to combine; onUpdate and onDelete do nothing, so the pads
        // are processed only after one of those two callbacks.
        AppDatabaseManager.getInstance().search(context, AdsPosKeyHelper.getPadScreenPosKey(), new OnAdsConfigDatabseListener() {
            @Override
            public void onQuerys(List<AdsConfigEntity> adsConfigEntities) {
                LoggerDebug.i(TAG,"广告配置:"+adsConfigEntities);
                onCombinationAdsAction(padEntities,adsConfigEntities,listener);
            }

            @Override
            public void onUpdate(List<AdsConfigEntity> adsConfigEntities) {

            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onFail(int code) {
                LoggerDebug.i(TAG,"获取广告配置失败:"+code);
                // An empty config list leaves both configs null, so setPadAdsInfo turns the ad off
                // and clears the tip for every pad.
                onCombinationAdsAction(padEntities,new ArrayList<>(),listener);
            }
        });
    }

    @ThreadRun
    public void onCombinationAdsAction(final List<PadEntity> padEntities, final List<AdsConfigEntity> adsConfigEntities,
                                       final OnPadCombinationAdsListener listener) {
        // Wraps this call's three arguments in a JoinPoint so the aspect can inspect them.
        JoinPoint joinPoint = Factory.makeJP(COMBINATION_ADS_ACTION_PART, this, this,
                new Object[]{padEntities, adsConfigEntities, listener});
        //交给 ThreadRun 切面在子线程中执行
        ThreadRunAspectj aspectj = ThreadRunAspectj.aspectOf();
        // The order here must match the casts in CombinationAdsActionClosure.run. Reordering it
        // would make those casts fail.
        Object[] state = {this, padEntities, adsConfigEntities, listener, joinPoint};
        aspectj.runThread(new PadCombinationAdsHelper$CombinationAdsActionClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Requires a non-null config list and a non-null pad list. It changes the PadEntity objects
     * inside padEntities in place and then reports that same list to the listener.
     */
    static final void onCombinationAdsActionAroundBody(PadCombinationAdsHelper helper, List<PadEntity> padEntities,
                                                       List<AdsConfigEntity> adsConfigEntities,
                                                       OnPadCombinationAdsListener listener, JoinPoint joinPoint) {

        AdsConfigEntity freeAdsConfigEntity = null;
        AdsConfigEntity paidadsConfigEntity = null;

        // Keeps the first config of each kind, and one config can match both checks. The loop
        // stops as soon as both are found. Example: configs [paid A, free B, paid C] give free = B
        // and paid = A, and the loop exits at index 1.
        for (int i = 0; i < adsConfigEntities.size(); i++) {
            AdsConfigEntity adsConfigEntity = adsConfigEntities.get(i);
            if (AdsPosKeyHelper.isFreeTrialPadScreenPosKey(adsConfigEntity.getPosKey())){
                if (freeAdsConfigEntity == null){
                    freeAdsConfigEntity = adsConfigEntity;
                }
            }
            if (AdsPosKeyHelper.isPaidPadScreenPosKey(adsConfigEntity.getPosKey())){
                if (paidadsConfigEntity == null){
                    paidadsConfigEntity = adsConfigEntity;
                }
            }
            if (freeAdsConfigEntity != null && paidadsConfigEntity != null){
                break;
            }
        }

        LoggerDebug.i(TAG, "体验设备广告配置：" +  freeAdsConfigEntity);
        LoggerDebug.i(TAG, "非体验设备广告配置：" +  paidadsConfigEntity);

        // A missing config gives an empty ban string, which getBaPadClassifies turns into a null
        // list.
        String freeBanPadClassify = freeAdsConfigEntity != null ? freeAdsConfigEntity.getBanPadClassify() : "";
        String paidBanPadClassify = paidadsConfigEntity != null ? paidadsConfigEntity.getBanPadClassify() : "";

        //是否被屏蔽, 广告只能存在格式是[1,2,3] 或者为空 ，其它格式解析错误
        final List<String> freeTailBanPadClassifies = helper.getBaPadClassifies(freeBanPadClassify);

        //是否被屏蔽, 广告只能存在格式是[1,2,3] 或者为空 ，其它格式解析错误
        final List<String> paidPadBanPadClassifies = helper.getBaPadClassifies(paidBanPadClassify);

        for (int i = 0; i < padEntities.size(); i++) {
            PadEntity padEntity = padEntities.get(i);
            String padClassify = padEntity.getPadClassify();

            // Free pads are checked against the free-trial ban list using the fixed classify "2".
            // Other pads are checked against the paid ban list using their own padClassify.
            boolean isFreePad = PadStatusManager.isFreePad(padEntity.getPadGrade());
            if (isFreePad){
                boolean isDisableAd = AdConfig.isDisableAd(freeTailBanPadClassifies, "2");
                LoggerDebug.i(TAG, " 体验设备是否被禁用了：" + isDisableAd + " freeTailBanPadClassifies："+freeTailBanPadClassifies
                        +" " + padClassify + " isFreePad:"+isFreePad + " " + Thread.currentThread().getName());
                helper.setPadAdsInfo(padEntity,freeAdsConfigEntity,isDisableAd);
            }else{
                boolean isDisableAd = AdConfig.isDisableAd(paidPadBanPadClassifies, padClassify);
                LoggerDebug.i(TAG, " 付费设备是否被禁用了：" + isDisableAd + " paidPadBanPadClassifies："+paidPadBanPadClassifies + " " + padClassify + " isFreePad:"+isFreePad + " " + Thread.currentThread().getName());
                helper.setPadAdsInfo(padEntity,paidadsConfigEntity,isDisableAd);
            }

        }

        // The listener may be null; the pads are still updated in place.
        if (listener != null){
            listener.onPadCombinationAds(padEntities);
        }

    }

    /**
     * Removes brackets and spaces, then splits on commas, so "[1, 2,3]" becomes ["1","2","3"]. A
     * null or empty input returns null. Arrays.asList returns a fixed-size list, so callers cannot
     * add to it or remove from it.
     */
    public List<String> getBaPadClassifies(String banPadClassify){
        List<String> freeTailBanPadClassifies = null;
        if (!TextUtils.isEmpty(banPadClassify)) {
            freeTailBanPadClassifies = Arrays.asList(banPadClassify.replace("[", "").replace("]", "").replace(" ", "").split(","));
            LoggerDebug.i(TAG, "getBaPadClassifies() 转换的屏蔽等级 后：" + freeTailBanPadClassifies);
        }
        return freeTailBanPadClassifies;
    }

    /**
     * A pad gets an ad only when a config exists, the pad is not disabled and it is not faulty.
     * Each early exit clears the ad flag, the play flag and the tip together, so no stale value
     * from an earlier pass is left behind.
     */
    public void setPadAdsInfo(PadEntity padEntity,AdsConfigEntity adsConfigEntity,boolean isDisableAd){
        if (adsConfigEntity == null){
            padEntity.setAd(false);
            padEntity.setAdPlay(false);
            padEntity.setAdsTip("");
            return;
        }

        if (isDisableAd){
            //设备被禁用
            padEntity.setAd(false);
            padEntity.setAdPlay(false);
            padEntity.setAdsTip("");
            return;
        }

        // The fault check runs last, so PadStatusManager.isFault is consulted only for pads that
        // would otherwise show an ad.
        boolean isFault = PadStatusManager.isFault(padEntity);
        if (isFault){
            padEntity.setAdsTip("");
            padEntity.setAd(false);
            padEntity.setAdPlay(false);
            return;
        }

        // In the enabled case the tip text is the config's title, and both the ad and play flags
        // are turned on.
        padEntity.setAdsTip(adsConfigEntity.getTitle());
        padEntity.setAd(true);
        padEntity.setAdPlay(true);
    }

}
