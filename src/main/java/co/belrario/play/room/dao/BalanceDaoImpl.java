/*
 * Stores and reads one balance record in the user_balance SQLite table through Room. The
 * constructor builds an insert adapter and an update adapter once. Each adapter pairs a SQL
 * statement with a bind method that copies the fields of an Account2 into numbered placeholders,
 * and insertBalance and updateBalance run them inside a transaction. getBalance and observeBalance
 * run the same single-row SELECT and map its columns back onto a new Account2: the first does this
 * once, the second again whenever Room reports that the table changed. All methods share the
 * RoomDatabase passed to the constructor.
 */
package co.belrario.play.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belrario.play.room.model.Account2;

import java.util.concurrent.Callable;

public final class BalanceDaoImpl implements BalanceDao {
  /**
   * Source of transactions, queries and the invalidation tracker used by observeBalance; it is
   * also handed to both adapters, so their statements run on the same database.
   */
  private final RoomDatabase database;

  /**
   * Runs the INSERT OR REPLACE statement built in the constructor; its bind method reads an
   * Account2.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Runs the UPDATE statement keyed on userUniqueNumber; handle returns the number of changed
   * rows, which updateBalance does not use.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Nothing is queried here; only the two adapters are set up, and both hold on to the given
   * database.
   */
  public BalanceDaoImpl(RoomDatabase database) {
    this.database = database;
    // Each adapter's bind fills placeholders counted from 1, in the column order of the SQL in its
    // createQuery, so adding or reordering a column means changing both together.
    this.insertAdapter = new EntityInsertionAdapter<Account2>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE: if the new row breaks a uniqueness constraint on user_balance, the clashing
        // row is deleted and this one stored, so the insert overwrites instead of failing. There
        // are eight placeholders, filled 1 to 8 below.
        return "INSERT OR REPLACE INTO `user_balance`(`userUniqueNumber`,`accountType`,`accountId`,`currencyCode`,`balance`,`isDefault`,`serverDateTime`,`rowVersion`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account2 value) {
        // A null field gets bindNull, so the column stores SQL NULL rather than a number or text.
        if (value.getUserUniqueNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUserUniqueNumber());
        }

        if (value.getAccountType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountType());
        }

        if (value.getAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAccountId());
        }

        if (value.getCurrencyCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrencyCode());
        }

        // balance is bound with no null branch, unlike every other column here.
        stmt.bindLong(5, value.getBalance());

        // isDefault is stored as an integer: true binds 1, false binds 0, and null binds NULL, so
        // all three states survive the round trip.
        final Integer _tmp;
        if (value.getIsDefault() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsDefault() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }

        if (value.getServerDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getServerDateTime());
        }

        if (value.getRowVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRowVersion());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Account2>(database) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure aborts this statement with an exception, so updateBalance
        // leaves before setTransactionSuccessful. The WHERE clause matches on userUniqueNumber
        // alone, so a record whose key is not stored changes nothing and reports zero rows.
        return "UPDATE OR ABORT `user_balance` SET `userUniqueNumber` = ?,`accountType` = ?,`accountId` = ?,`currencyCode` = ?,`balance` = ?,`isDefault` = ?,`serverDateTime` = ?,`rowVersion` = ? WHERE `userUniqueNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account2 value) {
        // Placeholders 1 to 8 are the SET list and are bound exactly as in the insert adapter.
        if (value.getUserUniqueNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUserUniqueNumber());
        }

        if (value.getAccountType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountType());
        }

        if (value.getAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAccountId());
        }

        if (value.getCurrencyCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrencyCode());
        }

        stmt.bindLong(5, value.getBalance());

        final Integer _tmp;
        if (value.getIsDefault() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsDefault() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }

        if (value.getServerDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getServerDateTime());
        }

        if (value.getRowVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRowVersion());
        }

        // Placeholder 9 is the WHERE key and takes the same userUniqueNumber as placeholder 1, so
        // an update never moves a row to a new key. With a null key the clause becomes
        // userUniqueNumber = NULL, which SQL never treats as true, so no row is updated.
        if (value.getUserUniqueNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUserUniqueNumber());
        }
      }
    };
  }

  @Override
  public void insertBalance(Account2 item) {
    // database.setTransactionSuccessful() runs only after a write that did not throw. database.endTransaction() in finally runs either
    // way.
    this.database.beginTransaction();
    try {
      // If insert throws, the transaction is never marked successful, and endTransaction rolls it
      // back, leaving the table as it was.
      this.insertAdapter.insert(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateBalance(Account2 item) {
    this.database.beginTransaction();
    try {
      // handle runs the UPDATE; zero matching rows is not an error, and the transaction still
      // commits with nothing changed.
      this.updateAdapter.handle(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Account2 getBalance() {
    // LIMIT 1 with no ORDER BY: when the table holds more than one row, SQL does not fix which row
    // comes back.
    final String _sql = "SELECT * FROM user_balance LIMIT 1";
    // The SQL has no placeholders, hence zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      // Column indexes are resolved before moving to a row, so a missing column throws even when
      // the table is empty.
      final int _cursorIndexOfUserUniqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueNumber");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfServerDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDateTime");
      final int _cursorIndexOfRowVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rowVersion");
      final Account2 _result;
      // moveToFirst is false for an empty result, and the method then returns null rather than an
      // empty Account2.
      if(_cursor.moveToFirst()) {
        _result = new Account2();
        final Integer _tmpUserUniqueNumber;
        // Integer columns check isNull first, so a SQL NULL becomes a null Integer instead of
        // being read through getInt.
        if (_cursor.isNull(_cursorIndexOfUserUniqueNumber)) {
          _tmpUserUniqueNumber = null;
        } else {
          _tmpUserUniqueNumber = _cursor.getInt(_cursorIndexOfUserUniqueNumber);
        }
        _result.setUserUniqueNumber(_tmpUserUniqueNumber);
        final String _tmpAccountType;
        _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final Integer _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
        }
        _result.setAccountId(_tmpAccountId);
        final String _tmpCurrencyCode;
        _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        _result.setCurrencyCode(_tmpCurrencyCode);
        final long _tmpBalance;
        // balance goes into a primitive long, so no null state is kept for it on the way back.
        _tmpBalance = _cursor.getLong(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final Boolean _tmpIsDefault;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        // Any nonzero integer reads as true and 0 as false. For example, a stored 1 gives true, a
        // stored 2 also gives true, and NULL gives a null Boolean.
        _tmpIsDefault = _tmp == null ? null : _tmp != 0;
        _result.setIsDefault(_tmpIsDefault);
        final String _tmpServerDateTime;
        _tmpServerDateTime = _cursor.getString(_cursorIndexOfServerDateTime);
        _result.setServerDateTime(_tmpServerDateTime);
        final String _tmpRowVersion;
        _tmpRowVersion = _cursor.getString(_cursorIndexOfRowVersion);
        _result.setRowVersion(_tmpRowVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first, then _statement.release(). Both run even if a read throws.
      _statement.release();
    }
  }

  @Override
  public LiveData<Account2> observeBalance() {
    final String _sql = "SELECT * FROM user_balance LIMIT 1";
    // The query object is acquired once here and captured by the Callable, so every rerun of call
    // reuses it. Unlike getBalance, it is not released after a read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns call while the LiveData is active and the invalidation tracker reports a change
    // to user_balance. Observers then receive a freshly read Account2, or null once the table has
    // no rows.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"user_balance"}, new Callable<Account2>() {
      @Override
      public Account2 call() throws Exception {
        // Same mapping as getBalance. The cursor is opened and closed on each run, while the
        // statement stays open for the next one.
        final Cursor _cursor = DBUtil.query(BalanceDaoImpl.this.database, _statement, false);
        try {
          final int _cursorIndexOfUserUniqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueNumber");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfServerDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDateTime");
          final int _cursorIndexOfRowVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rowVersion");
          final Account2 _result;
          // An empty table delivers null to observers, just as getBalance returns null.
          if(_cursor.moveToFirst()) {
            _result = new Account2();
            final Integer _tmpUserUniqueNumber;
            if (_cursor.isNull(_cursorIndexOfUserUniqueNumber)) {
              _tmpUserUniqueNumber = null;
            } else {
              _tmpUserUniqueNumber = _cursor.getInt(_cursorIndexOfUserUniqueNumber);
            }
            _result.setUserUniqueNumber(_tmpUserUniqueNumber);
            final String _tmpAccountType;
            _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
            _result.setAccountType(_tmpAccountType);
            final Integer _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
            }
            _result.setAccountId(_tmpAccountId);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            _result.setCurrencyCode(_tmpCurrencyCode);
            final long _tmpBalance;
            _tmpBalance = _cursor.getLong(_cursorIndexOfBalance);
            _result.setBalance(_tmpBalance);
            final Boolean _tmpIsDefault;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            _tmpIsDefault = _tmp == null ? null : _tmp != 0;
            _result.setIsDefault(_tmpIsDefault);
            final String _tmpServerDateTime;
            _tmpServerDateTime = _cursor.getString(_cursorIndexOfServerDateTime);
            _result.setServerDateTime(_tmpServerDateTime);
            final String _tmpRowVersion;
            _tmpRowVersion = _cursor.getString(_cursorIndexOfRowVersion);
            _result.setRowVersion(_tmpRowVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // finalize runs when the garbage collector reclaims the Callable; it is the only place the
      // shared query is released.
      @Override
      protected void finalize(){
        _statement.release();
      }
    });
  }
}
