package com.brivitor.adsapi.manager;

import android.content.Context;

import com.brivitor.adsapi.bean.AdsConfigBean;
import com.brivitor.adsapi.bean.PadAdsConfigBean;
import com.brivitor.adsapi.helper.AdsConfigDataHandleHelper;
import com.brivitor.adsapi.presenter.imp.PadActivityInfoPresenterImp;
import com.brivitor.adsapi.view.PadActivityInfoView;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;

import java.util.Collections;

/**
 * Keeps the reward-video ad config: fetched from the server (getAdsConfig.json) into the local
 * AdsConfigEntity table, where the players read it and record the user's last watch time.
 */
public class AdsConfigManager implements PadActivityInfoView {
    private static final String TAG = "AdsConfigManager";

    private static AdsConfigManager instance;

    private AdsConfigManager() {
    }

    public static AdsConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdsConfigManager.class) {
                if (instance == null) {
                    instance = new AdsConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the config of posKey ("" for every position) and replaces the stored one with it.
     */
    public void getAdsConfig(String posKey) {
        new PadActivityInfoPresenterImp(this).getAdPlatformInfo(posKey);
    }

    public void updateLastWatchTime(Context context, String posKey, AdsConfigEntity adsConfigEntity, long time) {
        LoggerDebug.i(TAG, "更新最后观看时间 posKey=" + posKey + " " + adsConfigEntity);
        adsConfigEntity.setUserLastViewTime(time);
        AppDatabaseManager.getInstance().update(context, Collections.singletonList(adsConfigEntity), null);
    }

    @Override
    public void onPadActivityConfig(AdsConfigBean bean) {
        new AdsConfigDataHandleHelper().onHandleAdsConfigToAdsConfigEntity(bean.getResultInfo());
    }

    @Override
    public void onPadActivityConfig(PadAdsConfigBean bean) {
    }

    @Override
    public void onPadActivityConfigFail(int code, String errMsg) {
        LoggerDebug.i(TAG, "获取广告配置失败 code=" + code + " msg=" + errMsg);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onRequestFail(int errorCode, String msg) {
    }
}
