/*
 * Links contacts to tag names through (contactId, tag) pairs in contact_tag_join and reads back
 * the contacts that carry a given tag. Writes go through ContactDaoImpl's transactional insert and
 * delete helpers, and the read joins the contact table so that ContactDaoImpl.readContacts can map
 * the rows.
 */
package app.contact.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for the contact_tag_join table, exposed through the ContactTagRepository
 * interface.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactTagJoinDaoImpl implements ContactTagRepository {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ContactTagJoin> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ContactTagJoinDaoImpl(final RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ContactTagJoin>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a pair that conflicts with an existing row's unique key without an
        // error, so the Completable still completes.
        return "INSERT OR IGNORE INTO `contact_tag_join` (`contactId`,`tag`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ContactTagJoin value) {
        ContactDaoImpl.bindText(stmt, 1, value.getContactId());
        ContactDaoImpl.bindText(stmt, 2, value.getTag());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM contact_tag_join";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable sync() {
    // Removes every link but keeps the contact and contact_tag rows.
    return ContactDaoImpl.run(db, deleteAllStatement, null);
  }

  @Override
  public Completable addContactTag(final ContactTagJoin contactTag) {
    return ContactDaoImpl.insert(db, insertionAdapter, contactTag);
  }

  @Override
  public Single<List<Contact>> getContactsForTag(final String tag) {
    // contact.* keeps only the contact columns that readContacts requires. A contact linked to the
    // same tag by more than one join row appears once per row.
    final String _sql = "SELECT contact.* FROM contact INNER JOIN contact_tag_join"
        + " ON contact.id = contact_tag_join.contactId WHERE contact_tag_join.tag = ?";
    return RxRoom.createSingle(() -> {
      // The 1 is the number of placeholders, filled by the tag on the next line.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, tag);
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        return ContactDaoImpl.readContacts(_cursor);
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }
}
