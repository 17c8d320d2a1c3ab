package com.brivitor.databaseapi.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadIconEntity;
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Queries of BaseDatabase, used by the BaseDatabaseManager subclasses. Reads are one-shot
 * (Single), so writing back what was read does not trigger the read again.
 */
@Dao
public interface BaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable updatePadMode(List<PadDisplayModeEntity> padDisplayModeEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable updatePadMode(PadDisplayModeEntity padDisplayModeEntity);

    @Query("SELECT * FROM PadDisplayModeEntity")
    Single<List<PadDisplayModeEntity>> getPadModeEntitys();

    @Query("SELECT * FROM PadDisplayModeEntity WHERE mode = :mode")
    Single<PadDisplayModeEntity> getPadModeEntitys(Integer mode);

    @Query("SELECT * FROM PadDisplayModeEntity WHERE mode = :mode")
    PadDisplayModeEntity getPadModeEntityMainThread(Integer mode);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertOneNewPads(List<ChoosePadEntity> choosePadEntities);

    @Query("SELECT * FROM ChoosePadEntity")
    Single<List<ChoosePadEntity>> getOneNewPadEntitys();

    @Query("DELETE FROM ChoosePadEntity")
    Completable deleteOneNewPads();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUpdatePad(List<UpdatePadEntity> updatePadEntities);

    @Query("SELECT * FROM UpdatePadEntity")
    Single<List<UpdatePadEntity>> getUpdatePads();

    @Query("DELETE FROM UpdatePadEntity")
    Completable deleteUpdatePads();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUpdateGrades(List<UpdateGradeEntity> updateGradeEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUpdateGrade(UpdateGradeEntity updateGradeEntity);

    @Query("SELECT * FROM UpdateGradeEntity")
    Single<List<UpdateGradeEntity>> getUpdateGradeEntitys();

    @Query("DELETE FROM UpdateGradeEntity")
    Completable deleteUpdateGradles();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertLangEntitys(List<LangEntity> langEntities);

    @Query("SELECT * FROM LangEntity")
    Single<List<LangEntity>> getLangEntitys();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable updateAdsConfig(List<AdsConfigEntity> adsConfigEntities);

    @Query("SELECT * FROM AdsConfigEntity WHERE posKey = :posKey")
    Single<List<AdsConfigEntity>> getAdsConfigEntitys(String posKey);

    @Query("SELECT * FROM AdsConfigEntity WHERE posKey = :posKey AND isPlay = :isPlay")
    Single<List<AdsConfigEntity>> getAdsConfigEntitys(String posKey, boolean isPlay);

    @Query("SELECT * FROM AdsConfigEntity WHERE adConfigId IN (:adConfigIds)")
    Single<List<AdsConfigEntity>> getAdsConfigEntitys(List<String> adConfigIds);

    @Query("DELETE FROM AdsConfigEntity")
    Completable clearAdsConfig();

    // Crashes, for AppDatabaseSourceImp (CrashDatabaseHelper).
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertCrash(CrashEntity crashEntity);

    @Query("SELECT * FROM CrashEntity")
    Single<List<CrashEntity>> getCrashs();

    @Delete
    Completable deleteCrash(CrashEntity crashEntity);

    @Query("DELETE FROM CrashEntity WHERE id = :id")
    Completable deleteCrash(String id);

    // Pad grade icons, for LocalPadDataSource (PadDaoManager). getPadIcon runs on the caller's
    // thread and returns null when no row matches.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPadIoncConfig(List<PadIconEntity> padIconEntities);

    @Query("SELECT * FROM PadIconEntity WHERE classifyValue = :padLevel")
    PadIconEntity getPadIcon(String padLevel);

    @Query("SELECT * FROM PadIconEntity")
    Single<List<PadIconEntity>> getPadIcons();
}
