package com.brivitor.databaseapi.upload.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivitor.databaseapi.upload.dao.FileUploadDataSource;
import com.brivitor.databaseapi.upload.dao.FileUploadDatabase;
import com.brivitor.databaseapi.upload.dao.LocalFileUploadDataSource;
import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.databaseapi.upload.listener.OnUploadFileDeleteListener;
import com.brivitor.databaseapi.upload.listener.OnUploadGetListener;
import com.brivitor.databaseapi.upload.listener.OnUploadUpdateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The upload queue (UploadFileEntity rows: files waiting, running, paused or done) and access to
 * the upload history (FileUploadDatabase). Listener calls come on the main thread after the work
 * ran on the io scheduler; getUpload reads on the caller's thread.
 */
public class FileUploadDaoManager {
    private static final String TABLE = "UploadFileEntity";
    private static volatile FileUploadDaoManager INSTANCE;
    private UploadDbHelper dbHelper;

    private FileUploadDaoManager() {
    }

    public static FileUploadDaoManager getInstance() {
        if (INSTANCE == null) {
            synchronized (FileUploadDaoManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FileUploadDaoManager();
                }
            }
        }
        return INSTANCE;
    }

    public FileUploadDataSource getDataSource(Context context) {
        return new LocalFileUploadDataSource(FileUploadDatabase.getInstance(context).uploadDao());
    }

    public UploadFileEntity getUpload(Context context, String fileName) {
        List<UploadFileEntity> list = query(context, "fileName = ?", new String[]{String.valueOf(fileName)});
        return list.isEmpty() ? null : list.get(0);
    }

    public UploadFileEntity getUpload(Context context, long id) {
        List<UploadFileEntity> list = query(context, "id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The uploads whose status is one of the given ones, oldest first. */
    public void getUploads(final Context context, OnUploadGetListener listener, final int... uploadStatus) {
        get(new Callable<List<UploadFileEntity>>() {
            @Override
            public List<UploadFileEntity> call() {
                StringBuilder selection = new StringBuilder("uploadStatus IN (");
                String[] args = new String[uploadStatus.length];
                for (int i = 0; i < uploadStatus.length; i++) {
                    selection.append(i == 0 ? "?" : ", ?");
                    args[i] = String.valueOf(uploadStatus[i]);
                }
                return query(context, selection.append(")").toString(), args);
            }
        }, listener);
    }

    /** Every upload of the queue, oldest first. */
    public void getFileUploads(final Context context, OnUploadGetListener listener) {
        get(new Callable<List<UploadFileEntity>>() {
            @Override
            public List<UploadFileEntity> call() {
                return query(context, null, null);
            }
        }, listener);
    }

    /** Stores the new uploads; each gets its id. */
    public void addFileUpload(final Context context, final List<UploadFileEntity> uploads, OnUploadUpdateListener listener) {
        update(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SQLiteDatabase db = db(context);
                for (UploadFileEntity entity : uploads) {
                    entity.setId(db.insertOrThrow(TABLE, null, values(entity)));
                }
                return true;
            }
        }, listener);
    }

    public void updateFileUpload(final Context context, final UploadFileEntity entity, OnUploadUpdateListener listener) {
        update(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                db(context).update(TABLE, values(entity), "id = ?", new String[]{String.valueOf(entity.getId())});
                return true;
            }
        }, listener);
    }

    public void deleteUpload(final Context context, final UploadFileEntity entity, final OnUploadFileDeleteListener listener) {
        Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return db(context).delete(TABLE, "id = ?", new String[]{String.valueOf(entity.getId())});
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer count) {
                        if (listener != null) {
                            listener.onDelete(entity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (listener != null) {
                            listener.onDeleteFail(1, throwable.getMessage());
                        }
                    }
                });
    }

    /** Deletes the uploads of one status, in the background. */
    public void deleteUploads(final Context context, final int uploadStatus) {
        update(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                db(context).delete(TABLE, "uploadStatus = ?", new String[]{String.valueOf(uploadStatus)});
                return true;
            }
        }, null);
    }

    private void get(Callable<List<UploadFileEntity>> callable, final OnUploadGetListener listener) {
        Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UploadFileEntity>>() {
                    @Override
                    public void accept(List<UploadFileEntity> list) {
                        if (listener != null) {
                            listener.onUploadGet(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (listener != null) {
                            listener.onUploadGetFail();
                        }
                    }
                });
    }

    private void update(Callable<Boolean> callable, final OnUploadUpdateListener listener) {
        Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean done) {
                        if (listener != null) {
                            listener.onUploadUpdate();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (listener != null) {
                            listener.onUpdateFail();
                        }
                    }
                });
    }

    private synchronized SQLiteDatabase db(Context context) {
        if (dbHelper == null) {
            dbHelper = new UploadDbHelper(context.getApplicationContext());
        }
        return dbHelper.getWritableDatabase();
    }

    private List<UploadFileEntity> query(Context context, String selection, String[] args) {
        List<UploadFileEntity> list = new ArrayList<>();
        try (Cursor c = db(context).query(TABLE, null, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                UploadFileEntity entity = new UploadFileEntity(c.getString(c.getColumnIndexOrThrow("fileName")),
                        c.getBlob(c.getColumnIndexOrThrow("iconByte")), c.getLong(c.getColumnIndexOrThrow("progress")),
                        c.getString(c.getColumnIndexOrThrow("path")), c.getLong(c.getColumnIndexOrThrow("start")),
                        c.getLong(c.getColumnIndexOrThrow("finish")), c.getLong(c.getColumnIndexOrThrow("totalSize")),
                        c.getInt(c.getColumnIndexOrThrow("uploadStatus")), c.getLong(c.getColumnIndexOrThrow("createTimestamp")),
                        c.getString(c.getColumnIndexOrThrow("uploadId")));
                entity.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                list.add(entity);
            }
        }
        return list;
    }

    private static ContentValues values(UploadFileEntity entity) {
        ContentValues values = new ContentValues();
        values.put("fileName", entity.getFileName());
        values.put("iconByte", entity.getIconByte());
        values.put("progress", entity.getProgress());
        values.put("path", entity.getPath());
        values.put("start", entity.getStart());
        values.put("finish", entity.getFinish());
        values.put("totalSize", entity.getTotalSize());
        values.put("uploadStatus", entity.getUploadStatus());
        values.put("createTimestamp", entity.getCreateTimestamp());
        values.put("uploadId", entity.getUploadId());
        return values;
    }

    /** UploadFileEntity's columns, as its Room annotations give them. */
    private static class UploadDbHelper extends SQLiteOpenHelper {
        UploadDbHelper(Context context) {
            super(context, "UploadFileEntity.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `UploadFileEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`fileName` TEXT, `iconByte` BLOB, `progress` INTEGER NOT NULL, `path` TEXT, `start` INTEGER NOT NULL, "
                    + "`finish` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, "
                    + "`createTimestamp` INTEGER NOT NULL, `uploadId` TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
