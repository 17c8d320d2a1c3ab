package com.brivitor.databaseapi.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.crash.entity.CrashEntity;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadIconEntity;
import com.brivitor.databaseapi.pad.entity.UpdateGradeEntity;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;

/**
 * Database of the BaseDatabaseManager subclasses (display modes, one-new and update pad choices,
 * languages, ads config), and the crash and pad icon tables that AppDatabase_Impl and
 * PadDatabase_Impl lack. Version 1 with no migrations.
 */
@Database(entities = {PadDisplayModeEntity.class, ChoosePadEntity.class, UpdatePadEntity.class,
        UpdateGradeEntity.class, LangEntity.class, AdsConfigEntity.class, CrashEntity.class, PadIconEntity.class},
        version = 1)
public abstract class BaseDatabase extends RoomDatabase {
    private static volatile BaseDatabase INSTANCE;

    // One instance per process, built from the application context.
    public static BaseDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (BaseDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                            context.getApplicationContext(), BaseDatabase.class, "Base.db")
                            // getPadModeEntityMainThread is called on the main thread.
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract BaseDao dao();
}
