/*
 * Implements PadDataSource over the two DAOs given to the constructor. Pad, control, group, group
 * item, screen and maintenance calls go to PadDao, and the icon calls go to BaseDao. The
 * delegating methods pass their arguments on unchanged and return the DAO's Completable, Flowable
 * or Single, or a plain value in getPadIcon. Threading and error delivery are therefore settled by
 * the DAO and the subscriber. Beyond the two DAO references the class holds no state and requires
 * no order of calls.
 */
package com.brivitor.databaseapi.pad.dao;

import com.brivitor.databaseapi.dao.BaseDao;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupItemEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupWithItem;
import com.brivitor.databaseapi.pad.entity.PadIconEntity;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.databaseapi.pad.entity.PadScreenEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.databaseapi.pad.entity.PadWithScreenEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public class LocalPadDataSource implements PadDataSource {
    /**
     * Receives every pad, control, group, group item, screen and maintenance call in this class,
     * and is set once in the constructor.
     */
    private final PadDao mPadDao;
    // Pad.db has no icon table: the icon calls go to BaseDatabase's DAO.
    private final BaseDao mBaseDao;

    /**
     * The DAOs are kept in final fields. A null here is only noticed on the first delegated call.
     */
    public LocalPadDataSource(PadDao mPadDao, BaseDao mBaseDao) {
        this.mPadDao = mPadDao;
        this.mBaseDao = mBaseDao;
    }

    @Override
    public Flowable<List<PadEntity>> getPadEntitys() {
        return mPadDao.getPadEntitys();
    }

    @Override
    public Flowable<List<PadEntity>> getPadEntitys(String userId, String idc) {
        return mPadDao.getPadEntitys(userId, idc);
    }

    @Override
    public Flowable<List<PadEntity>> getPadEntity(String padCode) {
        return mPadDao.getPadEntity(padCode);
    }

    @Override
    public Flowable<List<PadWithControlEntity>> getPadWithControlEntity(String padCode) {
        return mPadDao.getPadWithControlEntity(padCode);
    }

    @Override
    public Flowable<List<PadWithControlEntity>> getPadWithControlEntity() {
        return mPadDao.getPadWithControlEntity();
    }

    @Override
    public Flowable<List<PadWithControlEntity>> getPadWithControlEntity(String userId, String idc) {
        return mPadDao.getPadWithControlEntity(userId, idc);
    }

    @Override
    public Flowable<PadWithControlEntity> getSinglePadWithControlEntity(String padCode) {
        return mPadDao.getSinglePadWithControlEntity(padCode);
    }

    /**
     * Takes the same userId and idc pair as getPadEntitys(userId, idc) but calls a separate DAO
     * method, so the two can return different rows for the same arguments.
     */
    @Override
    public Flowable<List<PadEntity>> getPadEntityByUser(String userId, String idc) {
        return mPadDao.getPadEntityByUser(userId, idc);
    }

    @Override
    public Flowable<PadEntity> getPadEntityByUserPadCode(String userId, String idc, String padCode) {
        return mPadDao.getPadEntityByUserPadCode(userId, idc, padCode);
    }

    /**
     * Batch and single inserts are distinct DAO calls. An empty list is passed straight through,
     * and what that does is up to the DAO.
     */
    @Override
    public Completable insertPadEntitys(List<PadEntity> entitys) {
        return mPadDao.insertPadEntitys(entitys);
    }

    @Override
    public Completable insertPadEntity(PadEntity entity) {
        return mPadDao.insertPadEntity(entity);
    }

    /**
     * Pad rows can be deleted by padCode, by entity, by the userId and idc pair, or all at once
     * through clearPadEntitys.
     */
    @Override
    public Completable deletePadEntity(String padCode) {
        return mPadDao.deletePadEntity(padCode);
    }

    @Override
    public Completable deletePadEntity(PadEntity entity) {
        return mPadDao.deletePadEntity(entity);
    }

    @Override
    public Completable deletePadEntityByuser(String userId, String idc) {
        return mPadDao.deletePadEntityByuser(userId, idc);
    }

    @Override
    public Completable clearPadEntitys() {
        return mPadDao.clearPadEntitys();
    }

    /**
     * Control rows are read with no filter, by padCode, or by userId, idc and padCode together,
     * matching the DAO overloads one for one.
     */
    @Override
    public Flowable<List<PadControlEntity>> getControlEntitys() {
        return mPadDao.getControlEntitys();
    }

    @Override
    public Flowable<List<PadControlEntity>> getControlEntitys(String padCode) {
        return mPadDao.getControlEntitys(padCode);
    }

    @Override
    public Flowable<List<PadControlEntity>> getControlEntitys(String userId, String idc, String padCode) {
        return mPadDao.getControlEntitys(userId, idc, padCode);
    }

    @Override
    public Completable insertPadControlerEntitys(List<PadControlEntity> controlEntitys) {
        return mPadDao.insertPadControlerEntitys(controlEntitys);
    }

    /**
     * The deletes follow the same pattern: by padCode, by userId and padCode with no idc, or all
     * rows.
     */
    @Override
    public Completable deleteControlEntitys(String padCode) {
        return mPadDao.deleteControlEntitys(padCode);
    }

    @Override
    public Completable deleteControlEntitys(String userId, String padCode) {
        return mPadDao.deleteControlEntitys(userId, padCode);
    }

    @Override
    public Completable deleteControlEntitys() {
        return mPadDao.deleteControlEntitys();
    }

    /**
     * Groups and group items live behind separate calls, and nothing here chains them. A caller
     * refreshing both has to run the delete and insert for each kind itself.
     */
    @Override
    public Flowable<List<PadGroupEntity>> getPadGroupEntitys() {
        return mPadDao.getPadGroupEntitys();
    }

    @Override
    public Completable deletePadGroupEntitys() {
        return mPadDao.deletePadGroupEntitys();
    }

    @Override
    public Completable insertPadGroupEntitys(List<PadGroupEntity> groupEntitys) {
        return mPadDao.insertPadGroupEntitys(groupEntitys);
    }

    @Override
    public Flowable<List<PadGroupItemEntity>> getPadGroupItemEntitys() {
        return mPadDao.getPadGroupItemEntitys();
    }

    @Override
    public Completable deletePadGroupItemEntitys() {
        return mPadDao.deletePadGroupItemEntitys();
    }

    @Override
    public Completable insertPadGroupItemEntitys(List<PadGroupItemEntity> itemEntitys) {
        return mPadDao.insertPadGroupItemEntitys(itemEntitys);
    }

    /**
     * Reads PadGroupWithItem lists, either unfiltered or filtered by userId and idc.
     */
    @Override
    public Flowable<List<PadGroupWithItem>> getPadGroupWithItemEntity() {
        return mPadDao.getPadGroupWithItemEntity();
    }

    @Override
    public Flowable<List<PadGroupWithItem>> getPadGroupWithItemEntity(String userId, String idc) {
        return mPadDao.getPadGroupWithItemEntity(userId, idc);
    }

    @Override
    public Completable insertPadScreenEntitys(List<PadScreenEntity> entitys) {
        return mPadDao.insertPadScreenEntitys(entitys);
    }

    @Override
    public Completable insertPadScreenEntity(PadScreenEntity entity) {
        return mPadDao.insertPadScreenEntity(entity);
    }


    @Override
    public Flowable<PadScreenEntity> getPadScreenEntity(String padCode) {
        return mPadDao.getPadScreenEntity(padCode);
    }

    @Override
    public Flowable<List<PadScreenEntity>> getPadScreenEntitys(String userId, String idc) {
        return mPadDao.getPadScreenEntitys(userId, idc);
    }

    /**
     * The second argument is forwarded as idc. AppDatabaseSourceImp's version of this method names
     * the same parameter padCode, so check which value the DAO expects before passing one.
     */
    @Override
    public Flowable<List<PadWithScreenEntity>> getPadWithScreenEntitys(String userId, String idc) {
        return mPadDao.getPadWithScreenEntitys(userId, idc);
    }

    /**
     * Takes the same arguments as getPadWithScreenEntitys but calls a separate DAO method; any
     * limiting of rows happens inside PadDao, not here.
     */
    @Override
    public Flowable<List<PadWithScreenEntity>> getPadWithScreenEntitysLimit(String userId, String idc) {
        return mPadDao.getPadWithScreenEntitysLimit(userId, idc);
    }

    /**
     * Maintenance entries are inserted only as a list, read by userId, idc and padCode together,
     * and deleted all at once.
     */
    @Override
    public Completable insertPadMaintainEntitys(List<PadMaintainInfoVosEntity> maintainEntitys) {
        return mPadDao.insertPadMaintainEntitys(maintainEntitys);
    }

    @Override
    public Flowable<List<PadMaintainInfoVosEntity>> getPadMaintain(String userId, String idc, String padCode) {
        return mPadDao.getPadMaintain(userId, idc, padCode);
    }

    @Override
    public Completable deletePadMaintainEntitys() {
        return mPadDao.deletePadMaintainEntitys();
    }

    @Override
    public Completable clear() {
        return null;
    }

    /**
     * From here on the calls use mBaseDao, and icon entries are inserted as a list.
     */
    @Override
    public Completable insertPadIoncConfig(List<PadIconEntity> padIconEntities) {
        return mBaseDao.insertPadIoncConfig(padIconEntities);
    }

    /**
     * Returns a PadIconEntity directly, so the lookup by padLevel runs on the calling thread.
     * getPadIcons below wraps the full list in a Single instead.
     */
    @Override
    public PadIconEntity getPadIcon(String padLevel) {
        return mBaseDao.getPadIcon(padLevel);
    }

    @Override
    public Single<List<PadIconEntity>> getPadIcons() {
        return mBaseDao.getPadIcons();
    }
}
