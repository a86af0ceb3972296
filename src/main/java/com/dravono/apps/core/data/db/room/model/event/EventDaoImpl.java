/*
 * Persists Event rows in one SQLite table through Room and exposes clearing, lookup by id, a live
 * stream, saving and a newest-first page as RxJava types. Each operation runs its SQL only on
 * subscription: saveEvent and clear wrap their statement in a transaction. The three readers build
 * an Event from a cursor by looking up eleven columns by name and converting type, tabs and
 * booleans back to their model forms. Event type and tab list pass through TypeConverters.INSTANCE
 * in both directions, so the text written in bind must be readable by the parse methods in the
 * readers. The insert column list, the placeholder numbers in bind and the Event constructor
 * argument order must stay aligned.
 */
package com.dravono.apps.core.data.db.room.model.event;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;

import app.converter.TypeConverters;

import event.datasource.EventDataSource;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds no rows in memory; the shared RoomDatabase is its only state, and observeEvents re-reads
 * the table whenever Room reports that it changed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl implements EventDataSource {
  // Owns the transactions and change tracking that saveEvent, clear and observeEvents depend on.
  private final RoomDatabase db;

  // Writes one Event per execution and replaces any conflicting row; saveEvent is its only caller
  // here.
  private final EntityInsertionAdapter<Event> insertionAdapter;

  // Shared compiled DELETE used by clear; it must be acquired and released around each use.
  private final SharedSQLiteStatement deleteAllStatement;

  // Only stores the database and defines the two statements; nothing runs against the database
  // here.
  public EventDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns map to eleven placeholders in this order. A row that breaks a uniqueness
        // constraint is deleted and written again as a new row with a newly assigned rowid, which
        // moves it to the front of getEventsPage.
        return "INSERT OR REPLACE INTO `Event` (`id`,`title`,`type`,`timezone`,`tabs`,`isAdmin`,`isAttending`,`canRegister`,`registrationUrl`,`toggledTimezoneDisplay`,`isDefaultSetting`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Event value) {
        // Text fields are bound as SQL NULL when absent, because bindString does not take null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final String _tmp;
        // The event type is stored as the text from eventTypeToString. A null result becomes SQL
        // NULL, and the readers pass it back through parseEventType.
        _tmp = TypeConverters.INSTANCE.eventTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimezone());
        }
        final String _tmp_1;
        // The tab list is stored as the single string that visitTabTypesToJson returns, and the
        // readers turn it back with parseVisitTabTypes.
        _tmp_1 = TypeConverters.INSTANCE.visitTabTypesToJson(value.getTabs());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final int _tmp_2;
        // Each boolean occupies an integer column as 1 or 0. Readers treat any nonzero value as
        // true, so a stored 2 would read back as true.
        _tmp_2 = value.isAdmin() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAttending() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getCanRegister() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        if (value.getRegistrationUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRegistrationUrl());
        }
        final int _tmp_5;
        _tmp_5 = value.getToggledTimezoneDisplay() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isDefaultSetting() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
      }
    };
    // Empties the whole table; clear is its only user.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event";
        return _query;
      }
    };
  }

  // Empty because the converters here are called directly through TypeConverters.INSTANCE, so none
  // need to be supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes every event inside a transaction. The Completable completes after the commit; if the
  // delete throws, endTransaction rolls it back and the Completable errors.
  @Override
  public Completable clear() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before beginTransaction and released in finally after endTransaction, so the
        // shared statement returns on success and failure alike.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    });
  }

  // Looks up one event by id and completes empty when no row matches, because Maybe.fromCallable
  // treats a null result as no value.
  @Override
  public Maybe<Event> getEventById(final String id) {
    final String _sql = "SELECT * FROM event WHERE id=?";
    // The id is bound now, at call time, so every subscription to the returned Maybe queries the
    // same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds SQL NULL, and since id=NULL is never true in SQL, the lookup then completes
    // empty.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return Maybe.fromCallable(new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        // Read without a transaction; the finally block closes the cursor even if a column lookup
        // or conversion throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // If any of these eleven columns is missing from the result, the lookup throws before a
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "tabs");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsAttending = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttending");
          final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
          final int _cursorIndexOfRegistrationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationUrl");
          final int _cursorIndexOfToggledTimezoneDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "toggledTimezoneDisplay");
          final int _cursorIndexOfIsDefaultSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultSetting");
          final Event _result;
          // Only the first matching row is converted; if several rows share the id, the rest are
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final EventType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // A NULL type column reaches parseEventType as null, so that converter decides the
            // type of an event stored without one.
            _tmpType = TypeConverters.INSTANCE.parseEventType(_tmp);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final List<MyVisitTabType> _tmpTabs;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTabs)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTabs);
            }
            _tmpTabs = TypeConverters.INSTANCE.parseVisitTabTypes(_tmp_1);
            final boolean _tmpIsAdmin;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAdmin);
            _tmpIsAdmin = _tmp_2 != 0;
            final boolean _tmpIsAttending;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAttending);
            _tmpIsAttending = _tmp_3 != 0;
            final boolean _tmpCanRegister;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCanRegister);
            _tmpCanRegister = _tmp_4 != 0;
            final String _tmpRegistrationUrl;
            if (_cursor.isNull(_cursorIndexOfRegistrationUrl)) {
              _tmpRegistrationUrl = null;
            } else {
              _tmpRegistrationUrl = _cursor.getString(_cursorIndexOfRegistrationUrl);
            }
            final boolean _tmpToggledTimezoneDisplay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfToggledTimezoneDisplay);
            _tmpToggledTimezoneDisplay = _tmp_5 != 0;
            final boolean _tmpIsDefaultSetting;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDefaultSetting);
            _tmpIsDefaultSetting = _tmp_6 != 0;
            _result = new Event(_tmpId,_tmpTitle,_tmpType,_tmpTimezone,_tmpTabs,_tmpIsAdmin,_tmpIsAttending,_tmpCanRegister,_tmpRegistrationUrl,_tmpToggledTimezoneDisplay,_tmpIsDefaultSetting);
          } else {
            // No matching row gives null, which the Maybe turns into an empty completion.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the first row the query returns, once on subscription and again each time Room sees the
  // event table change, until the subscriber disposes. When the table is empty the callable
  // returns null, and that round emits nothing instead of ending the stream.
  @Override
  public Flowable<Event> observeEvents() {
    final String _sql = "SELECT * FROM event";
    // Acquired once here and reused by every re-run of the callable, since the query takes no
    // arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false means the query does not run inside a transaction; the table name array decides
    // which writes trigger a re-read.
    return RxRoom.createFlowable(db, false, new String[]{"event"}, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "tabs");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsAttending = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttending");
          final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
          final int _cursorIndexOfRegistrationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationUrl");
          final int _cursorIndexOfToggledTimezoneDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "toggledTimezoneDisplay");
          final int _cursorIndexOfIsDefaultSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultSetting");
          final Event _result;
          // The query has no ORDER BY, so SQLite decides which row comes first, and with several
          // stored events this stream shows only one of them.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final EventType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = TypeConverters.INSTANCE.parseEventType(_tmp);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final List<MyVisitTabType> _tmpTabs;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTabs)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTabs);
            }
            _tmpTabs = TypeConverters.INSTANCE.parseVisitTabTypes(_tmp_1);
            final boolean _tmpIsAdmin;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAdmin);
            _tmpIsAdmin = _tmp_2 != 0;
            final boolean _tmpIsAttending;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAttending);
            _tmpIsAttending = _tmp_3 != 0;
            final boolean _tmpCanRegister;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCanRegister);
            _tmpCanRegister = _tmp_4 != 0;
            final String _tmpRegistrationUrl;
            if (_cursor.isNull(_cursorIndexOfRegistrationUrl)) {
              _tmpRegistrationUrl = null;
            } else {
              _tmpRegistrationUrl = _cursor.getString(_cursorIndexOfRegistrationUrl);
            }
            final boolean _tmpToggledTimezoneDisplay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfToggledTimezoneDisplay);
            _tmpToggledTimezoneDisplay = _tmp_5 != 0;
            final boolean _tmpIsDefaultSetting;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDefaultSetting);
            _tmpIsDefaultSetting = _tmp_6 != 0;
            _result = new Event(_tmpId,_tmpTitle,_tmpType,_tmpTimezone,_tmpTabs,_tmpIsAdmin,_tmpIsAttending,_tmpCanRegister,_tmpRegistrationUrl,_tmpToggledTimezoneDisplay,_tmpIsDefaultSetting);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts or replaces the event inside a transaction, and subscribing again writes it again. A
  // failure inside insert rolls back before the Completable errors, and a committed write makes
  // observeEvents re-read the table.
  @Override
  public Completable saveEvent(final Event event) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(event);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  // Returns up to limit events, newest rowid first. Example: rowids 1, 2 and 3 with limit 2 give
  // the rows with rowid 3 and then 2. A limit of 0 gives an empty list, and a negative limit lets
  // SQLite return every row.
  @Override
  public Single<List<Event>> getEventsPage(final int limit) {
    final String _sql = "SELECT * FROM event ORDER BY rowid DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound at call time, so the page size is fixed for the returned Single.
    _statement.bindLong(1, limit);
    // createSingle errors only on a null result, which cannot happen here because the list is
    // always built, so an empty table gives an empty list.
    return RxRoom.createSingle(new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "tabs");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsAttending = CursorUtil.getColumnIndexOrThrow(_cursor, "isAttending");
          final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "canRegister");
          final int _cursorIndexOfRegistrationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationUrl");
          final int _cursorIndexOfToggledTimezoneDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "toggledTimezoneDisplay");
          final int _cursorIndexOfIsDefaultSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultSetting");
          // Sized by the cursor's row count, which is at most limit when limit is positive.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Event _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final EventType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = TypeConverters.INSTANCE.parseEventType(_tmp);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final List<MyVisitTabType> _tmpTabs;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTabs)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTabs);
            }
            // Tab text, null included, goes to parseVisitTabTypes, so that converter decides what
            // an absent tab list becomes.
            _tmpTabs = TypeConverters.INSTANCE.parseVisitTabTypes(_tmp_1);
            final boolean _tmpIsAdmin;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAdmin);
            _tmpIsAdmin = _tmp_2 != 0;
            final boolean _tmpIsAttending;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsAttending);
            _tmpIsAttending = _tmp_3 != 0;
            final boolean _tmpCanRegister;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCanRegister);
            _tmpCanRegister = _tmp_4 != 0;
            final String _tmpRegistrationUrl;
            if (_cursor.isNull(_cursorIndexOfRegistrationUrl)) {
              _tmpRegistrationUrl = null;
            } else {
              _tmpRegistrationUrl = _cursor.getString(_cursorIndexOfRegistrationUrl);
            }
            final boolean _tmpToggledTimezoneDisplay;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfToggledTimezoneDisplay);
            _tmpToggledTimezoneDisplay = _tmp_5 != 0;
            final boolean _tmpIsDefaultSetting;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsDefaultSetting);
            _tmpIsDefaultSetting = _tmp_6 != 0;
            // Arguments must follow the Event constructor's order. Swapping two values of the same
            // type, such as isAdmin and isAttending, would still compile but would read them
            // crossed.
            _item = new Event(_tmpId,_tmpTitle,_tmpType,_tmpTimezone,_tmpTabs,_tmpIsAdmin,_tmpIsAttending,_tmpCanRegister,_tmpRegistrationUrl,_tmpToggledTimezoneDisplay,_tmpIsDefaultSetting);
            _result.add(_item);
          }
          // Rows keep the descending rowid order of the query.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
