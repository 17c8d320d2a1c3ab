/*
 * Declares the Room data-access methods for the local tables: pads with their control, screen,
 * group and maintenance rows, users, upload files and ads. Room generates the implementation.
 * Reads returning Flowable run again and emit whenever a table they read changes, Single emits
 * once, and the plain-return methods run synchronously on the calling thread. Writes return
 * Completable and touch the database only when subscribed. Most filters use LIKE with a bare
 * parameter, so in SQLite they match ASCII case-insensitively and treat % or _ inside an argument
 * as wildcards.
 */
package com.brivitor.databaseapi.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupItemEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupWithItem;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.databaseapi.pad.entity.PadScreenEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.databaseapi.pad.entity.PadWithScreenEntity;
import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.databaseapi.user.entity.Users;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface AppDao {

    /******************-----------------PAD------------------*********************/

    @Query("SELECT * FROM PadGroupEntity")
    @Transaction
    Flowable<List<PadGroupWithItem>> getPadGroupWithItemEntity();

    @Query("SELECT * FROM PadGroupEntity WHERE userId LIKE :userId AND idc LIKE :idc")
    @Transaction
    Flowable<List<PadGroupWithItem>> getPadGroupWithItemEntity(String userId, String idc);

    /**
     * Unfiltered variant that loads every pad with its related control rows, across all users and
     * idc values.
     */
    @Query("SELECT * FROM PadEntity")
    @Transaction
    Flowable<List<PadWithControlEntity>> getPadWithControlEntity();

    @Query("SELECT * FROM PadEntity  WHERE userId LIKE :userId AND idc LIKE :idc")
    @Transaction
    Flowable<List<PadWithControlEntity>> getPadWithControlEntity(String userId, String idc);

    @Query("SELECT *  FROM PadEntity WHERE userId LIKE :userId AND idc LIKE :idc")
    @Transaction
    Flowable<List<PadWithScreenEntity>> getPadWithScreenEntitys(String userId, String idc);

    /**
     * Same as getPadWithScreenEntitys, but capped at 40 rows by SQL. With no ORDER BY, which 40
     * pads come back follows SQLite's scan order.
     */
    @Query("SELECT *  FROM PadEntity WHERE userId LIKE :userId AND idc LIKE :idc LIMIT 40")
    @Transaction
    Flowable<List<PadWithScreenEntity>> getPadWithScreenEntitysLimit(String userId, String idc);

    @Query("SELECT *  FROM PadScreenEntity WHERE userId LIKE :userId AND idc LIKE :idc")
    Flowable<List<PadScreenEntity>> getPadScreenEntitys(String userId, String idc);

    /**
     * Emits the first matching screen row. Room's Flowable emits nothing while no row matches, so
     * a subscriber waits instead of receiving null.
     */
    @Query("SELECT *  FROM PadScreenEntity WHERE padCode LIKE :padCode")
    Flowable<PadScreenEntity> getPadScreenEntity(String padCode);


    /**
     * Because padCode is compared with LIKE, several pads can match, and the single-object return
     * takes only the first row.
     */
    @Query("SELECT * FROM PadEntity  WHERE padCode LIKE :padcode")
    @Transaction
    Flowable<PadWithControlEntity> getSinglePadWithControlEntity(String padcode);

    /**
     * Same query as getSinglePadWithControlEntity, but returns every pad the pattern matches.
     */
    @Query("SELECT * FROM PadEntity  WHERE padCode LIKE :padcode")
    @Transaction
    Flowable<List<PadWithControlEntity>> getPadWithControlEntity(String padcode);

    @Query("SELECT * FROM PadEntity")
    Flowable<List<PadEntity>> getPadEntitys();

    @Query("SELECT * FROM PadEntity WHERE userId LIKE :userId AND idc LIKE :idc")
    Flowable<List<PadEntity>> getPadEntitys(String userId, String idc);


    @Query("SELECT * FROM PadEntity  WHERE padCode LIKE :padcode")
    Flowable<List<PadEntity>> getPadEntity(String padcode);

    @Query("SELECT * FROM PadEntity  WHERE userId LIKE :user AND idc LIKE :idc")
    Flowable<List<PadEntity>> getPadEntityByUser(String user, String idc);

    /**
     * Parameter order is padCode, user, idc. A match on all three is needed, and as with the other
     * single-object Flowables nothing is emitted until a row exists.
     */
    @Query("SELECT * FROM PadEntity  WHERE padCode LIKE :padCode AND userId LIKE :user AND idc LIKE :idc")
    Flowable<PadEntity> getPadEntityByUserPadCode(String padCode, String user, String idc);

    @Delete
    Completable deletePadEntity(PadEntity padEntity);

    @Query("DELETE  FROM PadEntity WHERE padCode LIKE :padcode")
    Completable deletePadEntity(String padcode);

    @Query("DELETE  FROM PadEntity WHERE userId LIKE :userId AND idc LIKE :idc")
    Completable deletePadEntityByuser(String userId, String idc);

    /**
     * Empties the PadEntity table for every user and idc. The related control and screen tables
     * are left untouched here.
     */
    @Query("DELETE  FROM PadEntity")
    Completable clearPadEntitys();

    /**
     * With REPLACE, a row that collides on its primary key or a unique index is deleted and the
     * new one inserted. Re-inserting a fetched list therefore refreshes it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadEntitys(List<PadEntity> padEntityList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadEntity(PadEntity padEntity);

    @Query("SELECT * FROM PadControlEntity")
    Flowable<List<PadControlEntity>> getControlEntitys();

    @Query("SELECT * FROM PadControlEntity  WHERE controlCode LIKE :controlCode")
    Flowable<List<PadControlEntity>> getControlEntitys(String controlCode);

    @Query("DELETE  FROM PadControlEntity ")
    Completable deleteControlEntitys();

    @Query("DELETE  FROM PadControlEntity WHERE controlCode LIKE :controlCode")
    Completable deleteControlEntitys(String controlCode);

    @Query("DELETE  FROM PadControlEntity WHERE userId LIKE :userId AND idc LIKE :idc")
    Completable deleteControlEntitys(String userId, String idc);

    @Query("SELECT *  FROM PadControlEntity WHERE userId LIKE :userId AND idc LIKE :idc AND controlCode LIKE :controlCode")
    Flowable<List<PadControlEntity>> getControlEntitys(String userId, String idc, String controlCode);

    /**
     * Bulk insert of control rows with REPLACE semantics, so it can be called repeatedly with the
     * same codes.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadControlerEntitys(List<PadControlEntity> padControlerEntitys);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadGroupEntitys(List<PadGroupEntity> padGroupEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadGroupItemEntitys(List<PadGroupItemEntity> padGroupItemEntities);

    @Query("SELECT *  FROM PadGroupItemEntity")
    Flowable<List<PadGroupItemEntity>> getPadGroupItemEntitys();

    @Query("SELECT *  FROM PadGroupEntity")
    Flowable<List<PadGroupEntity>> getPadGroupEntitys();

    @Query("DELETE  FROM PadGroupEntity")
    Completable deletePadGroupEntitys();

    @Query("DELETE  FROM PadGroupItemEntity")
    Completable deletePadGroupItemEntitys();

    /**
     * Maintenance rows are only inserted in bulk, and the only way to delete them is
     * deletePadMaintainEntitys, which clears the table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadMaintainEntitys(List<PadMaintainInfoVosEntity> padMaintainEntities);


    @Query("SELECT *  FROM PadMaintainInfoVosEntity WHERE padMaintainTaskId LIKE :padMaintainTaskId AND userId LIKE :userId AND idc LIKE :idc")
    Flowable<List<PadMaintainInfoVosEntity>> getPadMaintain(String padMaintainTaskId, String userId, String idc);

    @Query("DELETE  FROM PadMaintainInfoVosEntity")
    Completable deletePadMaintainEntitys();


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadScreenEntitys(List<PadScreenEntity> padScreenEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadScreenEntity(PadScreenEntity padScreenEntity);

    /**
     * SQLite table names are case-insensitive, so "users" here and "Users" in the queries below
     * name the same table.
     */
    @Query("SELECT * FROM users")
    Flowable<List<Users>> getUsers();

    @Query("SELECT * FROM users WHERE idc LIKE :idc")
    Flowable<List<Users>> getUsersByIdc(String idc);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUser(List<Users> Userss);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUser(Users users);

    /**
     * Filters on userid only, so when the same user exists under several idc values the first
     * matching row is emitted.
     */
    @Query("SELECT * FROM Users WHERE userid LIKE :userid")
    Flowable<Users> searchUser(String userid);

    @Query("SELECT * FROM Users WHERE userid LIKE :userid AND idc LIKE :idc")
    Flowable<Users> searchUser(String userid, String idc);


    @Query("SELECT * FROM Users WHERE userid LIKE :userid AND idc LIKE :idc")
    Flowable<List<Users>> searchUsers(String userid, String idc);

    /**
     * Runs synchronously on the caller's thread and returns null when no row matches.
     */
    @Query("SELECT * FROM Users WHERE userid LIKE :userid")
    Users searchUserOnMainUI(String userid);

    /**
     * Room binds parameters by name, not position, so the idc-first Java order still maps :userid
     * and :idc correctly. Swapping the two strings at a call site compiles but queries the wrong
     * values.
     */
    @Query("SELECT * FROM Users WHERE userid LIKE :userid AND idc LIKE :idc")
    Users searchUserOnMainUI(String idc, String userid);

    @Delete
    Completable deleteUsers(Users users);

    /**
     * Deletes every matching row for that userid across all idc values.
     */
    @Query("DELETE FROM Users WHERE userid LIKE :userid")
    Completable deleteUsers(String userid);

    @Query("DELETE FROM Users")
    Completable deleteAllUsers();

    /**
     * Removes only the users stored under that idc and keeps other idc values.
     */
    @Query("DELETE FROM Users WHERE idc LIKE :idc")
    Completable deleteAllUsersByIdc(String idc);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUploadFile(List<UploadFile> files);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUploadFile(UploadFile file);

    @Query("SELECT * FROM UploadFile")
    Flowable<List<UploadFile>> getUploadFiles();

    @Query("SELECT * FROM UploadFile  WHERE padcode LIKE :padcode")
    Flowable<List<UploadFile>> getUploadFilesByCode(String padcode);

    @Query("SELECT * FROM UploadFile  WHERE userId LIKE :userId")
    Flowable<List<UploadFile>> getUploadFiles(String userId);

    @Delete
    Completable deleteUpload(UploadFile file);

    /**
     * Deletes by the id column with LIKE. The list overload below uses exact IN matching instead.
     */
    @Query("DELETE  FROM UploadFile WHERE id LIKE :id")
    Completable deleteUpload(String id);

    /**
     * Room expands :id into one placeholder per element. An empty list gives an IN () that matches
     * nothing, so nothing is deleted.
     */
    @Query("DELETE  FROM UploadFile WHERE id IN (:id)")
    Completable deleteUpload(List<String> id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAds(AdsEntity adsEntity);

    /**
     * Single signals an error instead of emitting when no ad matches, so callers need an error
     * path for the not-found case.
     */
    @Query("SELECT * FROM AdsEntity WHERE activityCode LIKE :activityCode")
    Single<AdsEntity> searchAds(String activityCode);

    /**
     * Narrows the lookup to one idc and language, with the same error-on-empty behaviour as the
     * one-argument form.
     */
    @Query("SELECT * FROM AdsEntity WHERE activityCode LIKE :activityCode AND idc LIKE :idc AND language LIKE :lan")
    Single<AdsEntity> searchAds(String activityCode, String idc, String lan);


    /**
     * Synchronous counterpart of searchAds(String) that returns null rather than erroring when
     * nothing matches.
     */
    @Query("SELECT * FROM AdsEntity WHERE activityCode LIKE :activityCode")
    AdsEntity searchAdsOnMainUI(String activityCode);

    @Delete
    Completable deleteAds(AdsEntity ads);

    @Query("DELETE  FROM AdsEntity WHERE activityCode LIKE :activityCode")
    Completable deleteAds(String activityCode);

    /**
     * Clears the whole AdsEntity table. The overloads above delete one entity by key or by
     * activityCode.
     */
    @Query("DELETE FROM AdsEntity")
    Completable deleteAds();

}
