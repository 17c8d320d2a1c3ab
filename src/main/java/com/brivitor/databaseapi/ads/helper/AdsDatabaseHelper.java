/*
 * Runs ad cache inserts, deletes and lookups on the io scheduler and delivers results on the
 * Android main thread. Each call gets a DAO wrapper from the application context through getDao.
 * Listener callbacks fire only when the given OnAdsParenterListener is the matching subtype:
 * OnInsertAdsListener for inserts, OnAdsDatabaseListener for lookups. The Disposable returned by
 * each subscribe is not kept.
 */
package com.brivitor.databaseapi.ads.helper;

import android.content.Context;

import com.android.basecomp.application.BaseApplication;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsDatabaseListener;
import com.brivitor.databaseapi.ads.listener.OnAdsParenterListener;
import com.brivitor.databaseapi.ads.listener.OnInsertAdsListener;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.dao.AppDatabaseSource;
import com.brivitor.databaseapi.dao.AppDatabaseSourceImp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AdsDatabaseHelper {

    public AdsDatabaseHelper() {
    }

    /**
     * AppDatabase.getInstance supplies the database, and a new AppDatabaseSourceImp is wrapped
     * around its Dao on every call.
     */
    public AppDatabaseSource getDao(Context context) {
        AppDatabase appDatabase = AppDatabase.getInstance(context);
        return new AppDatabaseSourceImp(appDatabase.Dao());
    }

    /**
     * 缓存广告
     *
     * @param adsEntity
     */
    public void insertAds(final AdsEntity adsEntity, final OnAdsParenterListener listener) {
        // Takes its context from BaseApplication rather than from a parameter, so callers pass no
        // Context.
        getDao(BaseApplication.getInstance()).insertAds(adsEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                // A listener of any other subtype gets no callback, even on success.
                if (listener != null && listener instanceof OnInsertAdsListener) {
                    ((OnInsertAdsListener) listener).onInseartAdsSuccess(adsEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Every insert failure is reported with the fixed code 1001 and the throwable's
                // message, which may be null.
                if (listener != null && listener instanceof OnInsertAdsListener) {
                    ((OnInsertAdsListener) listener).onInseartAdsFail(1001, throwable.getMessage());
                }
            }
        });
    }

    public void clearAdss() {
        // Completion and errors both go to empty callbacks, so a finished or failed delete sends
        // no signal to anyone.
        getDao(BaseApplication.getInstance()).deleteAds().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * 获取缓存广告
     *
     * @param activityCode
     * @param userId
     * @param idc
     * @param listener
     */
    public void getAds(String activityCode, String userId, String idc, final OnAdsParenterListener listener) {
        getDao(BaseApplication.getInstance()).searchAds(activityCode, userId, idc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdsEntity>() {
                    @Override
                    public void accept(AdsEntity adsEntity) throws Exception {
                        // A null entity is reported through onSearchEmpt and a found one through
                        // onSearchAds.
                        if (listener != null && listener instanceof OnAdsDatabaseListener) {
                            if (adsEntity != null) {
                                ((OnAdsDatabaseListener) listener).onSearchAds(adsEntity);
                            } else {
                                ((OnAdsDatabaseListener) listener).onSearchEmpt();
                            }
                        }
                        // Runs after the listener step, whether or not a listener matched, so
                        // every result is logged.
                        LoggUtils.i("获取的缓存广告：" + adsEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i("获取的缓存广告错误：" + throwable);
                        // The listener receives no code or message; only the log line above keeps
                        // the throwable.
                        if (listener != null && listener instanceof OnAdsDatabaseListener) {
                            ((OnAdsDatabaseListener) listener).onSearchAdsFail();
                        }
                    }
                });
    }
}
