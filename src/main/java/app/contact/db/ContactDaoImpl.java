/*
 * Reads and writes contact rows through Room's statement and cursor helpers, and hosts the
 * package-level static helpers bindText, readContacts, run and insert that the tag and join DAOs
 * call too. Each write is a Completable that does nothing until subscribed, then runs one
 * statement inside a database transaction; each read is a Single that runs one query and maps
 * every cursor row to a Contact. Saving replaces a conflicting row; sync and removeContact delete
 * rows.
 */
package app.contact.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.TypeConverters;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for the Contact table, exposed through the ContactRepository interface.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDaoImpl implements ContactRepository {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<Contact> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  public ContactDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a contact that conflicts with an existing row on a unique key
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `Contact` (`id`,`firstName`,`lastName`,`position`,`company`,`image`,`status`,`connected`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Contact value) {
        // Parameter positions follow the column list above; status, connected and type are turned
        // into text by TypeConverters, so all nine columns bind as a string or NULL.
        bindText(stmt, 1, value.getId());
        bindText(stmt, 2, value.getFirstName());
        bindText(stmt, 3, value.getLastName());
        bindText(stmt, 4, value.getPosition());
        bindText(stmt, 5, value.getCompany());
        bindText(stmt, 6, value.getImage());
        bindText(stmt, 7, TypeConverters.INSTANCE.contactStatusToString(value.getStatus()));
        bindText(stmt, 8, TypeConverters.INSTANCE.formatTimestamp(value.getConnected()));
        bindText(stmt, 9, TypeConverters.INSTANCE.contactTypeToString(value.getType()));
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM contact";
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM contact WHERE id = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Only non-null values go to bindString; a null becomes SQL NULL.
  static void bindText(final SupportSQLiteStatement stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static String text(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /** Maps every row of a cursor over the Contact columns. */
  static List<Contact> readContacts(final Cursor _cursor) {
    // Indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws if any of
    // the nine columns is absent, so every query mapped here must return all of them.
    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _firstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _lastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _position = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
    final int _company = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
    final int _image = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _connected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
    final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
    // The cursor starts before the first row; an empty result gives an empty list.
    while (_cursor.moveToNext()) {
      _result.add(new Contact(text(_cursor, _id), text(_cursor, _firstName),
          text(_cursor, _lastName), text(_cursor, _position), text(_cursor, _company),
          text(_cursor, _image), TypeConverters.INSTANCE.parseContactStatus(text(_cursor, _status)),
          TypeConverters.INSTANCE.parseTimestamp(text(_cursor, _connected)),
          TypeConverters.INSTANCE.parseContactType(text(_cursor, _type))));
    }
    return _result;
  }

  // A null arg binds nothing, which suits statements without a placeholder, as sync's full delete
  // does; removeContact passes the id for its single placeholder.
  static Completable run(final RoomDatabase db, final SharedSQLiteStatement statement,
      final String arg) {
    return Completable.fromCallable(() -> {
      // The shared statement is released in the finally block, so it is handed back even if the
      // update throws.
      final SupportSQLiteStatement _stmt = statement.acquire();
      if (arg != null) {
        _stmt.bindString(1, arg);
      }
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the change back.
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
        return null;
      } finally {
        db.endTransaction();
        statement.release(_stmt);
      }
    });
  }

  // Same transaction pattern as run; nothing is inserted until the Completable is subscribed, and
  // each subscription inserts again.
  static <T> Completable insert(final RoomDatabase db, final EntityInsertionAdapter<T> adapter,
      final T value) {
    return Completable.fromCallable(() -> {
      db.beginTransaction();
      try {
        adapter.insert(value);
        db.setTransactionSuccessful();
        return null;
      } finally {
        db.endTransaction();
      }
    });
  }

  @Override
  public Completable sync() {
    // Clears every contact row and reads nothing from anywhere.
    return run(db, deleteAllStatement, null);
  }

  @Override
  public Single<List<Contact>> getContacts() {
    return RxRoom.createSingle(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contact", 0);
      // The query runs only when the Single is subscribed; the cursor and query object are
      // released in finally even if mapping throws.
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        return readContacts(_cursor);
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  @Override
  public Completable removeContact(final String id) {
    return run(db, deleteByIdStatement, id);
  }

  @Override
  public Completable saveContact(final Contact contact) {
    return insert(db, insertionAdapter, contact);
  }
}
