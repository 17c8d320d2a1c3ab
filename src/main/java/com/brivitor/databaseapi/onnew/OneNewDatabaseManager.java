/*
 * Stores, lists and clears ChoosePadEntity rows in the Room database through the DAO from
 * BaseDatabaseManager, using a lazily created singleton. Each method starts a DAO operation on the
 * io scheduler and delivers the outcome on the main thread to an optional
 * OnNewPadDatabaseListener. Success calls onUpdate, onQuerys or onDelete. Any error calls onFail
 * with 1001, so the code alone does not tell the listener which operation failed.
 */
package com.brivitor.databaseapi.onnew;

import android.content.Context;

import com.brivitor.databaseapi.BaseDatabaseManager;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OneNewDatabaseManager extends BaseDatabaseManager {

    private static volatile OneNewDatabaseManager instance;

    private OneNewDatabaseManager() {
    }

    /**
     * The volatile field and the second check under the lock keep racing first calls from building
     * two instances.
     */
    public static OneNewDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (OneNewDatabaseManager.class) {
                if (instance == null) {
                    instance = new OneNewDatabaseManager();
                }
            }
        }
        return instance;
    }

    public static final String TAG = "OneNewDatabaseHelper";

    /**
     * On success the listener gets back the same list object that was passed in, not rows reread
     * from the table.
     */
    public void updateOneNewPads(Context context, final List<ChoosePadEntity> batchOneNewEntities, final OnNewPadDatabaseListener listener) {
        // A null listener is allowed: the insert still runs and only the callback is skipped.
        getDao(context).insertOneNewPads(batchOneNewEntities)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (listener != null) {
                            listener.onUpdate(batchOneNewEntities);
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
     * The list emitted by the DAO query is passed unchanged to onQuerys.
     */
    public void getNeedOneNewPads(Context context, final OnNewPadDatabaseListener listener) {
        getDao(context).getOneNewPadEntitys()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChoosePadEntity>>() {
                    @Override
                    public void accept(List<ChoosePadEntity> choosePadEntities) throws Exception {
                        if (listener != null) {
                            listener.onQuerys(choosePadEntities);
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
     * onDelete carries no data, so a caller that needs the resulting rows must call
     * getNeedOneNewPads afterwards.
     */
    public void clearNeedOneNewPads(Context context, final OnNewPadDatabaseListener listener) {
        getDao(context).deleteOneNewPads()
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
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onFail(1001);
                        }
                    }
                });
    }

}
