/*
 * Writes and reads EventSimpleData rows in event_simple_data. insert() binds seven columns per
 * entity and turns an index of 0 into NULL in SQL. getByEventType() returns every row of one event
 * type sorted by jdn, rebuilding each entity field by field from the cursor. The insertion adapter
 * and the shared statements are created once in the constructor.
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

import co.belrario.play.room.model.EventSimpleData;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for event_simple_data. Writes follow the same beginTransaction(), setTransactionSuccessful(),
 * endTransaction() pattern as the calendar DAO, with endTransaction() always run in finally.
 */
@SuppressWarnings("unchecked")
public final class EventSimpleDataDaoImpl implements EventSimpleDataDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<EventSimpleData> __insertionAdapterOfEventSimpleData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public EventSimpleDataDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfEventSimpleData = new EntityInsertionAdapter<EventSimpleData>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, EventSimpleData entity) {
                // The index is always bound, but the nullif(?, 0) in the SQL turns a 0 into NULL.
                // An index of 0 is therefore written as NULL, and any other value is written as
                // given.
                statement.bindLong(1, entity.getIndex());
                statement.bindLong(2, entity.getId());
                statement.bindLong(3, entity.isHolidayInIran() ? 1L : 0L);
                if (entity.getEventType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEventType());
                }
                if (entity.getDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDate());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTitle());
                }
                // jdn is a nullable Long. A null is stored as NULL rather than 0, and
                // getByEventType() keeps that null when reading.
                if (entity.getJdn() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getJdn());
                }
            }

            @Override
            public String createQuery() {
                // Column names are backquoted because index is an SQL keyword and would not parse
                // bare. OR REPLACE replaces any existing row that clashes on a uniqueness
                // constraint.
                return "INSERT OR REPLACE INTO `event_simple_data`(`index`,`id`,`isHolidayInIran`,`eventType`,`date`,`title`,`jdn`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM event_simple_data";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM event_simple_data WHERE id = ?";
            }
        };
    }

    @Override
    public void insert(List<EventSimpleData> events) {
        // One transaction covers the whole list, so a failure on any element rolls back every row
        // of that call.
        __db.beginTransaction();
        try {
            __insertionAdapterOfEventSimpleData.insert(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Removes every row, whatever its event type.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<EventSimpleData> getByEventType(String eventType) {
        // SQLite sorts NULL before any number, so rows without a jdn come first in ascending
        // order.
        final String _sql = "SELECT * FROM event_simple_data WHERE eventType = ? ORDER BY jdn ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null eventType binds NULL, and eventType = NULL is never true in SQL. The result is
        // then an empty list, not the rows whose eventType is NULL.
        if (eventType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, eventType);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsHolidayInIran = CursorUtil.getColumnIndexOrThrow(_cursor, "isHolidayInIran");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfJdn = CursorUtil.getColumnIndexOrThrow(_cursor, "jdn");
            // The list is presized from getCount(). The loop adds one entity per row in cursor
            // order, which is the jdn order from the query.
            final List<EventSimpleData> _result = new ArrayList<EventSimpleData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EventSimpleData _item;
                _item = new EventSimpleData();
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item.setIndex(_tmpIndex);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpIsHolidayInIran;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsHolidayInIran);
                // Any non-zero stored value reads back as true.
                _tmpIsHolidayInIran = _tmp != 0;
                _item.setHolidayInIran(_tmpIsHolidayInIran);
                final String _tmpEventType;
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                _item.setEventType(_tmpEventType);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final Long _tmpJdn;
                // isNull is checked first because getLong cannot return null. Without the check, a
                // missing jdn and a jdn of 0 would look the same.
                if (_cursor.isNull(_cursorIndexOfJdn)) {
                    _tmpJdn = null;
                } else {
                    _tmpJdn = _cursor.getLong(_cursorIndexOfJdn);
                }
                _item.setJdn(_tmpJdn);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both are released even when reading a row throws, so the query object goes back to
            // Room's pool.
            _cursor.close();
            _statement.release();
        }
    }
}
