/*
 * Stores and reads CalendarEvent rows in the calendar_event table through Room's low-level APIs.
 * insert() binds each event's seven columns in the order of the INSERT statement, turning the
 * event type and display names into strings through two converters. getAll() reads rows back
 * through the same converters in the opposite direction. The insertion adapter and the delete
 * statement are built once in the constructor and reused on each call.
 */
package co.belrario.play.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belrario.play.room.converter.CalendarEventDisplayNameConverter;
import co.belrario.play.room.converter.CalendarEventTypeConverter;
import co.belrario.play.room.model.CalendarEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the calendar_event table. Every write runs between __db.beginTransaction() and
 * __db.endTransaction(), and endTransaction() sits in finally so it runs even when a write throws.
 */
@SuppressWarnings("unchecked")
public final class CalendarEventDaoImpl implements CalendarEventDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CalendarEvent> __insertionAdapterOfCalendarEvent;

    /**
     * Both converters work in both directions: writes call eventTypeToString and
     * displayNamesToString, and reads call stringToEventType and stringToDisplayNames. A change to
     * one direction must be mirrored in the other, or stored rows will not read back the same.
     */
    private final CalendarEventTypeConverter eventTypeConverter = new CalendarEventTypeConverter();

    private final CalendarEventDisplayNameConverter displayNamesConverter = new CalendarEventDisplayNameConverter();

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CalendarEventDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfCalendarEvent = new EntityInsertionAdapter<CalendarEvent>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CalendarEvent entity) {
                // Bind indexes start at 1 and follow the column list in createQuery(). A swapped
                // index silently stores a value in the wrong column.
                statement.bindLong(1, entity.getId());
                // Booleans are stored as 1 or 0, and getAll() turns any non-zero value back into
                // true.
                statement.bindLong(2, entity.isHolidayInIran() ? 1L : 0L);
                String tmpEventType = eventTypeConverter.eventTypeToString(entity.getEventType());
                // A null from the converter is bound as SQL NULL, and reading that row back passes
                // null into stringToEventType.
                if (tmpEventType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tmpEventType);
                }
                statement.bindLong(4, entity.isRecurring() ? 1L : 0L);
                if (entity.getGregorianDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getGregorianDate());
                }
                if (entity.getHijriDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getHijriDate());
                }
                String tmpDisplayNames = displayNamesConverter.displayNamesToString(entity.getDisplayNames());
                if (tmpDisplayNames == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, tmpDisplayNames);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE deletes any existing row that would break a uniqueness constraint and
                // inserts the new one instead of failing. The id is bound as is, with no nullif,
                // so an id of 0 is stored as 0.
                return "INSERT OR REPLACE INTO `calendar_event`(`id`,`isHolidayInIran`,`eventType`,`isRecurring`,`gregorianDate`,`hijriDate`,`displayNames`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM calendar_event";
            }
        };
    }

    @Override
    public void insert(List<CalendarEvent> events) {
        __db.beginTransaction();
        try {
            // All events go in under one transaction, so if any row throws,
            // setTransactionSuccessful() is skipped and the whole batch rolls back.
            __insertionAdapterOfCalendarEvent.insert(events);
            // This call must come before endTransaction(); without it, endTransaction() rolls the
            // work back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The shared statement is released on every exit path, after endTransaction().
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<CalendarEvent> getAll() {
        final String _sql = "SELECT * FROM calendar_event";
        // The 0 is the number of bind arguments, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up once by name, and a missing column throws here before
            // any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsHolidayInIran = CursorUtil.getColumnIndexOrThrow(_cursor, "isHolidayInIran");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfIsRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecurring");
            final int _cursorIndexOfGregorianDate = CursorUtil.getColumnIndexOrThrow(_cursor, "gregorianDate");
            final int _cursorIndexOfHijriDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hijriDate");
            final int _cursorIndexOfDisplayNames = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNames");
            // With no ORDER BY, the list follows whatever order SQLite returns. getCount() only
            // presizes the list.
            final List<CalendarEvent> _result = new ArrayList<CalendarEvent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CalendarEvent _item;
                _item = new CalendarEvent();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpIsHolidayInIran;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsHolidayInIran);
                _tmpIsHolidayInIran = _tmp != 0;
                _item.setHolidayInIran(_tmpIsHolidayInIran);
                final String _tmpEventType;
                // getString returns null for a NULL column, and that null goes to the converter
                // unchecked.
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                _item.setEventType(eventTypeConverter.stringToEventType(_tmpEventType));
                final boolean _tmpIsRecurring;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecurring);
                _tmpIsRecurring = _tmp_1 != 0;
                _item.setRecurring(_tmpIsRecurring);
                final String _tmpGregorianDate;
                _tmpGregorianDate = _cursor.getString(_cursorIndexOfGregorianDate);
                _item.setGregorianDate(_tmpGregorianDate);
                final String _tmpHijriDate;
                _tmpHijriDate = _cursor.getString(_cursorIndexOfHijriDate);
                _item.setHijriDate(_tmpHijriDate);
                final String _tmpDisplayNames;
                _tmpDisplayNames = _cursor.getString(_cursorIndexOfDisplayNames);
                _item.setDisplayNames(displayNamesConverter.stringToDisplayNames(_tmpDisplayNames));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and _statement.release() is called even if a converter throws
            // partway through a row.
            _cursor.close();
            _statement.release();
        }
    }
}
