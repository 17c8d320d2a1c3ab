/*
 * Defines the SQLite schema of thirteen tables for the app's Room database and ties it into Room's
 * open, create, migrate and close lifecycle. createOpenHelper wraps a RoomOpenHelper delegate,
 * which creates, drops and validates these tables and forwards lifecycle events to registered
 * callbacks, inside an open helper built by the configuration's factory. createInvalidationTracker
 * lists the same tables so observers hear about writes. clearAllTables empties them in one
 * transaction and then compacts the file, and Dao lazily builds one shared AppDao_Impl. Table
 * names, column definitions and the identity hash repeat across these methods and must be edited
 * together, or validation or change tracking goes wrong.
 */
package com.brivitor.databaseapi.dao;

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

/**
 * Concrete Room database bound to AppDatabase. It owns the schema SQL, the schema check run after
 * creation or migration, the list of tables watched for changes and the single AppDao instance.
 * Its state is the lazily built DAO plus the open connection and callbacks inherited from the Room
 * base class.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Cached DAO, null until the first Dao() call. It is volatile so the unlocked read in Dao()
     * sees a fully constructed AppDao_Impl that another thread published inside the synchronized
     * block.
     */
    private volatile AppDao _appDao;

    /**
     * Builds the low-level open helper Room uses for every connection. The anonymous delegate
     * supplies schema work, and the configuration supplies the context, file name and helper
     * factory. Room calls this once while it initializes the database, before any DAO query runs.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1. The two strings after the delegate are the
        // expected identity hash, which matches the value createAllTables writes to
        // room_master_table, and a legacy hash. On open the stored hash must equal one of them, or
        // Room refuses to open the file. A schema change therefore needs the version, this hash
        // and the master-table insert updated together.
        final SupportSQLiteOpenHelper.Callback _openHelperDelegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Runs when the database file is first created, and again after dropAllTables during a
            // destructive migration. IF NOT EXISTS on every statement means a repeated run leaves
            // existing tables and their rows untouched instead of failing.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The primary key userid is declared NOT NULL on purpose, because SQLite otherwise
                // accepts NULL in a non-integer primary key. `key` is backtick-quoted because it
                // is an SQL keyword. timtamp is the only NOT NULL column besides the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`userid` TEXT NOT NULL, `username` TEXT, `sessionId` TEXT, `nickname` TEXT, `picurl` TEXT, `email` TEXT, `tmp` TEXT, `idc` TEXT, `channelcode` TEXT, `pw` TEXT, `key` TEXT, `logintype` TEXT, `timtamp` INTEGER NOT NULL, PRIMARY KEY(`userid`))");
                // Widest table, with 67 columns keyed by padId. Most columns are nullable TEXT, a
                // few INTEGER columns are NOT NULL, and screenByte holds raw bytes as a BLOB. No
                // foreign key ties padMaintainTaskId or userPadId to other tables, so those links
                // are not enforced by SQLite.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PadEntity` (`padId` TEXT NOT NULL, `userId` TEXT, `idc` TEXT, `padCode` TEXT, `padStatus` TEXT, `padName` TEXT, `controlCode` TEXT, `roomName` TEXT, `bindMobile` TEXT, `videoUrl` TEXT, `bakVideoUrl` TEXT, `expireTime` TEXT, `expireFlag` TEXT, `leftRecoveryDays` TEXT, `leftOnlineTime` TEXT, `leftControlTime` TEXT, `padGrade` TEXT, `adPlayTime` TEXT, `recoveryStatus` TEXT, `offlineNotifyStatus` TEXT, `leftTimeInHour` TEXT, `leftTimeInMinute` TEXT, `leftTimeInSecond` TEXT, `maintStatus` TEXT, `uploadServer` TEXT, `padGrantStatus` TEXT, `padGrantMode` TEXT, `padExpireReminded` TEXT, `padRecoveryStr` TEXT, `padType` TEXT, `refundStatus` TEXT, `useDay` TEXT, `padModel` TEXT, `videoCode` TEXT, `videoProtocol` TEXT, `videoDomain` TEXT, `videoPort` TEXT, `videoContext` TEXT, `bakVideoProtocol` TEXT, `bakVideoDomain` TEXT, `bakVideoPort` TEXT, `bakVideoContext` TEXT, `faultStatus` TEXT, `isTooLate` TEXT, `leftTimeInMilliSecond` TEXT, `controlProtocol` TEXT, `vmStatus` TEXT, `isRefresh` TEXT, `isCheck` INTEGER NOT NULL, `isSetUnderWifiLoadPreview` INTEGER NOT NULL, `idcCode` TEXT, `grantId` TEXT, `grantCodeId` TEXT, `padGrantControl` TEXT, `maintainStatus` TEXT, `maintainDay` TEXT, `maintainHour` TEXT, `maintainMinute` TEXT, `maintainSecond` TEXT, `padMaintainTaskId` TEXT, `userPadId` TEXT, `masterControlModel` TEXT, `screenByte` BLOB, `lastUpdatTimeTamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isNeedMaintainPre` INTEGER NOT NULL, `padClassify` TEXT, PRIMARY KEY(`padId`))");
                // controlId is INTEGER PRIMARY KEY AUTOINCREMENT, which makes it the rowid. SQLite
                // assigns it when an insert leaves it NULL and never hands out a value again, even
                // after rows are deleted or the table is cleared.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PadControlEntity` (`controlId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `controlIp` TEXT, `controlPort` INTEGER NOT NULL, `controlCode` TEXT, `idc` TEXT, `padItemId` TEXT)");
                // Keyed by padMaintainTaskId, so at most one row exists per task id. The same
                // column name in PadEntity is not declared as a foreign key to this table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PadMaintainInfoVosEntity` (`padMaintainTaskId` TEXT NOT NULL, `userId` TEXT, `content` TEXT, `idc` TEXT, `padMaintainId` TEXT, PRIMARY KEY(`padMaintainTaskId`))");
                // Keyed by userPadGroupId. sum is INTEGER NOT NULL, so every row must carry a
                // numeric value for it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PadGroupEntity` (`userPadGroupId` TEXT NOT NULL, `groupName` TEXT, `sum` INTEGER NOT NULL, `userId` TEXT, `idc` TEXT, PRIMARY KEY(`userPadGroupId`))");
                // The primary key is padId alone, not padId together with userPadGroupId. A given
                // pad therefore occupies at most one row here, and inserting it for a second group
                // collides with the first row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PadGroupItemEntity` (`padId` TEXT NOT NULL, `userPadGroupId` TEXT, `userPadId` TEXT, `userPadName` TEXT, `padName` TEXT, `padCode` TEXT, `padStatus` TEXT, `faultStatus` TEXT, `mainStatus` TEXT, `padGrantStatus` TEXT, `padGrantControl` TEXT, `padGrade` TEXT, PRIMARY KEY(`padId`))");
                // Also keyed by padId, parallel to PadEntity, holding only identifying columns
                // plus a nullable screenByte BLOB.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PadScreenEntity` (`padId` TEXT NOT NULL, `padCode` TEXT, `userId` TEXT, `idc` TEXT, `screenByte` BLOB, PRIMARY KEY(`padId`))");
                // The `delete` column is backtick-quoted because DELETE is an SQL keyword. id uses
                // AUTOINCREMENT, so ids keep rising past any that were removed.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `uploadfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `fileName` TEXT, `iconbyte` BLOB, `progress` INTEGER NOT NULL, `path` TEXT, `padcode` TEXT, `start` INTEGER NOT NULL, `finish` INTEGER NOT NULL, `totalsize` INTEGER NOT NULL, `uploadstatus` INTEGER NOT NULL, `uploadstatusstr` TEXT, `createtimestamp` INTEGER NOT NULL, `ischeck` INTEGER NOT NULL, `isshowcheckbox` INTEGER NOT NULL, `isuploading` INTEGER NOT NULL, `uploadid` TEXT, `padname` TEXT, `delete` INTEGER NOT NULL, `padgrade` TEXT, `address` TEXT)");
                // Unlike batchreset and batchupload below, the id here is declared INTEGER NOT
                // NULL PRIMARY KEY without AUTOINCREMENT. The schema otherwise matches theirs
                // column for column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `batchrestart` (`id` INTEGER NOT NULL, `padcode` TEXT, `userid` TEXT, `status` INTEGER NOT NULL, `padname` TEXT, PRIMARY KEY(`id`))");
                // Same five columns as batchrestart, but id is AUTOINCREMENT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `batchreset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `padcode` TEXT, `userid` TEXT, `status` INTEGER NOT NULL, `padname` TEXT)");
                // Identical layout to batchreset: an AUTOINCREMENT id plus padcode, userid, status
                // and padname.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `batchupload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `padcode` TEXT, `userid` TEXT, `status` INTEGER NOT NULL, `padname` TEXT)");
                // Extends the batch layout with file details: name, path, icon BLOB, size,
                // timestamps and uploadid. The batch flag and times are INTEGER NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `batchuploadrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `padcode` TEXT, `userid` TEXT, `status` INTEGER NOT NULL, `filename` TEXT, `filepath` TEXT, `isbatch` INTEGER NOT NULL, `uploadtime` INTEGER NOT NULL, `padname` TEXT, `iconbyte` BLOB, `totalsize` INTEGER NOT NULL, `createtimestamp` INTEGER NOT NULL, `uploadid` TEXT)");
                // Keyed by activityCode. Each image appears twice, once as a nullable URL (TEXT)
                // and once as nullable stored bytes (BLOB), with NOT NULL start and validity
                // timestamps.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AdsEntity` (`activityCode` TEXT NOT NULL, `userId` TEXT, `idc` TEXT, `startPageImgUrl` TEXT, `popImgUrl` TEXT, `enterIconUrl` TEXT, `redirectUrl` TEXT, `startPageImg` BLOB, `popImg` BLOB, `enterIconImg` BLOB, `startTimestamp` INTEGER NOT NULL, `validTimestamp` INTEGER NOT NULL, `language` TEXT, `linkType` TEXT, PRIMARY KEY(`activityCode`))");
                // Room's own bookkeeping table. It is left out of dropAllTables, the invalidation
                // tracker and clearAllTables, so the stored hash survives those operations.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The master table holds a single row under the fixed id 42. INSERT OR REPLACE
                // overwrites that row on a repeated run instead of adding a second one, so a
                // lookup by that id always finds one hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e72dd6fdd2c7bde4b131277913b88910')");
            }

            // Used when Room falls back to a destructive migration: it removes every entity table,
            // and createAllTables then rebuilds them empty. All stored data is lost.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS keeps this from failing on a file where some tables were never
                // created. The order is irrelevant because no foreign keys link the tables.
                _db.execSQL("DROP TABLE IF EXISTS `users`");
                _db.execSQL("DROP TABLE IF EXISTS `PadEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PadControlEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PadMaintainInfoVosEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PadGroupEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PadGroupItemEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PadScreenEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `uploadfile`");
                _db.execSQL("DROP TABLE IF EXISTS `batchrestart`");
                _db.execSQL("DROP TABLE IF EXISTS `batchreset`");
                _db.execSQL("DROP TABLE IF EXISTS `batchupload`");
                _db.execSQL("DROP TABLE IF EXISTS `batchuploadrecord`");
                _db.execSQL("DROP TABLE IF EXISTS `AdsEntity`");
                // mCallbacks comes from the Room base class and is null when no callbacks were
                // registered, hence the guard. Each callback is told about the destructive
                // migration only after every table has been dropped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after the tables are first created, to notify registered callbacks. The tables
            // already exist when they are called, so a callback can insert seed rows.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Called each time a connection is opened, after any create or migration work has
            // finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The base class keeps this connection before anything else runs, so the tracker
                // setup and callbacks below work against the connection that is actually open.
                mDatabase = _db;
                // Prepares change tracking on this connection for the tables named in
                // createInvalidationTracker. Callbacks run after it, so writes they make are also
                // reported to observers.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before migrations. It drops any triggers Room made to keep full-text tables in
            // sync, so migrations can alter tables without them; this schema registers no shadow
            // tables, so there are none to drop.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the schema found on disk with the schema these entities expect, one table
            // at a time in a fixed order. Room runs it after migrations, and treats a false result
            // as an error instead of opening a database whose columns no longer match the DAO
            // code.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map capacity matches this table's column count (13). Column arguments are
                // name, SQL type, not-null flag, position in the primary key (0 means not a key
                // column), default value (none here) and where the definition came from.
                final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(13);
                // Example: userid is TEXT, not null, and position 1 of the primary key, which
                // matches `userid` TEXT NOT NULL with PRIMARY KEY(`userid`) in createAllTables. A
                // change to either side alone makes the comparison fail.
                _columnsUsers.put("userid", new TableInfo.Column("userid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("picurl", new TableInfo.Column("picurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("tmp", new TableInfo.Column("tmp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("channelcode", new TableInfo.Column("channelcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("pw", new TableInfo.Column("pw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The bare name is used here even though the SQL quotes it, because names read
                // back from the file carry no quotes.
                _columnsUsers.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsers.put("logintype", new TableInfo.Column("logintype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // timtamp: INTEGER, not null, key position 0, matching `timtamp` INTEGER NOT NULL
                // in the create statement.
                _columnsUsers.put("timtamp", new TableInfo.Column("timtamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty because the entity declares no foreign keys or indices. An
                // index added to the SQL would also need to be listed here, or the comparison
                // would fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
                // Expected description of `users`, built only from the definitions above.
                final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                // Reads the columns, foreign keys and indices that currently exist on disk for
                // this table. A missing table yields a description with no columns, which never
                // equals the expected one.
                final TableInfo _existingUsers = TableInfo.read(_db, "users");
                // The check returns at the first mismatch. If `users` and PadEntity both differ,
                // only `users` appears in the report, and the tables after it are not examined.
                if (!_infoUsers.equals(_existingUsers)) {
                    // The message names the table and its entity class, then prints both
                    // descriptions. Comparing the Expected and Found blocks shows which column,
                    // type or nullability differs.
                    return new RoomOpenHelper.ValidationResult(false, "users(com.brivitor.databaseapi.user.entity.Users).\n"
                            + " Expected:\n" + _infoUsers + "\n"
                            + " Found:\n" + _existingUsers);
                }
                // Capacity 67 equals the number of columns put below, the same count as in the
                // PadEntity create statement.
                final HashMap<String, TableInfo.Column> _columnsPadEntity = new HashMap<String, TableInfo.Column>(67);
                // padId: TEXT, not null, the only primary-key column (position 1).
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
                // isCheck and isSetUnderWifiLoadPreview are INTEGER with the not-null flag true
                // and key position 0, mirroring INTEGER NOT NULL in the DDL. Dropping NOT NULL
                // from either side alone would fail validation.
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
                // screenByte is declared BLOB with the not-null flag false, so an absent
                // screenshot is stored as NULL.
                _columnsPadEntity.put("screenByte", new TableInfo.Column("screenByte", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // lastUpdatTimeTamp keeps its name exactly as spelled in the create statement. The
                // expected and found names must match character for character.
                _columnsPadEntity.put("lastUpdatTimeTamp", new TableInfo.Column("lastUpdatTimeTamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadEntity.put("isNeedMaintainPre", new TableInfo.Column("isNeedMaintainPre", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadEntity.put("padClassify", new TableInfo.Column("padClassify", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPadEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPadEntity = new HashSet<TableInfo.Index>(0);
                // Expected description of PadEntity, compared against the on-disk version two
                // lines down.
                final TableInfo _infoPadEntity = new TableInfo("PadEntity", _columnsPadEntity, _foreignKeysPadEntity, _indicesPadEntity);
                final TableInfo _existingPadEntity = TableInfo.read(_db, "PadEntity");
                // A mismatch on this wide table is reported with all 67 expected columns printed
                // next to what was found.
                if (!_infoPadEntity.equals(_existingPadEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PadEntity(com.brivitor.databaseapi.pad.entity.PadEntity).\n"
                            + " Expected:\n" + _infoPadEntity + "\n"
                            + " Found:\n" + _existingPadEntity);
                }
                // Seven columns. The key controlId keeps its AUTOINCREMENT in the SQL, but only
                // its type, nullability and key position are described here.
                final HashMap<String, TableInfo.Column> _columnsPadControlEntity = new HashMap<String, TableInfo.Column>(7);
                // controlId: INTEGER, not null, key position 1. SQLite reports an INTEGER PRIMARY
                // KEY as NOT NULL only because the DDL states it explicitly.
                _columnsPadControlEntity.put("controlId", new TableInfo.Column("controlId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadControlEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadControlEntity.put("controlIp", new TableInfo.Column("controlIp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // controlPort is INTEGER NOT NULL, the only non-text, non-key column in this
                // table.
                _columnsPadControlEntity.put("controlPort", new TableInfo.Column("controlPort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadControlEntity.put("controlCode", new TableInfo.Column("controlCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadControlEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadControlEntity.put("padItemId", new TableInfo.Column("padItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPadControlEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPadControlEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPadControlEntity = new TableInfo("PadControlEntity", _columnsPadControlEntity, _foreignKeysPadControlEntity, _indicesPadControlEntity);
                final TableInfo _existingPadControlEntity = TableInfo.read(_db, "PadControlEntity");
                // Reached only when `users` and PadEntity both matched.
                if (!_infoPadControlEntity.equals(_existingPadControlEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PadControlEntity(com.brivitor.databaseapi.pad.entity.PadControlEntity).\n"
                            + " Expected:\n" + _infoPadControlEntity + "\n"
                            + " Found:\n" + _existingPadControlEntity);
                }
                // Five columns keyed by padMaintainTaskId, which is position 1 and not null.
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
                if (!_infoPadMaintainInfoVosEntity.equals(_existingPadMaintainInfoVosEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PadMaintainInfoVosEntity(com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity).\n"
                            + " Expected:\n" + _infoPadMaintainInfoVosEntity + "\n"
                            + " Found:\n" + _existingPadMaintainInfoVosEntity);
                }
                // Five columns, with userPadGroupId as the text key.
                final HashMap<String, TableInfo.Column> _columnsPadGroupEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsPadGroupEntity.put("userPadGroupId", new TableInfo.Column("userPadGroupId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupEntity.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // sum: INTEGER, not null, not part of the key.
                _columnsPadGroupEntity.put("sum", new TableInfo.Column("sum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPadGroupEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPadGroupEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPadGroupEntity = new TableInfo("PadGroupEntity", _columnsPadGroupEntity, _foreignKeysPadGroupEntity, _indicesPadGroupEntity);
                final TableInfo _existingPadGroupEntity = TableInfo.read(_db, "PadGroupEntity");
                if (!_infoPadGroupEntity.equals(_existingPadGroupEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PadGroupEntity(com.brivitor.databaseapi.pad.entity.PadGroupEntity).\n"
                            + " Expected:\n" + _infoPadGroupEntity + "\n"
                            + " Found:\n" + _existingPadGroupEntity);
                }
                // Twelve columns, with padId alone as the key. This confirms that one row exists
                // per pad, not one per pad and group.
                final HashMap<String, TableInfo.Column> _columnsPadGroupItemEntity = new HashMap<String, TableInfo.Column>(12);
                _columnsPadGroupItemEntity.put("padId", new TableInfo.Column("padId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupItemEntity.put("userPadGroupId", new TableInfo.Column("userPadGroupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupItemEntity.put("userPadId", new TableInfo.Column("userPadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupItemEntity.put("userPadName", new TableInfo.Column("userPadName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupItemEntity.put("padName", new TableInfo.Column("padName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupItemEntity.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupItemEntity.put("padStatus", new TableInfo.Column("padStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupItemEntity.put("faultStatus", new TableInfo.Column("faultStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // mainStatus is spelled differently from the maintStatus and maintainStatus
                // columns of PadEntity. Each table is validated against its own spelling.
                _columnsPadGroupItemEntity.put("mainStatus", new TableInfo.Column("mainStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupItemEntity.put("padGrantStatus", new TableInfo.Column("padGrantStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupItemEntity.put("padGrantControl", new TableInfo.Column("padGrantControl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadGroupItemEntity.put("padGrade", new TableInfo.Column("padGrade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPadGroupItemEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPadGroupItemEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPadGroupItemEntity = new TableInfo("PadGroupItemEntity", _columnsPadGroupItemEntity, _foreignKeysPadGroupItemEntity, _indicesPadGroupItemEntity);
                final TableInfo _existingPadGroupItemEntity = TableInfo.read(_db, "PadGroupItemEntity");
                if (!_infoPadGroupItemEntity.equals(_existingPadGroupItemEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PadGroupItemEntity(com.brivitor.databaseapi.pad.entity.PadGroupItemEntity).\n"
                            + " Expected:\n" + _infoPadGroupItemEntity + "\n"
                            + " Found:\n" + _existingPadGroupItemEntity);
                }
                // Five columns, with padId as the key and a nullable screenByte BLOB.
                final HashMap<String, TableInfo.Column> _columnsPadScreenEntity = new HashMap<String, TableInfo.Column>(5);
                _columnsPadScreenEntity.put("padId", new TableInfo.Column("padId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadScreenEntity.put("padCode", new TableInfo.Column("padCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadScreenEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPadScreenEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // A nullable BLOB, as in PadEntity.
                _columnsPadScreenEntity.put("screenByte", new TableInfo.Column("screenByte", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPadScreenEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPadScreenEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPadScreenEntity = new TableInfo("PadScreenEntity", _columnsPadScreenEntity, _foreignKeysPadScreenEntity, _indicesPadScreenEntity);
                final TableInfo _existingPadScreenEntity = TableInfo.read(_db, "PadScreenEntity");
                if (!_infoPadScreenEntity.equals(_existingPadScreenEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "PadScreenEntity(com.brivitor.databaseapi.pad.entity.PadScreenEntity).\n"
                            + " Expected:\n" + _infoPadScreenEntity + "\n"
                            + " Found:\n" + _existingPadScreenEntity);
                }
                // Capacity 21 matches the number of columns in the uploadfile create statement.
                final HashMap<String, TableInfo.Column> _columnsUploadfile = new HashMap<String, TableInfo.Column>(21);
                // id: INTEGER, not null, key position 1, matching the AUTOINCREMENT primary key.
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
                // `delete` is unquoted here, as the name comes back from the schema without
                // quotes. It is INTEGER NOT NULL, like the other flag columns of this table.
                _columnsUploadfile.put("delete", new TableInfo.Column("delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUploadfile.put("padgrade", new TableInfo.Column("padgrade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUploadfile.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUploadfile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUploadfile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUploadfile = new TableInfo("uploadfile", _columnsUploadfile, _foreignKeysUploadfile, _indicesUploadfile);
                final TableInfo _existingUploadfile = TableInfo.read(_db, "uploadfile");
                // Reached only when the seven tables before it matched.
                if (!_infoUploadfile.equals(_existingUploadfile)) {
                    return new RoomOpenHelper.ValidationResult(false, "uploadfile(com.brivitor.databaseapi.upload.entity.UploadFile).\n"
                            + " Expected:\n" + _infoUploadfile + "\n"
                            + " Found:\n" + _existingUploadfile);
                }
                // Five columns. The id keeps key position 1 even though its SQL lacks
                // AUTOINCREMENT, since that keyword is not part of this comparison.
                final HashMap<String, TableInfo.Column> _columnsBatchrestart = new HashMap<String, TableInfo.Column>(5);
                // Declared as INTEGER with the not-null flag true, matching `id` INTEGER NOT NULL
                // in the DDL.
                _columnsBatchrestart.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBatchrestart.put("padcode", new TableInfo.Column("padcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBatchrestart.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBatchrestart.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBatchrestart.put("padname", new TableInfo.Column("padname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBatchrestart = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBatchrestart = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBatchrestart = new TableInfo("batchrestart", _columnsBatchrestart, _foreignKeysBatchrestart, _indicesBatchrestart);
                final TableInfo _existingBatchrestart = TableInfo.read(_db, "batchrestart");
                if (!_infoBatchrestart.equals(_existingBatchrestart)) {
                    return new RoomOpenHelper.ValidationResult(false, "batchrestart(com.brivitor.databaseapi.upload.entity.BatchRestart).\n"
                            + " Expected:\n" + _infoBatchrestart + "\n"
                            + " Found:\n" + _existingBatchrestart);
                }
                // Same shape as batchrestart. The two still get separate descriptions because each
                // table is read and compared by its own name.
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
                if (!_infoBatchreset.equals(_existingBatchreset)) {
                    return new RoomOpenHelper.ValidationResult(false, "batchreset(com.brivitor.databaseapi.upload.entity.BatchReset).\n"
                            + " Expected:\n" + _infoBatchreset + "\n"
                            + " Found:\n" + _existingBatchreset);
                }
                // Same five-column shape as batchreset.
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
                if (!_infoBatchupload.equals(_existingBatchupload)) {
                    return new RoomOpenHelper.ValidationResult(false, "batchupload(com.brivitor.databaseapi.upload.entity.BatchUpload).\n"
                            + " Expected:\n" + _infoBatchupload + "\n"
                            + " Found:\n" + _existingBatchupload);
                }
                // Thirteen columns: the batch fields plus file name, path, icon bytes, size,
                // timestamps and uploadid.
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
                if (!_infoBatchuploadrecord.equals(_existingBatchuploadrecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "batchuploadrecord(com.brivitor.databaseapi.upload.entity.BatchUploadRecord).\n"
                            + " Expected:\n" + _infoBatchuploadrecord + "\n"
                            + " Found:\n" + _existingBatchuploadrecord);
                }
                // Fourteen columns keyed by activityCode.
                final HashMap<String, TableInfo.Column> _columnsAdsEntity = new HashMap<String, TableInfo.Column>(14);
                _columnsAdsEntity.put("activityCode", new TableInfo.Column("activityCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdsEntity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdsEntity.put("idc", new TableInfo.Column("idc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdsEntity.put("startPageImgUrl", new TableInfo.Column("startPageImgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdsEntity.put("popImgUrl", new TableInfo.Column("popImgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdsEntity.put("enterIconUrl", new TableInfo.Column("enterIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdsEntity.put("redirectUrl", new TableInfo.Column("redirectUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdsEntity.put("startPageImg", new TableInfo.Column("startPageImg", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdsEntity.put("popImg", new TableInfo.Column("popImg", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdsEntity.put("enterIconImg", new TableInfo.Column("enterIconImg", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // startTimestamp and validTimestamp are INTEGER NOT NULL, so every ad row carries
                // both times.
                _columnsAdsEntity.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdsEntity.put("validTimestamp", new TableInfo.Column("validTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdsEntity.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAdsEntity.put("linkType", new TableInfo.Column("linkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdsEntity = new TableInfo("AdsEntity", _columnsAdsEntity, _foreignKeysAdsEntity, _indicesAdsEntity);
                final TableInfo _existingAdsEntity = TableInfo.read(_db, "AdsEntity");
                // Last table in the check order. A mismatch here means every earlier table passed.
                if (!_infoAdsEntity.equals(_existingAdsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "AdsEntity(com.brivitor.databaseapi.ads.entity.AdsEntity).\n"
                            + " Expected:\n" + _infoAdsEntity + "\n"
                            + " Found:\n" + _existingAdsEntity);
                }
                // Reached only when all thirteen tables matched. The null message is unused
                // because the result is valid.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Empty: no extra work is needed after migrations, such as recreating sync triggers,
            // because no full-text tables exist.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "e72dd6fdd2c7bde4b131277913b88910", "1df09f7f3b954cb363f9c9f77d9dae5c");
        // A null configuration name gives an in-memory database that is lost when closed.
        // Otherwise it names the database file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelperDelegate)
                .build();
        // The factory from the configuration decides which SQLite helper implementation backs the
        // database. This class supplies only its configuration and the callback above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Tells Room which tables to watch, so observable queries rerun after writes. A table left out
     * of this list would still work for reads and writes, but its observers would never be
     * notified.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because no full-text tables have shadow tables to map back to their owners.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because the schema defines no views whose underlying tables need tracking.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The thirteen names must match the created table names exactly. room_master_table is
        // deliberately absent.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","PadEntity","PadControlEntity","PadMaintainInfoVosEntity","PadGroupEntity","PadGroupItemEntity","PadScreenEntity","uploadfile","batchrestart","batchreset","batchupload","batchuploadrecord","AdsEntity");
    }

    /**
     * Removes every row from every entity table while keeping the schema and the stored identity
     * hash. AUTOINCREMENT counters are not reset, so later ids continue upward.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        // Deleting and vacuuming the whole file can take a long time.
        super.assertNotMainThread();
        // Opening for write here also runs any pending create or migration before the deletes.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Wrapping the thirteen deletes in one transaction makes them all-or-nothing: if one
            // fails, none take effect.
            super.beginTransaction();
            // No foreign keys exist, so the delete order cannot trip a constraint.
            _db.execSQL("DELETE FROM `users`");
            _db.execSQL("DELETE FROM `PadEntity`");
            _db.execSQL("DELETE FROM `PadControlEntity`");
            _db.execSQL("DELETE FROM `PadMaintainInfoVosEntity`");
            _db.execSQL("DELETE FROM `PadGroupEntity`");
            _db.execSQL("DELETE FROM `PadGroupItemEntity`");
            _db.execSQL("DELETE FROM `PadScreenEntity`");
            _db.execSQL("DELETE FROM `uploadfile`");
            _db.execSQL("DELETE FROM `batchrestart`");
            _db.execSQL("DELETE FROM `batchreset`");
            _db.execSQL("DELETE FROM `batchupload`");
            _db.execSQL("DELETE FROM `batchuploadrecord`");
            _db.execSQL("DELETE FROM `AdsEntity`");
            // Without this mark, endTransaction would roll the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete threw, so the transaction is always closed before the
            // cleanup below.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint, so the removed rows are flushed from the
            // log into the main file before it is compacted. The cursor is closed at once because
            // its rows are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction. If the caller had an outer transaction open,
            // endTransaction above leaves it open, and compaction is skipped rather than throwing.
            if (!_db.inTransaction()) {
                // Rebuilds the file to give back the space freed by the deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns one AppDao_Impl shared by all callers, built on first use with double-checked
     * locking.
     */
    @Override
    public AppDao Dao() {
        // Fast path: after creation no lock is taken, which is safe because the field is volatile.
        if (_appDao != null) {
            return _appDao;
        } else {
            // Locks on the database object, so two threads racing on the first call cannot both
            // build a DAO.
            synchronized(this) {
                // Checked again under the lock, because another thread may have built the DAO
                // while this one waited.
                if(_appDao == null) {
                    // The DAO keeps this database so its queries run through the shared open
                    // helper and invalidation tracker.
                    _appDao = new AppDao_Impl(this);
                }
                return _appDao;
            }
        }
    }
}
