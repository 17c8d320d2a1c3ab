/*
 * Converts a list of ad platform info beans into database entities and replaces the stored ad
 * config rows with them. The public method does not do the work itself. It packs itself, its
 * argument and a join point into an AdsConfigHandleClosure and hands that to
 * ThreadRunAspectj.runThread. The closure later calls the static body method, which builds the
 * entities and calls clear; the update is then started from the clear listener. The static join
 * point part used by the public method is built in the class's static initializer, so it exists
 * before any call.
 */
package com.brivitor.adsapi.helper;

import com.android.basecomp.application.BaseApplication;
import com.brivitor.adsapi.bean.AdPlatformInfo;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AdsConfigDataHandleHelper {
    private final static String TAG = AdsConfigDataHandleHelper.class.getSimpleName();

    /**
     * 对异步的操作通过异步线程回调，在异步线程回调里面进行数据库的操作
     */
    @ThreadRun
    public void onHandleAdsConfigToAdsConfigEntity(final List<AdPlatformInfo> adsConfigBeans) {
        // The join point records this call (this, target and the list argument) against the static
        // part set up in initJoinPoints, for use by the aspect.
        JoinPoint joinPoint = Factory.makeJP(handleAdsConfigJoinPoint, this, this, adsConfigBeans);
        ThreadRunAspectj aspectj = ThreadRunAspectj.aspectOf();
        // Order matters: AdsConfigHandleClosure.run reads index 0 as the helper, 1 as the list and
        // 2 as the join point.
        Object[] state = {this, adsConfigBeans, joinPoint};
        aspectj.runThread(new AdsConfigHandleClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body of the public method, reached through AdsConfigHandleClosure.run. A null or empty list
     * yields no entities and leads to a clear with no listener. Otherwise the rows are cleared and
     * then refilled with the new entities.
     */
    static final void onHandleAdsConfigToAdsConfigEntity_aroundBody0(AdsConfigDataHandleHelper helper,
            List<AdPlatformInfo> adsConfigBeans, JoinPoint joinPoint) {
        LoggerDebug.i(TAG, "onHandleAdsConfigToAdsConfigEntity");
        final List<AdsConfigEntity> configEntities = new ArrayList<>();
        //加载新的数据为数据实体
        if (null != adsConfigBeans) {
            for (int i = 0; i < adsConfigBeans.size(); i++) {
                AdPlatformInfo adsConfigBean = adsConfigBeans.get(i);
                AdsConfigEntity entity = new AdsConfigEntity();
                entity.setPlatform(adsConfigBean.getAdvertisePlatform());
                entity.setAdConfigId(adsConfigBean.getAdConfigId());
                entity.setThirdPosId(adsConfigBean.getThirdPosId());
                entity.setThirdAppId(adsConfigBean.getThirdAppId());
                entity.setPosKey(adsConfigBean.getPosKey());
                // Nullable numbers get defaults so the entity never holds null for them: view
                // count becomes 0, and view interval and daily maximum become -1 below.
                entity.setUserViewCnt(adsConfigBean.getUserViewCnt() == null ? 0 : adsConfigBean.getUserViewCnt());
                // The ban classification is stored as its toString form, or as an empty string
                // when null.
                entity.setBanPadClassify(adsConfigBean.getBanPadClassify() == null ? "" : adsConfigBean.getBanPadClassify().toString());
                entity.setExtraData(adsConfigBean.getExtraData());
                entity.setUserLastViewTime(adsConfigBean.getUserLastViewTime());
                entity.setTitle(adsConfigBean.getTitle());
                entity.setViewInterval(adsConfigBean.getViewInterval() == null ? -1 : adsConfigBean.getViewInterval());
                entity.setViewMaxCntPerDay(adsConfigBean.getViewMaxCntPerDay() == null ? -1 : adsConfigBean.getViewMaxCntPerDay());
                // The property value is the list index, so the third bean gets 2; this keeps the
                // input order in the stored rows.
                entity.setPropertyValue(i);
                LoggerDebug.i(TAG, "组成的广告配置：" + entity);
                configEntities.add(entity);
            }
        }
        LoggerDebug.i(TAG, "组成的广告配置1");
        // The old rows are cleared first and the new list is written from the callback, so the
        // update starts only once clear reports back.
        if (configEntities.size() > 0) {
            AppDatabaseManager.getInstance().clear(BaseApplication.getInstance(), new OnAdsConfigDatabseListener() {
                @Override
                public void onUpdate(List<AdsConfigEntity> adsConfigEntities) {
                }

                @Override
                public void onQuerys(List<AdsConfigEntity> adsConfigEntities) {

                }

                @Override
                public void onDelete() {
                    // The update runs both when the clear reports deletion and when it reports
                    // failure (onFail below), so the new entities are written either way.
                    AppDatabaseManager.getInstance().update(BaseApplication.getInstance(), configEntities, null);
                }

                @Override
                public void onFail(int code) {
                    AppDatabaseManager.getInstance().update(BaseApplication.getInstance(), configEntities, null);
                }
            });
        } else {
            LoggerDebug.i(TAG, "没有配置的广告1：" + configEntities);
            // With no entities to store, the table is only cleared and no callback is passed.
            AppDatabaseManager.getInstance().clear(BaseApplication.getInstance(), null);
        }
    }

    //===================以下是aop中需要的属性====================

    private static JoinPoint.StaticPart handleAdsConfigJoinPoint = null;

    /**
     * Builds the static join point part that Factory.makeJP uses in the public method, describing
     * onHandleAdsConfigToAdsConfigEntity with one List parameter and a void return.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AdsConfigDataHandleHelper.java", AdsConfigDataHandleHelper.class);
        handleAdsConfigJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onHandleAdsConfigToAdsConfigEntity", "com.brivitor.adsapi.helper.AdsConfigDataHandleHelper", "java.util.List", "adsConfigBeans", "", "void"), 25);
    }

    static {
        //在静态代码块内部在虚拟机加载的时候初始化
        initJoinPoints();
    }
}
