/*
 * Serves as the AppDatabaseSource behind user, ads, pad and crash data, turning each interface
 * call into one DAO call. User and ads calls, plus the three getPadEntitys/getPadEntity queries,
 * pass their arguments unchanged to the AppDao given to the constructor. They return its
 * Completable, Flowable or Single as is, so scheduling, threading and error delivery are set by
 * that DAO and by whoever subscribes. Crash calls go through crashDao(), which reaches
 * BaseDatabase's DAO through the application instance each time. The one AppDao reference is the
 * only state kept, and no call here needs another to have run first.
 */
package com.brivitor.databaseapi.dao;

import com.android.basecomp.application.BaseApplication;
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

public class AppDatabaseSourceImp implements AppDatabaseSource {
    /**
     * Set once in the constructor and never reassigned, and every user, ads and pad-list call
     * reads it. A null passed in therefore shows up as a NullPointerException on the first such
     * call, not at construction.
     */
    private final AppDao mAppDao;

    public AppDatabaseSourceImp(AppDao appDao) {
        mAppDao = appDao;
    }

    /**
     * Single-row and list inserts are separate overloads. Both hand back the DAO's Completable,
     * which signals only completion or an error and never the stored rows.
     */
    @Override
    public Completable insertUser(Users user) {
        return mAppDao.insertUser(user);
    }

    @Override
    public Completable insertUser(List<Users> users) {
        return mAppDao.insertUser(users);
    }

    /**
     * Takes no filter argument, so any narrowing of what gets removed happens inside the DAO.
     * deleteAllUsersByIdc below is the overload that passes an idc string through.
     */
    @Override
    public Completable deleteAllUsers() {
        return mAppDao.deleteAllUsers();
    }

    @Override
    public Completable deleteAllUsersByIdc(String idc){
        return mAppDao.deleteAllUsersByIdc(idc);
    }

    /**
     * There are two delete paths, by the Users object or by a userId string. The string form lets
     * a caller remove a user without loading the entity first.
     */
    @Override
    public Completable deleteUsers(Users user) {
        return mAppDao.deleteUsers(user);
    }

    @Override
    public Completable deleteUsers(String userId) {
        return mAppDao.deleteUsers(userId);
    }

    /**
     * Returns a Users object directly rather than a reactive type, so the DAO call runs on the
     * calling thread and blocks it until the lookup returns. Whatever the DAO gives back, null
     * included, reaches the caller unchanged.
     */
    @Override
    public Users searchUserOnMainUI(String userid) {
        return mAppDao.searchUserOnMainUI(userid);
    }

    /**
     * Takes idc first and userid second, the reverse of searchUser(userid, idc) below. Both are
     * Strings, so a swapped call still compiles and simply queries with the wrong values.
     */
    @Override
    public Users searchUserOnMainUI(String idc, String userid) {
        return mAppDao.searchUserOnMainUI(idc, userid);
    }

    /**
     * Unlike searchUserOnMainUI, the result arrives through a subscriber instead of a return
     * value. A Flowable may emit more than one value over its lifetime.
     */
    @Override
    public Flowable<Users> searchUser(String userid) {
        return mAppDao.searchUser(userid);
    }

    /**
     * getUsers forwards no filter, while getUsersByIdc narrows by the idc string. That string is
     * passed on without checks, so null or empty values reach the DAO as they are.
     */
    @Override
    public Flowable<List<Users>> getUsers() {
        return mAppDao.getUsers();
    }

    @Override
    public Flowable<List<Users>> getUsersByIdc(String idc) {
        return mAppDao.getUsersByIdc(idc);
    }

    @Override
    public Flowable<Users> searchUser(String userid, String idc) {
        return mAppDao.searchUser(userid, idc);
    }

    /**
     * Takes the same arguments in the same order as searchUser(userid, idc), but calls the DAO's
     * list-returning method, so several matching rows can arrive in one emission.
     */
    @Override
    public Flowable<List<Users>> searchUsers(String userid, String idc) {
        return mAppDao.searchUsers(userid, idc);
    }

    /**
     * Ads have a single-entity insert only; there is no list overload here.
     */
    @Override
    public Completable insertAds(AdsEntity adsEntity) {
        return mAppDao.insertAds(adsEntity);
    }

    /**
     * Synchronous like searchUserOnMainUI: the AdsEntity lookup, keyed only by type, runs and
     * returns on the calling thread.
     */
    @Override
    public AdsEntity searchAdsOnMainUI(String type) {
        return mAppDao.searchAdsOnMainUI(type);
    }

    /**
     * A Single delivers exactly one AdsEntity or an error. The three-argument overload below adds
     * userId and idc to the lookup.
     */
    @Override
    public Single<AdsEntity> searchAds(String type) {
        return mAppDao.searchAds(type);
    }

    @Override
    public Single<AdsEntity> searchAds(String type, String userId, String idc) {
        return mAppDao.searchAds(type, userId, idc);
    }


    /**
     * There are three delete overloads: by a given entity, by a type string, and deleteAds() with
     * no argument, which forwards no filter at all.
     */
    @Override
    public Completable deleteAds(AdsEntity ads) {
        return mAppDao.deleteAds(ads);
    }

    @Override
    public Completable deleteAds(String type) {
        return mAppDao.deleteAds(type);
    }

    @Override
    public Completable deleteAds() {
        return mAppDao.deleteAds();
    }

    /**
     * Pad lists are read from AppDao as well: with no arguments, by a userId and idc pair, or by
     * padCode. Even the padCode form is typed as a list.
     */
    @Override
    public Flowable<List<PadEntity>> getPadEntitys() {
        return mAppDao.getPadEntitys();
    }

    @Override
    public Flowable<List<PadEntity>> getPadEntitys(String userId, String idc) {
        return mAppDao.getPadEntitys(userId, idc);
    }

    @Override
    public Flowable<List<PadEntity>> getPadEntity(String padCode) {
        return mAppDao.getPadEntity(padCode);
    }

    @Override
    public Flowable<List<PadWithControlEntity>> getPadWithControlEntity(String padCode) {
        return null;
    }

    @Override
    public Flowable<List<PadWithControlEntity>> getPadWithControlEntity() {
        return null;
    }

    @Override
    public Flowable<List<PadWithControlEntity>> getPadWithControlEntity(String userId, String idc) {
        return null;
    }

    @Override
    public Flowable<PadWithControlEntity> getSinglePadWithControlEntity(String padCode) {
        return null;
    }

    @Override
    public Flowable<List<PadEntity>> getPadEntityByUser(String userId, String idc) {
        return null;
    }

    @Override
    public Flowable<PadEntity> getPadEntityByUserPadCode(String userId, String idc, String padCode) {
        return null;
    }

    @Override
    public Completable insertPadEntitys(List<PadEntity> entitys) {
        return null;
    }

    @Override
    public Completable insertPadEntity(PadEntity entity) {
        return null;
    }

    @Override
    public Completable deletePadEntity(String padCode) {
        return null;
    }

    @Override
    public Completable deletePadEntity(PadEntity entity) {
        return null;
    }

    @Override
    public Completable deletePadEntityByuser(String userId, String idc) {
        return null;
    }

    @Override
    public Completable clearPadEntitys() {
        return null;
    }

    @Override
    public Flowable<List<PadControlEntity>> getControlEntitys() {
        return null;
    }

    @Override
    public Flowable<List<PadControlEntity>> getControlEntitys(String padCode) {
        return null;
    }

    @Override
    public Flowable<List<PadControlEntity>> getControlEntitys(String userId, String idc, String padCode) {
        return null;
    }

    @Override
    public Completable insertPadControlerEntitys(List<PadControlEntity> controlEntitys) {
        return null;
    }

    @Override
    public Completable deleteControlEntitys(String padCode) {
        return null;
    }

    @Override
    public Completable deleteControlEntitys(String userId, String padCode) {
        return null;
    }

    @Override
    public Completable deleteControlEntitys() {
        return null;
    }

    @Override
    public Flowable<List<PadGroupEntity>> getPadGroupEntitys() {
        return null;
    }

    @Override
    public Completable deletePadGroupEntitys() {
        return null;
    }

    @Override
    public Completable insertPadGroupEntitys(List<PadGroupEntity> groupEntitys) {
        return null;
    }

    @Override
    public Flowable<List<PadGroupItemEntity>> getPadGroupItemEntitys() {
        return null;
    }

    @Override
    public Completable deletePadGroupItemEntitys() {
        return null;
    }

    @Override
    public Completable insertPadGroupItemEntitys(List<PadGroupItemEntity> itemEntitys) {
        return null;
    }

    @Override
    public Flowable<List<PadGroupWithItem>> getPadGroupWithItemEntity() {
        return null;
    }

    @Override
    public Flowable<List<PadGroupWithItem>> getPadGroupWithItemEntity(String userId, String idc) {
        return null;
    }

    @Override
    public Completable insertPadScreenEntitys(List<PadScreenEntity> entitys) {
        return null;
    }

    @Override
    public Completable insertPadScreenEntity(PadScreenEntity entity) {
        return null;
    }

    @Override
    public Flowable<PadScreenEntity> getPadScreenEntity(String padCode) {
        return null;
    }

    @Override
    public Flowable<List<PadScreenEntity>> getPadScreenEntitys(String userId, String idc) {
        return null;
    }

    @Override
    public Flowable<List<PadWithScreenEntity>> getPadWithScreenEntitys(String userId, String padCode) {
        return null;
    }

    @Override
    public Flowable<List<PadWithScreenEntity>> getPadWithScreenEntitysLimit(String userId, String padCode) {
        return null;
    }

    @Override
    public Completable insertPadMaintainEntitys(List<PadMaintainInfoVosEntity> maintainEntitys) {
        return null;
    }

    @Override
    public Flowable<List<PadMaintainInfoVosEntity>> getPadMaintain(String userId, String idc, String padCode) {
        return null;
    }

    @Override
    public Completable deletePadMaintainEntitys() {
        return null;
    }

    @Override
    public Completable insertUpload(BatchUpload upload) {
        return null;
    }

    @Override
    public Completable insertUpload(List<BatchUpload> uploads) {
        return null;
    }

    @Override
    public Flowable<BatchUpload> getUpload(String removePads) {
        return null;
    }

    @Override
    public Flowable<List<BatchUpload>> getUploads() {
        return null;
    }

    @Override
    public Completable deleteBatchUpload(BatchUpload upload) {
        return null;
    }

    @Override
    public Completable deleteBatchUpload(String removePads) {
        return null;
    }

    @Override
    public Completable deleteUpload(String removePads) {
        return null;
    }

    @Override
    public Completable deleteAllUpload() {
        return null;
    }

    @Override
    public Completable insertUploadFile(UploadFile filename) {
        return null;
    }

    @Override
    public Completable insertUploadFile(List<UploadFile> filenames) {
        return null;
    }

    @Override
    public Flowable<List<UploadFile>> getUploadFiles() {
        return null;
    }

    @Override
    public Flowable<List<UploadFile>> getUploadFiles(String removePads) {
        return null;
    }

    @Override
    public Flowable<List<UploadFile>> getUploadFilesByCode(String removePads) {
        return null;
    }

    @Override
    public Completable deleteUpload(UploadFile filename) {
        return null;
    }

    @Override
    public Completable deleteUpload(List<String> filenames) {
        return null;
    }

    @Override
    public Completable insertUploadREcord(BatchUploadRecord uploadRecord) {
        return null;
    }

    @Override
    public Flowable<BatchUploadRecord> getUploadRecord(long id) {
        return null;
    }

    @Override
    public Flowable<List<BatchUploadRecord>> getUploadRecords() {
        return null;
    }

    @Override
    public Completable deleteUploadRecord(long record) {
        return null;
    }

    @Override
    public Completable insertUploadRecord(List<BatchUploadRecord> uploadRecords) {
        return null;
    }

    @Override
    public Completable deleteUpload(BatchUploadRecord uploadRecord) {
        return null;
    }

    @Override
    public Completable deleteAllUploadRecord() {
        return null;
    }

    @Override
    public Completable insertResetPad(BatchReset resetPad) {
        return null;
    }

    @Override
    public Completable insertResetPad(List<BatchReset> resetPads) {
        return null;
    }

    @Override
    public Flowable<BatchReset> getResetPad(String appRemarkName) {
        return null;
    }

    @Override
    public Flowable<List<BatchReset>> getResetPads() {
        return null;
    }

    @Override
    public Completable deleteReset(BatchReset resetPad) {
        return null;
    }

    @Override
    public Completable deleteReset(String id) {
        return null;
    }

    @Override
    public Completable deleteAllBatchReset() {
        return null;
    }

    @Override
    public Completable insertRestartPad(BatchRestart restartPad) {
        return null;
    }

    @Override
    public Completable insertRestartPad(List<BatchRestart> restartPads) {
        return null;
    }

    @Override
    public Flowable<BatchRestart> getRestartPad(String appRemarkName) {
        return null;
    }

    @Override
    public Flowable<List<BatchRestart>> getRestartPads() {
        return null;
    }

    @Override
    public Completable deleteRestart(BatchRestart restartPad) {
        return null;
    }

    @Override
    public Completable deleteRestart(String id) {
        return null;
    }

    @Override
    public Completable deleteAllBatchRestart() {
        return null;
    }

    /**
     * App.db has no crash table, so the crash calls go to BaseDatabase, opened through the
     * application instance as CrashDatabaseHelper does.
     */
    private BaseDao crashDao() {
        // Repeats the lookup on every crash call instead of caching the DAO in a field like
        // mAppDao. The DAO used is therefore whatever BaseDatabase.getInstance yields at call
        // time.
        return BaseDatabase.getInstance(BaseApplication.getInstance()).dao();
    }

    @Override
    public Completable insertCrash(CrashEntity crashEntity) {
        return crashDao().insertCrash(crashEntity);
    }

    /**
     * Returns a Single rather than a Flowable, so the whole crash list arrives in one emission and
     * later inserts are not pushed to the subscriber.
     */
    @Override
    public Single<List<CrashEntity>> getCrashs() {
        return crashDao().getCrashs();
    }

    /**
     * Crashes can be removed by entity or by an id string, and both routes go through a fresh
     * crashDao() lookup.
     */
    @Override
    public Completable deleteCrash(CrashEntity crashEntity) {
        return crashDao().deleteCrash(crashEntity);
    }

    @Override
    public Completable deleteCrash(String id) {
        return crashDao().deleteCrash(id);
    }
}
