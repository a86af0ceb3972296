package com.dravono.apps.core.data.db.room.model.event;

import android.database.Cursor;

import androidx.room.r_2;
import androidx.room.s0_2;
import androidx.room.v0_2;
import androidx.room.y0_2;

import app.converter.TypeConverters;

import event.datasource.EventDataSource;

import ed.j_2;
import ed.u_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import t1.b_2;
import t1.c_2;

import u1.f_2;

/**
 * Room-style DAO for the Event table, exposed through the EventDataSource interface.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl implements EventDataSource {
  private final s0_2 db;

  private final r_2<Event> insertionAdapter;

  private final y0_2 deleteAllStatement;

  public EventDaoImpl(final s0_2 __db) {
    this.db = __db;
    this.insertionAdapter = new r_2<Event>(__db) {
      @Override
      public String d() {
        // With OR REPLACE, a row that clashes on a key is deleted and inserted again. In SQLite it
        // then takes a new rowid, which affects the ordering in getEventsPage.
        return "INSERT OR REPLACE INTO `Event` (`id`,`title`,`type`,`timezone`,`tabs`,`isAdmin`,`isAttending`,`canRegister`,`registrationUrl`,`toggledTimezoneDisplay`,`isDefaultSetting`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final f_2 stmt, final Event value) {
        if (value.getId() == null) {
          stmt.A0(1);
        } else {
          stmt.g(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.A0(2);
        } else {
          stmt.g(2, value.getTitle());
        }
        // The event type is stored as the text from eventTypeToString and read back with
        // parseEventType. A null result is written as SQL NULL.
        final String _tmp;
        _tmp = TypeConverters.INSTANCE.eventTypeToString(value.getType());
        if (_tmp == null) {
          stmt.A0(3);
        } else {
          stmt.g(3, _tmp);
        }
        if (value.getTimezone() == null) {
          stmt.A0(4);
        } else {
          stmt.g(4, value.getTimezone());
        }
        // The tab list is stored as one text column produced by visitTabTypesToJson, and read back
        // with parseVisitTabTypes.
        final String _tmp_1;
        _tmp_1 = TypeConverters.INSTANCE.visitTabTypesToJson(value.getTabs());
        if (_tmp_1 == null) {
          stmt.A0(5);
        } else {
          stmt.g(5, _tmp_1);
        }
        // The five boolean fields are stored as 1 or 0. When reading, any non-zero value is true.
        final int _tmp_2;
        _tmp_2 = value.isAdmin() ? 1 : 0;
        stmt.Q(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAttending() ? 1 : 0;
        stmt.Q(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getCanRegister() ? 1 : 0;
        stmt.Q(8, _tmp_4);
        if (value.getRegistrationUrl() == null) {
          stmt.A0(9);
        } else {
          stmt.g(9, value.getRegistrationUrl());
        }
        final int _tmp_5;
        _tmp_5 = value.getToggledTimezoneDisplay() ? 1 : 0;
        stmt.Q(10, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isDefaultSetting() ? 1 : 0;
        stmt.Q(11, _tmp_6);
      }
    };
    this.deleteAllStatement = new y0_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM event";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public ed.b_2 clear() {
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

  // The id is bound when this method is called, not when the query runs. A null id binds SQL NULL,
  // and "id=NULL" matches no row.
  @Override
  public j_2<Event> getEventById(final String id) {
    final String _sql = "SELECT * FROM event WHERE id=?";
    final v0_2 _statement = v0_2.p(_sql, 1);
    if (id == null) {
      _statement.A0(1);
    } else {
      _statement.g(1, id);
    }
    return j_2.j(new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        final Cursor _cursor = c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
          final int _cursorIndexOfType = b_2.e(_cursor, "type");
          final int _cursorIndexOfTimezone = b_2.e(_cursor, "timezone");
          final int _cursorIndexOfTabs = b_2.e(_cursor, "tabs");
          final int _cursorIndexOfIsAdmin = b_2.e(_cursor, "isAdmin");
          final int _cursorIndexOfIsAttending = b_2.e(_cursor, "isAttending");
          final int _cursorIndexOfCanRegister = b_2.e(_cursor, "canRegister");
          final int _cursorIndexOfRegistrationUrl = b_2.e(_cursor, "registrationUrl");
          final int _cursorIndexOfToggledTimezoneDisplay = b_2.e(_cursor, "toggledTimezoneDisplay");
          final int _cursorIndexOfIsDefaultSetting = b_2.e(_cursor, "isDefaultSetting");
          final Event _result;
          // Only the first matching row is mapped. When no row matches, the result is null.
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

  @Override
  public ed.f_2<Event> observeEvents() {
    final String _sql = "SELECT * FROM event";
    final v0_2 _statement = v0_2.p(_sql, 0);
    return s1.f_2.e(db, false, new String[]{"event"}, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        final Cursor _cursor = c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
          final int _cursorIndexOfType = b_2.e(_cursor, "type");
          final int _cursorIndexOfTimezone = b_2.e(_cursor, "timezone");
          final int _cursorIndexOfTabs = b_2.e(_cursor, "tabs");
          final int _cursorIndexOfIsAdmin = b_2.e(_cursor, "isAdmin");
          final int _cursorIndexOfIsAttending = b_2.e(_cursor, "isAttending");
          final int _cursorIndexOfCanRegister = b_2.e(_cursor, "canRegister");
          final int _cursorIndexOfRegistrationUrl = b_2.e(_cursor, "registrationUrl");
          final int _cursorIndexOfToggledTimezoneDisplay = b_2.e(_cursor, "toggledTimezoneDisplay");
          final int _cursorIndexOfIsDefaultSetting = b_2.e(_cursor, "isDefaultSetting");
          final Event _result;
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

  @Override
  public ed.b_2 saveEvent(final Event event) {
    return ed.b_2.s(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.e();
        try {
          insertionAdapter.h(event);
          app.resource.ids.A();
          return null;
        } finally {
          db.i();
        }
      }
    });
  }

  @Override
  public u_2<List<Event>> getEventsPage(final int limit) {
    final String _sql = "SELECT * FROM event ORDER BY rowid DESC LIMIT ?";
    final v0_2 _statement = v0_2.p(_sql, 1);
    _statement.Q(1, limit);
    return s1.f_2.g(new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = c_2.b(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfTitle = b_2.e(_cursor, "title");
          final int _cursorIndexOfType = b_2.e(_cursor, "type");
          final int _cursorIndexOfTimezone = b_2.e(_cursor, "timezone");
          final int _cursorIndexOfTabs = b_2.e(_cursor, "tabs");
          final int _cursorIndexOfIsAdmin = b_2.e(_cursor, "isAdmin");
          final int _cursorIndexOfIsAttending = b_2.e(_cursor, "isAttending");
          final int _cursorIndexOfCanRegister = b_2.e(_cursor, "canRegister");
          final int _cursorIndexOfRegistrationUrl = b_2.e(_cursor, "registrationUrl");
          final int _cursorIndexOfToggledTimezoneDisplay = b_2.e(_cursor, "toggledTimezoneDisplay");
          final int _cursorIndexOfIsDefaultSetting = b_2.e(_cursor, "isDefaultSetting");
          // The list is sized to the row count, so an empty result gives an empty list.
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
            _item = new Event(_tmpId,_tmpTitle,_tmpType,_tmpTimezone,_tmpTabs,_tmpIsAdmin,_tmpIsAttending,_tmpCanRegister,_tmpRegistrationUrl,_tmpToggledTimezoneDisplay,_tmpIsDefaultSetting);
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
}
