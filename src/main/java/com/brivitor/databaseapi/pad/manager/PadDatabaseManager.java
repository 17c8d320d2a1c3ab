/*
 * Hands out pad data sources through one lazily created, process-wide manager. Each data source
 * combines the DAO from PadDatabase with the DAO from BaseDatabase, and both databases are fetched
 * on every call through their own getInstance methods.
 */
package com.brivitor.databaseapi.pad.manager;

import android.content.Context;

import com.brivitor.databaseapi.dao.BaseDatabase;
import com.brivitor.databaseapi.pad.dao.LocalPadDataSource;
import com.brivitor.databaseapi.pad.dao.PadDataSource;
import com.brivitor.databaseapi.pad.dao.PadDatabase;
import com.brivitor.databaseapi.upload.manager.BatchDaoManager;

public class PadDatabaseManager {
    private String TAG = "PadDataManager";
    private static volatile PadDatabaseManager INSTANCE;

    private PadDatabaseManager() {
    }

    /**
     * Double-checked locking: the volatile INSTANCE lets later calls skip the lock, and the second
     * null check inside the lock stops two racing threads from each constructing a manager.
     */
    public static PadDatabaseManager getInstance() {
        if (INSTANCE == null) {
            synchronized (BatchDaoManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PadDatabaseManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Each call returns a new LocalPadDataSource wrapping database.uploadDao() (and BaseDatabase's
     * DAO for the pad icons). Callers should not
     * expect the same object twice.
     */
    public PadDataSource getDataSource(Context context) {
        PadDatabase database = PadDatabase.getInstance(context);
        return new LocalPadDataSource(database.uploadDao(), BaseDatabase.getInstance(context).dao());
    }
}
