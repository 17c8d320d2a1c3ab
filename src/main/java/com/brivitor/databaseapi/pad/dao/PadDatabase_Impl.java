/*
 * Builds and checks the SQLite schema behind a Room database of six tables, and hands out that
 * database's single DAO. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops,
 * opens and validates the tables, then asks the configured factory for the low-level helper. The
 * delegate's DDL strings, its expected TableInfo descriptions and the invalidation tracker's table
 * list all name the same six tables, so any change to one table has to be made in all three
 * places. clearAllTables empties every table in one transaction and then compacts the file, and
 * uploadDao creates the DAO lazily and caches it for later calls.
 */
package com.brivitor.databaseapi.pad.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of PadDatabase that Room instantiates. Every schema string below has to agree
 * with the entity classes, because onValidateSchema rejects any difference in column name, type,
 * nullability or key position.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PadDatabase_Impl extends PadDatabase {
  // Cached DAO, written once under the lock in uploadDao. It is volatile so that a thread reading
  // it without the lock sees either null or a fully built PadDao_Impl.
  private volatile PadDao _padDao;

  // Called by RoomDatabase during init to obtain the helper that opens the file. The callback
  // built here decides what happens when the file is first created, opened, migrated or found with
  // a schema that does not match.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version. A file stored at a lower version goes
    // through migration, or destructive recreation through dropAllTables, before onValidateSchema
    // accepts it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only when the database file is new. Each statement uses IF NOT EXISTS, so running it
      // again over existing tables leaves their rows alone.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // padId is the only primary key and is TEXT NOT NULL. The five INTEGER columns declared
        // NOT NULL (isCheck, isSetUnderWifiLoadPreview, lastUpdatTimeTamp, type,
        // isNeedMaintainPre) match notNull=true in the validation map, and every other column is
        // nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PadEntity` (`padId` TEXT NOT NULL, `userId` TEXT, `idc` TEXT, `padCode` TEXT, `padStatus` TEXT, `padName` TEXT, `controlCode` TEXT, `roomName` TEXT, `bindMobile` TEXT, `videoUrl` TEXT, `bakVideoUrl` TEXT, `expireTime` TEXT, `expireFlag` TEXT, `leftRecoveryDays` TEXT, `leftOnlineTime` TEXT, `leftControlTime` TEXT, `padGrade` TEXT, `adPlayTime` TEXT, `recoveryStatus` TEXT, `offlineNotifyStatus` TEXT, `leftTimeInHour` TEXT, `leftTimeInMinute` TEXT, `leftTimeInSecond` TEXT, `maintStatus` TEXT, `uploadServer` TEXT, `padGrantStatus` TEXT, `padGrantMode` TEXT, `padExpireReminded` TEXT, `padRecoveryStr` TEXT, `padType` TEXT, `refundStatus` TEXT, `useDay` TEXT, `padModel` TEXT, `videoCode` TEXT, `videoProtocol` TEXT, `videoDomain` TEXT, `videoPort` TEXT, `videoContext` TEXT, `bakVideoProtocol` TEXT, `bakVideoDomain` TEXT, `bakVideoPort` TEXT, `bakVideoContext` TEXT, `faultStatus` TEXT, `isTooLate` TEXT, `leftTimeInMilliSecond` TEXT, `controlProtocol` TEXT, `vmStatus` TEXT, `isRefresh` TEXT, `isCheck` INTEGER NOT NULL, `isSetUnderWifiLoadPreview` INTEGER NOT NULL, `idcCode` TEXT, `grantId` TEXT, `grantCodeId` TEXT, `padGrantControl` TEXT, `maintainStatus` TEXT, `maintainDay` TEXT, `maintainHour` TEXT, `maintainMinute` TEXT, `maintainSecond` TEXT, `padMaintainTaskId` TEXT, `userPadId` TEXT, `masterControlModel` TEXT, `screenByte` BLOB, `lastUpdatTimeTamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isNeedMaintainPre` INTEGER NOT NULL, `padClassify` TEXT, PRIMARY KEY(`padId`))");
        // controlId uses AUTOINCREMENT, so SQLite assigns a new increasing id when a row is
        // inserted without one. Ids of deleted rows are not reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PadControlEntity` (`controlId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `controlIp` TEXT, `controlPort` INTEGER NOT NULL, `controlCode` TEXT, `idc` TEXT, `padItemId` TEXT)");
        // Keyed on padMaintainTaskId. PadEntity has a column with the same name, but no foreign
        // key joins the two tables, so SQLite does not enforce any link between them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PadMaintainInfoVosEntity` (`padMaintainTaskId` TEXT NOT NULL, `userId` TEXT, `content` TEXT, `idc` TEXT, `padMaintainId` TEXT, PRIMARY KEY(`padMaintainTaskId`))");
        // sum is INTEGER NOT NULL, so an insert must always supply a number. Inserting null into
        // it fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PadGroupEntity` (`userPadGroupId` TEXT NOT NULL, `groupName` TEXT, `sum` INTEGER NOT NULL, `userId` TEXT, `idc` TEXT, PRIMARY KEY(`userPadGroupId`))");
        // Has its own padId primary key separate from PadEntity. A pad can therefore hold at most
        // one row here, which means one group per pad.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PadGroupItemEntity` (`padId` TEXT NOT NULL, `userPadGroupId` TEXT, `userPadId` TEXT, `userPadName` TEXT, `padName` TEXT, `padCode` TEXT, `padStatus` TEXT, `faultStatus` TEXT, `mainStatus` TEXT, `padGrantStatus` TEXT, `padGrantControl` TEXT, `padGrade` TEXT, PRIMARY KEY(`padId`))");
        // Holds a nullable BLOB per pad, keyed the same way as PadEntity but stored apart from it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PadScreenEntity` (`padId` TEXT NOT NULL, `padCode` TEXT, `userId` TEXT, `idc` TEXT, `screenByte` BLOB, PRIMARY KEY(`padId`))");
        // Room's bookkeeping table. Its one row stores the schema identity hash that is checked on
        // later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed primary key keeps exactly one row. This hash must equal the
        // first hash string passed to RoomOpenHelper after the delegate, or Room treats the schema
        // as changed when it next opens the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8be4f31e84d2c9dd5ddd98e891b9d0cf')");
      }

      // Used for destructive recreation. It drops all six tables, and RoomOpenHelper then
      // recreates them through createAllTables. Listeners are told only after the drop, so any
      // data they read then is already gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `PadEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PadControlEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PadMaintainInfoVosEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PadGroupEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PadGroupItemEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PadScreenEntity`");
        // mCallbacks is null when no callbacks were registered on the builder, hence the guard
        // before iterating.
        if (mCallbacks != null) {
          // The size is read once before the loop. A callback that adds or removes callbacks
          // during iteration is not picked up by this pass.
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new file, so registered callbacks see tables that
      // already exist but are still empty.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation, migration and validation have succeeded.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before callbacks run,
        // because both may issue queries through this database.
        mDatabase = _db;
        // Installs the triggers and temporary table that the InvalidationTracker uses to detect
        // writes to the six tables listed in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS sync triggers before migrations alter tables, so that stale triggers
      // cannot fire while a migration runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration, because none of the six tables is an FTS table and
      // there are no views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table in turn, builds the expected TableInfo and compares it with the one read
      // from the live file. It returns the first mismatch as invalid with an Expected/Found
      // message, and returns valid only after all six tables match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 67 equals the number of columns put into this map.
        final HashMap<String, TableInfo.Column> _columnsPadEntity = new HashMap<String, TableInfo.Column>(67);
        // The arguments are column name, SQL type, notNull, primary key position, default value
        // and origin. Position 1 marks the first, and here only, key column, and 0 means the
        // column is not part of the key. For example, padId is ("TEXT", true, 1), which matches
        // TEXT NOT NULL with PRIMARY KEY(padId) in the DDL.
        _columnsPadEntity.put("padId", new TableInfo.Column("padId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padStatus", new TableInfo.Column("padStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padName", new TableInfo.Column("padName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("controlCode", new TableInfo.Column("controlCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("roomName", new TableInfo.Column("roomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("bindMobile", new TableInfo.Column("bindMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("bakVideoUrl", new TableInfo.Column("bakVideoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("expireTime", new TableInfo.Column("expireTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("expireFlag", new TableInfo.Column("expireFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("leftRecoveryDays", new TableInfo.Column("leftRecoveryDays", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("leftOnlineTime", new TableInfo.Column("leftOnlineTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("leftControlTime", new TableInfo.Column("leftControlTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padGrade", new TableInfo.Column("padGrade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("adPlayTime", new TableInfo.Column("adPlayTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("recoveryStatus", new TableInfo.Column("recoveryStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("offlineNotifyStatus", new TableInfo.Column("offlineNotifyStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("leftTimeInHour", new TableInfo.Column("leftTimeInHour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("leftTimeInMinute", new TableInfo.Column("leftTimeInMinute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("leftTimeInSecond", new TableInfo.Column("leftTimeInSecond", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("maintStatus", new TableInfo.Column("maintStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("uploadServer", new TableInfo.Column("uploadServer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padGrantStatus", new TableInfo.Column("padGrantStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padGrantMode", new TableInfo.Column("padGrantMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padExpireReminded", new TableInfo.Column("padExpireReminded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padRecoveryStr", new TableInfo.Column("padRecoveryStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padType", new TableInfo.Column("padType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("refundStatus", new TableInfo.Column("refundStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("useDay", new TableInfo.Column("useDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padModel", new TableInfo.Column("padModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("videoCode", new TableInfo.Column("videoCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("videoProtocol", new TableInfo.Column("videoProtocol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("videoDomain", new TableInfo.Column("videoDomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("videoPort", new TableInfo.Column("videoPort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("videoContext", new TableInfo.Column("videoContext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("bakVideoProtocol", new TableInfo.Column("bakVideoProtocol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("bakVideoDomain", new TableInfo.Column("bakVideoDomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("bakVideoPort", new TableInfo.Column("bakVideoPort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("bakVideoContext", new TableInfo.Column("bakVideoContext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("faultStatus", new TableInfo.Column("faultStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("isTooLate", new TableInfo.Column("isTooLate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("leftTimeInMilliSecond", new TableInfo.Column("leftTimeInMilliSecond", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("controlProtocol", new TableInfo.Column("controlProtocol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("vmStatus", new TableInfo.Column("vmStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("isRefresh", new TableInfo.Column("isRefresh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The first INTEGER column with notNull=true. A file whose isCheck column allows nulls
        // would fail validation here, even though the DDL uses IF NOT EXISTS.
        _columnsPadEntity.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("isSetUnderWifiLoadPreview", new TableInfo.Column("isSetUnderWifiLoadPreview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("idcCode", new TableInfo.Column("idcCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("grantId", new TableInfo.Column("grantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("grantCodeId", new TableInfo.Column("grantCodeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padGrantControl", new TableInfo.Column("padGrantControl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("maintainStatus", new TableInfo.Column("maintainStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("maintainDay", new TableInfo.Column("maintainDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("maintainHour", new TableInfo.Column("maintainHour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("maintainMinute", new TableInfo.Column("maintainMinute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("maintainSecond", new TableInfo.Column("maintainSecond", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padMaintainTaskId", new TableInfo.Column("padMaintainTaskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("userPadId", new TableInfo.Column("userPadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("masterControlModel", new TableInfo.Column("masterControlModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable BLOB, matching `screenByte` BLOB with no NOT NULL in the DDL.
        _columnsPadEntity.put("screenByte", new TableInfo.Column("screenByte", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("lastUpdatTimeTamp", new TableInfo.Column("lastUpdatTimeTamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("isNeedMaintainPre", new TableInfo.Column("isNeedMaintainPre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadEntity.put("padClassify", new TableInfo.Column("padClassify", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the table expects no foreign keys and no indices. A file that gained an
        // index outside this code would no longer be equal to the expected description and would
        // be rejected.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPadEntity = new TableInfo("PadEntity", _columnsPadEntity, _foreignKeysPadEntity, _indicesPadEntity);
        final TableInfo _existingPadEntity = TableInfo.read(_db, "PadEntity");
        // TableInfo equality compares the table name, columns, foreign keys and indices. The
        // message prints both descriptions so the differing column can be located.
        if (! _infoPadEntity.equals(_existingPadEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PadEntity(com.brivitor.databaseapi.pad.entity.PadEntity).\n"
                  + " Expected:\n" + _infoPadEntity + "\n"
                  + " Found:\n" + _existingPadEntity);
        }
        // Seven columns. controlId has key position 1 and notNull=true, which matches INTEGER
        // PRIMARY KEY AUTOINCREMENT NOT NULL, and AUTOINCREMENT itself is not part of the
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsPadControlEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsPadControlEntity.put("controlId", new TableInfo.Column("controlId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadControlEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadControlEntity.put("controlIp", new TableInfo.Column("controlIp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // controlPort is the only non-key INTEGER column in this table and must be non-null.
        _columnsPadControlEntity.put("controlPort", new TableInfo.Column("controlPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadControlEntity.put("controlCode", new TableInfo.Column("controlCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadControlEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadControlEntity.put("padItemId", new TableInfo.Column("padItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPadControlEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPadControlEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPadControlEntity = new TableInfo("PadControlEntity", _columnsPadControlEntity, _foreignKeysPadControlEntity, _indicesPadControlEntity);
        final TableInfo _existingPadControlEntity = TableInfo.read(_db, "PadControlEntity");
        if (! _infoPadControlEntity.equals(_existingPadControlEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PadControlEntity(com.brivitor.databaseapi.pad.entity.PadControlEntity).\n"
                  + " Expected:\n" + _infoPadControlEntity + "\n"
                  + " Found:\n" + _existingPadControlEntity);
        }
        // Five columns, keyed on padMaintainTaskId at position 1.
        final HashMap<String, TableInfo.Column> _columnsPadMaintainInfoVosEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsPadMaintainInfoVosEntity.put("padMaintainTaskId", new TableInfo.Column("padMaintainTaskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadMaintainInfoVosEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadMaintainInfoVosEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadMaintainInfoVosEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadMaintainInfoVosEntity.put("padMaintainId", new TableInfo.Column("padMaintainId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPadMaintainInfoVosEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPadMaintainInfoVosEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPadMaintainInfoVosEntity = new TableInfo("PadMaintainInfoVosEntity", _columnsPadMaintainInfoVosEntity, _foreignKeysPadMaintainInfoVosEntity, _indicesPadMaintainInfoVosEntity);
        final TableInfo _existingPadMaintainInfoVosEntity = TableInfo.read(_db, "PadMaintainInfoVosEntity");
        if (! _infoPadMaintainInfoVosEntity.equals(_existingPadMaintainInfoVosEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PadMaintainInfoVosEntity(com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity).\n"
                  + " Expected:\n" + _infoPadMaintainInfoVosEntity + "\n"
                  + " Found:\n" + _existingPadMaintainInfoVosEntity);
        }
        // Five columns. userPadGroupId is the TEXT key, and sum is the one NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPadGroupEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsPadGroupEntity.put("userPadGroupId", new TableInfo.Column("userPadGroupId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupEntity.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupEntity.put("sum", new TableInfo.Column("sum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPadGroupEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPadGroupEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPadGroupEntity = new TableInfo("PadGroupEntity", _columnsPadGroupEntity, _foreignKeysPadGroupEntity, _indicesPadGroupEntity);
        final TableInfo _existingPadGroupEntity = TableInfo.read(_db, "PadGroupEntity");
        if (! _infoPadGroupEntity.equals(_existingPadGroupEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PadGroupEntity(com.brivitor.databaseapi.pad.entity.PadGroupEntity).\n"
                  + " Expected:\n" + _infoPadGroupEntity + "\n"
                  + " Found:\n" + _existingPadGroupEntity);
        }
        // Twelve columns keyed on padId. The names must match the DDL exactly, since the map is
        // compared column name by column name.
        final HashMap<String, TableInfo.Column> _columnsPadGroupItemEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsPadGroupItemEntity.put("padId", new TableInfo.Column("padId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupItemEntity.put("userPadGroupId", new TableInfo.Column("userPadGroupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupItemEntity.put("userPadId", new TableInfo.Column("userPadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupItemEntity.put("userPadName", new TableInfo.Column("userPadName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupItemEntity.put("padName", new TableInfo.Column("padName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupItemEntity.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupItemEntity.put("padStatus", new TableInfo.Column("padStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupItemEntity.put("faultStatus", new TableInfo.Column("faultStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupItemEntity.put("mainStatus", new TableInfo.Column("mainStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupItemEntity.put("padGrantStatus", new TableInfo.Column("padGrantStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupItemEntity.put("padGrantControl", new TableInfo.Column("padGrantControl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadGroupItemEntity.put("padGrade", new TableInfo.Column("padGrade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPadGroupItemEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPadGroupItemEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPadGroupItemEntity = new TableInfo("PadGroupItemEntity", _columnsPadGroupItemEntity, _foreignKeysPadGroupItemEntity, _indicesPadGroupItemEntity);
        final TableInfo _existingPadGroupItemEntity = TableInfo.read(_db, "PadGroupItemEntity");
        if (! _infoPadGroupItemEntity.equals(_existingPadGroupItemEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PadGroupItemEntity(com.brivitor.databaseapi.pad.entity.PadGroupItemEntity).\n"
                  + " Expected:\n" + _infoPadGroupItemEntity + "\n"
                  + " Found:\n" + _existingPadGroupItemEntity);
        }
        // Five columns. padId is the key, and screenByte is a nullable BLOB, declared the same way
        // as the PadEntity column of that name.
        final HashMap<String, TableInfo.Column> _columnsPadScreenEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsPadScreenEntity.put("padId", new TableInfo.Column("padId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadScreenEntity.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadScreenEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadScreenEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPadScreenEntity.put("screenByte", new TableInfo.Column("screenByte", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPadScreenEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPadScreenEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPadScreenEntity = new TableInfo("PadScreenEntity", _columnsPadScreenEntity, _foreignKeysPadScreenEntity, _indicesPadScreenEntity);
        final TableInfo _existingPadScreenEntity = TableInfo.read(_db, "PadScreenEntity");
        if (! _infoPadScreenEntity.equals(_existingPadScreenEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PadScreenEntity(com.brivitor.databaseapi.pad.entity.PadScreenEntity).\n"
                  + " Expected:\n" + _infoPadScreenEntity + "\n"
                  + " Found:\n" + _existingPadScreenEntity);
        }
        // Reached only when all six tables matched, so the open can go on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8be4f31e84d2c9dd5ddd98e891b9d0cf", "e4ca7623909503e87802335eaffa201e");
    // Wraps the callback in the platform helper configuration, using the context and file name
    // taken from Room's configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so the concrete SQLite implementation is chosen outside
    // this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the six tables whose changes observers can watch. The empty shadow-table and view maps
  // reflect that no FTS tables or views are declared, so no name has to be mapped to another
  // table.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would never trigger invalidation, so observers of queries on
    // it would not be notified of writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PadEntity","PadControlEntity","PadMaintainInfoVosEntity","PadGroupEntity","PadGroupItemEntity","PadScreenEntity");
  }

  // Deletes every row from all six tables in one transaction and then tries to shrink the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Uses the writable database, because DELETE, checkpoint and VACUUM all modify the file.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Either all six DELETEs commit or none do. If one throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the others back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PadEntity`");
      _db.execSQL("DELETE FROM `PadControlEntity`");
      _db.execSQL("DELETE FROM `PadMaintainInfoVosEntity`");
      _db.execSQL("DELETE FROM `PadGroupEntity`");
      _db.execSQL("DELETE FROM `PadGroupItemEntity`");
      _db.execSQL("DELETE FROM `PadScreenEntity`");
      super.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is always closed. Commit happens only if
      // setTransactionSuccessful ran.
      super.endTransaction();
      // A full write-ahead-log checkpoint moves the committed deletions into the main file before
      // VACUUM. The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When a caller's outer transaction is still
      // open, the rows are gone but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazily creates the DAO bound to this database with double-checked locking, and returns the
  // same instance on every later call.
  @Override
  public PadDao uploadDao() {
    // Fast path without the lock once the DAO exists. This relies on the field being volatile.
    if (_padDao != null) {
      return _padDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both saw null still create only one
        // PadDao_Impl.
        if(_padDao == null) {
          _padDao = new PadDao_Impl(this);
        }
        return _padDao;
      }
    }
  }
}
