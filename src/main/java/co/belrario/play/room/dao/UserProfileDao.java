package co.belrario.play.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import co.belrario.play.room.model.UserProfile;

import java.util.concurrent.Callable;

/**
 * Reads and writes the user_profile table. getItem and observeItem map the columns in the same
 * way, so when a column is added or renamed, both read paths must change together.
 */
public final class UserProfileDao implements ItemDao {
    private final androidx.room.j __db;
    private final androidx.room.c_2 __insertionAdapterOfUserProfile;
    private final androidx.room.o __preparedStmtOfClearItems;

    public UserProfileDao(androidx.room.j database) {
        this.__db = database;
        // The column list, the seventeen placeholders and the index numbers bound below must stay
        // in the same order. Adding a column means changing all three together.
        this.__insertionAdapterOfUserProfile = new androidx.room.c_2<UserProfile>(database) {
            @Override
            public String a() {
                // With OR REPLACE, an insert that collides on a unique or primary key overwrites
                // the existing row instead of failing.
                return "INSERT OR REPLACE INTO `user_profile`(`userUniqueNumber`,`email`,`username`,`name`,`lastName`,`namePersian`,`lastNamePersian`,`phone`,`age`,`birthDate`,`nationalNumber`,`score`,`gender`,`uunToken`,`levelName`,`levelSlugName`,`verify`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(androidx.j.a.f statement, UserProfile userProfile) {
                // Indices are 1-based and follow the column list. userUniqueNumber is a primitive
                // long, so it is bound directly with no null check.
                statement.a(1, userProfile.getUserUniqueNumber());
                // Each object field takes the one-argument call when it is null and the
                // two-argument call otherwise. Only object fields get this check.
                if (userProfile.getEmail() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, userProfile.getEmail());
                }
                if (userProfile.getUsername() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, userProfile.getUsername());
                }
                if (userProfile.getName() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, userProfile.getName());
                }
                if (userProfile.getLastName() == null) {
                    statement.a(5);
                } else {
                    statement.a(5, userProfile.getLastName());
                }
                if (userProfile.getNamePersian() == null) {
                    statement.a(6);
                } else {
                    statement.a(6, userProfile.getNamePersian());
                }
                if (userProfile.getLastNamePersian() == null) {
                    statement.a(7);
                } else {
                    statement.a(7, userProfile.getLastNamePersian());
                }
                if (userProfile.getPhone() == null) {
                    statement.a(8);
                } else {
                    statement.a(8, userProfile.getPhone());
                }
                // age and score are primitives, so they are bound without a null check, and an
                // unset value goes in as 0.
                statement.a(9, userProfile.getAge());
                if (userProfile.getBirthDate() == null) {
                    statement.a(10);
                } else {
                    statement.a(10, userProfile.getBirthDate());
                }
                if (userProfile.getNationalNumber() == null) {
                    statement.a(11);
                } else {
                    statement.a(11, userProfile.getNationalNumber());
                }
                statement.a(12, userProfile.getScore());
                if (userProfile.getGender() == null) {
                    statement.a(13);
                } else {
                    statement.a(13, userProfile.getGender());
                }
                if (userProfile.getUunToken() == null) {
                    statement.a(14);
                } else {
                    statement.a(14, userProfile.getUunToken());
                }
                if (userProfile.getLevelName() == null) {
                    statement.a(15);
                } else {
                    statement.a(15, userProfile.getLevelName());
                }
                if (userProfile.getLevelSlugName() == null) {
                    statement.a(16);
                } else {
                    statement.a(16, userProfile.getLevelSlugName());
                }
                // verify is stored as an integer, 1 for true and 0 for false. The readers turn any
                // non-zero value back into true.
                statement.a(17, (long) (userProfile.isVerify() ? 1 : 0));
            }
        };
        this.__preparedStmtOfClearItems = new androidx.room.o(database) {
            @Override
            public String a() {
                // There is no WHERE clause, so every row in user_profile is removed.
                return "DELETE FROM user_profile";
            }
        };
    }

    @Override
    public void insertItem(UserProfile userProfile) {
        // j() is reached only if the insert returns normally. h() runs on every path, including
        // when the insert throws.
        this.__db.g();
        try {
            this.__insertionAdapterOfUserProfile.a(userProfile);
            this.__db.j();
        } finally {
            this.__db.h();
        }
    }

    @Override
    public void clearItems() {
        // The statement is obtained before g() and handed back in the finally after h(). It is
        // therefore returned even when execution throws.
        androidx.j.a.f statement = this.__preparedStmtOfClearItems.c();
        this.__db.g();
        try {
            statement.a();
            this.__db.j();
        } finally {
            this.__db.h();
            this.__preparedStmtOfClearItems.a(statement);
        }
    }

    @Override
    public UserProfile getItem() {
        // LIMIT 1 has no ORDER BY. If the table ever holds more than one row, the query does not
        // fix which one comes back.
        androidx.room.m query = androidx.room.m.a("SELECT * FROM user_profile LIMIT 1", 0);
        Cursor cursor = androidx.room.c.b_2.a(this.__db, query, false);
        try {
            // Columns are looked up by name, so the table's physical column order does not matter.
            // Each name must still match the insert's column list.
            int indexOfUserUniqueNumber = androidx.room.c.a_2.b(cursor, "userUniqueNumber");
            int indexOfEmail = androidx.room.c.a_2.b(cursor, "email");
            int indexOfUsername = androidx.room.c.a_2.b(cursor, "username");
            int indexOfName = androidx.room.c.a_2.b(cursor, "name");
            int indexOfLastName = androidx.room.c.a_2.b(cursor, "lastName");
            int indexOfNamePersian = androidx.room.c.a_2.b(cursor, "namePersian");
            int indexOfLastNamePersian = androidx.room.c.a_2.b(cursor, "lastNamePersian");
            int indexOfPhone = androidx.room.c.a_2.b(cursor, "phone");
            int indexOfAge = androidx.room.c.a_2.b(cursor, "age");
            int indexOfBirthDate = androidx.room.c.a_2.b(cursor, "birthDate");
            int indexOfNationalNumber = androidx.room.c.a_2.b(cursor, "nationalNumber");
            int indexOfScore = androidx.room.c.a_2.b(cursor, "score");
            int indexOfGender = androidx.room.c.a_2.b(cursor, "gender");
            int indexOfUunToken = androidx.room.c.a_2.b(cursor, "uunToken");
            int indexOfLevelName = androidx.room.c.a_2.b(cursor, "levelName");
            int indexOfLevelSlugName = androidx.room.c.a_2.b(cursor, "levelSlugName");
            int indexOfVerify = androidx.room.c.a_2.b(cursor, "verify");
            UserProfile userProfile = null;
            // When the table is empty, moveToFirst is false and the method returns null rather
            // than an empty profile.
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
                // Reverses the 1/0 encoding used by the insert: 1 reads as true and 0 as false.
                loadedProfile.setVerify(cursor.getInt(indexOfVerify) != 0);
                userProfile = loadedProfile;
            }
            return userProfile;
        } finally {
            // The cursor is closed before query.a(), and both run even when mapping a column
            // throws.
            cursor.close();
            query.a();
        }
    }

    @Override
    public LiveData<UserProfile> observeItem() {
        // One query object is built per observeItem call and captured by the callable, so every
        // run of the callable reuses it.
        final androidx.room.m query = androidx.room.m.a("SELECT * FROM user_profile LIMIT 1", 0);
        // The table named in this array is the same one the query's FROM clause reads.
        return this.__db.k().a(new String[]{"user_profile"}, new Callable<UserProfile>() {
            // Uses the same mapping as getItem and returns null when the table is empty.
            public UserProfile readItem() throws Exception {
                Cursor cursor = androidx.room.c.b_2.a(UserProfileDao.this.__db, query, false);
                try {
                    int indexOfUserUniqueNumber = androidx.room.c.a_2.b(cursor, "userUniqueNumber");
                    int indexOfEmail = androidx.room.c.a_2.b(cursor, "email");
                    int indexOfUsername = androidx.room.c.a_2.b(cursor, "username");
                    int indexOfName = androidx.room.c.a_2.b(cursor, "name");
                    int indexOfLastName = androidx.room.c.a_2.b(cursor, "lastName");
                    int indexOfNamePersian = androidx.room.c.a_2.b(cursor, "namePersian");
                    int indexOfLastNamePersian = androidx.room.c.a_2.b(cursor, "lastNamePersian");
                    int indexOfPhone = androidx.room.c.a_2.b(cursor, "phone");
                    int indexOfAge = androidx.room.c.a_2.b(cursor, "age");
                    int indexOfBirthDate = androidx.room.c.a_2.b(cursor, "birthDate");
                    int indexOfNationalNumber = androidx.room.c.a_2.b(cursor, "nationalNumber");
                    int indexOfScore = androidx.room.c.a_2.b(cursor, "score");
                    int indexOfGender = androidx.room.c.a_2.b(cursor, "gender");
                    int indexOfUunToken = androidx.room.c.a_2.b(cursor, "uunToken");
                    int indexOfLevelName = androidx.room.c.a_2.b(cursor, "levelName");
                    int indexOfLevelSlugName = androidx.room.c.a_2.b(cursor, "levelSlugName");
                    int indexOfVerify = androidx.room.c.a_2.b(cursor, "verify");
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
                    // Only the cursor is closed here. The shared query stays open for later runs.
                    cursor.close();
                }
            }

            // The query is released only once this callable is garbage collected.
            @Override
            protected void finalize() {
                query.a();
            }

            @Override
            public UserProfile call() throws Exception {
                // call() only delegates to readItem, so both always return the same result.
                return readItem();
            }
        });
    }
}
