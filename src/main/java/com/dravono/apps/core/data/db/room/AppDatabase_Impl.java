package com.dravono.apps.core.data.db.room;

import androidx.room.o;
import androidx.room.u0_2;
import androidx.room.w_2;

import com.dravono.apps.core.data.db.room.model.event.EventDaoImpl;

import app.contact.db.ContactDaoImpl;
import contact.ContactRepository;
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

import t1.g_2;

/**
 * Room database for contacts, tags, contact info and events. Each repository field is created
 * lazily once and then shared.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile ContactRepository contactDao;

  private volatile scan.ContactRepository eventDao;

  private volatile TagRepository contactTagDao;

  private volatile ContactTagRepository contactInfoDao;

  private volatile EventDataSource eventRecordDao;

  @Override
  public ContactRepository getRecordDao() {
    // Double-checked lazy init. The volatile field makes the instance built under the lock visible
    // to other threads, so the fast path can skip the lock after first use.
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        // Recheck inside the lock, because another thread may have built the instance while this
        // one waited.
        if(contactDao == null) {
          contactDao = new ContactDaoImpl(this);
        }
        return contactDao;
      }
    }
  }

  @Override
  public scan.ContactRepository getTabDao() {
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

  @Override
  protected w_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names are what invalidation tracking observes. A table missing here would not
    // notify observers when it changes.
    return new w_2(this, _shadowTablesMap, _viewTables, "Contact","contact_tag","contact_tag_join","contact_info","Event");
  }

  @Override
  protected u1.c_2 h(o configuration) {
    // Schema version 6. The two hashes passed at the end must match the identity hash written into
    // room_master_table, or opening the database fails the identity check.
    final u0_2 _openCallback = new u0_2(configuration, new u0_2.a_2(6) {
      @Override
      public void a(u1.b_2 _db) {
        // Runs only when the database file is first created. IF NOT EXISTS keeps it harmless if a
        // table already exists.
        _db.q("CREATE TABLE IF NOT EXISTS `Contact` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `position` TEXT, `company` TEXT, `image` TEXT, `status` TEXT, `connected` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.q("CREATE TABLE IF NOT EXISTS `contact_tag` (`tag` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        // Both foreign keys cascade on delete. Removing a Contact or a contact_tag row also
        // removes its join rows, but only while foreign_keys is ON.
        _db.q("CREATE TABLE IF NOT EXISTS `contact_tag_join` (`contactId` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`contactId`, `tag`), FOREIGN KEY(`contactId`) REFERENCES `Contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag`) REFERENCES `contact_tag`(`tag`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.q("CREATE TABLE IF NOT EXISTS `contact_info` (`id` TEXT NOT NULL, `rating` REAL, `note` TEXT, `tags` TEXT, PRIMARY KEY(`id`))");
        _db.q("CREATE TABLE IF NOT EXISTS `Event` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `timezone` TEXT, `tabs` TEXT NOT NULL, `isAdmin` INTEGER NOT NULL, `isAttending` INTEGER NOT NULL, `canRegister` INTEGER NOT NULL, `registrationUrl` TEXT, `toggledTimezoneDisplay` INTEGER NOT NULL, `isDefaultSetting` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash checked on every open. It must equal the first hash
        // argument below.
        _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e0f109826bf45f27f8649d30e7be5bb')");
      }

      @Override
      public void b(u1.b_2 _db) {
        // Drops every table, used for destructive recreation. Callbacks run after the drops so
        // they see the emptied schema.
        _db.q("DROP TABLE IF EXISTS `Contact`");
        _db.q("DROP TABLE IF EXISTS `contact_tag`");
        _db.q("DROP TABLE IF EXISTS `contact_tag_join`");
        _db.q("DROP TABLE IF EXISTS `contact_info`");
        _db.q("DROP TABLE IF EXISTS `Event`");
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
        // Store the opened database before t(_db) and the open callbacks run, since both may use
        // it.
        AppDatabase_Impl.this.a = _db;
        // SQLite turns foreign keys off per connection, so this must run on every open. Without it
        // the cascade deletes on contact_tag_join would not fire.
        _db.q("PRAGMA foreign_keys = ON");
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
        // Runs before migrations. A failure here or in g aborts the open instead of running on a
        // mismatched schema.
        t1.c_2.a(_db);
      }

      // Validates the live schema against the expected one, table by table. It returns on the
      // first mismatch with an expected-versus-found message, and returns valid only if all five
      // tables match.
      @Override
      protected u0_2.b_2 g(u1.b_2 _db) {
        final HashMap<String, g_2.a_2> _columnsContact = new HashMap<String, g_2.a_2>(9);
        // The fourth argument is the 1-based position in the primary key, 0 if the column is not
        // part of it. Here id is 1, the only key column.
        _columnsContact.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsContact.put("firstName", new g_2.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsContact.put("lastName", new g_2.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsContact.put("position", new g_2.a_2("position", "TEXT", false, 0, null, 1));
        _columnsContact.put("company", new g_2.a_2("company", "TEXT", false, 0, null, 1));
        _columnsContact.put("image", new g_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsContact.put("status", new g_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsContact.put("connected", new g_2.a_2("connected", "TEXT", false, 0, null, 1));
        _columnsContact.put("type", new g_2.a_2("type", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysContact = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesContact = new HashSet<g_2.d_2>(0);
        final g_2 _infoContact = new g_2("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final g_2 _existingContact = g_2.a(_db, "Contact");
        if (! _infoContact.equals(_existingContact)) {
          return new u0_2.b_2(false, "Contact(com.dravono.apps.core.data.db.room.model.contacts.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        final HashMap<String, g_2.a_2> _columnsContactTag = new HashMap<String, g_2.a_2>(1);
        _columnsContactTag.put("tag", new g_2.a_2("tag", "TEXT", true, 1, null, 1));
        final HashSet<g_2.b_2> _foreignKeysContactTag = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesContactTag = new HashSet<g_2.d_2>(0);
        final g_2 _infoContactTag = new g_2("contact_tag", _columnsContactTag, _foreignKeysContactTag, _indicesContactTag);
        final g_2 _existingContactTag = g_2.a(_db, "contact_tag");
        if (! _infoContactTag.equals(_existingContactTag)) {
          return new u0_2.b_2(false, "contact_tag(com.dravono.apps.core.data.db.room.model.contacts.ContactTag).\n"
                  + " Expected:\n" + _infoContactTag + "\n"
                  + " Found:\n" + _existingContactTag);
        }
        final HashMap<String, g_2.a_2> _columnsContactTagJoin = new HashMap<String, g_2.a_2>(2);
        // Composite key order matters. contactId is 1 and tag is 2, matching PRIMARY
        // KEY(`contactId`, `tag`) above.
        _columnsContactTagJoin.put("contactId", new g_2.a_2("contactId", "TEXT", true, 1, null, 1));
        _columnsContactTagJoin.put("tag", new g_2.a_2("tag", "TEXT", true, 2, null, 1));
        final HashSet<g_2.b_2> _foreignKeysContactTagJoin = new HashSet<g_2.b_2>(2);
        // The arguments are table, on-delete, on-update, local columns, referenced columns. They
        // must mirror the CREATE statement or validation fails.
        _foreignKeysContactTagJoin.add(new g_2.b_2("Contact", "CASCADE", "NO ACTION", Arrays.asList("contactId"), Arrays.asList("id")));
        _foreignKeysContactTagJoin.add(new g_2.b_2("contact_tag", "CASCADE", "NO ACTION", Arrays.asList("tag"), Arrays.asList("tag")));
        final HashSet<g_2.d_2> _indicesContactTagJoin = new HashSet<g_2.d_2>(0);
        final g_2 _infoContactTagJoin = new g_2("contact_tag_join", _columnsContactTagJoin, _foreignKeysContactTagJoin, _indicesContactTagJoin);
        final g_2 _existingContactTagJoin = g_2.a(_db, "contact_tag_join");
        if (! _infoContactTagJoin.equals(_existingContactTagJoin)) {
          return new u0_2.b_2(false, "contact_tag_join(com.dravono.apps.core.data.db.room.model.contacts.ContactTagJoin).\n"
                  + " Expected:\n" + _infoContactTagJoin + "\n"
                  + " Found:\n" + _existingContactTagJoin);
        }
        final HashMap<String, g_2.a_2> _columnsContactInfo = new HashMap<String, g_2.a_2>(4);
        _columnsContactInfo.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsContactInfo.put("rating", new g_2.a_2("rating", "REAL", false, 0, null, 1));
        _columnsContactInfo.put("note", new g_2.a_2("note", "TEXT", false, 0, null, 1));
        _columnsContactInfo.put("tags", new g_2.a_2("tags", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysContactInfo = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesContactInfo = new HashSet<g_2.d_2>(0);
        final g_2 _infoContactInfo = new g_2("contact_info", _columnsContactInfo, _foreignKeysContactInfo, _indicesContactInfo);
        final g_2 _existingContactInfo = g_2.a(_db, "contact_info");
        if (! _infoContactInfo.equals(_existingContactInfo)) {
          return new u0_2.b_2(false, "contact_info(com.dravono.apps.core.data.db.room.model.ContactInfo).\n"
                  + " Expected:\n" + _infoContactInfo + "\n"
                  + " Found:\n" + _existingContactInfo);
        }
        final HashMap<String, g_2.a_2> _columnsEvent = new HashMap<String, g_2.a_2>(11);
        _columnsEvent.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsEvent.put("title", new g_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsEvent.put("type", new g_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsEvent.put("timezone", new g_2.a_2("timezone", "TEXT", false, 0, null, 1));
        _columnsEvent.put("tabs", new g_2.a_2("tabs", "TEXT", true, 0, null, 1));
        _columnsEvent.put("isAdmin", new g_2.a_2("isAdmin", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("isAttending", new g_2.a_2("isAttending", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("canRegister", new g_2.a_2("canRegister", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("registrationUrl", new g_2.a_2("registrationUrl", "TEXT", false, 0, null, 1));
        _columnsEvent.put("toggledTimezoneDisplay", new g_2.a_2("toggledTimezoneDisplay", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("isDefaultSetting", new g_2.a_2("isDefaultSetting", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysEvent = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesEvent = new HashSet<g_2.d_2>(0);
        final g_2 _infoEvent = new g_2("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final g_2 _existingEvent = g_2.a(_db, "Event");
        if (! _infoEvent.equals(_existingEvent)) {
          return new u0_2.b_2(false, "Event(com.dravono.apps.core.data.db.room.model.event.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        return new u0_2.b_2(true, null);
      }
    }, "9e0f109826bf45f27f8649d30e7be5bb", "54be65e12677192e816d46830ee859fc");
    // The helper is built from the configuration's context and name, with this callback, so
    // create, migrate and validate all run through it.
    final u1.c_2.b_2 _sqliteConfig = u1.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final u1.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> n() {
    final HashMap<Class<?>, List<Class<?>>> _daosMap = new HashMap<Class<?>, List<Class<?>>>();
    _daosMap.put(ContactRepository.class, ContactDaoImpl.getRequiredConverters());
    _daosMap.put(TagRepository.class, ContactTagDaoImpl.getRequiredConverters());
    _daosMap.put(ContactTagRepository.class, ContactTagJoinDaoImpl.getRequiredConverters());
    _daosMap.put(scan.ContactRepository.class, ContactRepositoryImpl.getRequiredConverters());
    _daosMap.put(EventDataSource.class, EventDaoImpl.getRequiredConverters());
    return _daosMap;
  }
}
