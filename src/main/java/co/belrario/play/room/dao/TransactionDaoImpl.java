/*
 * Stores and reads one page of transactions in the transactions table through Room, keeping the
 * list of items as a single text column converted by TransactionListJson. The constructor builds
 * an insert adapter, an update adapter and a shared DELETE statement. Each write method runs one
 * of these inside a transaction that commits only if the statement did not throw. getTransaction
 * and observeTransaction run the same single-row SELECT and rebuild a TransactionPage, parsing the
 * items column back into a list. clearTransactions empties the whole table, after which both reads
 * yield null.
 */
package co.belrario.play.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belrario.play.room.converter.TransactionListJson;
import co.belrario.play.room.model.TransactionPage;

import java.util.concurrent.Callable;

public final class TransactionDaoImpl implements TransactionDao {
  /**
   * Shared by every method and handed to the adapters and the DELETE statement, so all of them run
   * on the same database.
   */
  private final RoomDatabase database;

  /**
   * Runs the INSERT OR REPLACE statement built in the constructor; its bind method reads a
   * TransactionPage.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Runs the UPDATE keyed on userUniqueNumber; handle returns a changed-row count that
   * updateTransaction ignores.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Reusable DELETE statement for the whole table. A caller must acquire it and hand it back with
   * release, as clearTransactions does.
   */
  private final SharedSQLiteStatement clearStatement;

  public TransactionDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<TransactionPage>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that breaks a uniqueness constraint on transactions replaces the
        // clashing row instead of failing. There are seven placeholders, filled 1 to 7 by bind in
        // this column order.
        return "INSERT OR REPLACE INTO `transactions`(`userUniqueNumber`,`pageNumber`,`pageSize`,`totalCount`,`accountId`,`currencyCode`,`items`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransactionPage value) {
        // A null field gets bindNull. The indexes must follow the column list in createQuery, so
        // reordering one means reordering the other.
        if (value.getUserUniqueNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUserUniqueNumber());
        }

        if (value.getPageNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPageNumber());
        }

        if (value.getPageSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPageSize());
        }

        if (value.getTotalCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTotalCount());
        }

        if (value.getAccountId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAccountId());
        }

        if (value.getCurrencyCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrencyCode());
        }
        String _tmp;
        // The item list is turned into one string by TransactionListJson.toJsonTransactionItems.
        // If that converter returns null, the column stores NULL.
        _tmp = TransactionListJson.toJsonTransactionItems(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TransactionPage>(database) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint failure throws, and updateTransaction then skips
        // setTransactionSuccessful. Only rows whose userUniqueNumber equals the page's key are
        // touched; a key that is not stored changes nothing.
        return "UPDATE OR ABORT `transactions` SET `userUniqueNumber` = ?,`pageNumber` = ?,`pageSize` = ?,`totalCount` = ?,`accountId` = ?,`currencyCode` = ?,`items` = ? WHERE `userUniqueNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransactionPage value) {
        // Placeholders 1 to 7 form the SET list and are bound the same way as in the insert
        // adapter.
        if (value.getUserUniqueNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUserUniqueNumber());
        }

        if (value.getPageNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPageNumber());
        }

        if (value.getPageSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPageSize());
        }

        if (value.getTotalCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTotalCount());
        }

        if (value.getAccountId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAccountId());
        }

        if (value.getCurrencyCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrencyCode());
        }
        String _tmp;
        // The items column is overwritten with the converted current list, so an update replaces
        // the stored list as a whole rather than merging into it.
        _tmp = TransactionListJson.toJsonTransactionItems(value.getItems());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }

        // Placeholder 8 is the WHERE key and repeats placeholder 1, so the row keeps its key. A
        // null key yields userUniqueNumber = NULL, which matches no row in SQL.
        if (value.getUserUniqueNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getUserUniqueNumber());
        }
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in the table is removed, whatever its userUniqueNumber.
        final String query = "DELETE FROM transactions";
        return query;
      }
    };
  }

  @Override
  public void insertTransaction(TransactionPage t) {
    // database.setTransactionSuccessful() is reached only if the write did not throw. database.endTransaction() sits in finally, so it
    // runs on both paths.
    this.database.beginTransaction();
    try {
      // If insert throws, the transaction is never marked successful, so endTransaction rolls it
      // back.
      this.insertAdapter.insert(t);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateTransaction(TransactionPage t) {
    this.database.beginTransaction();
    try {
      // Zero matching rows is not an error; the transaction commits with nothing changed.
      this.updateAdapter.handle(t);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void clearTransactions() {
    // The statement is taken before the try and given back in finally, after database.endTransaction(), whether
    // the delete succeeds or throws.
    final SupportSQLiteStatement stmt = this.clearStatement.acquire();
    this.database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded; clearing an
      // already empty table still commits.
      stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.clearStatement.release(stmt);
    }
  }

  @Override
  public TransactionPage getTransaction() {
    // LIMIT 1 with no ORDER BY: if several pages are stored, SQL does not fix which one is
    // returned.
    final String _sql = "SELECT * FROM transactions LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(this.database, _statement, false);
    try {
      // All indexes are looked up before the row is read, so a missing column throws even on an
      // empty table.
      final int _cursorIndexOfUserUniqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueNumber");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
      final int _cursorIndexOfPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "pageSize");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
      final TransactionPage _result;
      // No row means the method returns null, not an empty TransactionPage.
      if(_cursor.moveToFirst()) {
        _result = new TransactionPage();
        final Integer _tmpUserUniqueNumber;
        // Each nullable integer checks isNull first, so a SQL NULL becomes a null Integer rather
        // than passing through getInt.
        if (_cursor.isNull(_cursorIndexOfUserUniqueNumber)) {
          _tmpUserUniqueNumber = null;
        } else {
          _tmpUserUniqueNumber = _cursor.getInt(_cursorIndexOfUserUniqueNumber);
        }
        _result.setUserUniqueNumber(_tmpUserUniqueNumber);
        final Integer _tmpPageNumber;
        if (_cursor.isNull(_cursorIndexOfPageNumber)) {
          _tmpPageNumber = null;
        } else {
          _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
        }
        _result.setPageNumber(_tmpPageNumber);
        final Integer _tmpPageSize;
        if (_cursor.isNull(_cursorIndexOfPageSize)) {
          _tmpPageSize = null;
        } else {
          _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
        }
        _result.setPageSize(_tmpPageSize);
        final Integer _tmpTotalCount;
        if (_cursor.isNull(_cursorIndexOfTotalCount)) {
          _tmpTotalCount = null;
        } else {
          _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        }
        _result.setTotalCount(_tmpTotalCount);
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
        final String _tmp;
        // The stored text is handed to TransactionListJson.parseTransactionItems to rebuild the
        // list, the reverse of toJsonTransactionItems used by both adapters.
        _tmp = _cursor.getString(_cursorIndexOfItems);
        _result.setItems(TransactionListJson.parseTransactionItems(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before _statement.release(), and both run even if a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<TransactionPage> observeTransaction() {
    final String _sql = "SELECT * FROM transactions LIMIT 1";
    // The query object is acquired once and captured by the Callable, so every rerun reuses it; it
    // is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns call while the LiveData is active and the tracker reports a change to the
    // transactions table. This includes a clearTransactions, after which observers receive null.
    return this.database.getInvalidationTracker().createLiveData(new String[] {"transactions"}, new Callable<TransactionPage>() {
      @Override
      public TransactionPage call() throws Exception {
        // A fresh cursor is opened for each run and closed in finally, while the captured
        // statement stays open.
        final Cursor _cursor = DBUtil.query(TransactionDaoImpl.this.database, _statement, false);
        try {
          final int _cursorIndexOfUserUniqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "userUniqueNumber");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
          final int _cursorIndexOfPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "pageSize");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          final TransactionPage _result;
          if(_cursor.moveToFirst()) {
            _result = new TransactionPage();
            final Integer _tmpUserUniqueNumber;
            if (_cursor.isNull(_cursorIndexOfUserUniqueNumber)) {
              _tmpUserUniqueNumber = null;
            } else {
              _tmpUserUniqueNumber = _cursor.getInt(_cursorIndexOfUserUniqueNumber);
            }
            _result.setUserUniqueNumber(_tmpUserUniqueNumber);
            final Integer _tmpPageNumber;
            if (_cursor.isNull(_cursorIndexOfPageNumber)) {
              _tmpPageNumber = null;
            } else {
              _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
            }
            _result.setPageNumber(_tmpPageNumber);
            final Integer _tmpPageSize;
            if (_cursor.isNull(_cursorIndexOfPageSize)) {
              _tmpPageSize = null;
            } else {
              _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
            }
            _result.setPageSize(_tmpPageSize);
            final Integer _tmpTotalCount;
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            }
            _result.setTotalCount(_tmpTotalCount);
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfItems);
            // The items text is parsed again on every rerun, so observers always get a newly built
            // list.
            _result.setItems(TransactionListJson.parseTransactionItems(_tmp));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the garbage collector reclaims the Callable; this is the only point where the
      // captured query is released.
      @Override
      protected void finalize(){
        _statement.release();
      }
    });
  }
}
