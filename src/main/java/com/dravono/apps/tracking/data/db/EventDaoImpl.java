/*
 * Stores tracking events in the SQLite Event table through Room and exposes each operation as an
 * RxJava Completable or Single. No SQL runs when a method is called. It runs only when the
 * returned stream is subscribed, and again on each further subscription. Inserts and the full
 * delete reuse statements built once in the constructor. The id-based delete compiles a new
 * statement per call because its placeholder count changes. Each write runs in its own
 * transaction, which commits only if the statement finishes without throwing.
 */
package com.dravono.apps.tracking.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import events.EventRecord;
import events.EventStore;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl implements EventStore {
  private final RoomDatabase database;

  // Compiles the insert once and binds each EventRecord into it, so every saveEvent call reuses
  // the same statement.
  private final EntityInsertionAdapter<EventRecord> insertionAdapter;

  // One shared compiled statement that deletes every row; each acquire must be paired with a
  // release so the statement can be reused.
  private final SharedSQLiteStatement deleteAdapter;

  public EventDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<EventRecord>(database) {
      // An id of 0 is stored as NULL so SQLite assigns a new one.
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure such as a duplicate id, or a NULL body against the
        // NOT NULL column, throws and undoes only this statement.
        return "INSERT OR ABORT INTO `Event` (`id`,`eventBody`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EventRecord entity) {
        // Placeholders bind in column order: the id at 1, the body at 2, and the timestamp into
        // the time column at 3.
        statement.bindLong(1, entity.getId());
        // A null body is bound as SQL NULL instead of being passed to bindString.
        if (entity.getEventBody() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEventBody());
        }
        statement.bindLong(3, entity.getTimestamp());
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM event";
      }
    };
  }

  // No type converters are needed because every column maps to a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable clearAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally, so a
        // failed delete still returns it for reuse.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          // Ending the transaction without setTransactionSuccessful rolls the delete back, so an
          // exception leaves all rows in place.
          database.endTransaction();
          deleteAdapter.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<EventRecord>> getEvents() {
    // The pooled query takes no arguments; it is acquired once here and shared by every
    // subscription to the returned Single.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM event", 0);
    return RxRoom.createSingle(new Callable<List<EventRecord>>() {
      @Override
      public List<EventRecord> call() throws Exception {
        // Columns are found by name, so their order in the table does not matter, and a missing
        // column throws instead of reading the wrong data.
        final Cursor _cursor = DBUtil.query(database, _sql, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEventBody = CursorUtil.getColumnIndexOrThrow(_cursor, "eventBody");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // The list is presized to the row count; an empty table yields an empty list, not null.
          final List<EventRecord> _result = new ArrayList<EventRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventRecord _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpEventBody;
            // A NULL body column is read back as a null string.
            if (_cursor.isNull(_cursorIndexOfEventBody)) {
              _tmpEventBody = null;
            } else {
              _tmpEventBody = _cursor.getString(_cursorIndexOfEventBody);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new EventRecord(_tmpId,_tmpEventBody,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once this callable is collected.
      @Override
      protected void finalize() {
        _sql.release();
      }
    });
  }

  @Override
  public Completable saveEvent(EventRecord record) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert and its commit happen together; if insert throws, endTransaction rolls back
        // and the Completable reports the error.
        database.beginTransaction();
        try {
          insertionAdapter.insert(record);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteEvents(List<Long> events) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Builds one placeholder per id; for example, three ids give DELETE FROM event WHERE id IN
        // (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM event WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, events.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled per call, before the transaction begins, because the
        // placeholder count follows the list size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // SQLite parameters are numbered from 1, so the first id binds to index 1.
        int _argIndex = 1;
        for (Long _item : events) {
          // A null entry binds NULL, which matches no row, since id IN (NULL) is never true.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }
}
