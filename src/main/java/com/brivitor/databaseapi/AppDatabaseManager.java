/*
 * Facade over the app's local storage, reached through a lazily created singleton. Cached-ad calls
 * go to a new AdsDatabaseHelper on each call. Pad display modes, new-pad lists, update pads,
 * grades and ad configs are forwarded to the singleton manager for each. Most void methods report
 * back through the listener passed in, while getPadModesMainThread returns its entity directly.
 */
package com.brivitor.databaseapi;

import android.content.Context;

import com.brivitor.databaseapi.ads.AdsDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.ads.helper.AdsDatabaseHelper;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;
import com.brivitor.databaseapi.ads.listener.OnAdsParenterListener;
import com.brivitor.databaseapi.onnew.OnNewPadDatabaseListener;
import com.brivitor.databaseapi.onnew.OneNewDatabaseManager;
import com.brivitor.databaseapi.pad.OnPadModeDatabaseListener;
import com.brivitor.databaseapi.pad.PadModeDatabaseManager;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.databaseapi.update.OnUpdateGradeDatabaseListener;
import com.brivitor.databaseapi.update.OnUpdatePadDatabaseListener;
import com.brivitor.databaseapi.update.PadUpdateBaseDatabaseManager;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;

import java.util.List;

public class AppDatabaseManager {

    /**
     * Volatile, so a thread that reads a non-null reference also sees the fully built object in
     * the double-checked lock below.
     */
    private static volatile AppDatabaseManager instance;
    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private AppDatabaseManager() {
    }

    public static AppDatabaseManager getInstance(){
        // The outer check skips the lock once the instance exists; the inner one stops a second
        // build. For example, threads A and B both see null, A locks and creates, then B locks,
        // sees non-null and returns A's instance.
        if (instance==null){
            synchronized (AppDatabaseManager.class){
                if (instance==null){
                    instance = new AppDatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存广告
     * @param adsEntity
     */
    public void insertAds(AdsEntity adsEntity,OnAdsParenterListener listener){
        // The helper has no fields, so building a new one per call carries no state between calls;
        // success is only reported to an OnInsertAdsListener.
        new AdsDatabaseHelper().insertAds(adsEntity,listener);
    }

    /**
     * 获取缓存的广告
     */
    public void getAds(String activityCode, String userId, String idc,OnAdsParenterListener listener){
        // The result reaches the listener only when it is an OnAdsDatabaseListener; other listener
        // types get no callback.
        new AdsDatabaseHelper().getAds(activityCode,userId,idc,listener);
    }

    /**
     * 清除所有缓存的广告
     */
    public void clearAds(){
        // No listener is taken, and the helper's callbacks are empty, so the caller learns neither
        // success nor failure.
        new AdsDatabaseHelper().clearAdss();
    }

    // The calls below hand over to the manager of each table.

    public void getPadModes(Context context, OnPadModeDatabaseListener listener) {
        PadModeDatabaseManager.getInstance().getPadModes(context, listener);
    }

    public PadDisplayModeEntity getPadModesMainThread(Context context, Integer mode) {
        // Unlike the listener-based methods, this returns the entity for the given mode to the
        // caller directly.
        return PadModeDatabaseManager.getInstance().getPadModesMainThread(context, mode);
    }

    public void updatePadMode(Context context, List<PadDisplayModeEntity> padModeEntities, OnPadModeDatabaseListener listener) {
        PadModeDatabaseManager.getInstance().update(context, padModeEntities, listener);
    }

    public void updateOneNewPads(Context context, List<ChoosePadEntity> choosePadEntities, OnNewPadDatabaseListener listener) {
        OneNewDatabaseManager.getInstance().updateOneNewPads(context, choosePadEntities, listener);
    }

    public void getNeedOneNewPads(Context context, OnNewPadDatabaseListener listener) {
        OneNewDatabaseManager.getInstance().getNeedOneNewPads(context, listener);
    }

    public void clearOneNewPads(Context context, OnNewPadDatabaseListener listener) {
        OneNewDatabaseManager.getInstance().clearNeedOneNewPads(context, listener);
    }

    public void getUpdatePads(Context context, OnUpdatePadDatabaseListener listener) {
        PadUpdateBaseDatabaseManager.getInstance().getUpdatePads(context, listener);
    }

    public void deleteUpdatePads(Context context, OnUpdatePadDatabaseListener listener) {
        // Forwards to clearUpdatePads; the name differs between the two layers.
        PadUpdateBaseDatabaseManager.getInstance().clearUpdatePads(context, listener);
    }

    public void insertOrUpdateGradles(Context context, List<UpdateGradeEntity> updateGradeEntities, OnUpdateGradeDatabaseListener listener) {
        // Forwards to insertUpdateGradles on the update manager.
        PadUpdateBaseDatabaseManager.getInstance().insertUpdateGradles(context, updateGradeEntities, listener);
    }

    public void getUpdateGradles(Context context, OnUpdateGradeDatabaseListener listener) {
        PadUpdateBaseDatabaseManager.getInstance().getUpdateGradles(context, listener);
    }

    /**
     * update, search and clear here act on ad config entities through AdsDatabaseManager, not on
     * the cached AdsEntity rows handled by insertAds, getAds and clearAds.
     */
    public void update(Context context, List<AdsConfigEntity> adsConfigEntities, OnAdsConfigDatabseListener listener) {
        AdsDatabaseManager.getInstance().update(context, adsConfigEntities, listener);
    }

    public void search(Context context, String posKey, OnAdsConfigDatabseListener listener) {
        AdsDatabaseManager.getInstance().search(context, posKey, listener);
    }

    public void clear(Context context, OnAdsConfigDatabseListener listener) {
        AdsDatabaseManager.getInstance().clear(context, listener);
    }
}
