/*
 * Stores and reads scanned connections in one SQLite table through Room, and exposes each
 * operation as an RxJava type that touches the database only when subscribed. Writes go through an
 * INSERT OR REPLACE adapter whose bind maps each ScannedConnection field to a numbered
 * placeholder. Reads walk a cursor and rebuild each object column by column, and a shared DELETE
 * statement empties the table. Three orders must stay in step: the column list in the insert
 * query, the placeholder numbers in bind, and the constructor argument order in observeProfiles.
 * All three operations share the one RoomDatabase handed to the constructor.
 */
package com.dravono.apps.core.data.db.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.db.ContactStatus;
import app.converter.SocialProfileSource;
import app.converter.TypeConverters;
import app.scan.ScannedConnection;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * Keeps no rows in memory, so each subscription reads or writes the table as it is at that moment.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScannedConnectionDaoImpl implements SocialProfileSource {
  // Owns the transactions and the query pool that every method here uses.
  private final RoomDatabase db;

  // Reused for every insert, and binds one ScannedConnection per execution into the nine
  // placeholders of its query.
  private final EntityInsertionAdapter<ScannedConnection> insertionAdapter;

  // Compiled DELETE shared across calls; each user must acquire it and release it afterwards so
  // the next caller can reuse it.
  private final SharedSQLiteStatement deleteAllStatement;

  public ScannedConnectionDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ScannedConnection>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with a uniqueness constraint is removed and the new
        // one written in its place, instead of the insert failing. The order of the column list
        // fixes the placeholder numbers used in bind, which start at 1.
        return "INSERT OR REPLACE INTO `ScannedConnection` (`userId`,`eventId`,`firstName`,`lastName`,`position`,`company`,`image`,`status`,`isUser`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ScannedConnection value) {
        // Each nullable text field is bound as SQL NULL when absent, because bindString does not
        // take null.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPosition());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompany());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        // The status is stored as the text from contactStatusToString. A null result is stored as SQL NULL,
        // and reading maps it back through parseContactStatus.
        final String _tmp;
        _tmp = TypeConverters.INSTANCE.contactStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0, and observeProfiles turns any nonzero value back into
        // true.
        _tmp_1 = value.isUser() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    // Has no WHERE clause, so it removes every row; observeUpdates runs it inside a transaction.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scannedconnection";
        return _query;
      }
    };
  }

  // Empty because the converters are called directly through TypeConverters.INSTANCE rather than
  // supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or replaces the given connection and emits the SQLite row id of the written row.
  // Nothing happens until the Single is subscribed, and each subscription repeats the insert.
  @Override
  public Single<Long> observeCount(final ScannedConnection scannedConnection) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          long _result;
          // If binding or the insert throws, setTransactionSuccessful is skipped and
          // endTransaction rolls the write back, so the Single errors with nothing stored.
          _result = insertionAdapter.insertAndReturnId(scannedConnection);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  // Emits every row as a ScannedConnection in the order SQLite returns them; an empty table gives
  // an empty list rather than an error.
  @Override
  public Single<List<ScannedConnection>> observeProfiles() {
    final String _sql = "SELECT * FROM scannedconnection";
    // Taken from Room's shared query pool, with zero arguments, when this method is called rather
    // than when it is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ScannedConnection>>() {
      @Override
      public List<ScannedConnection> call() throws Exception {
        // Runs outside any explicit transaction, and the finally block closes the cursor even if a
        // column lookup throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; a missing column throws before
          // any row is read.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isUser");
          // Sized from the row count so the list does not grow while it fills.
          final List<ScannedConnection> _result = new ArrayList<ScannedConnection>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ScannedConnection _item;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
            }
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final ContactStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            // A stored NULL status reaches parseContactStatus as null rather than being skipped,
            // so that converter decides what an absent status becomes.
            _tmpStatus = TypeConverters.INSTANCE.parseContactStatus(_tmp);
            final boolean _tmpIsUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUser);
            _tmpIsUser = _tmp_1 != 0;
            _item = new ScannedConnection(_tmpUserId,_tmpEventId,_tmpFirstName,_tmpLastName,_tmpPosition,_tmpCompany,_tmpImage,_tmpStatus,_tmpIsUser);
            _result.add(_item);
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

  // Deletes all scanned connections. The Completable completes after the transaction commits, and
  // each subscription repeats the delete.
  @Override
  public Completable observeUpdates() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction begins and released in finally after it ends, so the
        // shared statement goes back even when the delete fails.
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
}
