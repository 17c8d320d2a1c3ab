package com.brivitor.databaseapi.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupItemEntity;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.databaseapi.pad.entity.PadScreenEntity;
import com.brivitor.databaseapi.upload.entity.BatchReset;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.databaseapi.upload.entity.BatchUploadRecord;
import com.brivitor.databaseapi.upload.entity.UploadFile;
import com.brivitor.databaseapi.user.entity.Users;

/**
 * Version 1 with no migrations; the tables are the ones AppDatabase_Impl creates.
 */
@Database(entities = {Users.class, PadEntity.class, PadControlEntity.class, PadMaintainInfoVosEntity.class,
        PadGroupEntity.class, PadGroupItemEntity.class, PadScreenEntity.class, UploadFile.class, BatchRestart.class,
        BatchReset.class, BatchUpload.class, BatchUploadRecord.class, AdsEntity.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase INSTANCE;

    // One instance per process, built from the application context.
    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                            context.getApplicationContext(), AppDatabase.class, "App.db")
                            // searchUserOnMainUI and searchAdsOnMainUI are called on the main thread.
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract AppDao Dao();

    // The name CrashDatabaseHelper calls; the same DAO as Dao().
    public AppDao dao() {
        return Dao();
    }
}
