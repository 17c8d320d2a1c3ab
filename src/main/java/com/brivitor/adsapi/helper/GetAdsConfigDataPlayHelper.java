package com.brivitor.adsapi.helper;

import android.content.Context;

import com.brivitor.adsapi.bean.AdConfig;
import com.brivitor.adsapi.bean.AdsPlayCompareResultBean;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;
import com.brivitor.databaseapi.ads.listener.OnAdsPlayListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks the ad config to play for a position from the stored configs, in the server's order
 * (propertyValue): the first one that has not failed, is out of its view interval and under its
 * daily maximum. When one fails, onCompareAction moves on to the next (the next level).
 */
public class GetAdsConfigDataPlayHelper {
    private static final String TAG = "GetAdsConfigDataPlayHelper";

    private List<AdsConfigEntity> adsConfigEntities;

    public List<AdsConfigEntity> getAdsConfigEntities() {
        return adsConfigEntities;
    }

    public void getAdsConfigEntity(Context context, String posKey, final OnAdsPlayListener listener) {
        AppDatabaseManager.getInstance().search(context, posKey, new OnAdsConfigDatabseListener() {
            @Override
            public void onQuerys(List<AdsConfigEntity> list) {
                LoggerDebug.i(TAG, "广告配置：" + list);
                if (list == null || list.isEmpty()) {
                    adsConfigEntities = null;
                    listener.onAdsEmpty();
                    return;
                }
                adsConfigEntities = new ArrayList<>(list);
                Collections.sort(adsConfigEntities, new Comparator<AdsConfigEntity>() {
                    @Override
                    public int compare(AdsConfigEntity o1, AdsConfigEntity o2) {
                        return Integer.compare(o1.getPropertyValue(), o2.getPropertyValue());
                    }
                });
                AdsPlayCompareResultBean result = compare();
                if (result.getAdsConfigEntity() != null) {
                    listener.onPlay(result.getAdsConfigEntity());
                } else if (result.isInViewInterval()) {
                    listener.onWatchViewIntervalWarn();
                } else if (result.isOutMaxCn()) {
                    listener.onOutWatchMaxCn();
                } else {
                    listener.onPlayFial();
                }
            }

            @Override
            public void onUpdate(List<AdsConfigEntity> list) {
            }

            @Override
            public void onDelete() {
            }

            @Override
            public void onFail(int code) {
                LoggerDebug.i(TAG, "获取广告配置失败:" + code);
                listener.onPlayFial();
            }
        });
    }

    /**
     * After a failed play: {there are configs to compare, the next one was started}. The next
     * playable config goes to listener.onPlay; with none left (the last level) the listener is
     * not called and the caller shows the failure.
     */
    public boolean[] onCompareAction(OnAdsPlayListener listener) {
        if (adsConfigEntities == null || adsConfigEntities.isEmpty()) {
            return new boolean[]{false, false};
        }
        AdsConfigEntity next = compare().getAdsConfigEntity();
        if (next == null) {
            return new boolean[]{true, false};
        }
        listener.onPlay(next);
        return new boolean[]{true, true};
    }

    /** The first playable config, or none with the reason the others cannot play. */
    private AdsPlayCompareResultBean compare() {
        AdsPlayCompareResultBean result = new AdsPlayCompareResultBean();
        for (AdsConfigEntity entity : adsConfigEntities) {
            if (entity.isPlayFail()) {
                result.setPlayFail(true);
            } else if (AdConfig.inViewInterval(entity)) {
                result.setInViewInterval(true);
            } else if (AdConfig.outMaxWatchV2(entity)) {
                result.setOutMaxCn(true);
            } else {
                result.setAdsConfigEntity(entity);
                break;
            }
        }
        return result;
    }
}
