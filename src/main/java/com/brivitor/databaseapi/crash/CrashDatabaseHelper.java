/*
 * Static helpers store, list and delete crash records in the app database through RxJava. Each
 * call builds a data source and runs the operation on the io scheduler. Results are handled on the
 * Android main thread. Apart from insert, which notifies an optional listener, the results only go
 * to the log. Methods without a Context parameter use the BaseApplication instance as their
 * context.
 */
package com.brivitor.databaseapi.crash;

import android.content.Context;
import android.text.TextUtils;

import com.android.basecomp.application.BaseApplication;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.dao.AppDatabaseSource;
import com.brivitor.databaseapi.dao.AppDatabaseSourceImp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CrashDatabaseHelper {

    private static final String TAG = "CrashDatabaseHelper";

    /**
     * Builds a new AppDatabaseSourceImp around the DAO of the database from
     * AppDatabase.getInstance on every call. Callers should not hold on to one wrapper expecting
     * it to be reused.
     */
    public static AppDatabaseSource getDao(Context context) {
        AppDatabase appDatabase = AppDatabase.getInstance(context);
        return new AppDatabaseSourceImp(appDatabase.dao());
    }

    /**
     * Saves one crash record. The listener hears only that the attempt ended, not whether it
     * succeeded.
     */
    public static void insert(Context context,CrashEntity crashEntity, final OnCrashListener listener){
        getDao(context)
                .insertCrash(crashEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggUtils.i(TAG,"崩溃信息存储成功");
                        if(listener != null){
                            listener.onSaveFinish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i(TAG,"崩溃信息存储失败："+throwable.toString());
                        // The failure path also calls onSaveFinish, so the cause of a failed save
                        // appears only in the log.
                        if(listener != null){
                            listener.onSaveFinish();
                        }
                    }
                });

    }


    /**
     * Loads all stored crash records and only logs how many there are. Nothing is handed back to
     * the caller.
     */
    public static void getCrashs(){
        getDao(BaseApplication.getInstance())
                .getCrashs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CrashEntity>>() {
                    @Override
                    public void accept(List<CrashEntity> crashEntities) throws Exception {
                        LoggUtils.i(TAG,"崩溃："+crashEntities.size());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i(TAG,"崩溃错误："+throwable.toString());
                    }
                });
    }

    public static void deleteCrash(final CrashEntity crashEntity){
        // Returning early on null means no database work is started for a missing entity.
        if(crashEntity == null){
            return;
        }
        getDao(BaseApplication.getInstance())
                .deleteCrash(crashEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggUtils.i(TAG,"删除崩溃成功："+crashEntity.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i(TAG,"删除崩溃失败："+throwable.toString());
                    }
                });
    }

    public static void deleteCrash(final String id){
        // TextUtils.isEmpty treats both null and an empty id as nothing to delete, so no query
        // runs for them.
        if(TextUtils.isEmpty(id)){
            return;
        }
        getDao(BaseApplication.getInstance())
                .deleteCrash(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggUtils.i(TAG,"删除崩溃成功："+id);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i(TAG,"删除崩溃失败："+throwable.toString());
                    }
                });
    }

    /**
     * Single callback that insert fires after the save attempt ends, whether or not it succeeded.
     */
    public interface OnCrashListener{
        void onSaveFinish();
    }
}
