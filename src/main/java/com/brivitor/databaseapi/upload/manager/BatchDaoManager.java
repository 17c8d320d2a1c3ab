package com.brivitor.databaseapi.upload.manager;

import android.content.Context;

import com.brivitor.databaseapi.upload.dao.BatchDataSource;
import com.brivitor.databaseapi.upload.dao.BatchOperatorDatabase;
import com.brivitor.databaseapi.upload.dao.LocalBatchDataSource;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Access to the batch operation records (BatchOperator.db): restart, reset and upload rows.
 */
public class BatchDaoManager {
    private static volatile BatchDaoManager INSTANCE;

    private BatchDaoManager() {
    }

    public static BatchDaoManager getInstance() {
        if (INSTANCE == null) {
            synchronized (BatchDaoManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BatchDaoManager();
                }
            }
        }
        return INSTANCE;
    }

    public BatchDataSource createDataSource(Context context) {
        return new LocalBatchDataSource(BatchOperatorDatabase.getInstance(context).batchDao());
    }

    /**
     * Clears the restart and reset records of batch operations, in the background.
     */
    public void deleteAllBatch(Context context) {
        BatchDataSource dataSource = createDataSource(context);
        run(Completable.mergeArray(dataSource.deleteAllRestart(), dataSource.deleteAllReset()));
    }

    /**
     * Clears the batch upload records, in the background.
     */
    public void deleteAllUpload(Context context) {
        run(createDataSource(context).deleteAllUpload());
    }

    private void run(Completable completable) {
        completable.subscribeOn(Schedulers.io()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }
}
