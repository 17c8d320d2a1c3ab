/*
 * Reads and writes stored ad configuration rows off the main thread and reports the outcome to an
 * OnAdsConfigDatabseListener. One lazily created instance is shared. Each method gets a data
 * source through the inherited getDao, runs the operation on the RxJava io scheduler and delivers
 * the callback on the Android main thread. Success goes to onUpdate, onQuerys or onDelete
 * depending on the operation, and every error goes to onFail with code 1001. A null listener is
 * accepted and simply gets no callback.
 */
package com.brivitor.databaseapi.ads;

import android.content.Context;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.databaseapi.BaseDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsConfigDatabseListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AdsDatabaseManager extends BaseDatabaseManager {
    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private AdsDatabaseManager() {
    }

    private static final String TAG = AdsDatabaseManager.class.getSimpleName();
    /**
     * volatile makes the double-checked locking in getInstance work, so another thread never sees
     * a reference to a partly constructed object.
     */
    private static volatile AdsDatabaseManager instance;

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static AdsDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (AdsDatabaseManager.class) {
                if (instance == null) {
                    instance = new AdsDatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * 更新广告信息
     *
     * @param context
     * @param adsConfigEntitys
     * @param listener
     */
    public void update(Context context, final List<AdsConfigEntity> adsConfigEntitys, final OnAdsConfigDatabseListener listener) {
        // Writes the given list. On completion the listener gets back the same list object that
        // was passed in, not a fresh read from the database.
        getDao(context)
                .updateAdsConfig(adsConfigEntitys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (listener != null) {
                            listener.onUpdate(adsConfigEntitys);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // Of all the methods here, only update logs the error message before
                        // reporting code 1001.
                        LoggUtils.i(TAG, t.getMessage());
                        if (listener != null) {
                            listener.onFail(1001);
                        }
                    }
                });
    }

    /**
     * 查找广告 posKey
     *
     * @param context
     * @param listener
     */
    public void search(final Context context, final String posKey, final OnAdsConfigDatabseListener listener) {
        // Loads the configurations stored under posKey. The list the DAO emits goes to onQuerys
        // unchanged.
        getDao(context)
                .getAdsConfigEntitys(posKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AdsConfigEntity>>() {
                    @Override
                    public void accept(List<AdsConfigEntity> list) throws Exception {
                        if (listener != null) {
                            listener.onQuerys(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        if (listener != null) {
                            listener.onFail(1001);
                        }
                    }
                });
    }

    /**
     * 查找广告 posKey
     *
     * @param context
     * @param listener
     */
    public void search(final Context context, final String posKey, boolean isPlay, final OnAdsConfigDatabseListener listener) {
        // Same lookup as search by posKey, but isPlay is also passed to the DAO to narrow the rows
        // by the playable flag.
        getDao(context)
                .getAdsConfigEntitys(posKey, isPlay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AdsConfigEntity>>() {
                    @Override
                    public void accept(List<AdsConfigEntity> list) throws Exception {
                        if (listener != null) {
                            listener.onQuerys(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        if (listener != null) {
                            listener.onFail(1001);
                        }
                    }
                });
    }

    /**
     * 查找广告
     *
     * @param context
     * @param pkAdsIds
     * @param listener
     */
    public void search(final Context context, final List<String> pkAdsIds, final OnAdsConfigDatabseListener listener) {
        // Looks rows up by the ids in pkAdsIds and hands the resulting list to onQuerys.
        getDao(context)
                .getAdsConfigEntitys(pkAdsIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AdsConfigEntity>>() {
                    @Override
                    public void accept(List<AdsConfigEntity> list) throws Exception {
                        if (listener != null) {
                            listener.onQuerys(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        if (listener != null) {
                            listener.onFail(1001);
                        }
                    }
                });
    }

    /**
     * 清楚广告位信息
     *
     * @param context
     * @param listener
     */
    public void clear(final Context context, final OnAdsConfigDatabseListener listener) {
        // Removes the stored ad configurations. On success the listener gets onDelete with no
        // data, since nothing is returned.
        getDao(context)
                .clearAdsConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (listener != null) {
                            listener.onDelete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        if (listener != null) {
                            listener.onFail(1001);
                        }
                    }
                });
    }
}
