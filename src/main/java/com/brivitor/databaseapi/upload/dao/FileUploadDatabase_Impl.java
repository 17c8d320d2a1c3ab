/*
 * Room database implementation backing one table, uploadfile, at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates the table,
 * and the configuration's factory builds the SQLite helper around it. On open, the delegate stores
 * the live database and starts the invalidation tracker, which watches only uploadfile. uploadDao
 * lazily creates one FileUploadDao_Impl per database, and clearAllTables empties the table and
 * compacts the file.
 */
package com.brivitor.databaseapi.upload.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class FileUploadDatabase_Impl extends FileUploadDatabase {
  /**
   * Volatile so that a DAO set inside the synchronized block in uploadDao is seen by threads
   * reading it on the unlocked fast path.
   */
  private volatile FileUploadDao _fileUploadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version, and the two strings after the delegate are the identity and
    // legacy hashes that RoomOpenHelper checks against room_master_table when it opens an existing
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The NOT NULL columns here must match the notNull flags in onValidateSchema, or
        // validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uploadfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `fileName` TEXT, `iconbyte` BLOB, `progress` INTEGER NOT NULL, `path` TEXT, `padcode` TEXT, `start` INTEGER NOT NULL, `finish` INTEGER NOT NULL, `totalsize` INTEGER NOT NULL, `uploadstatus` INTEGER NOT NULL, `uploadstatusstr` TEXT, `createtimestamp` INTEGER NOT NULL, `ischeck` INTEGER NOT NULL, `isshowcheckbox` INTEGER NOT NULL, `isuploading` INTEGER NOT NULL, `uploadid` TEXT, `padname` TEXT, `delete` INTEGER NOT NULL, `padgrade` TEXT, `address` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps a single identity row, whose hash equals the
        // one passed to RoomOpenHelper, so a fresh database passes the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed82010b3223e4a32bbe6573db509145')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `uploadfile`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database and initialises the invalidation tracker on it before
        // callbacks run, so callbacks see a fully set-up instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of uploadfile: each Column gives its name, affinity, not-null flag and
        // primary key position (1 for id, 0 otherwise) with no default, and the table has no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsUploadfile = new HashMap<String, TableInfo.Column>(21);
        _columnsUploadfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("iconbyte", new TableInfo.Column("iconbyte", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("padcode", new TableInfo.Column("padcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("finish", new TableInfo.Column("finish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("totalsize", new TableInfo.Column("totalsize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("uploadstatus", new TableInfo.Column("uploadstatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("uploadstatusstr", new TableInfo.Column("uploadstatusstr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("createtimestamp", new TableInfo.Column("createtimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("ischeck", new TableInfo.Column("ischeck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("isshowcheckbox", new TableInfo.Column("isshowcheckbox", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("isuploading", new TableInfo.Column("isuploading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("uploadid", new TableInfo.Column("uploadid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("padname", new TableInfo.Column("padname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("padgrade", new TableInfo.Column("padgrade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadfile.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadfile = new TableInfo("uploadfile", _columnsUploadfile, _foreignKeysUploadfile, _indicesUploadfile);
        // Reads the real table and compares it with the expected one; any difference fails
        // validation with both shapes in the message, so a missing address column would appear
        // under Expected but not under Found.
        final TableInfo _existingUploadfile = TableInfo.read(_db, "uploadfile");
        if (! _infoUploadfile.equals(_existingUploadfile)) {
          return new RoomOpenHelper.ValidationResult(false, "uploadfile(com.brivitor.databaseapi.upload.entity.UploadFile).\n"
                  + " Expected:\n" + _infoUploadfile + "\n"
                  + " Found:\n" + _existingUploadfile);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ed82010b3223e4a32bbe6573db509145", "4220f0c6bb91fd055c6a981e5402b9bf");
    // The helper uses the configuration's context and database name with this RoomOpenHelper as
    // its callback, so creation, migration and validation run when the file is first opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, only writes to uploadfile invalidate observing queries.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "uploadfile");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, and endTransaction in the finally block commits only if
      // setTransactionSuccessful was reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `uploadfile`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM shrinks it;
      // VACUUM is skipped while an enclosing transaction is still open, because SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FileUploadDao uploadDao() {
    // Double-checked locking: the unlocked read avoids synchronizing once the DAO exists, and the
    // second check stops two threads from each creating one.
    if (_fileUploadDao != null) {
      return _fileUploadDao;
    } else {
      synchronized(this) {
        if(_fileUploadDao == null) {
          _fileUploadDao = new FileUploadDao_Impl(this);
        }
        return _fileUploadDao;
      }
    }
  }
}
