/*
 * Declares the RxJava contract for storing, reading and deleting three kinds of batch record
 * (restart, reset and upload), each looked up by pad code. Writes return Completable and reads
 * return Flowable. Each kind has the same operations: insert-or-update one or many, list all,
 * fetch one by pad code, and delete by object, by pad code or all at once.
 */
package com.brivitor.databaseapi.upload.dao;

import com.brivitor.databaseapi.upload.entity.BatchReset;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.entity.BatchUpload;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

public interface BatchDataSource {
    Completable insertOrUpdateRestart(BatchRestart client);

    Completable insertOrUpdateRestart(List<BatchRestart> restarts);

    Flowable<List<BatchRestart>> getRestarts();

    Flowable<BatchRestart> getRestart(String padcode);

    Completable insertOrUpdateReset(BatchReset client);

    Completable insertOrUpdateReset(List<BatchReset> resets);

    Flowable<List<BatchReset>> getResets();

    Flowable<BatchReset> getReset(String padcode);


    Completable insertOrUpdateUpload(BatchUpload client);

    Completable insertOrUpdateUpload(List<BatchUpload> uploads);

    Flowable<List<BatchUpload>> getUploads();

    Flowable<BatchUpload> getUpload(String padcode);

    Completable deleteReset(BatchReset reset);

    Completable deleteRestart(BatchRestart restart);

    Completable deleteUpload(BatchUpload upload);

    Completable deleteUpload(String padcode);

    Completable deleteRestart(String padcode);

    Completable deleteReset(String padcode);

    Completable deleteAllRestart();

    Completable deleteAllReset();

    Completable deleteAllUpload();
}
