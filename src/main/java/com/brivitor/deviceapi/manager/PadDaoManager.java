/*
 * A lazily created singleton that forwards pad icon reads and writes to the data source it gets
 * from PadDatabaseManager on each call, using the application instance. Inserting icons and
 * listing them both run the database work on the RxJava io scheduler and deliver the result on the
 * Android main thread. An insert's outcome is only logged, while a listing goes to an
 * OnPadIconsListener. getPadIcon returns its result directly on the caller's thread.
 */
package com.brivitor.deviceapi.manager;

import com.android.basecomp.application.BaseApplication;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.databaseapi.pad.entity.PadIconEntity;
import com.brivitor.databaseapi.pad.manager.PadDatabaseManager;
import com.brivitor.deviceapi.listener.OnPadIconsListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PadDaoManager {

    private static PadDaoManager instance;
    private static final String TAG = PadDaoManager.class.getSimpleName();

    private PadDaoManager() {
    }

    /**
     * Creates the single instance on first use. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static PadDaoManager getInstance() {
        if (null == instance) {
            synchronized (PadDaoManager.class) {
                if (null == instance) {
                    instance = new PadDaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns before the write finishes. On success the log includes the whole list; on failure it
     * writes only a fixed message, and the Throwable is not logged.
     */
    public void insertPadIconConfig(final List<PadIconEntity> padIconEntities){
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance()).insertPadIoncConfig(padIconEntities)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LoggUtils.i(TAG,"更新设备等级图标成功："+padIconEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i(TAG,"更新设备等级图标失败");
                    }
                });
    }

    /**
     * Runs synchronously on the calling thread, unlike the other two methods, so the caller
     * decides which thread does the lookup for the given level.
     */
    public PadIconEntity getPadIcon(String padLevel){
        return PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance()).getPadIcon(padLevel);
    }

    /**
     * A null listener is allowed: the query still runs, but neither the result nor the failure
     * reaches anyone. Both callbacks arrive on the main thread.
     */
    public void getPadsIcon(final OnPadIconsListener listener){
        PadDatabaseManager.getInstance().getDataSource(BaseApplication.getInstance()).getPadIcons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PadIconEntity>>() {
                    @Override
                    public void accept(List<PadIconEntity> padIconEntities) throws Exception {
                        if(listener != null){
                            listener.onPadIconsFromLocal(padIconEntities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(listener != null){
                            listener.onPadIconsFromLocalFail();
                        }
                    }
                });
    }

}
