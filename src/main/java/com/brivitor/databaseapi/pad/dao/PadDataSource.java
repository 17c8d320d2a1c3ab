/*
 * Defines the pad data API that callers use in place of PadDao: every PadDao method appears here
 * with the same name, parameters and RxJava return type, so an implementation can hand calls
 * straight to the DAO. It adds clear() and three icon operations with no DAO counterpart, one
 * returning a plain value and one a Single rather than a Flowable. Completables still need a
 * subscriber before any write happens.
 */
package com.brivitor.databaseapi.pad.dao;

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

public interface PadDataSource {

    Completable insertPadEntitys(List<PadEntity> padentity);

    Completable insertPadEntity(PadEntity padentity);

    Completable insertPadControlerEntitys(List<PadControlEntity> padentity);

    Flowable<List<PadEntity>> getPadEntitys();

    Flowable<List<PadEntity>> getPadEntitys(String userId, String idc);

    Flowable<List<PadControlEntity>> getControlEntitys();

    Flowable<List<PadEntity>> getPadEntity(String padcode);

    Flowable<List<PadEntity>> getPadEntityByUser(String user,String idc);

    /**
     * Mirrors the DAO's single-object read: when nothing matches all three keys there is no
     * emission, not a null.
     */
    Flowable<PadEntity> getPadEntityByUserPadCode(String padCode,String user,String idc);

    Completable deletePadEntity(PadEntity padEntity);

    Completable deletePadEntityByuser(String user,String idc);

    Flowable<List<PadControlEntity>> getControlEntitys(String controlCode);

    Flowable<List<PadControlEntity>> getControlEntitys(String userId, String idc,String controlCode);

    Completable clear();

    Completable deleteControlEntitys();

    Completable deleteControlEntitys(String controlCode);

    Completable deleteControlEntitys(String userId,String idc);

    Completable deletePadEntity(String padcode);

    Completable clearPadEntitys();


    /**
     * Single-pad and list variants of the pad-plus-controls read; in the DAO, the list forms emit
     * an empty list where the single form stays silent.
     */
    Flowable<PadWithControlEntity> getSinglePadWithControlEntity(String padcode);
    Flowable<List<PadWithControlEntity>> getPadWithControlEntity();
    Flowable<List<PadWithControlEntity>> getPadWithControlEntity(String padcode);
    Flowable<List<PadWithControlEntity>> getPadWithControlEntity(String userId, String idc);


    Completable insertPadGroupEntitys(List<PadGroupEntity> padGroupEntities);

    Flowable<List<PadGroupEntity>> getPadGroupEntitys();

    Completable deletePadGroupEntitys();

    Completable insertPadGroupItemEntitys(List<PadGroupItemEntity> padGroupItemEntities);

    Flowable<List<PadGroupItemEntity>> getPadGroupItemEntitys();

    Completable deletePadGroupItemEntitys();


    Flowable<List<PadGroupWithItem>> getPadGroupWithItemEntity(String userId, String idc);
    Flowable<List<PadGroupWithItem>> getPadGroupWithItemEntity();

    Completable insertPadMaintainEntitys(List<PadMaintainInfoVosEntity> infoVosEntities);

    Flowable<List<PadMaintainInfoVosEntity>> getPadMaintain(String padMaintainTaskId, String userId, String idc);

    Completable deletePadMaintainEntitys();

    Completable insertPadScreenEntity(PadScreenEntity padentity);

    Completable insertPadScreenEntitys(List<PadScreenEntity> padentity);

    Flowable<List<PadScreenEntity>> getPadScreenEntitys(String userId, String idc);

    Flowable<PadScreenEntity> getPadScreenEntity(String padCode);

    Flowable<List<PadWithScreenEntity>> getPadWithScreenEntitys(String user, String idc);

    /**
     * Capped at 40 pads by the DAO query it mirrors; getPadWithScreenEntitys returns the full set.
     */
    Flowable<List<PadWithScreenEntity>> getPadWithScreenEntitysLimit(String userId, String idc);

    /**
     * Icon rows written here are read back by getPadIcon for one level or getPadIcons for all of
     * them.
     */
    Completable insertPadIoncConfig(List<PadIconEntity> padIconEntities);

    /**
     * Synchronous; null when no icon is stored for the level.
     */
    PadIconEntity getPadIcon(String padLevel);

    /**
     * A Single delivers one list and completes, so unlike the Flowable reads it does not follow
     * later icon inserts; subscribing again fetches a fresh list.
     */
    Single<List<PadIconEntity>> getPadIcons();
}
