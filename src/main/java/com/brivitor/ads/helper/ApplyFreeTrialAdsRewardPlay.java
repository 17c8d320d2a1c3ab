/*
 * Shows a rewarded video ad for the apply-free-trial ad position and reports each stage to an
 * OnAdsApplyFreeTrialListener. play stores the caller's data, then GetAdsConfigDataPlayHelper
 * looks up the position's ad configs and calls back into this object. It calls onPlay with an
 * entity, or one of the failure callbacks. onPlay builds a request through AdsVideoManager, loads
 * it, and plays the ad once it has loaded; on completion it updates view counts and watch times.
 * Failures mark the entity as failed and ask the helper's onCompareAction whether the last level
 * was reached before the listener is told. onCheckAdsPlay separately checks the database for any
 * config at this position.
 */
package com.brivitor.ads.helper;

import android.app.Activity;
import android.content.Context;

import com.brivitor.ads.listener.OnAdsApplyFreeTrialListener;
import com.brivitor.ads.manager.AdsVideoManager;
import com.brivitor.adsapi.bean.AdsRequestBean;
import com.brivitor.adsapi.bean.AdsResultBean;
import com.brivitor.adsapi.helper.AdsPosKeyHelper;
import com.brivitor.adsapi.helper.GetAdsConfigDataPlayHelper;
import com.brivitor.adsapi.manager.AdsConfigManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.baseads.helper.AdsTipHelper;
import com.brivitor.baseads.interfact.AdsListener;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;
import com.brivitor.databaseapi.ads.listener.OnAdsPlayListener;

import java.util.List;

public class ApplyFreeTrialAdsRewardPlay implements OnAdsPlayListener {

    private static final String TAG = "AdsRewardPlay";
    /**
     * May be null; every callback checks it before use.
     */
    private OnAdsApplyFreeTrialListener onAdsApplyFreeTrialListener;
    /**
     * Kept because loadAds and updateLastWatchTime run later, inside asynchronous callbacks.
     */
    private Activity context;
    private String customData;
    private String secondCustomData;
    private AdsTipHelper adsTipHelper = new AdsTipHelper();
    /**
     * The last request built in onPlay; getAds returns it.
     */
    private AdsRequestBean adsRequestBean;
    /**
     * Reused across calls, so failure callbacks call onCompareAction, and updateTime reads
     * entities, on the same helper that fetched the configs.
     */
    GetAdsConfigDataPlayHelper getAdsConfigDataPlayHelper;

    /**
     * Fields are set before the lookup starts because the callbacks read these fields rather than
     * copies. A later play call therefore also changes the listener and data seen by callbacks
     * still pending from an earlier call.
     */
    public void play(Activity context, String customData, String secondCustomData,
                     OnAdsApplyFreeTrialListener onAdsApplyFreeTrialListener) {
        LoggerDebug.i(TAG, "播放play");
        this.context = context;
        this.customData = customData;
        this.secondCustomData = secondCustomData;
        this.onAdsApplyFreeTrialListener = onAdsApplyFreeTrialListener;
        onAdsVideoAction(context);
    }

    public void onAdsVideoAction(Activity context) {

        if (getAdsConfigDataPlayHelper == null) {
            getAdsConfigDataPlayHelper = new GetAdsConfigDataPlayHelper();
        }
        // Passing this as the OnAdsPlayListener makes the helper's result arrive in onPlay or in
        // onAdsEmpty, onWatchViewIntervalWarn, onOutWatchMaxCn or onPlayFial.
        getAdsConfigDataPlayHelper.getAdsConfigEntity(context, AdsPosKeyHelper.getApplyFreeTrialPosKey(), this);
    }

    /**
     * 回调到这里冲展示广告
     *
     * @param adsConfigEntity
     */
    @Override
    public void onPlay(final AdsConfigEntity adsConfigEntity) {
        LoggerDebug.i(TAG, "onPlay：" + adsConfigEntity);
        //获取到广告，展示广告
        if (adsConfigEntity != null) {
            // A null entity skips this whole block, so the listener gets no callback at all in
            // that case.
            adsRequestBean = AdsVideoManager.getInstance().createAdsVideoRequest(adsConfigEntity, AdsPosKeyHelper.getApplyFreeTrialPosKey(), customData, secondCustomData);
            AdsVideoManager.getInstance().loadAds(context,
                    adsRequestBean, new AdsListener() {
                        @Override
                        public void onInitResult(boolean isSuccess) {
                            //广告初始化失败
                            if (!isSuccess) {
                                adsConfigEntity.setPlayFail(true);
                                // The listener hears onAdsInit(false) at the last level and
                                // onAdsInit(true) otherwise, but only when sortList[0] is true.
                                // When sortList[0] is false, nothing is reported.
                                boolean[] sortList = getAdsConfigDataPlayHelper.onCompareAction(ApplyFreeTrialAdsRewardPlay.this);
                                if (sortList[0]) {
                                    if (!sortList[1]) {
                                        //最后一级
                                        if (onAdsApplyFreeTrialListener != null) {
                                            onAdsApplyFreeTrialListener.onAdsInit(false);
                                        }
                                    } else {
                                        if (onAdsApplyFreeTrialListener != null) {
                                            //不是最后一级继续请求广告
                                            onAdsApplyFreeTrialListener.onAdsInit(true);
                                        }
                                    }
                                }
                            }
                            //不需要处理广告初始化成功的回调
                        }

                        @Override
                        public void onAdsLoaded() {

                            // The listener is told "loaded" and "started" before play() is
                            // actually called on the manager.
                            if (onAdsApplyFreeTrialListener != null) {
                                onAdsApplyFreeTrialListener.onAdsLoadResult(true);
                                onAdsApplyFreeTrialListener.onAdsStart();
                            }

                            AdsVideoManager.getInstance().play();

                        }

                        @Override
                        public void onAdsStarted() {

                        }

                        @Override
                        public void onAdsCompleted() {
                            LoggerDebug.i(AdsVideoManager.TAG, "播放广告完成：" + adsConfigEntity);

                            // A completed view clears the failure flag and adds one to the
                            // entity's view count, for example 2 becomes 3.
                            adsConfigEntity.setPlayFail(false);
                            adsConfigEntity.setUserViewCnt(adsConfigEntity.getUserViewCnt() + 1);
                            // One timestamp is used both for every in-memory entity and for the
                            // persisted last watch time, so the two agree.
                            long watchTime = System.currentTimeMillis();
                            updateTime(watchTime);
                            AdsConfigManager.getInstance().updateLastWatchTime(context, AdsPosKeyHelper.getApplyFreeTrialPosKey(), adsConfigEntity, watchTime);
                            if (onAdsApplyFreeTrialListener != null) {
                                onAdsApplyFreeTrialListener.onAdsPlayCompelete();
                            }

                        }

                        @Override
                        public void onAdsClosed() {
                            if (onAdsApplyFreeTrialListener != null) {
                                onAdsApplyFreeTrialListener.onAdsClosed();
                            }
                        }

                        @Override
                        public void onAdsOpened() {

                        }

                        @Override
                        public void onAdsLeftApplication() {

                        }

                        @Override
                        public void onRewarded(AdsResultBean resultBean) {

                        }

                        @Override
                        public void onRewardedFail(int errorCode, String msg) {
                            // Only flags the entity; no fallback check is made and the listener is
                            // not told.
                            adsConfigEntity.setPlayFail(true);
                        }

                        @Override
                        public void onAdsFailedToLoad(int errorCode) {
                            LoggerDebug.i("UnityAdsPlayManager", "callback onAdsFailedToLoad:" + errorCode);
                            adsConfigEntity.setPlayFail(true);
                            // Unlike an init failure, a load failure that is not at the last level
                            // sends nothing to the listener. The last level sends
                            // onAdsLoadResult(false).
                            boolean[] sortList = getAdsConfigDataPlayHelper.onCompareAction(ApplyFreeTrialAdsRewardPlay.this);

                            if (sortList[0]) {
                                if (!sortList[1]) {
                                    //最后一级
                                    if (onAdsApplyFreeTrialListener != null) {
                                        onAdsApplyFreeTrialListener.onAdsLoadResult(false);
                                    }
                                }

                            }
                        }

                        @Override
                        public void onPlayFail(int code) {
                            LoggerDebug.i(TAG, "onPlayFail " + code);

                            adsConfigEntity.setPlayFail(true);
                            // Same level check as a load failure, but the last level reports
                            // onAdsPlayFail.
                            boolean[] sortList = getAdsConfigDataPlayHelper.onCompareAction(ApplyFreeTrialAdsRewardPlay.this);
                            if (sortList[0]) {
                                if (!sortList[1]) {
                                    //最后一级
                                    if (onAdsApplyFreeTrialListener != null) {
                                        onAdsApplyFreeTrialListener.onAdsPlayFail();
                                    }
                                }
                            }
                        }
                    }, true);
        }
    }

    /**
     * With no config available, the listener is not notified from here.
     */
    @Override
    public void onAdsEmpty() {

    }

    /**
     * A watch-interval warning is reported to the caller as an ordinary play failure.
     */
    @Override
    public void onWatchViewIntervalWarn() {
        //播放失败时会走到这里
        if (onAdsApplyFreeTrialListener != null) {
            onAdsApplyFreeTrialListener.onAdsPlayFail();
        }
    }

    /**
     * Going over the maximum watch count is also reported as a play failure.
     */
    @Override
    public void onOutWatchMaxCn() {
        //播放失败时会走到这里
        if (onAdsApplyFreeTrialListener != null) {
            onAdsApplyFreeTrialListener.onAdsPlayFail();
        }
    }

    @Override
    public void onPlayFial() {
        //播放失败时会走到这里
        if (onAdsApplyFreeTrialListener != null) {
            onAdsApplyFreeTrialListener.onAdsPlayFail();
        }
    }

    /**
     * Returns null until onPlay has received a non-null entity.
     */
    public AdsRequestBean getAds() {
        return adsRequestBean;
    }

    /**
     * Sets the last view time on every entity the helper holds, not only the one that played. Does
     * nothing when the helper or its list is null.
     */
    public void updateTime(long userTime) {
        if (getAdsConfigDataPlayHelper != null) {
            List<AdsConfigEntity> demoAdsRewardDatas = getAdsConfigDataPlayHelper.getAdsConfigEntities();
            if (demoAdsRewardDatas != null) {

                for (int i = 0; i < demoAdsRewardDatas.size(); i++) {
                    AdsConfigEntity demoAdsRewardData = demoAdsRewardDatas.get(i);
                    demoAdsRewardData.setUserLastViewTime(userTime);
                }
            }
        }
    }

    /**
     * 是否展示广告
     *
     * @param context
     * @param onCheckAdsResultListener
     */
    public void onCheckAdsPlay(Context context, final OnCheckAdsResultListener onCheckAdsResultListener) {

        // Answers true only if the database holds at least one config for this position; an empty
        // result, a null result or a query failure all give false.
        AppDatabaseManager.getInstance().search(context, AdsPosKeyHelper.getApplyFreeTrialPosKey(), new OnAdsConfigDatabseListener() {
                    @Override
                    public void onQuerys(List<AdsConfigEntity> adsConfigEntities) throws NoSuchMethodException {

                        if (adsConfigEntities != null && adsConfigEntities.size() > 0) {
                            if (onCheckAdsResultListener != null) {
                                onCheckAdsResultListener.isNeedPlayAds(true);
                            }
                        } else {
                            if (onCheckAdsResultListener != null) {
                                onCheckAdsResultListener.isNeedPlayAds(false);
                            }
                        }
                    }

                    @Override
                    public void onUpdate(List<AdsConfigEntity> adsConfigEntities) {

                    }

                    @Override
                    public void onFail(int errorCode) throws NoSuchMethodException {
                        LoggerDebug.i(TAG, "获取广告配置失败:" + errorCode);
                        if (onCheckAdsResultListener != null) {
                            onCheckAdsResultListener.isNeedPlayAds(false);
                        }

                    }

                    @Override
                    public void onDelete() {
                    }
                }
        );
    }

    /**
     * Declares NoSuchMethodException because it is called from onQuerys and onFail, which declare
     * the same exception, so no catch is needed there.
     */
    public interface OnCheckAdsResultListener {
        void isNeedPlayAds(boolean result) throws NoSuchMethodException;
    }
}
