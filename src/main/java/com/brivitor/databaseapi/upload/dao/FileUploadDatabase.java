/*
 * Opens the single Room database file FileUpload.db, which holds only the UploadFile table at
 * schema version 1, and hands out its DAO.
 */
package com.brivitor.databaseapi.upload.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brivitor.databaseapi.upload.entity.UploadFile;

@Database(entities = UploadFile.class, version = 1)
public abstract class FileUploadDatabase extends RoomDatabase {
    private static volatile FileUploadDatabase INSTANCE;
    /**
     * Creates the database lazily with double-checked locking on the class lock. The application
     * context is kept so the instance does not hold an activity, and contexts passed in on later
     * calls are ignored.
     */
    public static FileUploadDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (FileUploadDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                            context.getApplicationContext(), FileUploadDatabase.class, "FileUpload.db")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
    public abstract FileUploadDao uploadDao();
}
