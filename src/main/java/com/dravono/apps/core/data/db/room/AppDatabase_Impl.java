/*
 * Implements the abstract AppDatabase on Room for a SQLite store of five tables: Contact,
 * contact_tag, contact_tag_join, contact_info and Event. createOpenHelper hands Room a delegate
 * that creates, drops, opens and validates those tables at schema version 6.
 * createInvalidationTracker registers the same five names so observers hear of changes to any of
 * them. Each getter lazily builds one access object bound to this database and caches it in a
 * volatile field, so every caller shares one instance. clearAllTables empties all five tables in
 * one transaction, relaxing foreign-key checks while it runs, then checkpoints and vacuums the
 * file.
 */
package com.dravono.apps.core.data.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dravono.apps.core.data.db.room.model.event.EventDaoImpl;

import app.contact.db.ContactDaoImpl;
import app.contact.db.ContactRepository;
import app.contact.db.ContactTagDaoImpl;
import app.contact.db.ContactTagJoinDaoImpl;
import app.contact.db.ContactTagRepository;
import app.contact.db.TagRepository;
import event.datasource.EventDataSource;
import scan.ContactRepositoryImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each field caches the object one getter creates; volatile lets the unlocked null check in the
   * getter see an instance another thread has fully published.
   */
  private volatile ContactRepository contactDao;

  private volatile app.scan.ContactRepository eventDao;

  private volatile TagRepository contactTagDao;

  private volatile ContactTagRepository contactInfoDao;

  private volatile EventDataSource eventRecordDao;

  /**
   * Uses double-checked locking. The fast path returns the cached ContactDaoImpl without locking;
   * only while the field is still null does it lock on this database and check again.
   */
  @Override
  public ContactRepository getRecordDao() {
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        // The second check is needed because another thread may have created the instance between
        // the unlocked check and taking the monitor; without it two threads racing on first use
        // could each build their own.
        if(contactDao == null) {
          contactDao = new ContactDaoImpl(this);
        }
        return contactDao;
      }
    }
  }

  /**
   * Same double-checked pattern, caching a ContactRepositoryImpl under the
   * app.scan.ContactRepository type.
   */
  @Override
  public app.scan.ContactRepository getTabDao() {
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new ContactRepositoryImpl(this);
        }
        return eventDao;
      }
    }
  }

  /**
   * Same double-checked pattern, caching a ContactTagDaoImpl as the TagRepository.
   */
  @Override
  public TagRepository getEventDao() {
    if (contactTagDao != null) {
      return contactTagDao;
    } else {
      synchronized(this) {
        if(contactTagDao == null) {
          contactTagDao = new ContactTagDaoImpl(this);
        }
        return contactTagDao;
      }
    }
  }

  /**
   * Same double-checked pattern, caching a ContactTagJoinDaoImpl as the ContactTagRepository.
   */
  @Override
  public ContactTagRepository getSessionDao() {
    if (contactInfoDao != null) {
      return contactInfoDao;
    } else {
      synchronized(this) {
        if(contactInfoDao == null) {
          contactInfoDao = new ContactTagJoinDaoImpl(this);
        }
        return contactInfoDao;
      }
    }
  }

  /**
   * Same double-checked pattern, caching an EventDaoImpl as the EventDataSource.
   */
  @Override
  public EventDataSource getVisitDao() {
    if (eventRecordDao != null) {
      return eventRecordDao;
    } else {
      synchronized(this) {
        if(eventRecordDao == null) {
          eventRecordDao = new EventDaoImpl(this);
        }
        return eventRecordDao;
      }
    }
  }

  /**
   * Rejects calls from the main thread, then deletes every row of the five tables. It relies on
   * the base class's nested transaction handling, so the VACUUM at the end only runs if no caller
   * transaction is still open.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From API 21 the foreign-key check can be deferred until commit; on older versions it is
    // switched off for the whole clear instead.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // SQLite ignores a change to foreign_keys inside a transaction, so it is turned off before
        // beginTransaction.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys only lasts for the current transaction, so it is set after
        // beginTransaction; constraints are then checked only at commit, and the deletes may run
        // in any order.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Each table is emptied explicitly, so contact_tag_join is cleared even when foreign keys
      // are off and its ON DELETE CASCADE actions do not fire.
      _db.execSQL("DELETE FROM `Contact`");
      _db.execSQL("DELETE FROM `contact_tag`");
      _db.execSQL("DELETE FROM `contact_tag_join`");
      _db.execSQL("DELETE FROM `contact_info`");
      _db.execSQL("DELETE FROM `Event`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE throws; without setTransactionSuccessful the deletes are rolled
      // back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Re-enabled only once the transaction has ended, for the same reason it was disabled
        // before it began.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log back into the main database file; the cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when an outer transaction begun by the
      // caller is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * There are no shadow tables and no views, so both maps are empty; the five table names are the
   * ones whose changes notify observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Contact","contact_tag","contact_tag_join","contact_info","Event");
  }

  /**
   * The two hash strings are what Room compares against the identity stored in room_master_table
   * on open. The first is the value createAllTables writes. The helper is then made by the
   * configured factory under the configured database name.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Every statement uses IF NOT EXISTS. contact_tag_join's two-column primary key lets a given
      // contact/tag pair appear only once, and its foreign keys cascade deletes from Contact and
      // contact_tag.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `position` TEXT, `company` TEXT, `image` TEXT, `status` TEXT, `connected` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_tag` (`tag` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_tag_join` (`contactId` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`contactId`, `tag`), FOREIGN KEY(`contactId`) REFERENCES `Contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag`) REFERENCES `contact_tag`(`tag`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_info` (`id` TEXT NOT NULL, `rating` REAL, `note` TEXT, `tags` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `timezone` TEXT, `tabs` TEXT NOT NULL, `isAdmin` INTEGER NOT NULL, `isAttending` INTEGER NOT NULL, `canRegister` INTEGER NOT NULL, `registrationUrl` TEXT, `toggledTimezoneDisplay` INTEGER NOT NULL, `isDefaultSetting` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row with the fixed id 42; INSERT OR REPLACE overwrites
        // that row rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e0f109826bf45f27f8649d30e7be5bb')");
      }

      // Drops all five tables and tells each registered callback about the destructive migration;
      // mCallbacks is null when no callbacks were registered, hence the guard.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Contact`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_tag_join`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_info`");
        _db.execSQL("DROP TABLE IF EXISTS `Event`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards the creation of a new database to the registered callbacks, in registration
      // order.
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
        // Store the opened database before internalInitInvalidationTracker(_db) and the open
        // callbacks run, since both may use it.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off on each new connection, so it is switched on
        // at every open; without it the cascading deletes on contact_tag_join would not happen.
        _db.execSQL("PRAGMA foreign_keys = ON");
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

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns a failed result that shows both
      // descriptions; only when all five match is the result valid.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(9);
        // In each Column, the third argument is NOT NULL and the fourth is the column's place in
        // the primary key, 0 when it is not part of the key.
        _columnsContact.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsContact.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsContact.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsContact.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, 1));
        _columnsContact.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
        _columnsContact.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsContact.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsContact.put("connected", new TableInfo.Column("connected", "TEXT", false, 0, null, 1));
        _columnsContact.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(_db, "Contact");
        if (! _infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "Contact(com.dravono.apps.core.data.db.room.model.contacts.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        final HashMap<String, TableInfo.Column> _columnsContactTag = new HashMap<String, TableInfo.Column>(1);
        _columnsContactTag.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactTag = new TableInfo("contact_tag", _columnsContactTag, _foreignKeysContactTag, _indicesContactTag);
        final TableInfo _existingContactTag = TableInfo.read(_db, "contact_tag");
        if (! _infoContactTag.equals(_existingContactTag)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_tag(com.dravono.apps.core.data.db.room.model.contacts.ContactTag).\n"
                  + " Expected:\n" + _infoContactTag + "\n"
                  + " Found:\n" + _existingContactTag);
        }
        final HashMap<String, TableInfo.Column> _columnsContactTagJoin = new HashMap<String, TableInfo.Column>(2);
        // contactId is key position 1 and tag is position 2, matching PRIMARY KEY(contactId, tag)
        // in createAllTables.
        _columnsContactTagJoin.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 1, null, 1));
        _columnsContactTagJoin.put("tag", new TableInfo.Column("tag", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactTagJoin = new HashSet<TableInfo.ForeignKey>(2);
        // The ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, then the local and referenced columns. They must match the FOREIGN KEY clauses
        // in createAllTables, or validation fails.
        _foreignKeysContactTagJoin.add(new TableInfo.ForeignKey("Contact", "CASCADE", "NO ACTION", Arrays.asList("contactId"), Arrays.asList("id")));
        _foreignKeysContactTagJoin.add(new TableInfo.ForeignKey("contact_tag", "CASCADE", "NO ACTION", Arrays.asList("tag"), Arrays.asList("tag")));
        final HashSet<TableInfo.Index> _indicesContactTagJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactTagJoin = new TableInfo("contact_tag_join", _columnsContactTagJoin, _foreignKeysContactTagJoin, _indicesContactTagJoin);
        final TableInfo _existingContactTagJoin = TableInfo.read(_db, "contact_tag_join");
        if (! _infoContactTagJoin.equals(_existingContactTagJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_tag_join(com.dravono.apps.core.data.db.room.model.contacts.ContactTagJoin).\n"
                  + " Expected:\n" + _infoContactTagJoin + "\n"
                  + " Found:\n" + _existingContactTagJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsContactInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsContactInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsContactInfo.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, 1));
        _columnsContactInfo.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsContactInfo.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactInfo = new TableInfo("contact_info", _columnsContactInfo, _foreignKeysContactInfo, _indicesContactInfo);
        final TableInfo _existingContactInfo = TableInfo.read(_db, "contact_info");
        if (! _infoContactInfo.equals(_existingContactInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_info(com.dravono.apps.core.data.db.room.model.ContactInfo).\n"
                  + " Expected:\n" + _infoContactInfo + "\n"
                  + " Found:\n" + _existingContactInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(11);
        _columnsEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEvent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsEvent.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        _columnsEvent.put("tabs", new TableInfo.Column("tabs", "TEXT", true, 0, null, 1));
        _columnsEvent.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("isAttending", new TableInfo.Column("isAttending", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("canRegister", new TableInfo.Column("canRegister", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("registrationUrl", new TableInfo.Column("registrationUrl", "TEXT", false, 0, null, 1));
        _columnsEvent.put("toggledTimezoneDisplay", new TableInfo.Column("toggledTimezoneDisplay", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("isDefaultSetting", new TableInfo.Column("isDefaultSetting", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "Event");
        if (! _infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "Event(com.dravono.apps.core.data.db.room.model.event.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9e0f109826bf45f27f8649d30e7be5bb", "54be65e12677192e816d46830ee859fc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each access interface to the converter classes its implementation reports, so Room can
    // check them against the converters supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _daosMap = new HashMap<Class<?>, List<Class<?>>>();
    _daosMap.put(ContactRepository.class, ContactDaoImpl.getRequiredConverters());
    _daosMap.put(TagRepository.class, ContactTagDaoImpl.getRequiredConverters());
    _daosMap.put(ContactTagRepository.class, ContactTagJoinDaoImpl.getRequiredConverters());
    _daosMap.put(app.scan.ContactRepository.class, ContactRepositoryImpl.getRequiredConverters());
    _daosMap.put(EventDataSource.class, EventDaoImpl.getRequiredConverters());
    return _daosMap;
  }
}
