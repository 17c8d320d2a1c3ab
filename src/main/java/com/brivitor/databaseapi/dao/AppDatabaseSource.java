/*
 * Defines the local-storage contract used by the rest of the app, with reactive return types:
 * Flowable for observed reads, Single for one-shot reads, Completable for writes, and plain
 * returns for the synchronous user and ad lookups. Its pad, user, upload-file and ad methods
 * repeat AppDao's names and signatures, so an implementation can forward each one directly to the
 * DAO. The batch upload, upload record, reset, restart and crash methods are not declared in
 * AppDao.
 */
package com.brivitor.databaseapi.dao;

import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupItemEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupWithItem;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.databaseapi.pad.entity.PadScreenEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.databaseapi.pad.entity.PadWithScreenEntity;
import com.brivitor.databaseapi.upload.entity.BatchReset;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.databaseapi.upload.entity.BatchUploadRecord;
import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.databaseapi.user.entity.Users;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface AppDatabaseSource {

    //Pad
    Flowable<List<PadGroupWithItem>> getPadGroupWithItemEntity(String userId, String idc);

    Flowable<List<PadGroupWithItem>> getPadGroupWithItemEntity();

    Flowable<List<PadWithControlEntity>> getPadWithControlEntity(String userId, String idc);

    Flowable<List<PadWithControlEntity>> getPadWithControlEntity();

    Flowable<List<PadWithScreenEntity>> getPadWithScreenEntitys(String userId, String idc);

    Flowable<List<PadWithScreenEntity>> getPadWithScreenEntitysLimit(String userId, String idc);

    Flowable<List<PadScreenEntity>> getPadScreenEntitys(String userId, String idc);

    Flowable<PadScreenEntity> getPadScreenEntity(String padCode);


    /**
     * Shares its name with the two-String overload but selects by pad code. The number of
     * arguments alone decides which filter applies.
     */
    Flowable<List<PadWithControlEntity>> getPadWithControlEntity(String padcode);


    Flowable<PadWithControlEntity> getSinglePadWithControlEntity(String padcode);

    Flowable<List<PadEntity>> getPadEntitys();

    Flowable<List<PadEntity>> getPadEntitys(String userId, String idc);


    Flowable<List<PadEntity>> getPadEntity(String padcode);

    Flowable<List<PadEntity>> getPadEntityByUser(String user, String idc);

    /**
     * Arguments go in the order padCode, user, idc. All are plain Strings, so a swapped order
     * still compiles.
     */
    Flowable<PadEntity> getPadEntityByUserPadCode(String padCode, String user, String idc);

    Completable insertPadEntity(PadEntity padEntity);

    Completable insertPadEntitys(List<PadEntity> padEntities);

    Completable clearPadEntitys();

    Completable deletePadEntity(String padcode);

    /**
     * Removes every pad owned by that user under that idc.
     */
    Completable deletePadEntityByuser(String user, String idc);

    Completable deletePadEntity(PadEntity padEntity);

    Flowable<List<PadControlEntity>> getControlEntitys();


    Flowable<List<PadControlEntity>> getControlEntitys(String controlCode);


    Flowable<List<PadControlEntity>> getControlEntitys(String userId, String idc, String controlCode);

    Completable deleteControlEntitys();

    Completable deleteControlEntitys(String controlCode);

    Completable deleteControlEntitys(String userId, String idc);

    /**
     * Takes the whole list in one call, so an implementation can write the control rows as a
     * single insert.
     */
    Completable insertPadControlerEntitys(List<PadControlEntity> padControlerEntities);

    Completable insertPadGroupItemEntitys(List<PadGroupItemEntity> padGroupItemEntities);

    Completable insertPadGroupEntitys(List<PadGroupEntity> padGroupEntities);

    Flowable<List<PadGroupItemEntity>> getPadGroupItemEntitys();

    Flowable<List<PadGroupEntity>> getPadGroupEntitys();

    Completable deletePadGroupItemEntitys();

    Completable deletePadGroupEntitys();

    Completable insertPadMaintainEntitys(List<PadMaintainInfoVosEntity> padMaintainEntities);


    Flowable<List<PadMaintainInfoVosEntity>> getPadMaintain(String padMaintainTaskId, String userId, String idc);

    Completable deletePadMaintainEntitys();


    Completable insertPadScreenEntitys(List<PadScreenEntity> padScreenEntities);


    Completable insertPadScreenEntity(PadScreenEntity padScreenEntity);


    //User
    Flowable<List<Users>> getUsers();

    Flowable<List<Users>> getUsersByIdc(String idc);

    Completable insertUser(List<Users> users);

    Completable insertUser(Users users);

    Flowable<Users> searchUser(String userid);

    Flowable<Users> searchUser(String userid, String idc);

    Flowable<List<Users>> searchUsers(String userid, String idc);

    /**
     * Synchronous lookup by user id alone. It blocks the calling thread until the row, or null, is
     * returned.
     */
    Users searchUserOnMainUI(String userid);

    /**
     * idc comes first here, the reverse of searchUser(userid, idc), so callers must match this
     * order.
     */
    Users searchUserOnMainUI(String idc, String userid);

    Completable deleteUsers(Users users);

    Completable deleteUsers(String userid);

    Completable deleteAllUsers();

    Completable deleteAllUsersByIdc(String idc);

    Completable insertUploadFile(List<UploadFile> files);

    Completable insertUploadFile(UploadFile file);

    Flowable<List<UploadFile>> getUploadFiles();

    Flowable<List<UploadFile>> getUploadFilesByCode(String padcode);

    Flowable<List<UploadFile>> getUploadFiles(String userId);

    /**
     * deleteUpload is overloaded for UploadFile, a String id, a list of ids and BatchUploadRecord,
     * and the static type of the argument picks the table. A bare null argument fits several
     * overloads and does not compile.
     */
    Completable deleteUpload(UploadFile file);

    Completable deleteUpload(String id);

    Completable deleteUpload(List<String> id);

    Completable insertAds(AdsEntity adsEntity);

    Single<AdsEntity> searchAds(String activityCode);

    Single<AdsEntity> searchAds(String activityCode, String idc, String lan);

    AdsEntity searchAdsOnMainUI(String activityCode);

    Completable deleteAds(AdsEntity ads);

    Completable deleteAds(String activityCode);

    Completable deleteAds();

    Flowable<List<BatchUpload>> getUploads();

    Flowable<BatchUpload> getUpload(String id);

    Completable insertUpload(BatchUpload upload);

    Completable insertUpload(List<BatchUpload> upload);

    Completable deleteAllUpload();

    Completable deleteBatchUpload(BatchUpload files);

    Completable deleteBatchUpload(String id);

    Flowable<List<BatchUploadRecord>> getUploadRecords();

    /**
     * Upload records are keyed by a long id, while batch uploads, resets and restarts use String
     * ids.
     */
    Flowable<BatchUploadRecord> getUploadRecord(long id);

    Completable insertUploadRecord(List<BatchUploadRecord> upload);

    /**
     * Single-record counterpart of insertUploadRecord(List), kept under this exact name.
     */
    Completable insertUploadREcord(BatchUploadRecord upload);

    Completable deleteAllUploadRecord();

    Completable deleteUploadRecord(long id);

    Completable deleteUpload(BatchUploadRecord records);

    /**
     * Batch reset reads follow the same pattern as uploads: a Flowable list, a lookup by String
     * id, list and single inserts, and deletes by id or entity.
     */
    Flowable<List<BatchReset>> getResetPads();

    Flowable<BatchReset> getResetPad(String id);

    Completable insertResetPad(List<BatchReset> resets);

    Completable insertResetPad(BatchReset reset);

    Completable deleteAllBatchReset();

    Completable deleteReset(String id);

    Completable deleteReset(BatchReset rests);

    /**
     * Restart methods mirror the reset methods one for one but act on BatchRestart rows.
     */
    Flowable<List<BatchRestart>> getRestartPads();

    Flowable<BatchRestart> getRestartPad(String id);

    Completable insertRestartPad(List<BatchRestart> resets);

    Completable insertRestartPad(BatchRestart reset);

    Completable deleteAllBatchRestart();

    Completable deleteRestart(String id);

    Completable deleteRestart(BatchRestart rests);



    //Crash
    Completable insertCrash(CrashEntity crashEntity);

    /**
     * Returns the stored crash list once per subscription and does not re-emit when new crashes
     * are inserted.
     */
    Single<List<CrashEntity>> getCrashs();

    Completable deleteCrash(CrashEntity crashEntity);

    /**
     * Deletes by String id, while the overload above deletes by the entity passed in.
     */
    Completable deleteCrash(String id);
}
