/*
 * Keeps the loyalty score milestone in score_milestone and reads it back as one object.
 * insertScoreMilestone() binds ten columns, turns the level list into a string with
 * LoyaltyLevelsConverter, and returns the new row id. selectScoreMilestone() reads only the first
 * row of an unordered SELECT and rebuilds the object through its ten-argument constructor,
 * converting the levels string back into a list. deleteScoreMilestone() clears the whole table,
 * and each write runs in its own transaction.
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

import co.belrario.play.room.converter.LoyaltyLevelsConverter;
import co.belrario.play.room.model.Level;
import co.belrario.play.room.model.LoyaltyScoreMilestone;

import java.util.List;

/**
 * Implements LoyaltyScoreMilestoneDao. The constructor must receive the RoomDatabase whose
 * connection every statement here uses.
 */
@SuppressWarnings("unchecked")
public final class ScoreMilestoneDaoImpl implements LoyaltyScoreMilestoneDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LoyaltyScoreMilestone> __insertionAdapterOfLoyaltyScoreMilestone;

    /**
     * The same converter instance serves both directions: levelItemsToString when binding and
     * stringToLevelItems when reading. The two must stay inverse for levels to survive a round
     * trip.
     */
    private final LoyaltyLevelsConverter levelsConverter = new LoyaltyLevelsConverter();

    private final SharedSQLiteStatement __preparedStmtOfDeleteScoreMilestone;

    public ScoreMilestoneDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfLoyaltyScoreMilestone = new EntityInsertionAdapter<LoyaltyScoreMilestone>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, LoyaltyScoreMilestone entity) {
                // The id is bound as is, but nullif(?, 0) in the SQL writes an id of 0 as NULL.
                // Any other id is written as given and, with OR REPLACE, replaces a row that
                // clashes on a uniqueness constraint.
                statement.bindLong(1, entity.getId());
                if (entity.getCurrentSlugName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCurrentSlugName());
                }
                if (entity.getCurrentLevel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCurrentLevel());
                }
                if (entity.getNextSlugName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getNextSlugName());
                }
                if (entity.getCurrentMonth() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCurrentMonth());
                }
                // expiringScore and score are boxed Doubles. A null is kept as SQL NULL instead of
                // 0, so reads can tell the two apart.
                if (entity.getExpiringScore() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, entity.getExpiringScore());
                }
                // A null from the converter is bound as NULL, and on read that NULL is handed back
                // to stringToLevelItems.
                final String _tmp = levelsConverter.levelItemsToString(entity.getLevels());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (entity.getNextLevel() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getNextLevel());
                }
                if (entity.getPromotionText() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPromotionText());
                }
                if (entity.getScore() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.getScore());
                }
            }

            @Override
            public String createQuery() {
                // The column order here fixes bind positions 1 to 10 used in bind(), so adding a
                // column means renumbering every later bind.
                return "INSERT OR REPLACE INTO `score_milestone`(`id`,`currentSlugName`,`currentLevel`,`nextSlugName`,`currentMonth`,`expiringScore`,`levels`,`nextLevel`,`promotionText`,`score`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteScoreMilestone = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM score_milestone";
            }
        };
    }

    @Override
    public long insertScoreMilestone(LoyaltyScoreMilestone scores) {
        __db.beginTransaction();
        try {
            // The 0 is always overwritten by insertAndReturnId(scores). If that call throws,
            // nothing is returned and endTransaction() still runs.
            long _result = 0;
            // Returns the row id of the inserted row as reported by the insert statement.
            _result = __insertionAdapterOfLoyaltyScoreMilestone.insertAndReturnId(scores);
            // The transaction is marked successful only after the insert has returned, so an
            // insert that throws rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteScoreMilestone() {
        // Deletes every row. The shared statement is released in finally, after endTransaction(),
        // even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScoreMilestone.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteScoreMilestone.release(_stmt);
        }
    }

    @Override
    public LoyaltyScoreMilestone selectScoreMilestone() {
        // There is no WHERE or ORDER BY. If several rows exist, SQLite decides which one
        // moveToFirst() lands on, and the rest are ignored.
        final String _sql = "SELECT * FROM score_milestone";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // All ten column indexes are resolved before moveToFirst(), so a missing column throws
            // even on an empty table.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCurrentSlugName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSlugName");
            final int _cursorIndexOfCurrentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLevel");
            final int _cursorIndexOfNextSlugName = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSlugName");
            final int _cursorIndexOfCurrentMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "currentMonth");
            final int _cursorIndexOfExpiringScore = CursorUtil.getColumnIndexOrThrow(_cursor, "expiringScore");
            final int _cursorIndexOfLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "levels");
            final int _cursorIndexOfNextLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "nextLevel");
            final int _cursorIndexOfPromotionText = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionText");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final LoyaltyScoreMilestone _result;
            // moveToFirst() is false on an empty table, which makes the method return null rather
            // than throw; callers must handle null.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpCurrentSlugName;
                _tmpCurrentSlugName = _cursor.getString(_cursorIndexOfCurrentSlugName);
                final String _tmpCurrentLevel;
                _tmpCurrentLevel = _cursor.getString(_cursorIndexOfCurrentLevel);
                final String _tmpNextSlugName;
                _tmpNextSlugName = _cursor.getString(_cursorIndexOfNextSlugName);
                final String _tmpCurrentMonth;
                _tmpCurrentMonth = _cursor.getString(_cursorIndexOfCurrentMonth);
                final Double _tmpExpiringScore;
                // isNull is checked because getDouble cannot return null, and the constructor
                // takes a nullable Double.
                if (_cursor.isNull(_cursorIndexOfExpiringScore)) {
                    _tmpExpiringScore = null;
                } else {
                    _tmpExpiringScore = _cursor.getDouble(_cursorIndexOfExpiringScore);
                }
                final String _tmpLevels;
                _tmpLevels = _cursor.getString(_cursorIndexOfLevels);
                final List<Level> list;
                list = levelsConverter.stringToLevelItems(_tmpLevels);
                final String _tmpNextLevel;
                _tmpNextLevel = _cursor.getString(_cursorIndexOfNextLevel);
                final String _tmpPromotionText;
                _tmpPromotionText = _cursor.getString(_cursorIndexOfPromotionText);
                final Double _tmpScore;
                if (_cursor.isNull(_cursorIndexOfScore)) {
                    _tmpScore = null;
                } else {
                    _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
                }
                // Arguments are positional, so their order must match the LoyaltyScoreMilestone
                // constructor. Two String arguments swapped would still compile and silently mix
                // up fields.
                _result = new LoyaltyScoreMilestone(_tmpId,_tmpCurrentSlugName,_tmpCurrentLevel,_tmpNextSlugName,_tmpCurrentMonth,_tmpExpiringScore,list,_tmpNextLevel,_tmpPromotionText,_tmpScore);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closed and released in finally, so a converter exception while building the object
            // still frees the cursor and returns the query to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }
}
