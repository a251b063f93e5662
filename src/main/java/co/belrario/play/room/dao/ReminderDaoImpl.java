/*
 * Stores and queries reminder rows, each tying a reminderId to an order id and an isReturn flag.
 * Inserts and deletes run in their own transactions through statements prepared once in the
 * constructor. getReminder runs a fresh query and maps at most one row back to a Reminder, or
 * returns null.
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
import co.belrario.play.room.model.Reminder;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReminderDaoImpl implements ReminderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Reminder> __insertionAdapterOfReminder;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ReminderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminder = new EntityInsertionAdapter<Reminder>(__db) {
      @Override
      public String createQuery() {
        // A sequence of 0 becomes NULL through nullif so the database can choose the id; with OR
        // REPLACE, a non-zero sequence that clashes with an existing row replaces that row.
        return "INSERT OR REPLACE INTO `reminder`(`id`,`orderId`,`reminderId`,`isReturn`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reminder value) {
        stmt.bindLong(1, value.getSequence());
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getReminderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReminderId());
        }
        // isReturn is stored as 1 or 0, the same encoding that delete and getReminder bind for
        // their filter.
        final int _tmp;
        _tmp = value.isReturn() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // Shared delete statement: acquire and release must be paired so the compiled statement can be
    // reused.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every reminder matching both the order id and the flag, so one order's reminders
        // for isReturn true and false are removed separately.
        return "DELETE FROM reminder WHERE orderId = ? And isReturn = ?";
      }
    };
  }

  @Override
  public void insert(Reminder reminder) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfReminder.insert(reminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String orderId, boolean isReturn) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null orderId binds NULL, which never equals a stored value, so nothing is deleted.
    if (orderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isReturn ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Arguments are bound before the transaction opens, and release runs in finally after
    // endTransaction, so the statement is returned even when the delete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Reminder getReminder(String orderId, boolean isReturn) {
    final String _sql = "SELECT * FROM reminder WHERE orderId = ?  And isReturn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isReturn ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
      final int _cursorIndexOfIsReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isReturn");
      final Reminder _result;
      // Only the first matching row is read; with no match the method returns null, which callers
      // must handle.
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpReminderId;
        _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
        final boolean _tmpIsReturn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReturn);
        _tmpIsReturn = _tmp_1 != 0;
        // The id column is set afterwards through setSequence because the constructor takes only
        // the other three columns.
        _result = new Reminder(_tmpOrderId,_tmpReminderId,_tmpIsReturn);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfId);
        _result.setSequence(_tmpSequence);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool, so the statement must not
      // be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
