package com.dravono.apps.core.data.db.room;

import android.database.Cursor;

import androidx.room.r_2;
import androidx.room.s0_2;
import androidx.room.v0_2;
import androidx.room.y0_2;

import app.contact.db.ContactStatus;
import app.converter.SocialProfileSource;
import app.converter.TypeConverters;
import app.scan.ScannedConnection;

import ed.u_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import t1.b_2;
import t1.c_2;

import u1.f_2;

/**
 * Room-style DAO for scanned connections, exposed through the SocialProfileSource interface.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScannedConnectionDaoImpl implements SocialProfileSource {
  private final s0_2 db;

  private final r_2<ScannedConnection> insertionAdapter;

  private final y0_2 deleteAllStatement;

  public ScannedConnectionDaoImpl(final s0_2 __db) {
    this.db = __db;
    this.insertionAdapter = new r_2<ScannedConnection>(__db) {
      @Override
      public String d() {
        // With OR REPLACE, a row that clashes on a unique or primary key is deleted and the new
        // one is written, so saving the same connection twice leaves one row.
        return "INSERT OR REPLACE INTO `ScannedConnection` (`userId`,`eventId`,`firstName`,`lastName`,`position`,`company`,`image`,`status`,`isUser`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final f_2 stmt, final ScannedConnection value) {
        if (value.getUserId() == null) {
          stmt.A0(1);
        } else {
          stmt.g(1, value.getUserId());
        }
        if (value.getEventId() == null) {
          stmt.A0(2);
        } else {
          stmt.g(2, value.getEventId());
        }
        if (value.getFirstName() == null) {
          stmt.A0(3);
        } else {
          stmt.g(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.A0(4);
        } else {
          stmt.g(4, value.getLastName());
        }
        if (value.getPosition() == null) {
          stmt.A0(5);
        } else {
          stmt.g(5, value.getPosition());
        }
        if (value.getCompany() == null) {
          stmt.A0(6);
        } else {
          stmt.g(6, value.getCompany());
        }
        if (value.getImage() == null) {
          stmt.A0(7);
        } else {
          stmt.g(7, value.getImage());
        }
        // The status is stored as the text from roleToString. A null result is stored as SQL NULL,
        // and reading maps it back through parseRole.
        final String _tmp;
        _tmp = TypeConverters.INSTANCE.roleToString(value.getStatus());
        if (_tmp == null) {
          stmt.A0(8);
        } else {
          stmt.g(8, _tmp);
        }
        // isUser is stored as an integer: true becomes 1 and false becomes 0.
        final int _tmp_1;
        _tmp_1 = value.isUser() ? 1 : 0;
        stmt.Q(9, _tmp_1);
      }
    };
    this.deleteAllStatement = new y0_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM scannedconnection";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public u_2<Long> observeCount(final ScannedConnection scannedConnection) {
    return u_2.r(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.e();
        try {
          long _result;
          _result = insertionAdapter.i(scannedConnection);
          app.resource.ids.A();
          return _result;
        } finally {
          db.i();
        }
      }
    });
  }

  @Override
  public u_2<List<ScannedConnection>> observeProfiles() {
    // The statement has no bind arguments, so its argument count is 0.
    final String _sql = "SELECT * FROM scannedconnection";
    final v0_2 _statement = v0_2.p(_sql, 0);
    return s1.f_2.g(new Callable<List<ScannedConnection>>() {
      @Override
      public List<ScannedConnection> call() throws Exception {
        final Cursor _cursor = c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = b_2.e(_cursor, "userId");
          final int _cursorIndexOfEventId = b_2.e(_cursor, "eventId");
          final int _cursorIndexOfFirstName = b_2.e(_cursor, "firstName");
          final int _cursorIndexOfLastName = b_2.e(_cursor, "lastName");
          final int _cursorIndexOfPosition = b_2.e(_cursor, "position");
          final int _cursorIndexOfCompany = b_2.e(_cursor, "company");
          final int _cursorIndexOfImage = b_2.e(_cursor, "image");
          final int _cursorIndexOfStatus = b_2.e(_cursor, "status");
          final int _cursorIndexOfIsUser = b_2.e(_cursor, "isUser");
          // The list is sized to the row count. An empty table yields an empty list, not null.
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
            _tmpStatus = TypeConverters.INSTANCE.parseRole(_tmp);
            final boolean _tmpIsUser;
            // When reading, any non-zero integer counts as true, not just 1.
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

  @Override
  public ed.b_2 observeUpdates() {
    return ed.b_2.s(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final f_2 _stmt = deleteAllStatement.a();
        db.e();
        try {
          _stmt.u();
          app.resource.ids.A();
          return null;
        } finally {
          db.i();
          deleteAllStatement.f(_stmt);
        }
      }
    });
  }
}
