/*
 * Stores contacts (id, rating, note and tags) as rows of the contact_info table and returns them
 * as RxJava sources. Reads go through the query helper, which maps each cursor row to a
 * ContactInfo. Writes go through the insertion adapter or a shared delete statement, each inside a
 * transaction. No SQL runs until a returned Maybe or Completable is subscribed, and each
 * subscription runs it again. Tags are kept in one JSON text column, converted by TypeConverters
 * in both directions.
 */
package scan;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.TypeConverters;
import app.scan.ContactInfo;
import app.scan.ContactRepository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the contact_info table, exposed through the scan ContactRepository interface.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactRepositoryImpl implements ContactRepository {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ContactInfo> insertionAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  // Builds the insertion adapter and the two shared delete statements once, and reuses them for
  // every later call.
  public ContactRepositoryImpl(final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ContactInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes saving an upsert: a contact with an existing id overwrites the
        // whole row, so null fields become NULL columns.
        return "INSERT OR REPLACE INTO `contact_info` (`id`,`rating`,`note`,`tags`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ContactInfo value) {
        // Placeholders are 1-based, in the order id, rating, note, tags. The id goes through
        // bindString, which rejects null, so a contact needs an id.
        stmt.bindString(1, value.getId());
        // A null Double would throw when unboxed for bindDouble, so null is bound as SQL NULL.
        if (value.getRating() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getRating());
        }
        bindText(stmt, 3, value.getNote());
        // The tags list is serialised to JSON text; a null result is stored as NULL through
        // bindText.
        bindText(stmt, 4, TypeConverters.INSTANCE.stringListToJson(value.getTags()));
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM contact_info WHERE id = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM contact_info";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private static void bindText(final SupportSQLiteStatement stmt, final int index,
      final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Runs the SQL when subscribed and returns all matching rows. A non-null id fills the single
  // placeholder, so sql must have exactly one ? when given an id and none when not.
  private Maybe<List<ContactInfo>> query(final String sql, final String id) {
    return Maybe.fromCallable(new Callable<List<ContactInfo>>() {
      @Override
      public List<ContactInfo> call() throws Exception {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, id == null ? 0 : 1);
        if (id != null) {
          _statement.bindString(1, id);
        }
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _rating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _note = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _tags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A SQL NULL in rating or note becomes null. The tags text, or null, goes to
            // parseStringList, which decides what the list becomes.
            _result.add(new ContactInfo(_cursor.getString(_id),
                _cursor.isNull(_rating) ? null : _cursor.getDouble(_rating),
                _cursor.isNull(_note) ? null : _cursor.getString(_note),
                TypeConverters.INSTANCE.parseStringList(
                    _cursor.isNull(_tags) ? null : _cursor.getString(_tags))));
          }
          // An empty table gives an empty list, which Maybe.fromCallable emits as a value, so
          // fetchContacts succeeds with an empty list rather than completing empty.
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when reading throws, and the
          // error still reaches the subscriber.
          _cursor.close();
          _statement.release();
        }
      }
    });
  }

  // Runs a shared delete statement in a transaction when subscribed. The id fills its one
  // placeholder; null means the statement has no placeholder, as with deleting all rows.
  private Completable run(final SharedSQLiteStatement statement, final String id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (id != null) {
          _stmt.bindString(1, id);
        }
        db.beginTransaction();
        try {
          // The count of affected rows is dropped, so deleting a contact that is not stored still
          // completes normally.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return null;
        } finally {
          // Ending the transaction rolls it back if the update threw. The statement is released
          // after that either way, so it can be reused.
          db.endTransaction();
          statement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<List<ContactInfo>> fetchContacts() {
    return query("SELECT * FROM contact_info", null);
  }

  // An unknown id gives an empty list, which completes the Maybe empty.
  @Override
  public Maybe<ContactInfo> getContact(final String id) {
    return query("SELECT * FROM contact_info WHERE id = ?", id)
        .filter(list -> !list.isEmpty())
        .map(list -> list.get(0));
  }

  @Override
  public Completable save(final ContactInfo contact) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(contact);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final ContactInfo contact) {
    // Only the contact's id is used; its other fields need not match the stored row.
    return run(deleteByIdStatement, contact.getId());
  }

  @Override
  public Completable clearAll() {
    return run(deleteAllStatement, null);
  }
}
