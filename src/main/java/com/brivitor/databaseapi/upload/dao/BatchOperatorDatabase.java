/*
 * Opens the single Room database file BatchOperator.db, which holds the four batch tables at
 * schema version 1, and hands out its DAO.
 */
package com.brivitor.databaseapi.upload.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brivitor.databaseapi.upload.entity.BatchReset;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.databaseapi.upload.entity.BatchUploadRecord;

@Database(entities = {BatchRestart.class, BatchReset.class, BatchUpload.class, BatchUploadRecord.class}, version = 1)
public abstract class BatchOperatorDatabase extends RoomDatabase {
    private static volatile BatchOperatorDatabase INSTANCE;
    // Lazily builds the database with double-checked locking. The application context is used so
    // the process-wide instance does not keep an activity alive, and contexts passed in on later
    // calls are ignored.
    public static BatchOperatorDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (BatchOperatorDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                            context.getApplicationContext(), BatchOperatorDatabase.class, "BatchOperator.db")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
    public  abstract BatchOperatorDao batchDao();
}
