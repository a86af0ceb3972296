/*
 * Keeps tag names in the contact_tag table, using ContactDaoImpl's helpers for binding and for
 * transactional writes. saveTag adds one name, getTags maps every row to a ContactTag by its tag
 * column, and sync deletes all tag rows; the links between contacts and tags live in the join
 * table and are cleared separately.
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

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for the contact_tag table, exposed through the TagRepository interface.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactTagDaoImpl implements TagRepository {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ContactTag> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ContactTagDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    // A tag is only its key; IGNORE keeps an existing tag row (and its join rows) in place.
    this.insertionAdapter = new EntityInsertionAdapter<ContactTag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `contact_tag` (`tag`) VALUES (?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ContactTag value) {
        // A null name binds SQL NULL through the shared helper.
        ContactDaoImpl.bindText(stmt, 1, value.getName());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM contact_tag";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable sync() {
    // Deletes only from contact_tag; rows in contact_tag_join stay until that DAO's own sync runs.
    return ContactDaoImpl.run(db, deleteAllStatement, null);
  }

  @Override
  public Single<List<ContactTag>> getTags() {
    return RxRoom.createSingle(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contact_tag", 0);
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        // Only the tag column is read; its index is fetched once and throws if the column is
        // absent.
        final int _tag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final List<ContactTag> _result = new ArrayList<ContactTag>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(new ContactTag(_cursor.getString(_tag)));
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  @Override
  public Completable saveTag(final ContactTag tag) {
    // Runs inside a transaction once subscribed; an existing tag is left as it was, as the insert
    // query sets out.
    return ContactDaoImpl.insert(db, insertionAdapter, tag);
  }
}
