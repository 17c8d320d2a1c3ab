/*
 * Declares the Room queries for the pad tables: PadEntity rows and the screen, control, group,
 * group item and maintenance rows stored beside them, looked up by combinations of userId, idc,
 * padCode and controlCode. Writes return Completables that do nothing until subscribed, and
 * inserts replace a row whose primary key is already stored. Reads return Flowables, which Room
 * re-queries and re-emits whenever a table behind them changes, so subscribers see later inserts
 * and deletes. Every filter uses SQLite LIKE, so matching ignores ASCII case and treats % and _ in
 * an argument as wildcards.
 */
package com.brivitor.databaseapi.pad.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupItemEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupWithItem;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.databaseapi.pad.entity.PadScreenEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.databaseapi.pad.entity.PadWithScreenEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface PadDao {
    /**
     * Batch upsert: a PadEntity whose primary key is already stored overwrites that row instead of
     * failing, so loading the same list twice leaves one copy of each pad.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadEntitys(List<PadEntity> padentity);

    /**
     * Removes every PadEntity row for all users and idcs; rows in the other pad tables are not
     * touched by this statement.
     */
    @Query("DELETE  FROM PadEntity")
    Completable clearPadEntitys();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadEntity(PadEntity padentity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadScreenEntity(PadScreenEntity padentity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadScreenEntitys(List<PadScreenEntity> padentity);

    @Query("SELECT * FROM PadEntity")
    Flowable<List<PadEntity>> getPadEntitys();

    /**
     * Single-object Flowable: with no matching row Room emits nothing rather than null, and with
     * several matches only the first row is delivered.
     */
    @Query("SELECT *  FROM PadScreenEntity WHERE padCode LIKE :padCode")
    Flowable<PadScreenEntity> getPadScreenEntity(String padCode);

    /**
     * Runs the same statement as getPadEntityByUser, so both return identical lists for the same
     * arguments.
     */
    @Query("SELECT * FROM PadEntity WHERE userId LIKE :userId AND idc LIKE :idc")
    Flowable<List<PadEntity>> getPadEntitys(String userId, String idc);

    @Query("SELECT *  FROM PadScreenEntity WHERE userId LIKE :userId AND idc LIKE :idc")
    Flowable<List<PadScreenEntity>> getPadScreenEntitys(String userId, String idc);

    @Query("SELECT * FROM PadEntity  WHERE padCode LIKE :padcode")
    Flowable<List<PadEntity>> getPadEntity(String padcode);

    @Query("SELECT * FROM PadEntity  WHERE userId LIKE :user AND idc LIKE :idc")
    Flowable<List<PadEntity>> getPadEntityByUser( String user,String idc);

    /**
     * All three keys must match; as with the other single-object reads, no match means no
     * emission, so a subscriber is not called at all.
     */
    @Query("SELECT * FROM PadEntity  WHERE padCode LIKE :padCode AND userId LIKE :user AND idc LIKE :idc")
    Flowable<PadEntity> getPadEntityByUserPadCode(String padCode,String user,String idc);

    /**
     * Deletes by the primary key of the passed entity; its other field values are not compared.
     */
    @Delete
    Completable deletePadEntity(PadEntity androidPad);

    /**
     * Deleting pads by code leaves PadControlEntity rows in place, since that entity declares no
     * foreign key to PadEntity; deleteControlEntitys clears those separately.
     */
    @Query("DELETE  FROM PadEntity WHERE padCode LIKE :padcode")
    Completable deletePadEntity(String padcode);

    @Query("DELETE  FROM PadEntity WHERE userId LIKE :userId AND idc LIKE :idc")
    Completable deletePadEntityByuser(String userId, String idc);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadControlerEntitys(List<PadControlEntity> controlEntitys);

    @Query("SELECT * FROM PadControlEntity")
    Flowable<List<PadControlEntity>> getControlEntitys();

    @Query("SELECT * FROM PadControlEntity  WHERE controlCode LIKE :controlCode")
    Flowable<List<PadControlEntity>> getControlEntitys(String controlCode);

    @Query("SELECT *  FROM PadControlEntity WHERE userId LIKE :userId AND idc LIKE :idc AND controlCode LIKE :controlCode")
    Flowable<List<PadControlEntity>> getControlEntitys(String userId, String idc, String controlCode);

    @Query("DELETE  FROM PadControlEntity ")
    Completable deleteControlEntitys();

    @Query("DELETE  FROM PadControlEntity WHERE controlCode LIKE :controlCode")
    Completable deleteControlEntitys(String controlCode);

    @Query("DELETE  FROM PadControlEntity WHERE userId LIKE :userId AND idc LIKE :idc")
    Completable deleteControlEntitys(String userId, String idc);

    @Transaction
    @Query("SELECT * FROM PadEntity  WHERE padCode LIKE :padcode")
    Flowable<PadWithControlEntity> getSinglePadWithControlEntity(String padcode);

    @Transaction
    @Query("SELECT * FROM PadEntity")
    Flowable<List<PadWithControlEntity>> getPadWithControlEntity();

    @Transaction
    @Query("SELECT * FROM PadEntity  WHERE padCode LIKE :padcode")
    Flowable<List<PadWithControlEntity>> getPadWithControlEntity(String padcode);

    @Transaction
    @Query("SELECT * FROM PadEntity  WHERE userId LIKE :userId AND idc LIKE :idc")
    Flowable<List<PadWithControlEntity>> getPadWithControlEntity(String userId, String idc);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadGroupEntitys(List<PadGroupEntity> padGroupEntities);

    @Query("SELECT *  FROM PadGroupEntity")
    Flowable<List<PadGroupEntity>> getPadGroupEntitys();

    @Query("DELETE  FROM PadGroupEntity")
    Completable deletePadGroupEntitys();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadGroupItemEntitys(List<PadGroupItemEntity> padGroupItemEntities);

    @Query("SELECT *  FROM PadGroupItemEntity")
    Flowable<List<PadGroupItemEntity>> getPadGroupItemEntitys();

    @Query("DELETE  FROM PadGroupItemEntity")
    Completable deletePadGroupItemEntitys();

    /**
     * Same transactional pattern for groups, so each PadGroupEntity and the rows Room loads into
     * its PadGroupWithItem are read together.
     */
    @Transaction
    @Query("SELECT * FROM PadGroupEntity")
    Flowable<List<PadGroupWithItem>> getPadGroupWithItemEntity();

    @Transaction
    @Query("SELECT * FROM PadGroupEntity WHERE userId LIKE :userId AND idc LIKE :idc")
    Flowable<List<PadGroupWithItem>> getPadGroupWithItemEntity(String userId, String idc);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadMaintainEntitys(List<PadMaintainInfoVosEntity> infoVosEntities);

    @Query("SELECT *  FROM PadMaintainInfoVosEntity WHERE padMaintainTaskId LIKE :padMaintainTaskId AND userId LIKE :userId AND idc LIKE :idc")
    Flowable<List<PadMaintainInfoVosEntity>> getPadMaintain(String padMaintainTaskId, String userId, String idc);

    @Query("DELETE  FROM PadMaintainInfoVosEntity")
    Completable deletePadMaintainEntitys();


    @Query("SELECT *  FROM PadEntity WHERE userId LIKE :userId AND idc LIKE :idc")
    @Transaction
    Flowable<List<PadWithScreenEntity>> getPadWithScreenEntitys(String userId, String idc);


    /**
     * Same as getPadWithScreenEntitys but stops after 40 pads; there is no ORDER BY, so which 40
     * come back follows whatever order SQLite scans them in.
     */
    @Query("SELECT *  FROM PadEntity WHERE userId LIKE :userId AND idc LIKE :idc LIMIT 40")
    @Transaction
    Flowable<List<PadWithScreenEntity>> getPadWithScreenEntitysLimit(String userId, String idc);
}
