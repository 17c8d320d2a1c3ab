/*
 * Keeps the app's local store of pads (devices) in step with server results, and reads that store
 * back for screens, mostly through RxJava streams returned by PadDatabaseManager's data source.
 * Writes usually delete a table first and insert only after the delete completes, so each save is
 * a chain of callbacks. Queries keep one Disposable field each, cancel the previous run before
 * starting, and usually dispose after the first result. Database work runs on the RxJava IO
 * scheduler and callbacks arrive on the Android main thread. One shared instance also holds
 * in-memory lists of pads, groups and maintenance records, and saving the pad list informs
 * listeners registered with PadDataChangeManager.
 */
package com.brivitor.deviceapi.data;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupItemEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupWithItem;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.databaseapi.pad.entity.PadScreenEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.databaseapi.pad.entity.PadWithScreenEntity;
import com.brivitor.databaseapi.pad.manager.PadDatabaseManager;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.bean.PayGuidBean;
import com.brivitor.deviceapi.helper.DeviceScreenHelper;
import com.brivitor.deviceapi.helper.PadDataConversionHelper;
import com.brivitor.deviceapi.listener.OnPadControllerListener;
import com.brivitor.deviceapi.listener.OnPadGroupListener;
import com.brivitor.deviceapi.listener.OnPadMaintainListener;
import com.brivitor.deviceapi.listener.OnPadScreenListener;
import com.brivitor.deviceapi.listener.OnPadWithScreenListener;
import com.brivitor.deviceapi.listener.OnSinglePadListener;
import com.brivitor.deviceapi.listener.PadDataListener;
import com.brivitor.deviceapi.listener.ParentPadDataListener;
import com.brivitor.deviceapi.subscribe.PadDataChangeManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that every caller reaches through getInstance(), so all Disposable fields and
 * in-memory lists below are shared by every caller. A new query of one kind cancels whatever query
 * of that kind another caller had pending.
 */
public class PadDataManager {
    /**
     * Handle of the running getPads(PadDataListener) query; it is set to null once that query
     * reports.
     */
    private Disposable mQueryDisposable;
    /**
     * Handle of the running getPads(userId, idc, listener) query. It is kept apart from
     * mQueryDisposable so the two lookups do not cancel each other.
     */
    private Disposable mQueryPadsDisposable;
    /**
     * Handle of the running single-pad lookup started by getPad.
     */
    private Disposable mPadSingleDisposable;
    /**
     * Handle of the latest bulk pad insert. realCachePads disposes it first, so when saves overlap
     * only the newest insert's result reaches the change listeners.
     */
    private Disposable mInsertDisposable;
    /**
     * Created lazily in getInstance and never replaced afterwards.
     */
    private static PadDataManager instance;
    //缓存本地数据
    private List<PadEntity> mCachePads = new ArrayList<>();

    /**
     * In-memory copy of the grouped pads, filled only by cachePadGroup. The getter hands out this
     * same list object, so callers see later refills.
     */
    private List<PadGroupWithItem> mCachePadGroups = new ArrayList<>();

    /**
     * Handle for getPadGroupWithItem; it is left open when the caller asks to keep listening.
     */
    private Disposable mPadGroupWithItemDisposable;

    /**
     * Handle for getPadGroups; it is left open when isSubscribe is true.
     */
    private Disposable mPadGroupQueryDisposable;

    /**
     * Handle for getPadGroupItems, which only logs what it reads.
     */
    private Disposable mPadGroupItemDisposable;

    /**
     * Handle of the single-pad screenshot query in getPadScreen(padCode, listener).
     */
    private Disposable mPadScreenQuery;

    /**
     * Handle of the per-user screenshot query in getPadScreen(userId, idc, listener).
     */
    private Disposable mPadScreenAllQuery;

    private List<PadScreenEntity> mPadScreenEntities = new ArrayList<>();

    /**
     * Shared by getPadWithScreens and getPadWithScreensLimit, so starting either one cancels a
     * pending run of the other.
     */
    private Disposable mPadScreenQueryDisposable;

    /**
     * Handle of the per-user pad-with-controls query in getPadWithController.
     */
    private Disposable mPadWithControlDisposables;

    /**
     * Handle of the single pad-with-controls query in getSinglePadWithControlEntity.
     */
    private Disposable mPadWithControlDisposable;

    /**
     * In-memory maintenance records. cachePadMaintain and a successful getPadMaintains replace
     * them, a failed getPadMaintains empties them, and searchPadMaintain scans them.
     */
    private List<PadMaintainInfoVosEntity> mPadMaintainInfoVosEntities = new ArrayList<>();

    /**
     * Handle of the running getPadMaintains query.
     */
    private Disposable mPadMaintainDisposables;

    /**
     * Creates the instance on first use. The second null check inside the lock stops two threads
     * that both saw null from building two instances.
     */
    public static PadDataManager getInstance() {
        if (instance == null) {
            synchronized (PadDataManager.class) {
                if (instance == null) {
                    instance = new PadDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private PadDataManager() {
    }

    public static final String TAG = "PadDataManager";

    /**
     * Saves one pad row through realCachePad. Nothing in memory changes and no listener is
     * notified.
     */
    public void setPad(PadEntity padEntity) {
        realCachePad(padEntity);
    }

    /**
     * Registers the listener with PadDataChangeManager, which is where notifyPadSuccess and
     * notifyPadFail deliver pad-list results. Pair each call with removeListener.
     */
    public void addlistener(ParentPadDataListener padDataListener) {
        PadDataChangeManager.getIntsance().addObservable(padDataListener);
    }

    /**
     * Unregisters from PadDataChangeManager so the listener stops receiving pad-list results.
     */
    public void removeListener(ParentPadDataListener padDataListener) {
        PadDataChangeManager.getIntsance().removeObservable(padDataListener);
    }

    /**
     * Replaces the in-memory pad list in place (clear, then addAll) instead of swapping the list
     * object, so a list returned earlier by getCachePads sees the new contents. The database is
     * not touched.
     */
    public void cachePads(List<PadEntity> padEntitys) {
        this.mCachePads.clear();
        this.mCachePads.addAll(padEntitys);
    }

    /**
     * Returns the live list, not a copy, so any change a caller makes alters the cache itself.
     */
    public List<PadEntity> getCachePads() {
        return mCachePads;
    }

    /**
     * Same in-place replacement as cachePads, applied to the grouped pads; the database is not
     * touched.
     */
    public void cachePadGroup(List<PadGroupWithItem> cachePads) {
        this.mCachePadGroups.clear();
        this.mCachePadGroups.addAll(cachePads);
    }

    /**
     * Returns the live group list, not a copy.
     */
    public List<PadGroupWithItem> getCachePadGroup() {
        return mCachePadGroups;
    }

    /**
     * 保存设备列表数据
     *
     * @param result
     * @param isPay
     * @param isClear
     */
    public void setPads(JSONObject result, int isPay, boolean isClear) {
        // DeviceDataManager does the parsing. The same JSON is parsed again below for controllers
        // and maintenance records.
        List<PadEntity> padEntities = padEntityPares(result);
        // Calls the three-argument overload, which writes to the database and later notifies
        // listeners. The in-memory mCachePads list is left as it was.
        cachePads(padEntities, isPay, isClear);
        // Starts right after the pad save without waiting for it. The pad, controller and
        // maintenance writes therefore run side by side on the IO scheduler, with no order between
        // them.
        setPadControllers(result, isPay, isClear);
        List<PadMaintainInfoVosEntity> padMaintainInfoVosEntities = padMainainsPares(result);
        // Maintenance records are always deleted and saved again, whatever isClear says.
        setPadMaintains(padMaintainInfoVosEntities);
    }

    /**
     * Pass-through to DeviceDataManager's static parser, exposed as an instance method on this
     * manager.
     */
    public List<PadEntity> padEntityPares(JSONObject result) {
        return DeviceDataManager.padEntityPares(result);
    }

    public List<PadMaintainInfoVosEntity> padMainainsPares(JSONObject result) {
        return DeviceDataManager.padMainainsPares(result);
    }

    public List<PadControlEntity> padControllerEntitiesPares(JSONObject result) {
        return DeviceDataManager.padControllerEntityPares(result);
    }

    /**
     * Parses the controller nodes from the same result and hands them to cachPadControllers with
     * the caller's flags.
     */
    public void setPadControllers(JSONObject result, int isPay, boolean isClear) {
        List<PadControlEntity> mCachedPadControllerListEntities = padControllerEntitiesPares(result);
        cachPadControllers(mCachedPadControllerListEntities, isPay, isClear);
    }

    /**
     * With isClear, the whole controller table is deleted first and the new rows are inserted only
     * from the delete's success callback. A failed delete is only logged, so nothing is inserted.
     * Without isClear, the rows are inserted on top of what is already there.
     */
    public void cachPadControllers(final List<PadControlEntity> padControlEntities, final int isPay, final boolean isClear) {
        if (isClear) {
            PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                    .deleteControlEntitys().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            LoggerDebug.i(TAG, "清除设备控制节点成功");
                            // Runs on the main thread after the delete has finished, which keeps
                            // the insert from racing the delete.
                            realCachPadControlers(padControlEntities);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoggerDebug.i(TAG, "清除设备控制节点失败：" + throwable);
                        }
                    });
        } else {
            realCachPadControlers(padControlEntities);
        }

    }

    /**
     * Inserts controller rows. The outcome is only logged and no listener hears about it.
     */
    public void realCachPadControlers(List<PadControlEntity> padControlEntities) {
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .insertPadControlerEntitys(padControlEntities).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggerDebug.i(TAG, "缓存设备控制节点成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i(TAG, "缓存设备控制节点失败：" + throwable);
                    }
                });
    }

    /**
     * Forwards to PadDataChangeManager, which reports the failure to the listeners added through
     * addlistener.
     */
    public void notifyPadFail(String errorMsg, int isPay) {
        PadDataChangeManager.getIntsance().notifyObservableFail(errorMsg, isPay);
    }

    /**
     * Forwards the saved list to the listeners added through addlistener.
     */
    public void notifyPadSuccess(List<PadEntity> padEntities) {
        PadDataChangeManager.getIntsance().notifyObservable(padEntities);
    }

    /**
     * Database counterpart of cachePads(List). With isClear, the pad table is emptied first and
     * the insert starts only after that succeeds. A failed clear reports "error" to the listeners
     * and skips the insert, so the old rows remain.
     */
    public void cachePads(final List<PadEntity> padEntitys, final int isPay, final boolean isClear) {
        if (isClear) {
            PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance()).clearPadEntitys()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            LoggUtils.i(TAG, "本地清除设备列表成功");
                            realCachePads(padEntitys, isPay);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoggUtils.i(TAG, "本地清除设备列表失败:" + throwable.toString());
                            notifyPadFail("error", 1);
                        }
                    });
        } else {
            realCachePads(padEntitys, 1);
        }

    }

    /**
     * Inserts the pad list and, on success, hands the same list to the change listeners; on
     * failure they get the exception message. An earlier insert that is still being observed is
     * disposed first, so when two saves overlap only the later one's callbacks run.
     */
    public void realCachePads(final List<PadEntity> padEntitys, final int isPay) {
        if (mInsertDisposable != null) {
            try {
                mInsertDisposable.dispose();
                mInsertDisposable = null;
            } catch (Exception ex) {

            }

        }
        // Stored so the next realCachePads call can dispose it. Unlike the query handles, it is
        // not set to null when the insert completes.
        mInsertDisposable = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance()).insertPadEntitys(padEntitys).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggUtils.i(TAG, "本地缓存设备列表成功");
                        // Listeners receive the list that was passed in, not a fresh read of the
                        // table.
                        notifyPadSuccess(padEntitys);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i(TAG, "本地缓存设备列表失败");
                        notifyPadFail(throwable.getMessage(), 1);

                    }
                });
    }

    /**
     * Inserts a single pad. Success and failure are only logged, and failures never reach the
     * listeners.
     */
    public void realCachePad(PadEntity padEntity) {
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance()).insertPadEntity(padEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggUtils.i(TAG, "本地缓存设备截图成功");

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i(TAG, "本地缓存设备截图失败");

                    }
                });
    }

    /**
     * Reads the one pad matching user, pad code and data-centre value, and passes it to the
     * listener once. A lookup still pending is cancelled first. On the first call the field is
     * null; the empty catch absorbs the exception from dispose so the new query still starts.
     */
    public void getPad(String userId, String padCode, final String idc, final OnSinglePadListener padDataListener) {
        try {
            mPadSingleDisposable.dispose();
            mPadSingleDisposable = null;
        } catch (Throwable tr) {

        }
        // The handle is stored so the callbacks below, and the next call, can dispose it.
        mPadSingleDisposable = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .getPadEntityByUserPadCode(userId, padCode, idc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PadEntity>() {
                    @Override
                    public void accept(PadEntity padEntitys) throws Exception {
                        if (padDataListener != null) {
                            padDataListener.onPadSuccess(padEntitys);
                        }
                        // Disposing after the first value makes the stream a one-shot read: if the
                        // source emits again later, the listener does not hear it.
                        try {
                            mPadSingleDisposable.dispose();
                            mPadSingleDisposable = null;
                        } catch (Throwable tr) {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (padDataListener != null) {
                            // Failures are reported with code 1 and the exception message.
                            padDataListener.onPadFail(1, throwable.getMessage());
                        }
                        LoggerDebug.i(TAG, "本地数据库设备列表获取失败：" + throwable.toString());
                        try {
                            mPadSingleDisposable.dispose();
                            mPadSingleDisposable = null;
                        } catch (Throwable tr) {

                        }
                    }
                });
    }

    /**
     * One-shot read of the whole pad table with no user filter. It follows the same
     * cancel-previous, dispose-after-first-result pattern as getPad.
     */
    public void getPads(final PadDataListener padDataListener) {
        try {
            mQueryDisposable.dispose();
            mQueryDisposable = null;
        } catch (Throwable tr) {

        }
        // getPadEntitys is the unfiltered table read; the per-user variant below uses
        // getPadEntityByUser.
        mQueryDisposable = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .getPadEntitys()
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadEntity>>() {
                    @Override
                    public void accept(List<PadEntity> padEntitys) throws Exception {
                        if (padDataListener != null) {
                            padDataListener.onPadDataChangeSuccess(padEntitys);
                        }
                        // Disposing after the first emission means this listener gets at most one
                        // result per call.
                        try {
                            mQueryDisposable.dispose();
                            mQueryDisposable = null;
                        } catch (Throwable tr) {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (padDataListener != null) {
                            padDataListener.onPadDataChangeFali(1, throwable.getMessage());
                        }
                        LoggerDebug.i(TAG, "本地数据库设备列表获取失败：" + throwable.toString());
                        try {
                            mQueryDisposable.dispose();
                            mQueryDisposable = null;
                        } catch (Throwable tr) {

                        }
                    }
                });
    }

    /**
     * One-shot read of pads joined with their screenshots for a user and data centre. Starting it
     * cancels a pending getPadWithScreensLimit call, because both use mPadScreenQueryDisposable.
     */
    public void getPadWithScreens(String userId, String idc, final OnPadWithScreenListener padDataListener) {
        try {
            mPadScreenQueryDisposable.dispose();
            mPadScreenQueryDisposable = null;
        } catch (Throwable tr) {

        }
        mPadScreenQueryDisposable = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .getPadWithScreenEntitys(userId, idc)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadWithScreenEntity>>() {
                    @Override
                    public void accept(List<PadWithScreenEntity> padEntitys) throws Exception {
                        if (padDataListener != null) {
                            padDataListener.onPadWithScreenSuccess(padEntitys);
                        }
                        try {
                            mPadScreenQueryDisposable.dispose();
                            mPadScreenQueryDisposable = null;
                        } catch (Throwable tr) {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (padDataListener != null) {
                            padDataListener.onPadWithScreenFail(1, throwable.getMessage());
                        }

                        LoggerDebug.i(TAG, "本地数据库设备列表获取失败：" + throwable.toString());
                        try {
                            mPadScreenQueryDisposable.dispose();
                            mPadScreenQueryDisposable = null;
                        } catch (Throwable tr) {

                        }
                    }
                });
    }


    /**
     * Same as getPadWithScreens but uses the data source's limited query. Because the two share
     * one handle, only the later of two overlapping calls reports.
     */
    public void getPadWithScreensLimit(String userId, String idc, final OnPadWithScreenListener padDataListener) {
        try {
            mPadScreenQueryDisposable.dispose();
            mPadScreenQueryDisposable = null;
        } catch (Throwable tr) {

        }
        mPadScreenQueryDisposable = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .getPadWithScreenEntitysLimit(userId, idc)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadWithScreenEntity>>() {
                    @Override
                    public void accept(List<PadWithScreenEntity> padEntitys) throws Exception {
                        if (padDataListener != null) {
                            padDataListener.onPadWithScreenSuccess(padEntitys);
                        }
                        try {
                            mPadScreenQueryDisposable.dispose();
                            mPadScreenQueryDisposable = null;
                        } catch (Throwable tr) {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (padDataListener != null) {
                            padDataListener.onPadWithScreenFail(1, throwable.getMessage());
                        }

                        LoggerDebug.i(TAG, "本地数据库设备列表获取失败：" + throwable.toString());
                        try {
                            mPadScreenQueryDisposable.dispose();
                            mPadScreenQueryDisposable = null;
                        } catch (Throwable tr) {

                        }
                    }
                });
    }

    /**
     * Per-user pad read. It has its own handle, so it can run alongside getPads(PadDataListener)
     * without cancelling it. Both report through onPadDataChangeSuccess and onPadDataChangeFali.
     */
    public void getPads(String userId, String idc, final PadDataListener padDataListener) {
        try {
            mQueryPadsDisposable.dispose();
            mQueryPadsDisposable = null;
        } catch (Throwable tr) {

        }
        mQueryPadsDisposable = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .getPadEntityByUser(userId, idc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadEntity>>() {
                    @Override
                    public void accept(List<PadEntity> padEntitys) throws Exception {
                        if (padDataListener != null) {
                            padDataListener.onPadDataChangeSuccess(padEntitys);
                        }
                        try {
                            mQueryPadsDisposable.dispose();
                            mQueryPadsDisposable = null;
                        } catch (Throwable tr) {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (padDataListener != null) {
                            padDataListener.onPadDataChangeFali(1, throwable.getMessage());
                        }
                        LoggerDebug.i(TAG, "本地数据库设备列表获取失败：" + throwable.toString());
                        try {
                            mQueryPadsDisposable.dispose();
                            mQueryPadsDisposable = null;
                        } catch (Throwable tr) {

                        }
                    }
                });
    }

    /**
     * Decides whether the server's group data is kept. Groups are saved only when the group list
     * is non-empty and the total pad count is above 1. In every case the stored groups are deleted
     * first.
     */
    public void setPadGroup(PadGroupBean padGroup) {
        List<PadGroupBean.GroupListBean> groupList = padGroup.getGroupList();
        // Example: two groups with getTotalPadCount() of 1 fail the count test, so the table is
        // only cleared. Two groups with a count of 3 are cleared and then saved. A null list
        // counts as empty.
        if (groupList != null && groupList.size() > 0 && padGroup.getTotalPadCount() > 1L) {
            clearThenSavePadGroup(padGroup, true);
        } else {
            clearThenSavePadGroup(padGroup, false);
        }


    }

    /**
     * Deletes all stored groups. Only after the delete succeeds, and only when isSave is set, does
     * it start cachePadGroups. A failed delete is logged and the new groups are dropped.
     */
    public void clearThenSavePadGroup(final PadGroupBean padGroup, final boolean isSave) {
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .deletePadGroupEntitys().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggerDebug.i(TAG, "删除分组信息数据成功");
                        // isSave comes from setPadGroup; when it is false, the delete alone is the
                        // whole result.
                        if (isSave) {
                            LoggerDebug.i(TAG, "开始分组数据");
                            cachePadGroups(padGroup);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i(TAG, "删除分组信息数据失败");
                    }
                });

    }

    /**
     * Converts the server bean into group rows and item rows on a new plain thread, keeping the
     * conversion off the main thread. It then saves the groups, followed by the items.
     */
    public void cachePadGroups(final PadGroupBean padGroup) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PadGroupEntity> padGroupEntities = new ArrayList<>();
                final List<PadGroupItemEntity> padGroupItemEntities = new ArrayList<>();
                // Fills both lists in place. They start empty; the item list is final because the
                // callback below reads it after this thread has moved on.
                PadDataConversionHelper.servicePadGroupConversionLocal(padGroup, padGroupEntities, padGroupItemEntities);
                // Groups are inserted first. Items are written only after this insert succeeds, so
                // a failed group insert leaves the item table untouched.
                PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                        .insertPadGroupEntitys(padGroupEntities).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                LoggerDebug.i(TAG, "分组数据保存成功,开始保存分组具体设备");
                                // Runs on the main thread after the group insert, and clears the
                                // old item rows before inserting the new ones.
                                clearThenSavePadGroupItems(padGroupItemEntities);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoggerDebug.i(TAG, "分组数据保存失败:" + throwable);
                            }
                        });

            }
        }).start();

    }

    /**
     * Reads all stored groups. With isSubscribe false, the subscription is disposed after the
     * first result. With true, it stays open and any further emissions keep reaching the listener
     * until the next call to this method disposes it.
     */
    public void getPadGroups(final OnPadGroupListener padDataListener, final boolean isSubscribe) {

        // Cancels any previous group query, including a subscription left open by an earlier call
        // with isSubscribe set.
        if (mPadGroupQueryDisposable != null) {
            try {
                mPadGroupQueryDisposable.dispose();
                mPadGroupQueryDisposable = null;
            } catch (Exception e) {

            }
        }

        mPadGroupQueryDisposable = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .getPadGroupEntitys()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadGroupEntity>>() {
                    @Override
                    public void accept(List<PadGroupEntity> padEntitys) throws Exception {
                        if (padDataListener != null) {
                            padDataListener.onPadGroupChangeSuccess(padEntitys);
                        }
                        // Only one-shot callers dispose here; subscribed callers keep the stream
                        // until this method is called again.
                        if (mPadGroupQueryDisposable != null && !isSubscribe) {
                            try {
                                mPadGroupQueryDisposable.dispose();
                                mPadGroupQueryDisposable = null;
                            } catch (Exception e) {

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i("本地保存的分组数据：" + throwable);
                        if (padDataListener != null) {
                            padDataListener.onPadGroupChangeFail(1, throwable.getMessage());
                        }
                        if (mPadGroupQueryDisposable != null && !isSubscribe) {
                            try {
                                mPadGroupQueryDisposable.dispose();
                                mPadGroupQueryDisposable = null;
                            } catch (Exception e) {

                            }
                        }
                    }
                });
    }

    /**
     * Inserts group item rows. The outcome is neither logged nor reported.
     */
    public void cachePadGroupItems(List<PadGroupItemEntity> padGroupItemEntities) {
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .insertPadGroupItemEntitys(padGroupItemEntities).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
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
     * Deletes every group item row and inserts the new ones only after that succeeds. A failed
     * delete is logged and the new items are dropped.
     */
    public void clearThenSavePadGroupItems(final List<PadGroupItemEntity> padGroupItemEntities) {
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .deletePadGroupItemEntitys().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggerDebug.i(TAG, "清除设备分组具体数据成功,开始保存分组具体设备");
                        // Starts only after the delete has completed, so the delete cannot remove
                        // the rows inserted here.
                        cachePadGroupItems(padGroupItemEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i(TAG, "清除设备分组具体数据失败");
                    }
                });
    }

    /**
     * Reads the group item table once and only logs it; the result is neither stored nor passed
     * on.
     */
    public void getPadGroupItems() {
        if (mPadGroupItemDisposable != null) {
            try {
                mPadGroupItemDisposable.dispose();
                mPadGroupItemDisposable = null;
            } catch (Exception e) {

            }
        }
        mPadGroupItemDisposable = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance()).getPadGroupItemEntitys()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<PadGroupItemEntity>>() {
                    @Override
                    public void accept(List<PadGroupItemEntity> padGroupItemEntities) throws Exception {
                        LoggerDebug.i(TAG, "f分组具体设备：" + padGroupItemEntities);
                        if (mPadGroupItemDisposable != null) {
                            try {
                                mPadGroupItemDisposable.dispose();
                                mPadGroupItemDisposable = null;
                            } catch (Exception e) {

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i(TAG, "分组具体设备失败：" + throwable);
                        if (mPadGroupItemDisposable != null) {
                            try {
                                mPadGroupItemDisposable.dispose();
                                mPadGroupItemDisposable = null;
                            } catch (Exception e) {

                            }
                        }
                    }
                });

    }

    /**
     * Reads groups together with their items for a user and data centre. isSub works like
     * isSubscribe in getPadGroups and keeps the stream open when true.
     */
    public void getPadGroupWithItem(final OnPadGroupListener padDataListener, String userId, String idc, final boolean
            isSub) {
        if (mPadGroupWithItemDisposable != null) {
            try {
                mPadGroupWithItemDisposable.dispose();
                mPadGroupWithItemDisposable = null;
            } catch (Exception e) {

            }
        }
        mPadGroupWithItemDisposable = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .getPadGroupWithItemEntity(userId, idc)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadGroupWithItem>>() {
                    @Override
                    public void accept(List<PadGroupWithItem> padEntitys) throws Exception {
                        if (padDataListener != null) {
                            padDataListener.onPadGroupWithItemChangeSuccess(padEntitys);
                        }
                        // With isSub false, the first result ends the subscription. With true,
                        // later emissions keep reaching onPadGroupWithItemChangeSuccess.
                        if (mPadGroupWithItemDisposable != null && !isSub) {
                            try {
                                mPadGroupWithItemDisposable.dispose();
                                mPadGroupWithItemDisposable = null;
                            } catch (Exception e) {

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i(TAG, "携获取鞋携带设备分组数据失败：" + throwable);

                        if (padDataListener != null) {
                            padDataListener.onPadGroupWithItemChangeFail(1, throwable.getMessage());
                        }
                        if (mPadGroupWithItemDisposable != null && !isSub) {
                            try {
                                mPadGroupWithItemDisposable.dispose();
                                mPadGroupWithItemDisposable = null;
                            } catch (Exception e) {

                            }
                        }
                    }
                });
    }

    /**
     * Stores a pad's screenshot both on the given PadEntity and as a PadScreenEntity row, reusing
     * the given screen row when there is one. With a bitmap, the image is converted to bytes.
     * Without one, the stored screenshot is set to null. With no pad, nothing happens.
     */
    public void cachePadScreen(final PadScreenEntity padScreenEntity, final PadEntity padEntity, final Bitmap bitmap) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // User and data-centre values are read from the current caches at call time and written
        // into the screen row, replacing whatever the row held.
        String userId = UserCacheManager.getInstance().getUserId();
        String idc = IdcCacheManager.getInstance().getIdc();
        if (padEntity != null && bitmap != null) {
            try {
                // The conversion is keyed by pad code. Any Throwable from here to the save is
                // swallowed, so a failed conversion saves nothing.
                byte[] imageBytes = DeviceScreenHelper.bitmapToBytes(padEntity.getPadCode(), bitmap);
                PadScreenEntity screenInDb = padScreenEntity;
                if (screenInDb == null) {
                    screenInDb = new PadScreenEntity();
                }
                // The pad keeps its previous bytes when the conversion returns null or an empty
                // array, but the screen row below still receives whatever came back.
                if (imageBytes != null && imageBytes.length > 0) {
                    padEntity.setScreenByte(imageBytes);
                }
                screenInDb.setUserId(userId);
                screenInDb.setIdc(idc);
                screenInDb.setPadId(padEntity.getPadId());
                screenInDb.setPadCode(padEntity.getPadCode());
                // Unlike the pad, the row gets the bytes even when they are null or empty.
                screenInDb.setScreenByte(imageBytes);
                realPadScreen(screenInDb);
            } catch (Throwable t) {

            }
        } else if (padEntity != null && bitmap == null) {
            // Pad given but no bitmap: the screenshot is cleared on both the pad and the screen
            // row, and the row is saved.
            PadScreenEntity screenEntity = padScreenEntity;
            if (screenEntity == null) {
                screenEntity = new PadScreenEntity();
            }
            //置空截图
            padEntity.setScreenByte(null);
            screenEntity.setUserId(userId);
            screenEntity.setIdc(idc);
            screenEntity.setPadId(padEntity.getPadId());
            screenEntity.setPadCode(padEntity.getPadCode());
            screenEntity.setScreenByte(null);
            realPadScreen(screenEntity);
        }
    }

    /**
     * Inserts the screen row. The result is only logged and no listener is told.
     */
    public void realPadScreen(PadScreenEntity padScreenEntity) {
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance()).insertPadScreenEntity(padScreenEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggerDebug.i(TAG, "缓存设备截图成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i(TAG, "缓存设备截图失败");
                    }
                });
    }

    /**
     * One-shot read of the stored screenshot for one pad code, delivered through onScreen.
     * Failures are only logged, so the listener hears nothing when the read fails.
     */
    public void getPadScreen(String padCode, final OnPadScreenListener onPadScreenListener) {
        if (mPadScreenQuery != null) {
            try {
                // Disposing a handle that is already disposed has no further effect in RxJava, so
                // repeated dispose calls on this field change nothing.
                mPadScreenQuery.dispose();
            } catch (Throwable tr) {

            }
        }
        mPadScreenQuery = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance()).getPadScreenEntity(padCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PadScreenEntity>() {
                    @Override
                    public void accept(PadScreenEntity padScreenEntity) throws Exception {
                        if (onPadScreenListener != null) {
                            onPadScreenListener.onScreen(padScreenEntity);
                        }
                        if (mPadScreenQuery != null) {
                            try {
                                mPadScreenQuery.dispose();
                            } catch (Throwable tr) {

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i(TAG, "缓存设备截图失败");
                        if (mPadScreenQuery != null) {
                            try {
                                mPadScreenQuery.dispose();
                            } catch (Throwable tr) {

                            }
                        }
                    }
                });
    }

    /**
     * Reads all stored screenshots for a user and data centre and delivers them once through
     * onScreens. It has its own handle, so it does not cancel the single-pad read.
     */
    public void getPadScreen(String userId, String idc, final OnPadScreenListener onPadScreenListener) {
        if (mPadScreenAllQuery != null) {
            try {
                mPadScreenAllQuery.dispose();
            } catch (Throwable tr) {

            }
        }
        mPadScreenAllQuery = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance()).getPadScreenEntitys(userId, idc)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadScreenEntity>>() {
                    @Override
                    public void accept(List<PadScreenEntity> padScreenEntities) throws Exception {
                        if (onPadScreenListener != null) {
                            onPadScreenListener.onScreens(padScreenEntities);
                        }
                        if (mPadScreenAllQuery != null) {
                            try {
                                mPadScreenAllQuery.dispose();
                            } catch (Throwable tr) {

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i(TAG, "缓存设备截图失败");
                        if (mPadScreenAllQuery != null) {
                            try {
                                mPadScreenAllQuery.dispose();
                            } catch (Throwable tr) {

                            }
                        }
                    }
                });
    }

    public void setScreen(PadEntity padEntity, Bitmap b) {
    }

    /**
     * One-shot read of one pad joined with its control nodes, looked up by pad code and delivered
     * through OnPadWithController.
     */
    public void getSinglePadWithControlEntity(String padCode, OnPadControllerListener onPadControllerListener) {
        if (mPadWithControlDisposable != null) {
            try {
                mPadWithControlDisposable.dispose();
                mPadWithControlDisposable = null;
            } catch (Throwable tr) {

            }
        }
        mPadWithControlDisposable = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance()).getSinglePadWithControlEntity(padCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PadWithControlEntity>() {
                    @Override
                    public void accept(PadWithControlEntity padWithControlEntity) throws Exception {
                        if (onPadControllerListener != null) {
                            onPadControllerListener.OnPadWithController(padWithControlEntity);
                        }
                        if (mPadWithControlDisposable != null) {
                            try {
                                mPadWithControlDisposable.dispose();
                                mPadWithControlDisposable = null;
                            } catch (Throwable tr) {
                                LoggerDebug.i(TAG, "查找控制数据错误1：" + tr);
                                // If disposing throws, the error is logged and also passed to the
                                // fail callback, after the success callback has already run.
                                if (onPadControllerListener != null) {
                                    onPadControllerListener.OnPadWithControllerFail(1, tr.getMessage());
                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerDebug.i(TAG, "查找控制数据错误2:" + throwable);
                        if (onPadControllerListener != null) {
                            onPadControllerListener.OnPadWithControllerFail(1, throwable.getMessage());
                        }
                        if (mPadWithControlDisposable != null) {
                            try {
                                mPadWithControlDisposable.dispose();
                                mPadWithControlDisposable = null;
                            } catch (Throwable tr) {
                                LoggerDebug.i(TAG, "查找控制数据错误3:" + throwable);

                            }
                        }


                    }
                });
    }

    /**
     * Per-user read of pads joined with their control nodes, delivered once through
     * OnPadWithControllers. Its handle is separate from the single-pad lookup's, so the two do not
     * cancel each other.
     */
    public void getPadWithController(String userId, String idc, final OnPadControllerListener onPadControllerListener) {
        if (mPadWithControlDisposables != null) {
            try {
                mPadWithControlDisposables.dispose();
                mPadWithControlDisposables = null;
            } catch (Throwable tr) {

            }
        }
        mPadWithControlDisposables = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance()).getPadWithControlEntity(userId, idc)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadWithControlEntity>>() {
                    @Override
                    public void accept(List<PadWithControlEntity> padWithControlEntities) throws Exception {
                        if (onPadControllerListener != null) {
                            onPadControllerListener.OnPadWithControllers(padWithControlEntities);
                        }
                        if (mPadWithControlDisposables != null) {
                            try {
                                mPadWithControlDisposables.dispose();
                                mPadWithControlDisposables = null;
                            } catch (Throwable tr) {

                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (onPadControllerListener != null) {
                            onPadControllerListener.OnPadWithControllerFail(1, throwable.getMessage());
                        }
                        if (mPadWithControlDisposables != null) {
                            try {
                                mPadWithControlDisposables.dispose();
                                mPadWithControlDisposables = null;
                            } catch (Throwable tr) {

                            }
                        }


                    }
                });
    }

    /**
     * Replaces the in-memory maintenance list and inserts the same records into the database.
     * Memory changes before the insert runs and insert failures are ignored, so after a failed
     * write memory and table can differ.
     */
    public void cachePadMaintain(final List<PadMaintainInfoVosEntity> padMaintainInfoVosEntities) {

        mPadMaintainInfoVosEntities.clear();
        mPadMaintainInfoVosEntities.addAll(padMaintainInfoVosEntities);

        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .insertPadMaintainEntitys(padMaintainInfoVosEntities).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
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
     * Deletes all stored maintenance records, then saves the new ones only if the delete succeeded
     * and the list is non-null and non-empty. Example: an empty list leaves the table empty, while
     * the in-memory list keeps its previous contents. A failed delete is ignored and nothing is
     * saved.
     */
    public void setPadMaintains(final List<PadMaintainInfoVosEntity> padMaintainInfoVosEntities) {
        //先清除缓存，然后每次都保存
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .deletePadMaintainEntitys().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (padMaintainInfoVosEntities != null && padMaintainInfoVosEntities.size() > 0) {
                            cachePadMaintain(padMaintainInfoVosEntities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * One-shot read of maintenance records for a user and data centre. The result also replaces
     * the in-memory list that searchPadMaintain scans.
     */
    public void getPadMaintains(String userId, String idc, String token, final OnPadMaintainListener onPadMaintainListener) {
        if (mPadMaintainDisposables != null) {
            try {
                mPadMaintainDisposables.dispose();
                mPadMaintainDisposables = null;
            } catch (Throwable tr) {

            }
        }

        mPadMaintainDisposables = PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .getPadMaintain(userId, idc, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadMaintainInfoVosEntity>>() {
                    @Override
                    public void accept(List<PadMaintainInfoVosEntity> padMaintainInfoVosEntities) throws Exception {
                        // Memory is refreshed before the listener runs, so the listener can
                        // already use searchPadMaintain on the new records.
                        mPadMaintainInfoVosEntities.clear();
                        mPadMaintainInfoVosEntities.addAll(padMaintainInfoVosEntities);
                        if (onPadMaintainListener != null) {
                            onPadMaintainListener.onPadMaintainsSuccess(padMaintainInfoVosEntities);
                        }
                        if (mPadMaintainDisposables != null) {
                            try {
                                mPadMaintainDisposables.dispose();
                                mPadMaintainDisposables = null;
                            } catch (Throwable tr) {

                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed read empties the in-memory list, so searchPadMaintain returns
                        // null until the next successful load.
                        mPadMaintainInfoVosEntities.clear();
                        if (onPadMaintainListener != null) {
                            onPadMaintainListener.onPadMaintainsFail(1, throwable.getMessage());

                        }
                        if (mPadMaintainDisposables != null) {
                            try {
                                mPadMaintainDisposables.dispose();
                                mPadMaintainDisposables = null;
                            } catch (Throwable tr) {

                            }
                        }
                    }
                });
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PadMaintainInfoVosEntity> getPadMaintainInfoVosEntities() {
        return mPadMaintainInfoVosEntities;
    }

    /**
     * Scans the in-memory maintenance list in order and returns the first record whose task id
     * equals the argument. It returns null when none matches or the list is empty. The argument
     * must not be null, since equals is called on it; records with a null id never match.
     */
    public PadMaintainInfoVosEntity searchPadMaintain(String padMaintainTaskId) {
        for (int i = 0; i < getPadMaintainInfoVosEntities().size(); i++) {
            PadMaintainInfoVosEntity entity = getPadMaintainInfoVosEntities().get(i);
            if (padMaintainTaskId.equals(entity.getPadMaintainTaskId())) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Fires five independent deletes: pads, controller nodes, maintenance records, groups and
     * group items. There is no order between them and no completion signal to the caller. The
     * in-memory lists of this manager are not cleared, and screenshot rows are not among the
     * tables deleted here.
     */
    public void clear() {
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .clearPadEntitys().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .deleteControlEntitys().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .deletePadMaintainEntitys().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .deletePadGroupEntitys().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance())
                .deletePadGroupItemEntitys().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /** The buying guide for a user without pads; null while the server has sent none. */
    private PayGuidBean payGuidBean;

    public PayGuidBean getPayGuidBean() {
        return payGuidBean;
    }
}
