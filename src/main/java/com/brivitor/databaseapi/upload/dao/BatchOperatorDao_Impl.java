/*
 * Keeps four batch tables in a Room database. batchrestart, batchreset and batchupload share the
 * columns id, padcode, userid, status and padname. batchuploadrecord adds file, batch-flag, time,
 * icon, size and upload-id columns. The constructor builds, for each table, one insert adapter,
 * one delete-by-id adapter and two fixed DELETE statements. Every insert and delete method wraps
 * one of these in a Completable that does nothing until it is subscribed, then runs inside one
 * database transaction. Every read returns an RxRoom Flowable that runs its SELECT again each time
 * its watched table changes, rebuilding entities from the cursor rows.
 */
package com.brivitor.databaseapi.upload.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivitor.databaseapi.upload.entity.BatchReset;
import com.brivitor.databaseapi.upload.entity.BatchRestart;
import com.brivitor.databaseapi.upload.entity.BatchUpload;
import com.brivitor.databaseapi.upload.entity.BatchUploadRecord;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BatchOperatorDao_Impl implements BatchOperatorDao {
  // Shared by every adapter, statement and query in this class, and all transactions go through
  // it, so every write method of this DAO works on the same database.
  private final RoomDatabase __db;

  // Each insert adapter pairs the INSERT OR REPLACE text with the code that binds one entity's
  // fields. The compiled statement is kept and reused for every row it inserts.
  private final EntityInsertionAdapter<BatchRestart> __insertionAdapterOfBatchRestart;

  private final EntityInsertionAdapter<BatchReset> __insertionAdapterOfBatchReset;

  private final EntityInsertionAdapter<BatchUpload> __insertionAdapterOfBatchUpload;

  private final EntityInsertionAdapter<BatchUploadRecord> __insertionAdapterOfBatchUploadRecord;

  // Delete adapters key only on id, so the other fields of the entity passed in play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<BatchRestart> __deletionAdapterOfBatchRestart;

  private final EntityDeletionOrUpdateAdapter<BatchReset> __deletionAdapterOfBatchReset;

  private final EntityDeletionOrUpdateAdapter<BatchUpload> __deletionAdapterOfBatchUpload;

  private final EntityDeletionOrUpdateAdapter<BatchUploadRecord> __deletionAdapterOfBatchUploadRecord;

  // Fixed DELETE statements, held for the life of this object. Each call acquires one, binds its
  // argument if it has one, runs it and releases it, so the compiled form can be reused by the
  // next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRestart;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBatchRestart;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReset;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBatchReset;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUpload;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUpload;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUploadRecord;

  // Only builds adapter and statement objects around __db. A statement's createQuery text is read
  // when that statement is first acquired, not here.
  public BatchOperatorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBatchRestart = new EntityInsertionAdapter<BatchRestart>(__db) {
      @Override
      public String createQuery() {
        // As in the other three insert statements, an id of 0 is sent as NULL, so the INTEGER
        // PRIMARY KEY takes a fresh rowid and each pad keeps its own row.
        return "INSERT OR REPLACE INTO `batchrestart` (`id`,`padcode`,`userid`,`status`,`padname`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchRestart value) {
        // A nonzero id that already exists makes OR REPLACE drop the old row and write this one in
        // its place. For example, inserting an entity with id 7 overwrites every column of row 7.
        stmt.bindLong(1, value.getId());
        // Nullable text columns take the bindNull branch because SQLite's bindString rejects a
        // null argument. A null padcode is therefore stored as SQL NULL.
        if (value.getPadCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPadCode());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        // Read straight from the status field rather than through a getter, and bound with no null
        // branch, unlike the text columns around it.
        stmt.bindLong(4, value.status);
        if (value.getPadName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPadName());
        }
      }
    };
    // Same columns, bind order and null handling as the restart adapter, writing into batchreset
    // instead.
    this.__insertionAdapterOfBatchReset = new EntityInsertionAdapter<BatchReset>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `batchreset` (`id`,`padcode`,`userid`,`status`,`padname`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchReset value) {
        stmt.bindLong(1, value.getId());
        if (value.getPadCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPadCode());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        stmt.bindLong(4, value.status);
        if (value.getPadName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPadName());
        }
      }
    };
    // Same layout again, for batchupload. All three five-column tables bind id, padcode, userid,
    // status and padname at indexes 1 to 5.
    this.__insertionAdapterOfBatchUpload = new EntityInsertionAdapter<BatchUpload>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `batchupload` (`id`,`padcode`,`userid`,`status`,`padname`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchUpload value) {
        stmt.bindLong(1, value.getId());
        if (value.getPadCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPadCode());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        stmt.bindLong(4, value.status);
        if (value.getPadName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPadName());
        }
      }
    };
    // Thirteen placeholders listed in the same order as the column list. Bind indexes 1 to 13
    // below must follow that order, so a new column needs both a name here and a bind call at the
    // matching index.
    this.__insertionAdapterOfBatchUploadRecord = new EntityInsertionAdapter<BatchUploadRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `batchuploadrecord` (`id`,`padcode`,`userid`,`status`,`filename`,`filepath`,`isbatch`,`uploadtime`,`padname`,`iconbyte`,`totalsize`,`createtimestamp`,`uploadid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchUploadRecord value) {
        stmt.bindLong(1, value.getId());
        if (value.getPadCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPadCode());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        stmt.bindLong(4, value.status);
        if (value.fileName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fileName);
        }
        if (value.filePath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.filePath);
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read paths turn any
        // nonzero value back into true.
        _tmp = value.isBatch ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // uploadTime, totalSize and createTimestamp are bound as longs with no null branch.
        stmt.bindLong(8, value.uploadTime);
        if (value.getPadName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPadName());
        }
        // A null icon is stored as SQL NULL. Otherwise the byte array is written as a BLOB.
        if (value.getIconByte() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, value.getIconByte());
        }
        stmt.bindLong(11, value.getTotalSize());
        stmt.bindLong(12, value.getCreateTimestamp());
        if (value.getUploadId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUploadId());
        }
      }
    };
    // handle binds the entity's id and runs this DELETE. An id with no row deletes nothing and
    // raises no error. For example, an entity inserted with id 0 still holds 0 in memory, because
    // the insert methods here do not pass back the new rowid, so passing that object here removes
    // no row; read it back first to get its id.
    this.__deletionAdapterOfBatchRestart = new EntityDeletionOrUpdateAdapter<BatchRestart>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `batchrestart` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchRestart value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfBatchReset = new EntityDeletionOrUpdateAdapter<BatchReset>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `batchreset` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchReset value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfBatchUpload = new EntityDeletionOrUpdateAdapter<BatchUpload>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `batchupload` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchUpload value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfBatchUploadRecord = new EntityDeletionOrUpdateAdapter<BatchUploadRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `batchuploadrecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchUploadRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteRestart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE matches ASCII letters without regard to case and treats % and _ in the bound
        // padcode as wildcards. So "a_1" matches a row whose padcode is "AB1". A NULL argument
        // makes LIKE yield NULL, so no row is deleted.
        final String _query = "DELETE  FROM BatchRestart WHERE padcode LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBatchRestart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this empties the table.
        final String _query = "DELETE FROM BatchRestart";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM BatchReset WHERE padcode LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBatchReset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BatchReset";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUpload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM BatchUpload WHERE padcode LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUpload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BatchUpload";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUploadRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares against the id column. deleteUploadRecord binds the value as a long.
        final String _query = "DELETE  FROM BatchUploadRecord WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUploadRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BatchUploadRecord";
        return _query;
      }
    };
  }

  // Once subscribed, every item in the list is inserted inside one transaction. If any insert
  // throws, endTransaction rolls the whole list back and the error reaches the subscriber through
  // onError. An empty list commits an empty transaction and completes.
  @Override
  public Completable insertRestartPad(final List<BatchRestart> batchRestarts) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBatchRestart.insert(batchRestarts);
          // Must run before endTransaction in the finally block. Without it, endTransaction rolls
          // back instead of committing, even though no exception was thrown.
          __db.setTransactionSuccessful();
          // The Void result is ignored. fromCallable only needs call to return normally for the
          // Completable to complete.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // One-row form with the same commit and rollback path as the list form. Each new subscription
  // inserts the row again, and with a nonzero id that replaces the row written the first time.
  @Override
  public Completable insertRestartPad(final BatchRestart batchRestart) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBatchRestart.insert(batchRestart);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // All rows of the list reach batchreset or none do, because a failure rolls back the shared
  // transaction.
  @Override
  public Completable insertResetPad(final List<BatchReset> batchReset) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBatchReset.insert(batchReset);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Single batchreset row, committed only if the insert returns without throwing.
  @Override
  public Completable insertResetPad(final BatchReset batchReset) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBatchReset.insert(batchReset);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // List insert into batchupload. A subscriber watching getUploads receives one fresh list after
  // the commit, not one per row.
  @Override
  public Completable insertUpload(final List<BatchUpload> batchUpload) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBatchUpload.insert(batchUpload);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // One batchupload row. A nonzero id replaces that row through OR REPLACE, and id 0 adds a new
  // row.
  @Override
  public Completable insertUpload(final BatchUpload batchUpload) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBatchUpload.insert(batchUpload);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Inserts every record in one transaction, icon bytes included. A record whose nonzero id
  // already exists replaces the stored one in full.
  @Override
  public Completable insertUploadRecord(final List<BatchUploadRecord> records) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBatchUploadRecord.insert(records);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Single-record insert through the same adapter as insertUploadRecord, with the same id-0 and
  // replace rules.
  @Override
  public Completable insertUploadREcord(final BatchUploadRecord record) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBatchUploadRecord.insert(record);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes by the entity's id inside a transaction. Subscribing twice runs the delete twice. The
  // second run finds no row and still completes.
  @Override
  public Completable deleteRestart(final BatchRestart batchRestart) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds this entity's id on the deletion adapter's shared statement and runs the
          // DELETE.
          __deletionAdapterOfBatchRestart.handle(batchRestart);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Removes the batchreset row whose id equals the entity's id.
  @Override
  public Completable deleteReset(final BatchReset batchReset) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfBatchReset.handle(batchReset);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Removes the batchupload row whose id equals the entity's id.
  @Override
  public Completable deleteUpload(final BatchUpload batchUpload) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfBatchUpload.handle(batchUpload);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // This overload of deleteUpload takes a record and deletes from batchuploadrecord by id, not
  // from batchupload.
  @Override
  public Completable deleteUpload(final BatchUploadRecord record) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfBatchUploadRecord.handle(record);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Removes every batchrestart row whose padcode matches under LIKE. The argument is bound before
  // the transaction starts.
  @Override
  public Completable deleteRestart(final String padcode) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire hands out the shared compiled statement. The finally block below releases it on
        // every path, including when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRestart.acquire();
        int _argIndex = 1;
        if (padcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, padcode);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, but that count is dropped
          // here. Callers therefore cannot tell whether any row matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, so the statement stays held until the transaction
          // has committed or rolled back.
          __preparedStmtOfDeleteRestart.release(_stmt);
        }
      }
    });
  }

  // Has no argument to bind. It clears batchrestart and completes even when the table is already
  // empty.
  @Override
  public Completable deleteAllBatchRestart() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBatchRestart.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllBatchRestart.release(_stmt);
        }
      }
    });
  }

  // Same LIKE matching as deleteRestart(String), applied to batchreset. A null padcode removes
  // nothing.
  @Override
  public Completable deleteReset(final String padcode) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReset.acquire();
        int _argIndex = 1;
        if (padcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, padcode);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteReset.release(_stmt);
        }
      }
    });
  }

  // Clears batchreset in one transaction. A subscriber watching getResetPads then receives an
  // empty list.
  @Override
  public Completable deleteAllBatchReset() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBatchReset.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllBatchReset.release(_stmt);
        }
      }
    });
  }

  // Matches padcode with LIKE against batchupload, so % or _ in the argument can remove several
  // rows at once.
  @Override
  public Completable deleteUpload(final String padcode) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpload.acquire();
        int _argIndex = 1;
        if (padcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, padcode);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUpload.release(_stmt);
        }
      }
    });
  }

  // Clears batchupload. Nothing is deleted until the returned Completable is subscribed.
  @Override
  public Completable deleteAllUpload() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUpload.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllUpload.release(_stmt);
        }
      }
    });
  }

  // Binds the id as an integer, so unlike the padcode deletes it needs no null branch.
  @Override
  public Completable deleteUploadRecord(final long id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadRecord.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUploadRecord.release(_stmt);
        }
      }
    });
  }

  // Clears batchuploadrecord, icons included, in one transaction.
  @Override
  public Completable deleteAllUploadRecord() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUploadRecord.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllUploadRecord.release(_stmt);
        }
      }
    });
  }

  // The query object is acquired once here and reused every time the callable runs again. That is
  // why it is released only in finalize and not after the first read.
  @Override
  public Flowable<List<BatchRestart>> getRestartPads() {
    final String _sql = "SELECT * FROM BatchRestart";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction. The table-name array tells RxRoom
    // which table to watch, so each write to BatchRestart, for example insertRestartPad, makes
    // this emit a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"BatchRestart"}, new Callable<List<BatchRestart>>() {
      @Override
      public List<BatchRestart> call() throws Exception {
        // The two trailing arguments ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the mapping does not depend on
          // the column order of SELECT *. A missing column throws, and the Flowable then errors.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padcode");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padname");
          // getCount sizes the list to the row count in advance. An empty table yields an empty
          // list, not null.
          final List<BatchRestart> _result = new ArrayList<BatchRestart>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpPadCode;
            _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpPadName;
            _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
            final BatchRestart _item;
            // This constructor takes no id, so the id is read and set after the object is built.
            // The other four columns go through the constructor.
            _item = new BatchRestart(_tmpPadCode,_tmpUserId,_tmpStatus,_tmpPadName);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once the callable is garbage collected, which happens
        // only after the Flowable no longer holds it.
        _statement.release();
      }
    });
  }

  // padcode is bound once, when the Flowable is built, so every later run reuses that value. A
  // null padcode means no row can match.
  @Override
  public Flowable<BatchRestart> getRestartPad(final String padcode) {
    final String _sql = "SELECT * FROM BatchRestart  WHERE padcode LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (padcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, padcode);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"BatchRestart"}, new Callable<BatchRestart>() {
      @Override
      public BatchRestart call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padcode");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padname");
          final BatchRestart _result;
          // Only the first matching row is read. LIKE can match several rows, and with no ORDER
          // BY, which one comes first is left to SQLite.
          if(_cursor.moveToFirst()) {
            final String _tmpPadCode;
            _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpPadName;
            _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
            _result = new BatchRestart(_tmpPadCode,_tmpUserId,_tmpStatus,_tmpPadName);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            // null when no row matches. RxRoom runs this callable through a Maybe, so for that
            // change the Flowable emits nothing instead of a null item.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches BatchReset and emits the whole table as a list on each change, starting with one read
  // at subscription.
  @Override
  public Flowable<List<BatchReset>> getResetPads() {
    final String _sql = "SELECT * FROM BatchReset";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"BatchReset"}, new Callable<List<BatchReset>>() {
      @Override
      public List<BatchReset> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padcode");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padname");
          final List<BatchReset> _result = new ArrayList<BatchReset>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpPadCode;
            _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpPadName;
            _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
            final BatchReset _item;
            // As in the restart read, the id is set through setId after construction.
            _item = new BatchReset(_tmpPadCode,_tmpUserId,_tmpStatus,_tmpPadName);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Single-row read by padcode with LIKE, bound once at build time. A row deleted later leads to
  // an empty run that emits nothing.
  @Override
  public Flowable<BatchReset> getResetPad(final String padcode) {
    final String _sql = "SELECT * FROM BatchReset WHERE padcode LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (padcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, padcode);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"BatchReset"}, new Callable<BatchReset>() {
      @Override
      public BatchReset call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padcode");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padname");
          final BatchReset _result;
          if(_cursor.moveToFirst()) {
            final String _tmpPadCode;
            _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpPadName;
            _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
            _result = new BatchReset(_tmpPadCode,_tmpUserId,_tmpStatus,_tmpPadName);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches BatchUpload and maps each row into a BatchUpload. The first read happens when the
  // Flowable is subscribed.
  @Override
  public Flowable<List<BatchUpload>> getUploads() {
    final String _sql = "SELECT * FROM BatchUpload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"BatchUpload"}, new Callable<List<BatchUpload>>() {
      @Override
      public List<BatchUpload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padcode");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padname");
          final List<BatchUpload> _result = new ArrayList<BatchUpload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpPadCode;
            _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpPadName;
            _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
            final BatchUpload _item;
            _item = new BatchUpload(_tmpPadCode,_tmpUserId,_tmpStatus,_tmpPadName);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same single-row rules as getRestartPad: first LIKE match only, and no emission when nothing
  // matches.
  @Override
  public Flowable<BatchUpload> getUpload(final String padcode) {
    final String _sql = "SELECT * FROM BatchUpload WHERE padcode LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (padcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, padcode);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"BatchUpload"}, new Callable<BatchUpload>() {
      @Override
      public BatchUpload call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padcode");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padname");
          final BatchUpload _result;
          if(_cursor.moveToFirst()) {
            final String _tmpPadCode;
            _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpPadName;
            _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
            _result = new BatchUpload(_tmpPadCode,_tmpUserId,_tmpStatus,_tmpPadName);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Maps all thirteen batchuploadrecord columns. Unlike the other three tables, the id goes
  // straight into the constructor instead of through setId.
  @Override
  public Flowable<List<BatchUploadRecord>> getUploadRecords() {
    final String _sql = "SELECT * FROM BatchUploadRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"BatchUploadRecord"}, new Callable<List<BatchUploadRecord>>() {
      @Override
      public List<BatchUploadRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padcode");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
          final int _cursorIndexOfIsBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isbatch");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadtime");
          final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padname");
          final int _cursorIndexOfIconByte = CursorUtil.getColumnIndexOrThrow(_cursor, "iconbyte");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalsize");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createtimestamp");
          final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadid");
          final List<BatchUploadRecord> _result = new ArrayList<BatchUploadRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpPadCode;
            _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final boolean _tmpIsBatch;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBatch);
            // Any nonzero isbatch reads as true, which matches the 1 or 0 written by the insert
            // adapter.
            _tmpIsBatch = _tmp != 0;
            final long _tmpUploadTime;
            _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
            final String _tmpPadName;
            _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
            final byte[] _tmpIconByte;
            _tmpIconByte = _cursor.getBlob(_cursorIndexOfIconByte);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final String _tmpUploadId;
            _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
            final BatchUploadRecord _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Constructor arguments follow the column order of the insert statement, id first.
            // Moving a column means changing the insert's bind indexes and this argument order
            // together.
            _item = new BatchUploadRecord(_tmpId,_tmpPadCode,_tmpUserId,_tmpStatus,_tmpFileName,_tmpFilePath,_tmpIsBatch,_tmpUploadTime,_tmpPadName,_tmpIconByte,_tmpTotalSize,_tmpCreateTimestamp,_tmpUploadId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The id is bound as a long once, at build time. Any change to BatchUploadRecord, even to other
  // rows, makes this run again for the same id.
  @Override
  public Flowable<BatchUploadRecord> getUploadRecord(final long id) {
    final String _sql = "SELECT * FROM BatchUploadRecord WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"BatchUploadRecord"}, new Callable<BatchUploadRecord>() {
      @Override
      public BatchUploadRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padcode");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
          final int _cursorIndexOfIsBatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isbatch");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadtime");
          final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padname");
          final int _cursorIndexOfIconByte = CursorUtil.getColumnIndexOrThrow(_cursor, "iconbyte");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalsize");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createtimestamp");
          final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadid");
          final BatchUploadRecord _result;
          // Reads only the first row the cursor returns.
          if(_cursor.moveToFirst()) {
            final String _tmpPadCode;
            _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final boolean _tmpIsBatch;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBatch);
            _tmpIsBatch = _tmp != 0;
            final long _tmpUploadTime;
            _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
            final String _tmpPadName;
            _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
            final byte[] _tmpIconByte;
            _tmpIconByte = _cursor.getBlob(_cursorIndexOfIconByte);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final String _tmpUploadId;
            _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new BatchUploadRecord(_tmpId,_tmpPadCode,_tmpUserId,_tmpStatus,_tmpFileName,_tmpFilePath,_tmpIsBatch,_tmpUploadTime,_tmpPadName,_tmpIconByte,_tmpTotalSize,_tmpCreateTimestamp,_tmpUploadId);
          } else {
            // null when the id has no row, for example after deleteUploadRecord removed it. The
            // Flowable then stays silent for that change rather than emitting null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
