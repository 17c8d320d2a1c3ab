/*
 * Reads and writes PadDisplayModeEntity rows in the Room database through the DAO from
 * BaseDatabaseManager, using a lazily created singleton. Updates come in list and single-entity
 * forms, and queries in all-rows and by-padCode forms. Each of these runs on the io scheduler and
 * reports on the main thread to an optional OnPadModeDatabaseListener, with every asynchronous
 * failure reported as onFail(1001). getPadModesMainThread is the one blocking path: it calls the
 * DAO on the caller's thread and returns the entity directly.
 */
package com.brivitor.databaseapi.pad;

import android.content.Context;

import com.brivitor.databaseapi.BaseDatabaseManager;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PadModeDatabaseManager extends BaseDatabaseManager {


    private static volatile PadModeDatabaseManager instance;

    private PadModeDatabaseManager() {
    }

    /**
     * The volatile field and the second null check under the lock keep racing first calls from
     * creating two instances.
     */
    public static PadModeDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (PadModeDatabaseManager.class) {
                if (instance == null) {
                    instance = new PadModeDatabaseManager();
                }
            }
        }
        return instance;
    }

    public static final String TAG = "PadModeDatabaseHelper";


    /**
     * On success the listener receives the same list that was passed in, not rows reread from the
     * table.
     */
    public void update(Context context, List<PadDisplayModeEntity> padDisplayModeEntities, final OnPadModeDatabaseListener listener) {
        getDao(context).updatePadMode(padDisplayModeEntities)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (listener != null) {
                            listener.onUpdate(padDisplayModeEntities);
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
     * The listener's onUpdate takes a list, so on success the single entity is wrapped in a new
     * one-element list.
     */
    public void update(Context context, final PadDisplayModeEntity padDisplayMode, final OnPadModeDatabaseListener listener) {
        getDao(context).updatePadMode(padDisplayMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (listener != null) {
                            List<PadDisplayModeEntity> list = new ArrayList<>();
                            list.add(padDisplayMode);
                            listener.onUpdate(list);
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
     * The list emitted by the DAO query goes unchanged to the list form of onQuerys.
     */
    public void getPadModes(Context context, final OnPadModeDatabaseListener listener) {
        getDao(context).getPadModeEntitys()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadDisplayModeEntity>>() {
                    @Override
                    public void accept(List<PadDisplayModeEntity> padDisplayModeEntities) throws Exception {
                        if (listener != null) {
                            listener.onQuerys(padDisplayModeEntities);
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
     * Looks up the row for padCode and passes it to the single-entity overload of onQuerys.
     */
    public void getPadModes(Context context, Integer padCode, final OnPadModeDatabaseListener listener) {
        getDao(context).getPadModeEntitys(padCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PadDisplayModeEntity>() {
                    @Override
                    public void accept(PadDisplayModeEntity padDisplayModeEntity) throws Exception {
                        if (listener != null) {
                            listener.onQuerys(padDisplayModeEntity);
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
     * Runs on the calling thread with no scheduler or listener, so whatever the DAO returns or
     * throws reaches the caller directly.
     */
    public PadDisplayModeEntity getPadModesMainThread(Context context, Integer padCode) {
        return getDao(context).getPadModeEntityMainThread(padCode);
    }
}
