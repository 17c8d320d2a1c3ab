/*
 * Uses the DAO from getDao(context) to write, read and clear UpdatePadEntity and UpdateGradeEntity
 * rows, through one process-wide instance reached by getInstance. Each method subscribes its DAO
 * call on the RxJava io scheduler and observes on the Android main thread, so database work stays
 * off the UI thread while listener callbacks run on it. Results come back only through the
 * listener: success calls onUpdate, onQuerys or onDelete, and any error calls onFail with the same
 * code, 1001. The methods return at once, and the listener may be null, in which case outcomes are
 * at most logged.
 */
package com.brivitor.databaseapi.update;

import android.content.Context;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.databaseapi.BaseDatabaseManager;
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PadUpdateBaseDatabaseManager extends BaseDatabaseManager {

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private PadUpdateBaseDatabaseManager() {

    }

    /**
     * Double-checked locking. The first, unsynchronized check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public static PadUpdateBaseDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (PadUpdateBaseDatabaseManager.class) {
                if (instance == null) {
                    instance = new PadUpdateBaseDatabaseManager();
                }
            }
        }
        return instance;
    }

    public static final String TAG = "PadUpdateDatabaseHelper";

    /**
     * Declared volatile so that a thread reading it outside the lock sees a fully constructed
     * manager, which the double-checked locking in getInstance relies on.
     */
    private static volatile PadUpdateBaseDatabaseManager instance;

    /**
     * A null or empty list does nothing at all, not even a listener callback, so a caller waiting
     * on the listener must check its list first. On success the listener gets back the same list
     * it passed in, because the insert completes without returning rows.
     */
    public void insertUpdatePads(Context context, final List<UpdatePadEntity> updatePadEntities, final OnUpdatePadDatabaseListener listener) {
        if (updatePadEntities != null && updatePadEntities.size() > 0) {
            getDao(context).insertUpdatePad(updatePadEntities)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        // Runs on the main thread because of observeOn, so the listener can touch
                        // UI directly.
                        @Override
                        public void run() throws Exception {
                            LoggUtils.i(TAG, "插入成功");
                            if (listener != null) {
                                listener.onUpdate(updatePadEntities);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Only the throwable's message is logged, and the listener receives
                            // the fixed code 1001, so the cause of the failure is not passed on.
                            LoggUtils.i(TAG, "插入失败：" + throwable.getMessage());
                            if (listener != null) {
                                listener.onFail(1001);
                            }
                        }
                    });
        }
    }

    /**
     * Makes the same insertUpdatePad DAO call, with the same logging and callbacks, as
     * insertUpdatePads, so for the same input the two methods behave identically.
     */
    public void updateUpdatePads(Context context, final List<UpdatePadEntity> updatePadEntities, final OnUpdatePadDatabaseListener listener) {
        if (updatePadEntities != null && updatePadEntities.size() > 0) {
            getDao(context).insertUpdatePad(updatePadEntities)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            LoggUtils.i(TAG, "插入成功");
                            if (listener != null) {
                                listener.onUpdate(updatePadEntities);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoggUtils.i(TAG, "插入失败：" + throwable.getMessage());
                            if (listener != null) {
                                listener.onFail(1001);
                            }
                        }
                    });
        }
    }

    /**
     * Deletes through deleteUpdatePads and reports onDelete on completion. It has no input to
     * guard, so unlike the insert methods it reaches the DAO on every call.
     */
    public void clearUpdatePads(Context context, final OnUpdatePadDatabaseListener listener) {
        getDao(context).deleteUpdatePads().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggUtils.i(TAG, "清除成功");
                        if (listener != null) {
                            listener.onDelete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logs a fixed text only; the throwable itself is not logged on this path.
                        LoggUtils.i(TAG, "清除失败");
                        if (listener != null) {
                            listener.onFail(1001);
                        }
                    }
                });
    }

    /**
     * Passes the list emitted by the DAO query straight to onQuerys. Nothing is logged on either
     * path.
     */
    public void getUpdatePads(Context context, final OnUpdatePadDatabaseListener listener) {
        getDao(context).getUpdatePads().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UpdatePadEntity>>() {
                    @Override
                    public void accept(List<UpdatePadEntity> updatePadEntities) throws Exception {
                        if (listener != null) {
                            listener.onQuerys(updatePadEntities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onFail(1001);
                        }
                    }
                });
    }

    /**
     * Same guard as insertUpdatePads: a null or empty list skips both the write and every
     * callback. Nothing is logged on this path.
     */
    public void insertUpdateGradles(Context context, final List<UpdateGradeEntity> updateGradeEntities, final OnUpdateGradeDatabaseListener listener) {
        if (updateGradeEntities != null && updateGradeEntities.size() > 0) {
            getDao(context).insertUpdateGrades(updateGradeEntities)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (listener != null) {
                                listener.onUpdate(updateGradeEntities);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (listener != null) {
                                listener.onFail(1001);
                            }
                        }
                    });
        }
    }

    /**
     * Single-row variant. A null entity is ignored without any callback.
     */
    public void insertUpdateGradle(Context context, final UpdateGradeEntity updateGradeEntity, final OnUpdateGradeDatabaseListener listener) {
        if (updateGradeEntity != null) {
            getDao(context).insertUpdateGrade(updateGradeEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (listener != null) {
                                // Wraps the written entity in a new one-element list, so the
                                // listener receives the same onUpdate(List) call as it does after
                                // a bulk insert.
                                List<UpdateGradeEntity> gradeEntities = new ArrayList<>();
                                gradeEntities.add(updateGradeEntity);
                                listener.onUpdate(gradeEntities);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (listener != null) {
                                listener.onFail(1001);
                            }
                        }
                    });
        }
    }

    /**
     * Hands the list emitted by getUpdateGradeEntitys to onQuerys; any error becomes onFail(1001).
     */
    public void getUpdateGradles(Context context, final OnUpdateGradeDatabaseListener listener) {
        getDao(context).getUpdateGradeEntitys().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UpdateGradeEntity>>() {
                    @Override
                    public void accept(List<UpdateGradeEntity> updateGradeEntities) throws Exception {
                        if (listener != null) {
                            listener.onQuerys(updateGradeEntities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onFail(1001);
                        }
                    }
                });
    }

    /**
     * Clears grade rows through deleteUpdateGradles and signals onDelete when it completes. No
     * input is checked, so the DAO call runs on every invocation.
     */
    public void clearUpdateGrades(Context context, final OnUpdateGradeDatabaseListener listener) {
        getDao(context).deleteUpdateGradles().subscribeOn(Schedulers.io())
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
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onFail(1001);
                        }
                    }
                });
    }

}
