package com.dravono.apps.core.data.db.room;

import androidx.room.o;
import androidx.room.u0_2;
import androidx.room.w_2;

import app.converter.SocialProfileSource;
import app.scan.OfflineScanRepository;
import scan.OfflineScanRepositoryImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import t1.g_2;

/**
 * Second Room database holding offline scans and scanned connections, kept apart from the main
 * database's tables and schema version.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NonPurgeableDatabase_Impl extends NonPurgeableDatabase {
  private volatile OfflineScanRepository offlineScanDao;

  private volatile SocialProfileSource scannedConnectionDao;

  @Override
  public OfflineScanRepository getEventRecordDao() {
    // Lazy singleton per database instance. The volatile field and recheck under the lock make
    // sure only one instance is ever published.
    if (offlineScanDao != null) {
      return offlineScanDao;
    } else {
      synchronized(this) {
        if(offlineScanDao == null) {
          offlineScanDao = new OfflineScanRepositoryImpl(this);
        }
        return offlineScanDao;
      }
    }
  }

  @Override
  public SocialProfileSource getCacheDao() {
    if (scannedConnectionDao != null) {
      return scannedConnectionDao;
    } else {
      synchronized(this) {
        if(scannedConnectionDao == null) {
          scannedConnectionDao = new SocialProfileSourceImpl(this);
        }
        return scannedConnectionDao;
      }
    }
  }

  @Override
  protected w_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are tracked for invalidation.
    return new w_2(this, _shadowTablesMap, _viewTables, "OfflineScan","ScannedConnection");
  }

  @Override
  protected u1.c_2 h(o configuration) {
    // Schema version 7. The trailing identity hash must equal the value inserted into
    // room_master_table.
    final u0_2 _openCallback = new u0_2(configuration, new u0_2.a_2(7) {
      @Override
      public void a(u1.b_2 _db) {
        // AUTOINCREMENT on id means SQLite never reuses a row id, even after deletes.
        _db.q("CREATE TABLE IF NOT EXISTS `OfflineScan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `eventId` TEXT, `eventName` TEXT, `note` TEXT, `tags` TEXT, `isValid` INTEGER NOT NULL, `isSynchronized` INTEGER NOT NULL, `userId` TEXT, `errorCode` TEXT, `rating` REAL)");
        _db.q("CREATE TABLE IF NOT EXISTS `ScannedConnection` (`userId` TEXT NOT NULL, `eventId` TEXT, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `position` TEXT, `company` TEXT, `image` TEXT, `status` TEXT, `isUser` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Identity row 42, which is compared with the hash on each open.
        _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d53f0c17bc5980d78363fc56747e5a2')");
      }

      @Override
      public void b(u1.b_2 _db) {
        // Destructive reset drops both tables, then notifies the callbacks.
        _db.q("DROP TABLE IF EXISTS `OfflineScan`");
        _db.q("DROP TABLE IF EXISTS `ScannedConnection`");
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(u1.b_2 _db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(u1.b_2 _db) {
        NonPurgeableDatabase_Impl.this.a = _db;
        t(_db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(u1.b_2 _db) {
      }

      @Override
      public void f(u1.b_2 _db) {
        t1.c_2.a(_db);
      }

      // Compares both tables against the expected shape and stops at the first mismatch. The
      // message names the table and shows the expected and found layouts.
      @Override
      protected u0_2.b_2 g(u1.b_2 _db) {
        final HashMap<String, g_2.a_2> _columnsOfflineScan = new HashMap<String, g_2.a_2>(12);
        // The INTEGER primary key is at position 1. AUTOINCREMENT is not part of this comparison.
        _columnsOfflineScan.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsOfflineScan.put("content", new g_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsOfflineScan.put("timestamp", new g_2.a_2("timestamp", "TEXT", true, 0, null, 1));
        _columnsOfflineScan.put("eventId", new g_2.a_2("eventId", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("eventName", new g_2.a_2("eventName", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("note", new g_2.a_2("note", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("tags", new g_2.a_2("tags", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("isValid", new g_2.a_2("isValid", "INTEGER", true, 0, null, 1));
        _columnsOfflineScan.put("isSynchronized", new g_2.a_2("isSynchronized", "INTEGER", true, 0, null, 1));
        _columnsOfflineScan.put("userId", new g_2.a_2("userId", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("errorCode", new g_2.a_2("errorCode", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("rating", new g_2.a_2("rating", "REAL", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysOfflineScan = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesOfflineScan = new HashSet<g_2.d_2>(0);
        final g_2 _infoOfflineScan = new g_2("OfflineScan", _columnsOfflineScan, _foreignKeysOfflineScan, _indicesOfflineScan);
        final g_2 _existingOfflineScan = g_2.a(_db, "OfflineScan");
        if (! _infoOfflineScan.equals(_existingOfflineScan)) {
          return new u0_2.b_2(false, "OfflineScan(com.dravono.apps.core.data.db.room.model.OfflineScan).\n"
                  + " Expected:\n" + _infoOfflineScan + "\n"
                  + " Found:\n" + _existingOfflineScan);
        }
        final HashMap<String, g_2.a_2> _columnsScannedConnection = new HashMap<String, g_2.a_2>(9);
        // userId is the sole primary key, so a second connection with the same userId conflicts
        // and does not add a row.
        _columnsScannedConnection.put("userId", new g_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsScannedConnection.put("eventId", new g_2.a_2("eventId", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("firstName", new g_2.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsScannedConnection.put("lastName", new g_2.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsScannedConnection.put("position", new g_2.a_2("position", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("company", new g_2.a_2("company", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("image", new g_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("status", new g_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("isUser", new g_2.a_2("isUser", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysScannedConnection = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesScannedConnection = new HashSet<g_2.d_2>(0);
        final g_2 _infoScannedConnection = new g_2("ScannedConnection", _columnsScannedConnection, _foreignKeysScannedConnection, _indicesScannedConnection);
        final g_2 _existingScannedConnection = g_2.a(_db, "ScannedConnection");
        if (! _infoScannedConnection.equals(_existingScannedConnection)) {
          return new u0_2.b_2(false, "ScannedConnection(com.dravono.apps.core.data.db.room.model.ScannedConnection).\n"
                  + " Expected:\n" + _infoScannedConnection + "\n"
                  + " Found:\n" + _existingScannedConnection);
        }
        return new u0_2.b_2(true, null);
      }
    }, "5d53f0c17bc5980d78363fc56747e5a2", "8b65905eebcb3b6bbc0f08a29c7195b8");
    final u1.c_2.b_2 _sqliteConfig = u1.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final u1.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> n() {
    final HashMap<Class<?>, List<Class<?>>> _daosMap = new HashMap<Class<?>, List<Class<?>>>();
    _daosMap.put(OfflineScanRepository.class, OfflineScanRepositoryImpl.getRequiredConverters());
    _daosMap.put(SocialProfileSource.class, SocialProfileSourceImpl.getRequiredConverters());
    return _daosMap;
  }
}
