package com.dravono.apps.core.data.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.converter.SocialProfileSource;
import app.scan.OfflineScanRepository;
import scan.OfflineScanRepositoryImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


@SuppressWarnings({"unchecked", "deprecation"})
public final class NonPurgeableDatabase_Impl extends NonPurgeableDatabase {
  // Each field caches the object one getter creates; volatile lets the unlocked null check see an
  // instance another thread has fully published.
  private volatile OfflineScanRepository offlineScanDao;

  private volatile SocialProfileSource scannedConnectionDao;

  // Returns the cached OfflineScanRepositoryImpl without locking once it exists; on first use it
  // locks on this database so that only one instance is ever stored.
  @Override
  public OfflineScanRepository getEventRecordDao() {
    if (offlineScanDao != null) {
      return offlineScanDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have filled the field after the
        // unlocked check.
        if(offlineScanDao == null) {
          offlineScanDao = new OfflineScanRepositoryImpl(this);
        }
        return offlineScanDao;
      }
    }
  }

  // Same double-checked pattern, caching a ScannedConnectionDaoImpl as the SocialProfileSource.
  @Override
  public SocialProfileSource getCacheDao() {
    if (scannedConnectionDao != null) {
      return scannedConnectionDao;
    } else {
      synchronized(this) {
        if(scannedConnectionDao == null) {
          scannedConnectionDao = new ScannedConnectionDaoImpl(this);
        }
        return scannedConnectionDao;
      }
    }
  }

  // Rejects calls from the main thread, then deletes the rows of both tables together. If either
  // DELETE throws, endTransaction in the finally block rolls both back, because
  // setTransactionSuccessful was never reached.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OfflineScan`");
      _db.execSQL("DELETE FROM `ScannedConnection`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  // No shadow tables or views exist, so both maps are empty; only the two listed tables trigger
  // notifications.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OfflineScan","ScannedConnection");
  }

  // Version 7 and the two hash strings go to RoomOpenHelper, which compares them with the identity
  // stored in room_master_table on open; the first hash is the one createAllTables writes.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // With AUTOINCREMENT SQLite never reuses an id. For example, if rows 1 to 3 are deleted,
        // including by clearAllTables, the next insert still gets 4, since DELETE does not reset
        // the stored sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineScan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `eventId` TEXT, `eventName` TEXT, `note` TEXT, `tags` TEXT, `isValid` INTEGER NOT NULL, `isSynchronized` INTEGER NOT NULL, `userId` TEXT, `errorCode` TEXT, `rating` REAL)");
        // ScannedConnection is keyed by userId alone, so at most one row exists per user whatever
        // its eventId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScannedConnection` (`userId` TEXT NOT NULL, `eventId` TEXT, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `position` TEXT, `company` TEXT, `image` TEXT, `status` TEXT, `isUser` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table keeps one row with the fixed id 42; INSERT OR REPLACE overwrites it on
        // a repeated run.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d53f0c17bc5980d78363fc56747e5a2')");
      }

      // Drops both tables, then reports the destructive migration to each registered callback when
      // any exist.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OfflineScan`");
        _db.execSQL("DROP TABLE IF EXISTS `ScannedConnection`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards the creation of a new database to the registered callbacks, in order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Removes any full-text-search sync triggers before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected structure of each table with what TableInfo.read finds and returns
      // at the first mismatch, with both descriptions in the message; a valid result needs both
      // tables to match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsOfflineScan = new HashMap<String, TableInfo.Column>(12);
        // The fourth argument 1 marks id as the only primary-key column; its NOT NULL flag is
        // true, as declared in createAllTables.
        _columnsOfflineScan.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOfflineScan.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsOfflineScan.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
        _columnsOfflineScan.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("isValid", new TableInfo.Column("isValid", "INTEGER", true, 0, null, 1));
        _columnsOfflineScan.put("isSynchronized", new TableInfo.Column("isSynchronized", "INTEGER", true, 0, null, 1));
        _columnsOfflineScan.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("errorCode", new TableInfo.Column("errorCode", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineScan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineScan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineScan = new TableInfo("OfflineScan", _columnsOfflineScan, _foreignKeysOfflineScan, _indicesOfflineScan);
        final TableInfo _existingOfflineScan = TableInfo.read(_db, "OfflineScan");
        if (! _infoOfflineScan.equals(_existingOfflineScan)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineScan(com.dravono.apps.core.data.db.room.model.OfflineScan).\n"
                  + " Expected:\n" + _infoOfflineScan + "\n"
                  + " Found:\n" + _existingOfflineScan);
        }
        final HashMap<String, TableInfo.Column> _columnsScannedConnection = new HashMap<String, TableInfo.Column>(9);
        // userId is primary-key position 1 and NOT NULL, matching PRIMARY KEY(userId) in the
        // CREATE statement.
        _columnsScannedConnection.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsScannedConnection.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsScannedConnection.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsScannedConnection.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("isUser", new TableInfo.Column("isUser", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScannedConnection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScannedConnection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScannedConnection = new TableInfo("ScannedConnection", _columnsScannedConnection, _foreignKeysScannedConnection, _indicesScannedConnection);
        final TableInfo _existingScannedConnection = TableInfo.read(_db, "ScannedConnection");
        if (! _infoScannedConnection.equals(_existingScannedConnection)) {
          return new RoomOpenHelper.ValidationResult(false, "ScannedConnection(com.dravono.apps.core.data.db.room.model.ScannedConnection).\n"
                  + " Expected:\n" + _infoScannedConnection + "\n"
                  + " Found:\n" + _existingScannedConnection);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d53f0c17bc5980d78363fc56747e5a2", "8b65905eebcb3b6bbc0f08a29c7195b8");
    // The configured factory builds the SupportSQLiteOpenHelper under the configured database
    // name, with the RoomOpenHelper as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each access interface to the converter classes its implementation reports, so Room can
    // check them against the converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _daosMap = new HashMap<Class<?>, List<Class<?>>>();
    _daosMap.put(OfflineScanRepository.class, OfflineScanRepositoryImpl.getRequiredConverters());
    _daosMap.put(SocialProfileSource.class, ScannedConnectionDaoImpl.getRequiredConverters());
    return _daosMap;
  }
}
