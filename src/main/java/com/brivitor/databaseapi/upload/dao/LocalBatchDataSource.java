/*
 * Local data source for batch restart, reset and upload records that forwards every
 * BatchDataSource call to a BatchOperatorDao. Each method returns the DAO's Flowable or
 * Completable unchanged, with no threading, mapping or error handling added, so scheduling and
 * subscription stay with the caller.
 */
package com.brivitor.databaseapi.upload.dao;

import com.brivitor.databaseapi.upload.entity.BatchReset;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.entity.BatchUpload;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

public class LocalBatchDataSource implements BatchDataSource {

    /**
     * Sole state, set once in the constructor and shared by all methods.
     */
    private final BatchOperatorDao mBatchDao;

    /**
     * Stored as given with no null check, so a null DAO fails only when a method is first called.
     */
    public LocalBatchDataSource(BatchOperatorDao batchDao) {
        mBatchDao = batchDao;
    }

    @Override
    public Flowable<List<BatchRestart>> getRestarts() {
        return mBatchDao.getRestartPads();
    }

    @Override
    public Flowable<BatchRestart> getRestart(String padCode) {
        return mBatchDao.getRestartPad(padCode);
    }

    /**
     * The insertOrUpdate names map onto DAO insert methods; whether an existing row is replaced is
     * decided by the DAO's conflict handling.
     */
    @Override
    public Completable insertOrUpdateRestart(BatchRestart batchRestart) {
        return mBatchDao.insertRestartPad(batchRestart);
    }

    @Override
    public Completable insertOrUpdateRestart(List<BatchRestart> list) {
        return mBatchDao.insertRestartPad(list);
    }

    @Override
    public Completable deleteAllRestart() {
        return mBatchDao.deleteAllBatchRestart();
    }

    /**
     * Restart records can be deleted by padCode or by entity, each through the matching DAO
     * overload.
     */
    @Override
    public Completable deleteRestart(String padCode) {
        return mBatchDao.deleteRestart(padCode);
    }

    @Override
    public Completable deleteRestart(BatchRestart batchRestart) {
        return mBatchDao.deleteRestart(batchRestart);
    }


    /**
     * The reset methods mirror the restart group one for one.
     */
    @Override
    public Flowable<List<BatchReset>> getResets() {
        return mBatchDao.getResetPads();
    }

    @Override
    public Flowable<BatchReset> getReset(String padCode) {
        return mBatchDao.getResetPad(padCode);
    }

    @Override
    public Completable insertOrUpdateReset(BatchReset batchReset) {
        return mBatchDao.insertResetPad(batchReset);
    }

    @Override
    public Completable insertOrUpdateReset(List<BatchReset> list) {
        return mBatchDao.insertResetPad(list);
    }

    @Override
    public Completable deleteAllReset() {
        return mBatchDao.deleteAllBatchReset();
    }

    @Override
    public Completable deleteReset(String padCode) {
        return mBatchDao.deleteReset(padCode);
    }

    @Override
    public Completable deleteReset(BatchReset batchReset) {
        return mBatchDao.deleteReset(batchReset);
    }

    /**
     * Upload records are looked up and deleted by uploadId instead of padCode.
     */
    @Override
    public Flowable<List<BatchUpload>> getUploads() {
        return mBatchDao.getUploads();
    }

    @Override
    public Flowable<BatchUpload> getUpload(String uploadId) {
        return mBatchDao.getUpload(uploadId);
    }

    @Override
    public Completable insertOrUpdateUpload(BatchUpload batchUpload) {
        return mBatchDao.insertUpload(batchUpload);
    }

    @Override
    public Completable insertOrUpdateUpload(List<BatchUpload> list) {
        return mBatchDao.insertUpload(list);
    }

    @Override
    public Completable deleteAllUpload() {
        return mBatchDao.deleteAllUpload();
    }

    @Override
    public Completable deleteUpload(String uploadId) {
        return mBatchDao.deleteUpload(uploadId);
    }

    @Override
    public Completable deleteUpload(BatchUpload batchUpload) {
        return mBatchDao.deleteUpload(batchUpload);
    }
}
