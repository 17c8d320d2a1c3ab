/*
 * Concrete Room database for BatchOperatorDatabase. It creates and drops the four batch tables,
 * checks after schema work that their on-disk layout still matches the entities, tracks writes so
 * observable queries refresh, and empties all tables on request. Room calls createOpenHelper and
 * createInvalidationTracker while the database is built. The open helper's delegate then runs
 * createAllTables on first creation, onOpen on each open, and dropAllTables during a destructive
 * migration. The DAO is created lazily and shared by all callers of batchDao.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class BatchOperatorDatabase_Impl extends BatchOperatorDatabase {
  // Holds the cached DAO. It is volatile so that a thread which sees it non-null also sees the
  // fully constructed instance.
  private volatile BatchOperatorDao _batchOperatorDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1. RoomOpenHelper compares the identity hash passed
    // below with the one stored in room_master_table, which detects a schema change made without a
    // version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // batchrestart's id has no AUTOINCREMENT; its insert sends an id of 0 as NULL, so SQLite
        // assigns the rowid, as it assigns the ids of the other three tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `batchrestart` (`id` INTEGER NOT NULL, `padcode` TEXT, `userid` TEXT, `status` INTEGER NOT NULL, `padname` TEXT, PRIMARY KEY(`id`))");
        // Unlike batchrestart, this id and the ids of the next two tables use AUTOINCREMENT, so
        // SQLite never reuses the id of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `batchreset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `padcode` TEXT, `userid` TEXT, `status` INTEGER NOT NULL, `padname` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `batchupload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `padcode` TEXT, `userid` TEXT, `status` INTEGER NOT NULL, `padname` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `batchuploadrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `padcode` TEXT, `userid` TEXT, `status` INTEGER NOT NULL, `filename` TEXT, `filepath` TEXT, `isbatch` INTEGER NOT NULL, `uploadtime` INTEGER NOT NULL, `padname` TEXT, `iconbyte` BLOB, `totalsize` INTEGER NOT NULL, `createtimestamp` INTEGER NOT NULL, `uploadid` TEXT)");
        // room_master_table holds the schema identity hash written by the next statement, and
        // RoomOpenHelper reads it back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c55b0bb664585e36c6b79e23649a7f7a')");
      }

      // Called when Room falls back to destructive migration. The four tables are dropped first,
      // then the registered callbacks are told, and the tables are created again afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `batchrestart`");
        _db.execSQL("DROP TABLE IF EXISTS `batchreset`");
        _db.execSQL("DROP TABLE IF EXISTS `batchupload`");
        _db.execSQL("DROP TABLE IF EXISTS `batchuploadrecord`");
        // mCallbacks may be null, for example when no callback was added to the builder, so every
        // loop over it is guarded.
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
        // These steps run before the user callbacks, so any query those callbacks issue finds
        // mDatabase set and is covered by change tracking.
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
        // Clears FTS sync triggers before a migration; none of the four tables here is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table in turn by building the expected TableInfo from the entity and comparing
      // it with what TableInfo.read finds in the file. The first mismatch returns an invalid
      // result whose message shows both the expected and the found layouts, and RoomOpenHelper
      // turns that result into an exception. For example, if batchreset.status were stored as
      // TEXT, the batchrestart check would pass, the batchreset check would fail, and batchupload
      // and batchuploadrecord would not be checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsBatchrestart = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, SQL type, not-null flag, primary-key position (1 for id,
        // 0 for the rest), default value and origin. AUTOINCREMENT is not part of TableInfo, so
        // batchrestart is expected to have the same id column as the other tables.
        _columnsBatchrestart.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchrestart.put("padcode", new TableInfo.Column("padcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchrestart.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchrestart.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchrestart.put("padname", new TableInfo.Column("padname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatchrestart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatchrestart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatchrestart = new TableInfo("batchrestart", _columnsBatchrestart, _foreignKeysBatchrestart, _indicesBatchrestart);
        final TableInfo _existingBatchrestart = TableInfo.read(_db, "batchrestart");
        if (! _infoBatchrestart.equals(_existingBatchrestart)) {
          return new RoomOpenHelper.ValidationResult(false, "batchrestart(com.brivitor.databaseapi.upload.entity.BatchRestart).\n"
                  + " Expected:\n" + _infoBatchrestart + "\n"
                  + " Found:\n" + _existingBatchrestart);
        }
        final HashMap<String, TableInfo.Column> _columnsBatchreset = new HashMap<String, TableInfo.Column>(5);
        _columnsBatchreset.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchreset.put("padcode", new TableInfo.Column("padcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchreset.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchreset.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchreset.put("padname", new TableInfo.Column("padname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatchreset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatchreset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatchreset = new TableInfo("batchreset", _columnsBatchreset, _foreignKeysBatchreset, _indicesBatchreset);
        final TableInfo _existingBatchreset = TableInfo.read(_db, "batchreset");
        if (! _infoBatchreset.equals(_existingBatchreset)) {
          return new RoomOpenHelper.ValidationResult(false, "batchreset(com.brivitor.databaseapi.upload.entity.BatchReset).\n"
                  + " Expected:\n" + _infoBatchreset + "\n"
                  + " Found:\n" + _existingBatchreset);
        }
        final HashMap<String, TableInfo.Column> _columnsBatchupload = new HashMap<String, TableInfo.Column>(5);
        _columnsBatchupload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchupload.put("padcode", new TableInfo.Column("padcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchupload.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchupload.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchupload.put("padname", new TableInfo.Column("padname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatchupload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatchupload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatchupload = new TableInfo("batchupload", _columnsBatchupload, _foreignKeysBatchupload, _indicesBatchupload);
        final TableInfo _existingBatchupload = TableInfo.read(_db, "batchupload");
        if (! _infoBatchupload.equals(_existingBatchupload)) {
          return new RoomOpenHelper.ValidationResult(false, "batchupload(com.brivitor.databaseapi.upload.entity.BatchUpload).\n"
                  + " Expected:\n" + _infoBatchupload + "\n"
                  + " Found:\n" + _existingBatchupload);
        }
        // isbatch, uploadtime, totalsize and createtimestamp must be NOT NULL INTEGER columns and
        // iconbyte must be a nullable BLOB, exactly as the CREATE statement makes them. Changing
        // either side without the other makes this check fail.
        final HashMap<String, TableInfo.Column> _columnsBatchuploadrecord = new HashMap<String, TableInfo.Column>(13);
        _columnsBatchuploadrecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchuploadrecord.put("padcode", new TableInfo.Column("padcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchuploadrecord.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchuploadrecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchuploadrecord.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchuploadrecord.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchuploadrecord.put("isbatch", new TableInfo.Column("isbatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchuploadrecord.put("uploadtime", new TableInfo.Column("uploadtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchuploadrecord.put("padname", new TableInfo.Column("padname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchuploadrecord.put("iconbyte", new TableInfo.Column("iconbyte", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchuploadrecord.put("totalsize", new TableInfo.Column("totalsize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchuploadrecord.put("createtimestamp", new TableInfo.Column("createtimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBatchuploadrecord.put("uploadid", new TableInfo.Column("uploadid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatchuploadrecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatchuploadrecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatchuploadrecord = new TableInfo("batchuploadrecord", _columnsBatchuploadrecord, _foreignKeysBatchuploadrecord, _indicesBatchuploadrecord);
        final TableInfo _existingBatchuploadrecord = TableInfo.read(_db, "batchuploadrecord");
        if (! _infoBatchuploadrecord.equals(_existingBatchuploadrecord)) {
          return new RoomOpenHelper.ValidationResult(false, "batchuploadrecord(com.brivitor.databaseapi.upload.entity.BatchUploadRecord).\n"
                  + " Expected:\n" + _infoBatchuploadrecord + "\n"
                  + " Found:\n" + _existingBatchuploadrecord);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c55b0bb664585e36c6b79e23649a7f7a", "d8afd3d8fb98ceda53458d2f3017e925");
    // The helper is given the configured database name (BatchOperator.db, as set in
    // BatchOperatorDatabase.getInstance) and the RoomOpenHelper callback. As a result, SQLite
    // create, upgrade and open events flow through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder; when none is set, it is the framework SQLite
    // helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the four tables for change tracking, so after a write to one of them, Flowable
  // queries that read it run again and emit fresh results. There are no FTS shadow tables or
  // views, which is why both maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "batchrestart","batchreset","batchupload","batchuploadrecord");
  }

  // Deletes every row from all four tables in one transaction, then reclaims the freed space.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together, or if one of them throws, none of them take effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `batchrestart`");
      _db.execSQL("DELETE FROM `batchreset`");
      _db.execSQL("DELETE FROM `batchupload`");
      _db.execSQL("DELETE FROM `batchuploadrecord`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so that a failing delete still releases the transaction. It
      // rolls back because the transaction was never marked successful.
      super.endTransaction();
      // The full WAL checkpoint copies the deletions into the main database file before VACUUM
      // shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller already holds an outer
      // one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazily creates one BatchOperatorDao_Impl per database. The fast path avoids the lock once the
  // field is set, and the recheck inside synchronized(this) stops two threads from each building a
  // DAO.
  @Override
  public BatchOperatorDao batchDao() {
    if (_batchOperatorDao != null) {
      return _batchOperatorDao;
    } else {
      synchronized(this) {
        if(_batchOperatorDao == null) {
          _batchOperatorDao = new BatchOperatorDao_Impl(this);
        }
        return _batchOperatorDao;
      }
    }
  }
}
