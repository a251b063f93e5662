/*
 * Keeps a user profile as a row of the SQLite table user_profile through a Room database, mapping
 * it to and from UserProfile objects. insertItem writes one profile with INSERT OR REPLACE,
 * clearItems deletes every row, getItem reads at most one row on the calling thread, and
 * observeItem wraps the same read in a LiveData that the database's invalidation tracker reruns
 * when user_profile changes. All four work through the one RoomDatabase given to the constructor,
 * and each write runs inside a transaction on it, so a change made through them reaches observers
 * of observeItem. Column names are written out as strings in the insert, in both reads and in the
 * tracked table list, so renaming a column means changing every one of them.
 */
package co.belrario.play.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import co.belrario.play.room.model.UserProfile;

import java.util.concurrent.Callable;

/**
 * Implements ItemDao for UserProfile; the three final fields are built once in the constructor and
 * shared by every later call.
 */
public final class UserProfileDao implements ItemDao {
    /**
     * Database that every query, transaction and statement in this class runs against.
     */
    private final androidx.room.RoomDatabase __db;
    /**
     * Builds the insert statement and binds one UserProfile into it; only insertItem uses it.
     */
    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfUserProfile;
    /**
     * Reusable compiled DELETE statement, handed out by acquire() and given back by release().
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearItems;

    public UserProfileDao(androidx.room.RoomDatabase database) {
        this.__db = database;
        // The adapter's statement names 17 columns in a fixed order, and bind fills placeholder n
        // with the value for the n-th column, so a column added to the INSERT needs a matching
        // bind at the next index.
        this.__insertionAdapterOfUserProfile = new androidx.room.EntityInsertionAdapter<UserProfile>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing row on a unique or primary
                // key deletes that row and takes its place, instead of failing the insert.
                return "INSERT OR REPLACE INTO `user_profile`(`userUniqueNumber`,`email`,`username`,`name`,`lastName`,`namePersian`,`lastNamePersian`,`phone`,`age`,`birthDate`,`nationalNumber`,`score`,`gender`,`uunToken`,`levelName`,`levelSlugName`,`verify`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable string is checked first and bound with bindNull when null, so the
            // column holds SQL NULL. userUniqueNumber, age, score and verify are primitives and
            // are bound without a check.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, UserProfile userProfile) {
                statement.bindLong(1, userProfile.getUserUniqueNumber());
                if (userProfile.getEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userProfile.getEmail());
                }
                if (userProfile.getUsername() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, userProfile.getUsername());
                }
                if (userProfile.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, userProfile.getName());
                }
                if (userProfile.getLastName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, userProfile.getLastName());
                }
                if (userProfile.getNamePersian() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, userProfile.getNamePersian());
                }
                if (userProfile.getLastNamePersian() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, userProfile.getLastNamePersian());
                }
                if (userProfile.getPhone() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, userProfile.getPhone());
                }
                // age is an int and widens to the long that bindLong takes without loss; score is
                // already a long.
                statement.bindLong(9, userProfile.getAge());
                if (userProfile.getBirthDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, userProfile.getBirthDate());
                }
                if (userProfile.getNationalNumber() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, userProfile.getNationalNumber());
                }
                statement.bindLong(12, userProfile.getScore());
                if (userProfile.getGender() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, userProfile.getGender());
                }
                if (userProfile.getUunToken() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, userProfile.getUunToken());
                }
                if (userProfile.getLevelName() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, userProfile.getLevelName());
                }
                if (userProfile.getLevelSlugName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, userProfile.getLevelSlugName());
                }
                // SQLite has no boolean type, so verify is stored as 1 for true and 0 for false;
                // both reads turn any non-zero value back into true.
                statement.bindLong(17, userProfile.isVerify() ? 1 : 0);
            }
        };
        this.__preparedStmtOfClearItems = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no WHERE clause this removes every profile row, leaving the table empty,
                // after which getItem returns null.
                return "DELETE FROM user_profile";
            }
        };
    }

    /**
     * Writes one profile in its own transaction; if insert throws, ending the transaction without
     * marking it successful rolls the insert back and the exception reaches the caller.
     */
    @Override
    public void insertItem(UserProfile userProfile) {
        // setTransactionSuccessful() is reached only if the insert returns normally.
        // endTransaction() runs on every path, including when the insert throws.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfUserProfile.insert(userProfile);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes all rows in one transaction. The row count returned by executeUpdateDelete is
     * ignored, so clearing an already empty table is not an error.
     */
    @Override
    public void clearItems() {
        // The statement is obtained before beginTransaction() and handed back in the finally after
        // endTransaction(). It is therefore returned even when execution throws.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.__preparedStmtOfClearItems.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearItems.release(statement);
        }
    }

    /**
     * Runs synchronously on the caller's thread and returns null when user_profile has no rows;
     * LIMIT 1 means at most one row is mapped.
     */
    @Override
    public UserProfile getItem() {
        // The query binds no arguments, hence the count of 0. It comes from a shared pool and goes
        // back to it through query.release() in the finally block.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_profile LIMIT 1", 0);
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false);
        try {
            // Column indexes are looked up by name before the cursor moves, so a missing column
            // throws even when the table is empty.
            int indexOfUserUniqueNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userUniqueNumber");
            int indexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int indexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
            int indexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            int indexOfNamePersian = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "namePersian");
            int indexOfLastNamePersian = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastNamePersian");
            int indexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            int indexOfAge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "age");
            int indexOfBirthDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
            int indexOfNationalNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "nationalNumber");
            int indexOfScore = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "score");
            int indexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int indexOfUunToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uunToken");
            int indexOfLevelName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "levelName");
            int indexOfLevelSlugName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "levelSlugName");
            int indexOfVerify = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "verify");
            UserProfile userProfile = null;
            // moveToFirst returns false on an empty result, which leaves userProfile null, and
            // that null is returned.
            if (cursor.moveToFirst()) {
                UserProfile loadedProfile = new UserProfile();
                // Each column is copied into the matching setter; text columns holding NULL come
                // back from getString as null.
                loadedProfile.setUserUniqueNumber(cursor.getLong(indexOfUserUniqueNumber));
                loadedProfile.setEmail(cursor.getString(indexOfEmail));
                loadedProfile.setUsername(cursor.getString(indexOfUsername));
                loadedProfile.setName(cursor.getString(indexOfName));
                loadedProfile.setLastName(cursor.getString(indexOfLastName));
                loadedProfile.setNamePersian(cursor.getString(indexOfNamePersian));
                loadedProfile.setLastNamePersian(cursor.getString(indexOfLastNamePersian));
                loadedProfile.setPhone(cursor.getString(indexOfPhone));
                loadedProfile.setAge(cursor.getInt(indexOfAge));
                loadedProfile.setBirthDate(cursor.getString(indexOfBirthDate));
                loadedProfile.setNationalNumber(cursor.getString(indexOfNationalNumber));
                loadedProfile.setScore(cursor.getLong(indexOfScore));
                loadedProfile.setGender(cursor.getString(indexOfGender));
                loadedProfile.setUunToken(cursor.getString(indexOfUunToken));
                loadedProfile.setLevelName(cursor.getString(indexOfLevelName));
                loadedProfile.setLevelSlugName(cursor.getString(indexOfLevelSlugName));
                loadedProfile.setVerify(cursor.getInt(indexOfVerify) != 0);
                userProfile = loadedProfile;
            }
            return userProfile;
        } finally {
            // The cursor is closed before query.release(), and both run even when mapping a column
            // throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns a LiveData whose value comes from the callable below. The read runs on the
     * database's query executor when the LiveData gains an active observer, and again whenever the
     * invalidation tracker reports a change to user_profile.
     */
    @Override
    public LiveData<UserProfile> observeItem() {
        // Acquired once and reused on every rerun of the callable, which works because the query
        // binds no arguments.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_profile LIMIT 1", 0);
        // The table list tells the tracker whose changes rerun the query; a query that also read
        // another table would need that table listed here as well.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"user_profile"}, new Callable<UserProfile>() {
            // Same mapping as getItem, but only the cursor is closed here, because the query must
            // stay usable for the next rerun.
            public UserProfile readItem() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(UserProfileDao.this.__db, query, false);
                try {
                    int indexOfUserUniqueNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userUniqueNumber");
                    int indexOfEmail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int indexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
                    int indexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int indexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                    int indexOfNamePersian = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "namePersian");
                    int indexOfLastNamePersian = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastNamePersian");
                    int indexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int indexOfAge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "age");
                    int indexOfBirthDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "birthDate");
                    int indexOfNationalNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "nationalNumber");
                    int indexOfScore = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "score");
                    int indexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int indexOfUunToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uunToken");
                    int indexOfLevelName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "levelName");
                    int indexOfLevelSlugName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "levelSlugName");
                    int indexOfVerify = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "verify");
                    UserProfile userProfile = null;
                    if (cursor.moveToFirst()) {
                        UserProfile loadedProfile = new UserProfile();
                        loadedProfile.setUserUniqueNumber(cursor.getLong(indexOfUserUniqueNumber));
                        loadedProfile.setEmail(cursor.getString(indexOfEmail));
                        loadedProfile.setUsername(cursor.getString(indexOfUsername));
                        loadedProfile.setName(cursor.getString(indexOfName));
                        loadedProfile.setLastName(cursor.getString(indexOfLastName));
                        loadedProfile.setNamePersian(cursor.getString(indexOfNamePersian));
                        loadedProfile.setLastNamePersian(cursor.getString(indexOfLastNamePersian));
                        loadedProfile.setPhone(cursor.getString(indexOfPhone));
                        loadedProfile.setAge(cursor.getInt(indexOfAge));
                        loadedProfile.setBirthDate(cursor.getString(indexOfBirthDate));
                        loadedProfile.setNationalNumber(cursor.getString(indexOfNationalNumber));
                        loadedProfile.setScore(cursor.getLong(indexOfScore));
                        loadedProfile.setGender(cursor.getString(indexOfGender));
                        loadedProfile.setUunToken(cursor.getString(indexOfUunToken));
                        loadedProfile.setLevelName(cursor.getString(indexOfLevelName));
                        loadedProfile.setLevelSlugName(cursor.getString(indexOfLevelSlugName));
                        loadedProfile.setVerify(cursor.getInt(indexOfVerify) != 0);
                        userProfile = loadedProfile;
                    }
                    return userProfile;
                } finally {
                    cursor.close();
                }
            }

            // The query is released only once this callable is garbage collected.
            @Override
            protected void finalize() {
                query.release();
            }

            // Entry point the LiveData calls on each run. It delegates to readItem, so on an empty
            // table the LiveData's value becomes null.
            @Override
            public UserProfile call() throws Exception {
                return readItem();
            }
        });
    }
}
