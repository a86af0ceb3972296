/*
 * Stores, reads, deletes and watches OfflineScan rows in one SQLite table through Room's
 * RoomDatabase. Writes go through two statement adapters built once in the constructor: insert
 * wraps insertAndReturnId in a transaction, and delete removes a row by its id. Both reads share
 * query, which maps each cursor row back to an OfflineScan and uses TypeConverters for the
 * timestamp, tag list and error code. fetchScans runs the select once per subscription, while
 * observeScans runs it again whenever the offlinescan table changes. Each returned Rx type is
 * deferred, so no database work happens until it is subscribed.
 */
package scan;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.TypeConverters;
import app.scan.OfflineScan;
import app.scan.OfflineScanRepository;
import app.scan.ScanError;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.ZonedDateTime;

/**
 * Room-style DAO for the offline scans of the non-purgeable database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineScanRepositoryImpl implements OfflineScanRepository {
  private final RoomDatabase db;

  // Built once and reused for each insert; bind fills the twelve placeholders in the same column
  // order as the INSERT statement.
  private final EntityInsertionAdapter<OfflineScan> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<OfflineScan> deletionAdapter;

  public OfflineScanRepositoryImpl(final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<OfflineScan>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL so SQLite assigns a new one; a known id replaces its row.
        return "INSERT OR REPLACE INTO `OfflineScan` (`id`,`content`,`timestamp`,`eventId`,`eventName`,`note`,`tags`,`isValid`,`isSynchronized`,`userId`,`errorCode`,`rating`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OfflineScan value) {
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getContent());
        // Timestamp, tags and error code are stored as text made by TypeConverters, and query
        // parses them back with the matching parse methods.
        bindText(stmt, 3, TypeConverters.formatTimestamp(value.getTimestamp()));
        bindText(stmt, 4, value.getEventId());
        bindText(stmt, 5, value.getEventName());
        bindText(stmt, 6, value.getNote());
        bindText(stmt, 7, TypeConverters.stringListToJson(value.getTags()));
        // Booleans are stored as 1 or 0, and query reads any non-zero value back as true.
        stmt.bindLong(8, value.isValid() ? 1 : 0);
        stmt.bindLong(9, value.isSynchronized() ? 1 : 0);
        bindText(stmt, 10, value.getUserId());
        bindText(stmt, 11, TypeConverters.scanErrorToString(value.getErrorCode()));
        // A null rating is stored as SQL NULL rather than a number, so query can give null back.
        if (value.getRating() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getRating());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<OfflineScan>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OfflineScan` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final OfflineScan value) {
        // Only the id decides what is deleted; a scan whose id has no row deletes nothing and the
        // delete still completes.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Binds SQL NULL for a null string and the text otherwise; every nullable text column goes
  // through here.
  private static void bindText(final SupportSQLiteStatement stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Empty because the converters are called directly as static methods in bind and query.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<List<OfflineScan>> fetchScans() {
    // The query is acquired once per call and shared by every subscription; finalize returns it to
    // Room's pool only when the callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offlinescan", 0);
    // An empty table gives an empty list, since query always returns a list.
    return RxRoom.createSingle(new Callable<List<OfflineScan>>() {
      @Override
      public List<OfflineScan> call() throws Exception {
        return query(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> insert(final OfflineScan scan) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful must run before endTransaction for the insert to commit; if
        // insertAndReturnId throws, endTransaction rolls back and the Single fails with that
        // error.
        db.beginTransaction();
        try {
          // Returns the row id: a scan with id 0 gets the id SQLite assigns, while a scan with id
          // 5 replaces row 5 and returns 5.
          long _result = insertionAdapter.insertAndReturnId(scan);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final OfflineScan scan) {
    // Completable ignores the callable's null result and completes once the transaction has
    // committed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          deletionAdapter.handle(scan);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<OfflineScan>> observeScans() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offlinescan", 0);
    // Room reruns the callable and emits a new list whenever the offlinescan table changes; false
    // means the read is not wrapped in a transaction.
    return RxRoom.createObservable(db, false, new String[] {"offlinescan"}, new Callable<List<OfflineScan>>() {
      @Override
      public List<OfflineScan> call() throws Exception {
        return query(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Column indexes are looked up by name once, before the loop, and a missing column throws
  // instead of reading the wrong data.
  private List<OfflineScan> query(final RoomSQLiteQuery _statement) {
    // false returns the cursor as it is, without copying it first, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _content = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _eventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _eventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
      final int _note = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _tags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _isValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
      final int _isSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronized");
      final int _userId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _errorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _rating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final List<OfflineScan> _result = new ArrayList<OfflineScan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Nullable columns are checked with isNull first, so SQL NULL reaches the converters and
        // the constructor as null.
        final ZonedDateTime _tmpTimestamp = TypeConverters.parseTimestamp(_cursor.isNull(_timestamp) ? null : _cursor.getString(_timestamp));
        final List<String> _tmpTags = TypeConverters.parseStringList(_cursor.isNull(_tags) ? null : _cursor.getString(_tags));
        final ScanError _tmpErrorCode = TypeConverters.parseScanError(_cursor.isNull(_errorCode) ? null : _cursor.getString(_errorCode));
        // Checking isNull keeps a missing rating null instead of turning it into a number.
        final Double _tmpRating = _cursor.isNull(_rating) ? null : _cursor.getDouble(_rating);
        _result.add(new OfflineScan(_cursor.getLong(_id), _cursor.getString(_content), _tmpTimestamp,
            _cursor.isNull(_eventId) ? null : _cursor.getString(_eventId),
            _cursor.isNull(_eventName) ? null : _cursor.getString(_eventName),
            _cursor.isNull(_note) ? null : _cursor.getString(_note), _tmpTags,
            _cursor.getInt(_isValid) != 0, _cursor.getInt(_isSynchronized) != 0,
            _cursor.isNull(_userId) ? null : _cursor.getString(_userId), _tmpErrorCode, _tmpRating));
      }
      return _result;
    } finally {
      // Closed in finally, so a converter failure on any row still releases the cursor.
      _cursor.close();
    }
  }
}
