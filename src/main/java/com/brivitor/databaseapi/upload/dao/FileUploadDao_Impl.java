/*
 * Stores and reads upload records in the SQLite table uploadfile through Room, exposing writes as
 * RxJava Completables and reads as Flowables. The constructor builds three reusable helpers over
 * one RoomDatabase: an insert-or-replace of every column, a delete by id for an entity, and a
 * shared delete by an id string. The list delete compiles its own statement on each call because
 * its placeholder count varies. Each write does nothing until subscribed, then runs inside a
 * transaction that commits only when the statement finishes without throwing. Each read binds its
 * argument once when called, then re-runs the same query and rebuilds UploadFile objects from the
 * cursor whenever Room reports that the UploadFile table changed.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivitor.databaseapi.upload.entity.UploadFile;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileUploadDao_Impl implements FileUploadDao {
  // Database that every statement, transaction and query goes through; its change tracking is what
  // drives the Flowables returned by the read methods.
  private final RoomDatabase __db;

  // Built once and reused by both insertUploadFile overloads; it writes all 21 columns of a row.
  private final EntityInsertionAdapter<UploadFile> __insertionAdapterOfUploadFile;

  // Used only by deleteUpload(UploadFile); it matches rows by the entity's id alone, so the other
  // fields of the passed object play no part.
  private final EntityDeletionOrUpdateAdapter<UploadFile> __deletionAdapterOfUploadFile;

  // Compiled statement shared across calls of deleteUpload(String); each acquire must be paired
  // with a release so that the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUpload;

  public FileUploadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadFile = new EntityInsertionAdapter<UploadFile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite that row instead of
        // failing, so inserting an UploadFile whose id is already stored acts as an update. The 21
        // columns listed here fix the placeholder order that bind() must follow exactly.
        return "INSERT OR REPLACE INTO `uploadfile` (`id`,`userId`,`fileName`,`iconbyte`,`progress`,`path`,`padcode`,`start`,`finish`,`totalsize`,`uploadstatus`,`uploadstatusstr`,`createtimestamp`,`ischeck`,`isshowcheckbox`,`isuploading`,`uploadid`,`padname`,`delete`,`padgrade`,`address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFile value) {
        // A null id is bound as SQL NULL rather than as a number; every nullable object field
        // below gets the same null check, because each typed bind call needs a concrete value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        if (value.getIconByte() == null) {
          stmt.bindNull(4);
        } else {
          // The icon is stored as raw bytes in a BLOB column and read back with getBlob.
          stmt.bindBlob(4, value.getIconByte());
        }
        // Primitive fields cannot be null, so they are bound directly without a check.
        stmt.bindLong(5, value.getProgress());
        if (value.getPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPath());
        }
        if (value.getPadCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPadCode());
        }
        stmt.bindLong(8, value.getStart());
        stmt.bindLong(9, value.getFinish());
        stmt.bindLong(10, value.getTotalSize());
        stmt.bindLong(11, value.getUploadStatus());
        if (value.getUploadStatusStr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUploadStatusStr());
        }
        stmt.bindLong(13, value.getCreateTimestamp());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // read methods turn any nonzero value back into true.
        _tmp = value.isCheck() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShowCheckBox() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isUploading() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        if (value.getUploadId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUploadId());
        }
        if (value.getPadName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPadName());
        }
        final int _tmp_3;
        // Column 19 is named delete, which is a SQL keyword; the backticks in the column list are
        // what let it be used as a column name.
        _tmp_3 = value.isDelete() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        if (value.getPadGrade() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPadGrade());
        }
        // Address is the last placeholder. A new column has to be added both to the column list
        // above and as a new bind index here, or later values shift into the wrong columns.
        if (value.getAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAddress());
        }
      }
    };
    this.__deletionAdapterOfUploadFile = new EntityDeletionOrUpdateAdapter<UploadFile>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only; handle() reports the number of rows removed, which
        // deleteUpload(UploadFile) does not check.
        return "DELETE FROM `uploadfile` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFile value) {
        // An entity whose id is still null deletes nothing, because id = NULL is never true in
        // SQL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // The query text is compiled once and the statement is then reused between acquire and
    // release, instead of being compiled on every delete.
    this.__preparedStmtOfDeleteUpload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The id is compared with =, so only the row with exactly this id is deleted. A null
        // argument matches no row.
        final String _query = "DELETE  FROM UploadFile WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertUploadFile(final List<UploadFile> uploadFiles) {
    // fromCallable defers the work: nothing is written until the Completable is subscribed, and
    // each new subscription writes again. An exception thrown inside call() reaches the subscriber
    // as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All rows go into one transaction, so if any insert throws, endTransaction runs without
        // the success mark and none of the list is kept. An empty list just opens and commits an
        // empty transaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUploadFile.insert(uploadFiles);
          // Success must be marked after the insert and before endTransaction; endTransaction then
          // commits, while reaching it without this mark rolls the work back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertUploadFile(final UploadFile uploadFile) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Same transaction pattern as the list overload, here around a single row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUploadFile.insert(uploadFile);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteUpload(final UploadFile uploadFile) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count from handle is ignored, so deleting a record that is not stored still
          // completes normally.
          __deletionAdapterOfUploadFile.handle(uploadFile);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteUpload(final String id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired and bound before the transaction begins. The finally block
        // ends the transaction first and then releases the statement, so the release also happens
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpload.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          // The id is bound as text here, whereas the entity-based delete binds it as a long.
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          // The number of deleted rows is ignored; an id with no matching row still completes
          // without error.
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

  @Override
  public Flowable<List<UploadFile>> getUploadFiles() {
    // Returns every stored row, with no filter and no ORDER BY, so the order is whatever SQLite
    // returns.
    final String _sql = "SELECT * FROM UploadFile";
    // The pooled query object is acquired once, here, and reused by every re-run of the Flowable;
    // it has no arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room what to watch: any write to UploadFile, including the writes
    // in this class, makes the Flowable run call() again and emit a fresh list. The false argument
    // means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"UploadFile"}, new Callable<List<UploadFile>>() {
      @Override
      public List<UploadFile> call() throws Exception {
        // Each run opens a new cursor, and the finally block closes it even when a column lookup
        // or the row mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row;
          // getColumnIndexOrThrow throws if the result lacks a column, and that exception reaches
          // the Flowable's subscriber as an error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfIconByte = CursorUtil.getColumnIndexOrThrow(_cursor, "iconbyte");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padcode");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalsize");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatus");
          final int _cursorIndexOfUploadStatusStr = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatusstr");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createtimestamp");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "ischeck");
          final int _cursorIndexOfIsShowCheckBox = CursorUtil.getColumnIndexOrThrow(_cursor, "isshowcheckbox");
          final int _cursorIndexOfIsUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isuploading");
          final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadid");
          final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padname");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
          final int _cursorIndexOfPadGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "padgrade");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          // The list is presized with the row count; a table with no rows yields an empty list,
          // which is still emitted.
          final List<UploadFile> _result = new ArrayList<UploadFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final byte[] _tmpIconByte;
            _tmpIconByte = _cursor.getBlob(_cursorIndexOfIconByte);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpPadCode;
            _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpFinish;
            _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final int _tmpUploadStatus;
            _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            final String _tmpUploadStatusStr;
            _tmpUploadStatusStr = _cursor.getString(_cursorIndexOfUploadStatusStr);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final boolean _tmpIsCheck;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp != 0;
            final boolean _tmpIsShowCheckBox;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShowCheckBox);
            _tmpIsShowCheckBox = _tmp_1 != 0;
            final boolean _tmpIsUploading;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploading);
            _tmpIsUploading = _tmp_2 != 0;
            final String _tmpUploadId;
            _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
            final String _tmpPadName;
            _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
            final boolean _tmpIsDelete;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_3 != 0;
            final String _tmpPadGrade;
            _tmpPadGrade = _cursor.getString(_cursorIndexOfPadGrade);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final UploadFile _item;
            // The constructor takes every column except id, in this fixed order, and id is set
            // afterwards through setId. Swapping arguments of the same type, such as start and
            // finish, would still compile but store values in the wrong fields.
            _item = new UploadFile(_tmpUserId,_tmpFileName,_tmpIconByte,_tmpProgress,_tmpPath,_tmpPadCode,_tmpStart,_tmpFinish,_tmpTotalSize,_tmpUploadStatus,_tmpUploadStatusStr,_tmpCreateTimestamp,_tmpIsCheck,_tmpIsShowCheckBox,_tmpIsUploading,_tmpUploadId,_tmpPadName,_tmpIsDelete,_tmpPadGrade,_tmpAddress);
            final Long _tmpId;
            // getLong cannot return null, so this separate check is what keeps a NULL id as a null
            // Long instead of a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is handed back to Room only when this callable is finalized, because
      // every re-run of the Flowable needs the same query object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<UploadFile>> getUploadFiles(final String userId) {
    // LIKE treats the argument as a pattern, so % or _ inside userId act as wildcards, and without
    // them the whole value must match; SQLite's default LIKE ignores case for ASCII letters. For
    // example, the argument a% matches every userId that begins with a or A.
    final String _sql = "SELECT * FROM UploadFile  WHERE userId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound once, when getUploadFiles is called. A null userId becomes LIKE NULL, which is never
    // true, so the Flowable keeps emitting empty lists.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // Watches the whole UploadFile table, so any write to it re-runs this filtered query, even
    // when no matching row changed.
    return RxRoom.createFlowable(__db, false, new String[]{"UploadFile"}, new Callable<List<UploadFile>>() {
      @Override
      public List<UploadFile> call() throws Exception {
        // The mapping below is the same, column by column, as in the unfiltered getUploadFiles().
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfIconByte = CursorUtil.getColumnIndexOrThrow(_cursor, "iconbyte");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padcode");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalsize");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatus");
          final int _cursorIndexOfUploadStatusStr = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatusstr");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createtimestamp");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "ischeck");
          final int _cursorIndexOfIsShowCheckBox = CursorUtil.getColumnIndexOrThrow(_cursor, "isshowcheckbox");
          final int _cursorIndexOfIsUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isuploading");
          final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadid");
          final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padname");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
          final int _cursorIndexOfPadGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "padgrade");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final List<UploadFile> _result = new ArrayList<UploadFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final byte[] _tmpIconByte;
            _tmpIconByte = _cursor.getBlob(_cursorIndexOfIconByte);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpPadCode;
            _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpFinish;
            _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final int _tmpUploadStatus;
            _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            final String _tmpUploadStatusStr;
            _tmpUploadStatusStr = _cursor.getString(_cursorIndexOfUploadStatusStr);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final boolean _tmpIsCheck;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp != 0;
            final boolean _tmpIsShowCheckBox;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShowCheckBox);
            _tmpIsShowCheckBox = _tmp_1 != 0;
            final boolean _tmpIsUploading;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploading);
            _tmpIsUploading = _tmp_2 != 0;
            final String _tmpUploadId;
            _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
            final String _tmpPadName;
            _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
            final boolean _tmpIsDelete;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_3 != 0;
            final String _tmpPadGrade;
            _tmpPadGrade = _cursor.getString(_cursorIndexOfPadGrade);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final UploadFile _item;
            _item = new UploadFile(_tmpUserId,_tmpFileName,_tmpIconByte,_tmpProgress,_tmpPath,_tmpPadCode,_tmpStart,_tmpFinish,_tmpTotalSize,_tmpUploadStatus,_tmpUploadStatusStr,_tmpCreateTimestamp,_tmpIsCheck,_tmpIsShowCheckBox,_tmpIsUploading,_tmpUploadId,_tmpPadName,_tmpIsDelete,_tmpPadGrade,_tmpAddress);
            final Long _tmpId;
            // As in the other reads, a NULL id stays null instead of being turned into a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query, along with its bound userId, only when this callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<UploadFile>> getUploadFilesByCode(final String padCode) {
    // Same LIKE rules as the userId filter, applied to the padcode column: wildcards in padCode
    // widen the match, and a null padCode yields empty lists.
    final String _sql = "SELECT * FROM UploadFile  WHERE padcode LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (padCode == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, padCode);
    }
    // Re-runs on any change to UploadFile, like the other two reads.
    return RxRoom.createFlowable(__db, false, new String[]{"UploadFile"}, new Callable<List<UploadFile>>() {
      @Override
      public List<UploadFile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfIconByte = CursorUtil.getColumnIndexOrThrow(_cursor, "iconbyte");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padcode");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalsize");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatus");
          final int _cursorIndexOfUploadStatusStr = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadstatusstr");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createtimestamp");
          final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "ischeck");
          final int _cursorIndexOfIsShowCheckBox = CursorUtil.getColumnIndexOrThrow(_cursor, "isshowcheckbox");
          final int _cursorIndexOfIsUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "isuploading");
          final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadid");
          final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padname");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "delete");
          final int _cursorIndexOfPadGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "padgrade");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final List<UploadFile> _result = new ArrayList<UploadFile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final byte[] _tmpIconByte;
            _tmpIconByte = _cursor.getBlob(_cursorIndexOfIconByte);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpPadCode;
            _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpFinish;
            _tmpFinish = _cursor.getLong(_cursorIndexOfFinish);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final int _tmpUploadStatus;
            _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            final String _tmpUploadStatusStr;
            _tmpUploadStatusStr = _cursor.getString(_cursorIndexOfUploadStatusStr);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            final boolean _tmpIsCheck;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp != 0;
            final boolean _tmpIsShowCheckBox;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsShowCheckBox);
            _tmpIsShowCheckBox = _tmp_1 != 0;
            final boolean _tmpIsUploading;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUploading);
            _tmpIsUploading = _tmp_2 != 0;
            final String _tmpUploadId;
            _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
            final String _tmpPadName;
            _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
            final boolean _tmpIsDelete;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
            _tmpIsDelete = _tmp_3 != 0;
            final String _tmpPadGrade;
            _tmpPadGrade = _cursor.getString(_cursorIndexOfPadGrade);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final UploadFile _item;
            // The argument order must match the UploadFile constructor; all three mapping loops in
            // this class build the entity the same way and have to change together.
            _item = new UploadFile(_tmpUserId,_tmpFileName,_tmpIconByte,_tmpProgress,_tmpPath,_tmpPadCode,_tmpStart,_tmpFinish,_tmpTotalSize,_tmpUploadStatus,_tmpUploadStatusStr,_tmpCreateTimestamp,_tmpIsCheck,_tmpIsShowCheckBox,_tmpIsUploading,_tmpUploadId,_tmpPadName,_tmpIsDelete,_tmpPadGrade,_tmpAddress);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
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
        // Returns the pooled query, along with its bound padCode, to Room once this callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteUpload(final List<String> id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The SQL is built on each call because the IN list needs one placeholder per id; for
        // three ids the text becomes DELETE  FROM UploadFile WHERE id IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE  FROM UploadFile WHERE id IN (");
        // A null list throws here, and the Completable reports that as onError before any
        // transaction starts.
        final int _inputSize = id.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled straight from the database rather than kept as a shared statement, since its
        // text changes with the size of the list.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite parameter indexes start at 1, so the first id is bound to 1 and the third to 3,
        // matching the placeholders in list order. A null element is bound as NULL and matches no
        // row, and a duplicate id only repeats a value inside the IN list.
        int _argIndex = 1;
        for (String _item : id) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Every listed row is removed by one statement inside one transaction, so a failure leaves
        // all of them in place.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
