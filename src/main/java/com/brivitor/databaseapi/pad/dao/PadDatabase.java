package com.brivitor.databaseapi.pad.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupItemEntity;
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity;
import com.brivitor.databaseapi.pad.entity.PadScreenEntity;

/**
 * Version 1 with no migrations; the six pad tables PadDatabase_Impl creates.
 */
@Database(entities = {PadEntity.class, PadControlEntity.class, PadMaintainInfoVosEntity.class, PadGroupEntity.class,
        PadGroupItemEntity.class, PadScreenEntity.class}, version = 1)
public abstract class PadDatabase extends RoomDatabase {
    private static volatile PadDatabase INSTANCE;

    // One instance per process, built from the application context.
    public static PadDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (PadDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                            context.getApplicationContext(), PadDatabase.class, "Pad.db")
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract PadDao uploadDao();
}
