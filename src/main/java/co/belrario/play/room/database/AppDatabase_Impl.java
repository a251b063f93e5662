/*
 * Implements the abstract AppDatabase on Room by supplying the SQLite schema, the checks run
 * against it, and the DAO objects. createOpenHelper() wraps a RoomOpenHelper delegate whose
 * callbacks do four jobs: create the eleven tables and their one index, drop them, validate them
 * after a migration, and, on each open, store the connection, turn on foreign keys and start
 * invalidation tracking. createInvalidationTracker() and clearAllTables() work over the same
 * eleven tables. Each DAO getter builds its DAO once, passing this database, and caches it in a
 * volatile field through double-checked locking, so all callers share one instance per database
 * object.
 */
package co.belrario.play.room.database;

import android.os.Build;

import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import co.belrario.play.room.dao.BalanceDao;
import co.belrario.play.room.dao.BalanceDaoImpl;
import co.belrario.play.room.dao.CalendarEventDao;
import co.belrario.play.room.dao.CalendarEventDaoImpl;
import co.belrario.play.room.dao.EventSimpleDataDao;
import co.belrario.play.room.dao.EventSimpleDataDaoImpl;
import co.belrario.play.room.dao.ItemDao;
import co.belrario.play.room.dao.LoyaltyScoreMilestoneDao;
import co.belrario.play.room.dao.OrderDetailDao;
import co.belrario.play.room.dao.OrderDetailDaoImpl;
import co.belrario.play.room.dao.OrderWithTicketsDao;
import co.belrario.play.room.dao.OrderWithTicketsDaoImpl;
import co.belrario.play.room.dao.ReminderDao;
import co.belrario.play.room.dao.ReminderDaoImpl;
import co.belrario.play.room.dao.ScoreMilestoneDaoImpl;
import co.belrario.play.room.dao.TransactionDao;
import co.belrario.play.room.dao.TransactionDaoImpl;
import co.belrario.play.room.dao.UserProfileDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class. The base classes drive it through createOpenHelper() and
 * createInvalidationTracker(). App code reaches it through the DAO getters and clearAllTables(),
 * which read and write the connection that onOpen() stores in mDatabase.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO cache field starts null and is written at most once, inside the synchronized block
     * of its getter. volatile makes a thread that reads a non-null value outside the lock also see
     * the DAO's fully constructed state. Without it, the unlocked fast path could hand out a
     * half-built object.
     */
    private volatile OrderDetailDao orderDetailDaoInstance;
    private volatile OrderWithTicketsDao orderWithTicketsDaoInstance;
    private volatile ItemDao itemDaoInstance;
    private volatile BalanceDao balanceDaoInstance;
    private volatile ReminderDao reminderDaoInstance;
    private volatile TransactionDao transactionDaoInstance;
    private volatile LoyaltyScoreMilestoneDao loyaltyScoreMilestoneDaoInstance;
    private volatile CalendarEventDao calendarEventDaoInstance;
    private volatile EventSimpleDataDao eventSimpleDataDaoInstance;

    /**
     * Builds the SQLite open helper that all database access goes through. The RoomOpenHelper
     * passed as its callback carries the delegate below, the schema version and the two identity
     * hashes. The helper itself comes from the factory in the configuration, so the SQLite back
     * end is not fixed here.
     */
    @Override // RoomDatabase
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1. RoomOpenHelper compares it with the version
        // stored in the file to decide between creating, migrating or opening as is. The two hash
        // strings passed after the delegate sit at its closing brace; the first is the identity
        // hash that createAllTables() writes.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Drops every table of the schema
            @Override // RoomOpenHelper.Delegate
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // IF EXISTS makes each drop a no-op for a table that was never created. The list
                // must name every table created in createAllTables(), or a drop of everything
                // leaves that table in place and the later CREATE IF NOT EXISTS keeps its old
                // layout.
                db.execSQL("DROP TABLE IF EXISTS `user_profile`");
                // Tables are dropped in the same order they are created. order_detail goes before
                // ticket_detail, which references it. IF EXISTS keeps the order from failing even
                // when a table is already gone.
                db.execSQL("DROP TABLE IF EXISTS `reminder`");
                db.execSQL("DROP TABLE IF EXISTS `app_index`");
                // When foreign keys are on, dropping order_detail can first remove rows through
                // the cascade into ticket_detail. ticket_detail is dropped on the next line either
                // way, so no child rows survive the pass.
                db.execSQL("DROP TABLE IF EXISTS `order_detail`");
                db.execSQL("DROP TABLE IF EXISTS `ticket_detail`");
                db.execSQL("DROP TABLE IF EXISTS `transactions`");
                db.execSQL("DROP TABLE IF EXISTS `user_balance`");
                db.execSQL("DROP TABLE IF EXISTS `calendar_event`");
                db.execSQL("DROP TABLE IF EXISTS `event_simple_data`");
                db.execSQL("DROP TABLE IF EXISTS `domestic_hotel_orders`");
                db.execSQL("DROP TABLE IF EXISTS `score_milestone`");
            }

            // Notifies the registered callbacks that the database was created
            @Override // RoomOpenHelper.Delegate
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The inherited callback list is read through the outer instance. The null check
                // skips notification when no list is present. The size is read once before the
                // loop, so the loop bound is fixed when it starts.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks are told in list order with the same connection that was just
                        // created. Any SQL they run lands in the new file before it is opened for
                        // use.
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // Creates every table and index of the schema
            @Override // RoomOpenHelper.Delegate
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run over tables that already exist. Every NOT NULL here
                // must match a true flag in the column map built for the same table in
                // validateMigration(), and every primary key column must match a flag of 1, or
                // validation throws.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`userUniqueNumber` INTEGER NOT NULL, `email` TEXT, `username` TEXT, `name` TEXT, `lastName` TEXT, `namePersian` TEXT, `lastNamePersian` TEXT, `phone` TEXT, `age` INTEGER NOT NULL, `birthDate` TEXT, `nationalNumber` TEXT, `score` INTEGER NOT NULL, `gender` TEXT, `uunToken` TEXT, `levelName` TEXT, `levelSlugName` TEXT, `verify` INTEGER NOT NULL, PRIMARY KEY(`userUniqueNumber`))");
                // AUTOINCREMENT lets SQLite assign id on insert and never reuse a value, even
                // after the row holding the highest id is deleted. An insert that leaves id unset
                // gets the next number.
                db.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `reminderId` TEXT, `isReturn` INTEGER NOT NULL)");
                // app_index uses the same AUTOINCREMENT key as reminder. Its unique_index_number
                // column carries no UNIQUE constraint, so repeated values are accepted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_index` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_index_number` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `image` TEXT, `description` TEXT, `keywords` TEXT, `isUpload` INTEGER NOT NULL, `same_as` TEXT, `search_count` INTEGER NOT NULL, `business_type` INTEGER NOT NULL)");
                // order_detail is keyed by a TEXT orderId declared NOT NULL. This is the parent
                // column that ticket_detail.parentOrderId points at, so rewriting an orderId here
                // also rewrites the children's references once foreign keys are on.
                db.execSQL("CREATE TABLE IF NOT EXISTS `order_detail` (`orderId` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, `orderType` TEXT, `creationTime` TEXT, `totalPrice` REAL NOT NULL, `paidAmount` REAL NOT NULL, `orderStatus` TEXT, `notificationCellphoneNumber` TEXT, `notificationEmail` TEXT, `refundStatus` TEXT, `businessType` TEXT, PRIMARY KEY(`orderId`))");
                // Deleting an order_detail row, or changing its orderId, deletes or rewrites the
                // matching ticket_detail rows, but only while foreign keys are on (see onOpen()).
                // parentOrderId may be null, and a null reference is never checked against
                // order_detail.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentOrderId` TEXT, `providerId` TEXT, `origin` TEXT, `originName` TEXT, `destination` TEXT, `destinationName` TEXT, `providerCode` TEXT, `providerName` TEXT, `providerLogo` TEXT, `tripNumber` TEXT, `adultCount` INTEGER NOT NULL, `childCount` INTEGER NOT NULL, `infantCount` INTEGER NOT NULL, `departureDateTime` TEXT, `price` REAL NOT NULL, `refunded` INTEGER NOT NULL, `isRefundable` INTEGER NOT NULL, `passengerDetails` TEXT, `isCharter` INTEGER NOT NULL, `hotelName` TEXT, `cityName` TEXT, `checkInDate` TEXT, `checkOutDate` TEXT, `confirmationNumber` TEXT, `hotelImage` TEXT, FOREIGN KEY(`parentOrderId`) REFERENCES `order_detail`(`orderId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // This is a non-unique index on the foreign key column. It serves the lookups the
                // cascade makes on each order change, and it must match the index expected in
                // validateMigration().
                db.execSQL("CREATE  INDEX `parentOrderId_index` ON `ticket_detail` (`parentOrderId`)");
                // Both transactions and user_balance declare their key as plain INTEGER without NOT
                // NULL, and validateMigration() expects it nullable. Each keeps one row per
                // userUniqueNumber.
                db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`userUniqueNumber` INTEGER, `pageNumber` INTEGER, `pageSize` INTEGER, `totalCount` INTEGER, `accountId` INTEGER, `currencyCode` TEXT, `items` TEXT, PRIMARY KEY(`userUniqueNumber`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_balance` (`userUniqueNumber` INTEGER, `accountType` TEXT, `accountId` INTEGER, `currencyCode` TEXT, `balance` INTEGER NOT NULL, `isDefault` INTEGER, `serverDateTime` TEXT, `rowVersion` TEXT, PRIMARY KEY(`userUniqueNumber`))");
                // calendar_event has a plain INTEGER primary key without AUTOINCREMENT. An insert
                // that supplies an existing id hits the key constraint, unless the DAO's own
                // conflict strategy handles it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_event` (`id` INTEGER NOT NULL, `isHolidayInIran` INTEGER NOT NULL, `eventType` TEXT, `isRecurring` INTEGER NOT NULL, `gregorianDate` TEXT, `hijriDate` TEXT, `displayNames` TEXT, PRIMARY KEY(`id`))");
                // The key column is named index, which is an SQL keyword. It only works here
                // because of the backticks, and every query that names the column needs them too.
                db.execSQL("CREATE TABLE IF NOT EXISTS `event_simple_data` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `isHolidayInIran` INTEGER NOT NULL, `eventType` TEXT, `date` TEXT, `title` TEXT, `jdn` INTEGER)");
                // domestic_hotel_orders keys on an INTEGER orderId and has no foreign key. Its
                // rows are not tied to order_detail, and deleting an order there leaves these rows
                // alone.
                db.execSQL("CREATE TABLE IF NOT EXISTS `domestic_hotel_orders` (`orderId` INTEGER NOT NULL, `registrationDate` TEXT, `placeId` INTEGER NOT NULL, `placeKey` TEXT, `placeName` TEXT, `placeStars` INTEGER NOT NULL, `catKey` TEXT, `categoryName` TEXT, `provinceName` TEXT, `cityName` TEXT, `checkIn` TEXT, `checkOut` TEXT, `status` INTEGER NOT NULL, `hasExtraService` INTEGER NOT NULL, `placeLongitude` REAL NOT NULL, `placeLatitude` REAL NOT NULL, `addressLine1` TEXT, `addressLine2` TEXT, `phone1` TEXT, `superUserDiscount` INTEGER NOT NULL, `discount` INTEGER NOT NULL, `totalPrice` INTEGER NOT NULL, `infantAge` INTEGER NOT NULL, `childAge` INTEGER NOT NULL, `fax` TEXT, `userName` TEXT, `copoun` TEXT, `guestRequirements` TEXT, `defaultImagePath` TEXT, `languageKey` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, PRIMARY KEY(`orderId`))");
                // score_milestone holds expiringScore and score as nullable REAL columns.
                // validateMigration() expects both with a false not-null flag.
                db.execSQL("CREATE TABLE IF NOT EXISTS `score_milestone` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currentSlugName` TEXT, `currentLevel` TEXT, `nextSlugName` TEXT, `currentMonth` TEXT, `expiringScore` REAL, `levels` TEXT, `nextLevel` TEXT, `promotionText` TEXT, `score` REAL)");
                // The hash written on the next line is the same string passed as the first hash
                // with the callback to the RoomOpenHelper constructor, and the two copies must
                // change together. INSERT OR REPLACE keeps a single row for id 42 however often
                // this runs.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // On later opens, RoomOpenHelper reads this single row and compares it with the
                // identity hash given to its constructor. A file whose stored hash differs is
                // treated as holding a different schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c7ae28bc8b37359a532079c5973ca54a\")");
            }

            // Keeps the opened database, enables foreign keys and notifies the registered callbacks
            @Override // RoomOpenHelper.Delegate
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The connection is stored first so that the tracker set up next and the callbacks
                // after it can already reach it through the database object.
                AppDatabase_Impl.this.mDatabase = db;
                // SQLite keeps foreign key enforcement per connection and leaves it off by
                // default. It therefore has to be switched on at every open. Without it the
                // CASCADE on ticket_detail never fires and orphaned tickets can remain.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Starts change tracking on this connection for the tables named in
                // createInvalidationTracker(). Observers can then be told which tables a write has
                // touched.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks get their onOpen only after foreign keys and tracking are in
                        // place. Any writes they make are therefore enforced and observed.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Nothing to do after a migration
            @Override // RoomOpenHelper.Delegate
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            // Prepares the database before a migration
            @Override // RoomOpenHelper.Delegate
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Runs before any migration step. None of the tables created here is a full-text
                // table, so this only matters for sync triggers left in the file by other means.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks that every table matches the expected schema after a migration
            @Override // RoomOpenHelper.Delegate
            protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Tables are checked one by one in the same order as in createAllTables(). The
                // first mismatch throws IllegalStateException with both the expected and found
                // descriptions, and later tables are not checked. The third argument is true
                // exactly for columns declared NOT NULL, and the fourth is 1 only for the primary
                // key column. Each map is sized to its column count, here 17.
                HashMap userProfileColumns = new HashMap(17);
                // The flag pair (true, 1) marks a NOT NULL column holding position 1 of the
                // primary key. TableInfo.read() must report the same flags for the file's column,
                // or the tables compare unequal.
                userProfileColumns.put("userUniqueNumber", new TableInfo.Column("userUniqueNumber", "INTEGER", true, 1));
                userProfileColumns.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                userProfileColumns.put("username", new TableInfo.Column("username", "TEXT", false, 0));
                userProfileColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                userProfileColumns.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
                userProfileColumns.put("namePersian", new TableInfo.Column("namePersian", "TEXT", false, 0));
                userProfileColumns.put("lastNamePersian", new TableInfo.Column("lastNamePersian", "TEXT", false, 0));
                userProfileColumns.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
                userProfileColumns.put("age", new TableInfo.Column("age", "INTEGER", true, 0));
                userProfileColumns.put("birthDate", new TableInfo.Column("birthDate", "TEXT", false, 0));
                userProfileColumns.put("nationalNumber", new TableInfo.Column("nationalNumber", "TEXT", false, 0));
                userProfileColumns.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
                userProfileColumns.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
                userProfileColumns.put("uunToken", new TableInfo.Column("uunToken", "TEXT", false, 0));
                userProfileColumns.put("levelName", new TableInfo.Column("levelName", "TEXT", false, 0));
                userProfileColumns.put("levelSlugName", new TableInfo.Column("levelSlugName", "TEXT", false, 0));
                userProfileColumns.put("verify", new TableInfo.Column("verify", "INTEGER", true, 0));
                // Two empty sets declare that user_profile has no foreign keys and no indices. A
                // migration that adds either to the table makes the comparison fail.
                TableInfo userProfileExpected = new TableInfo("user_profile", userProfileColumns, new HashSet(0), new HashSet(0));
                // read() inspects the actual table in the file through SQLite's table info. A
                // missing table yields a description with no columns, which never equals the
                // expected one.
                TableInfo userProfileFound = TableInfo.read(db, "user_profile");
                // equals compares the table name, the column map, the foreign key set and the
                // index set. The next table is checked only when all of them match.
                if (userProfileExpected.equals(userProfileFound)) {
                    HashMap reminderColumns = new HashMap(4);
                    // AUTOINCREMENT columns still report NOT NULL and primary key position 1, so
                    // id carries the same (true, 1) flags as user_profile's declared key.
                    reminderColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                    reminderColumns.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0));
                    reminderColumns.put("reminderId", new TableInfo.Column("reminderId", "TEXT", false, 0));
                    reminderColumns.put("isReturn", new TableInfo.Column("isReturn", "INTEGER", true, 0));
                    TableInfo reminderExpected = new TableInfo("reminder", reminderColumns, new HashSet(0), new HashSet(0));
                    TableInfo reminderFound = TableInfo.read(db, "reminder");
                    if (reminderExpected.equals(reminderFound)) {
                        // Eleven entries, one for each column of app_index. A column added by a
                        // migration but missing here, or the reverse, fails the map comparison.
                        HashMap appIndexColumns = new HashMap(11);
                        appIndexColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                        appIndexColumns.put("unique_index_number", new TableInfo.Column("unique_index_number", "INTEGER", true, 0));
                        appIndexColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                        appIndexColumns.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                        appIndexColumns.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                        appIndexColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                        appIndexColumns.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0));
                        appIndexColumns.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0));
                        appIndexColumns.put("same_as", new TableInfo.Column("same_as", "TEXT", false, 0));
                        appIndexColumns.put("search_count", new TableInfo.Column("search_count", "INTEGER", true, 0));
                        appIndexColumns.put("business_type", new TableInfo.Column("business_type", "INTEGER", true, 0));
                        TableInfo appIndexExpected = new TableInfo("app_index", appIndexColumns, new HashSet(0), new HashSet(0));
                        TableInfo appIndexFound = TableInfo.read(db, "app_index");
                        if (appIndexExpected.equals(appIndexFound)) {
                            HashMap orderDetailColumns = new HashMap(11);
                            // The TEXT key is marked NOT NULL, matching the explicit NOT NULL in
                            // createAllTables(). Because of this flag, the cascade parent column
                            // cannot hold a null.
                            orderDetailColumns.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1));
                            orderDetailColumns.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0));
                            orderDetailColumns.put("orderType", new TableInfo.Column("orderType", "TEXT", false, 0));
                            orderDetailColumns.put("creationTime", new TableInfo.Column("creationTime", "TEXT", false, 0));
                            orderDetailColumns.put("totalPrice", new TableInfo.Column("totalPrice", "REAL", true, 0));
                            orderDetailColumns.put("paidAmount", new TableInfo.Column("paidAmount", "REAL", true, 0));
                            orderDetailColumns.put("orderStatus", new TableInfo.Column("orderStatus", "TEXT", false, 0));
                            orderDetailColumns.put("notificationCellphoneNumber", new TableInfo.Column("notificationCellphoneNumber", "TEXT", false, 0));
                            orderDetailColumns.put("notificationEmail", new TableInfo.Column("notificationEmail", "TEXT", false, 0));
                            orderDetailColumns.put("refundStatus", new TableInfo.Column("refundStatus", "TEXT", false, 0));
                            orderDetailColumns.put("businessType", new TableInfo.Column("businessType", "TEXT", false, 0));
                            TableInfo orderDetailExpected = new TableInfo("order_detail", orderDetailColumns, new HashSet(0), new HashSet(0));
                            TableInfo orderDetailFound = TableInfo.read(db, "order_detail");
                            if (orderDetailExpected.equals(orderDetailFound)) {
                                // Twenty-six columns, matching the ticket_detail declaration.
                                // parentOrderId stays nullable, so a ticket without a parent order
                                // passes validation.
                                HashMap ticketDetailColumns = new HashMap(26);
                                ticketDetailColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                                ticketDetailColumns.put("parentOrderId", new TableInfo.Column("parentOrderId", "TEXT", false, 0));
                                ticketDetailColumns.put("providerId", new TableInfo.Column("providerId", "TEXT", false, 0));
                                ticketDetailColumns.put("origin", new TableInfo.Column("origin", "TEXT", false, 0));
                                ticketDetailColumns.put("originName", new TableInfo.Column("originName", "TEXT", false, 0));
                                ticketDetailColumns.put("destination", new TableInfo.Column("destination", "TEXT", false, 0));
                                ticketDetailColumns.put("destinationName", new TableInfo.Column("destinationName", "TEXT", false, 0));
                                ticketDetailColumns.put("providerCode", new TableInfo.Column("providerCode", "TEXT", false, 0));
                                ticketDetailColumns.put("providerName", new TableInfo.Column("providerName", "TEXT", false, 0));
                                ticketDetailColumns.put("providerLogo", new TableInfo.Column("providerLogo", "TEXT", false, 0));
                                ticketDetailColumns.put("tripNumber", new TableInfo.Column("tripNumber", "TEXT", false, 0));
                                ticketDetailColumns.put("adultCount", new TableInfo.Column("adultCount", "INTEGER", true, 0));
                                ticketDetailColumns.put("childCount", new TableInfo.Column("childCount", "INTEGER", true, 0));
                                ticketDetailColumns.put("infantCount", new TableInfo.Column("infantCount", "INTEGER", true, 0));
                                ticketDetailColumns.put("departureDateTime", new TableInfo.Column("departureDateTime", "TEXT", false, 0));
                                ticketDetailColumns.put("price", new TableInfo.Column("price", "REAL", true, 0));
                                ticketDetailColumns.put("refunded", new TableInfo.Column("refunded", "INTEGER", true, 0));
                                ticketDetailColumns.put("isRefundable", new TableInfo.Column("isRefundable", "INTEGER", true, 0));
                                ticketDetailColumns.put("passengerDetails", new TableInfo.Column("passengerDetails", "TEXT", false, 0));
                                ticketDetailColumns.put("isCharter", new TableInfo.Column("isCharter", "INTEGER", true, 0));
                                ticketDetailColumns.put("hotelName", new TableInfo.Column("hotelName", "TEXT", false, 0));
                                ticketDetailColumns.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0));
                                ticketDetailColumns.put("checkInDate", new TableInfo.Column("checkInDate", "TEXT", false, 0));
                                ticketDetailColumns.put("checkOutDate", new TableInfo.Column("checkOutDate", "TEXT", false, 0));
                                ticketDetailColumns.put("confirmationNumber", new TableInfo.Column("confirmationNumber", "TEXT", false, 0));
                                ticketDetailColumns.put("hotelImage", new TableInfo.Column("hotelImage", "TEXT", false, 0));
                                HashSet ticketDetailForeignKeys = new HashSet(1);
                                // This must mirror the FOREIGN KEY clause in createAllTables(): the
                                // parent table, CASCADE for both update and delete, and the column
                                // pair parentOrderId to orderId.
                                ticketDetailForeignKeys.add(new TableInfo.ForeignKey("order_detail", "CASCADE", "CASCADE", Arrays.asList("parentOrderId"), Arrays.asList("orderId")));
                                HashSet ticketDetailIndices = new HashSet(1);
                                // false matches the plain CREATE INDEX in createAllTables().
                                // Declaring the index UNIQUE there would need true here.
                                ticketDetailIndices.add(new TableInfo.Index("parentOrderId_index", false, Arrays.asList("parentOrderId")));
                                // Unlike the other tables, ticket_detail is compared with a
                                // non-empty foreign key set and index set. Dropping the index or
                                // changing the cascade actions in a migration makes this check
                                // throw.
                                TableInfo ticketDetailExpected = new TableInfo("ticket_detail", ticketDetailColumns, ticketDetailForeignKeys, ticketDetailIndices);
                                // The file's foreign keys and indices are read along with the
                                // columns, so the sets built just above are compared against what
                                // SQLite reports for the table.
                                TableInfo ticketDetailFound = TableInfo.read(db, "ticket_detail");
                                if (ticketDetailExpected.equals(ticketDetailFound)) {
                                    HashMap transactionsColumns = new HashMap(7);
                                    // The flag pair (false, 1) records a primary key column with
                                    // no NOT NULL. This matches the bare INTEGER declaration in
                                    // createAllTables(). Adding NOT NULL there would need true
                                    // here.
                                    transactionsColumns.put("userUniqueNumber", new TableInfo.Column("userUniqueNumber", "INTEGER", false, 1));
                                    transactionsColumns.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", false, 0));
                                    transactionsColumns.put("pageSize", new TableInfo.Column("pageSize", "INTEGER", false, 0));
                                    transactionsColumns.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", false, 0));
                                    transactionsColumns.put("accountId", new TableInfo.Column("accountId", "INTEGER", false, 0));
                                    transactionsColumns.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0));
                                    transactionsColumns.put("items", new TableInfo.Column("items", "TEXT", false, 0));
                                    TableInfo transactionsExpected = new TableInfo("transactions", transactionsColumns, new HashSet(0), new HashSet(0));
                                    TableInfo transactionsFound = TableInfo.read(db, "transactions");
                                    if (transactionsExpected.equals(transactionsFound)) {
                                        HashMap userBalanceColumns = new HashMap(8);
                                        userBalanceColumns.put("userUniqueNumber", new TableInfo.Column("userUniqueNumber", "INTEGER", false, 1));
                                        userBalanceColumns.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0));
                                        userBalanceColumns.put("accountId", new TableInfo.Column("accountId", "INTEGER", false, 0));
                                        userBalanceColumns.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0));
                                        // balance is the one NOT NULL column of user_balance
                                        // besides none in its key. It is flagged true while every
                                        // other column, the key included, is false.
                                        userBalanceColumns.put("balance", new TableInfo.Column("balance", "INTEGER", true, 0));
                                        userBalanceColumns.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0));
                                        userBalanceColumns.put("serverDateTime", new TableInfo.Column("serverDateTime", "TEXT", false, 0));
                                        userBalanceColumns.put("rowVersion", new TableInfo.Column("rowVersion", "TEXT", false, 0));
                                        TableInfo userBalanceExpected = new TableInfo("user_balance", userBalanceColumns, new HashSet(0), new HashSet(0));
                                        TableInfo userBalanceFound = TableInfo.read(db, "user_balance");
                                        if (userBalanceExpected.equals(userBalanceFound)) {
                                            HashMap calendarEventColumns = new HashMap(7);
                                            calendarEventColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                                            calendarEventColumns.put("isHolidayInIran", new TableInfo.Column("isHolidayInIran", "INTEGER", true, 0));
                                            calendarEventColumns.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0));
                                            calendarEventColumns.put("isRecurring", new TableInfo.Column("isRecurring", "INTEGER", true, 0));
                                            calendarEventColumns.put("gregorianDate", new TableInfo.Column("gregorianDate", "TEXT", false, 0));
                                            calendarEventColumns.put("hijriDate", new TableInfo.Column("hijriDate", "TEXT", false, 0));
                                            calendarEventColumns.put("displayNames", new TableInfo.Column("displayNames", "TEXT", false, 0));
                                            TableInfo calendarEventExpected = new TableInfo("calendar_event", calendarEventColumns, new HashSet(0), new HashSet(0));
                                            TableInfo calendarEventFound = TableInfo.read(db, "calendar_event");
                                            if (calendarEventExpected.equals(calendarEventFound)) {
                                                HashMap eventSimpleDataColumns = new HashMap(7);
                                                // The key is registered under the name index, the
                                                // same keyword column created in createAllTables().
                                                // The name must match exactly for the map lookup
                                                // during the comparison.
                                                eventSimpleDataColumns.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
                                                eventSimpleDataColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                                                eventSimpleDataColumns.put("isHolidayInIran", new TableInfo.Column("isHolidayInIran", "INTEGER", true, 0));
                                                eventSimpleDataColumns.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0));
                                                eventSimpleDataColumns.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                                                eventSimpleDataColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                                                // jdn is a nullable INTEGER with flags (false, 0),
                                                // so rows may leave it unset.
                                                eventSimpleDataColumns.put("jdn", new TableInfo.Column("jdn", "INTEGER", false, 0));
                                                TableInfo eventSimpleDataExpected = new TableInfo("event_simple_data", eventSimpleDataColumns, new HashSet(0), new HashSet(0));
                                                TableInfo eventSimpleDataFound = TableInfo.read(db, "event_simple_data");
                                                if (eventSimpleDataExpected.equals(eventSimpleDataFound)) {
                                                    // Thirty-two columns. orderId here is INTEGER and
                                                    // NOT NULL, while order_detail uses TEXT for its own
                                                    // orderId; each map checks only its own table.
                                                    HashMap hotelOrdersColumns = new HashMap(32);
                                                    hotelOrdersColumns.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 1));
                                                    hotelOrdersColumns.put("registrationDate", new TableInfo.Column("registrationDate", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("placeId", new TableInfo.Column("placeId", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("placeKey", new TableInfo.Column("placeKey", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("placeName", new TableInfo.Column("placeName", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("placeStars", new TableInfo.Column("placeStars", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("catKey", new TableInfo.Column("catKey", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("provinceName", new TableInfo.Column("provinceName", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("checkIn", new TableInfo.Column("checkIn", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("checkOut", new TableInfo.Column("checkOut", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("hasExtraService", new TableInfo.Column("hasExtraService", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("placeLongitude", new TableInfo.Column("placeLongitude", "REAL", true, 0));
                                                    hotelOrdersColumns.put("placeLatitude", new TableInfo.Column("placeLatitude", "REAL", true, 0));
                                                    hotelOrdersColumns.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("phone1", new TableInfo.Column("phone1", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("superUserDiscount", new TableInfo.Column("superUserDiscount", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("discount", new TableInfo.Column("discount", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("totalPrice", new TableInfo.Column("totalPrice", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("infantAge", new TableInfo.Column("infantAge", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("childAge", new TableInfo.Column("childAge", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("fax", new TableInfo.Column("fax", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("copoun", new TableInfo.Column("copoun", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("guestRequirements", new TableInfo.Column("guestRequirements", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("defaultImagePath", new TableInfo.Column("defaultImagePath", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("languageKey", new TableInfo.Column("languageKey", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
                                                    hotelOrdersColumns.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
                                                    TableInfo hotelOrdersExpected = new TableInfo("domestic_hotel_orders", hotelOrdersColumns, new HashSet(0), new HashSet(0));
                                                    TableInfo hotelOrdersFound = TableInfo.read(db, "domestic_hotel_orders");
                                                    if (hotelOrdersExpected.equals(hotelOrdersFound)) {
                                                        HashMap scoreMilestoneColumns = new HashMap(10);
                                                        scoreMilestoneColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                                                        scoreMilestoneColumns.put("currentSlugName", new TableInfo.Column("currentSlugName", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("currentLevel", new TableInfo.Column("currentLevel", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("nextSlugName", new TableInfo.Column("nextSlugName", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("currentMonth", new TableInfo.Column("currentMonth", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("expiringScore", new TableInfo.Column("expiringScore", "REAL", false, 0));
                                                        scoreMilestoneColumns.put("levels", new TableInfo.Column("levels", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("nextLevel", new TableInfo.Column("nextLevel", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("promotionText", new TableInfo.Column("promotionText", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("score", new TableInfo.Column("score", "REAL", false, 0));
                                                        TableInfo scoreMilestoneExpected = new TableInfo("score_milestone", scoreMilestoneColumns, new HashSet(0), new HashSet(0));
                                                        TableInfo scoreMilestoneFound = TableInfo.read(db, "score_milestone");
                                                        // The last check is inverted. Only a mismatch on
                                                        // score_milestone throws, and a match falls through
                                                        // to the return that ends a fully passed validation.
                                                        if (!scoreMilestoneExpected.equals(scoreMilestoneFound)) {
                                                            throw new IllegalStateException("Migration didn't properly handle score_milestone(co.belrario.play.room.entity.LoyaltyScoreMilestone.Result).\n Expected:\n" + scoreMilestoneExpected + "\n Found:\n" + scoreMilestoneFound);
                                                        }
                                                        // Reached only when all eleven tables have matched.
                                                        // The method returns normally and RoomOpenHelper
                                                        // goes on with the open.
                                                        return;
                                                    }
                                                    // Each throw after a closing brace belongs to the
                                                    // check that brace closed. This one fires only when
                                                    // domestic_hotel_orders differs after every earlier
                                                    // table has matched.
                                                    throw new IllegalStateException("Migration didn't properly handle domestic_hotel_orders(co.belrario.play.room.entity.HotelReserve).\n Expected:\n" + hotelOrdersExpected + "\n Found:\n" + hotelOrdersFound);
                                                }
                                                throw new IllegalStateException("Migration didn't properly handle event_simple_data(co.belrario.play.room.entity.EventSimpleData).\n Expected:\n" + eventSimpleDataExpected + "\n Found:\n" + eventSimpleDataFound);
                                            }
                                            throw new IllegalStateException("Migration didn't properly handle calendar_event(co.belrario.play.room.entity.CalendarEvent).\n Expected:\n" + calendarEventExpected + "\n Found:\n" + calendarEventFound);
                                        }
                                        throw new IllegalStateException("Migration didn't properly handle user_balance(co.belrario.play.room.entity.Balance).\n Expected:\n" + userBalanceExpected + "\n Found:\n" + userBalanceFound);
                                    }
                                    throw new IllegalStateException("Migration didn't properly handle transactions(co.belrario.play.room.entity.Transactions).\n Expected:\n" + transactionsExpected + "\n Found:\n" + transactionsFound);
                                }
                                throw new IllegalStateException("Migration didn't properly handle ticket_detail(co.belrario.play.room.entity.TicketDetail).\n Expected:\n" + ticketDetailExpected + "\n Found:\n" + ticketDetailFound);
                            }
                            throw new IllegalStateException("Migration didn't properly handle order_detail(co.belrario.play.room.entity.OrderDetail).\n Expected:\n" + orderDetailExpected + "\n Found:\n" + orderDetailFound);
                        }
                        throw new IllegalStateException("Migration didn't properly handle app_index(co.belrario.play.room.entity.AppIndex).\n Expected:\n" + appIndexExpected + "\n Found:\n" + appIndexFound);
                    }
                    throw new IllegalStateException("Migration didn't properly handle reminder(co.belrario.play.room.entity.Reminder).\n Expected:\n" + reminderExpected + "\n Found:\n" + reminderFound);
                }
                // Reached only when user_profile, the first table checked, does not match. No
                // other table is read in that case.
                throw new IllegalStateException("Migration didn't properly handle user_profile(co.belrario.play.room.entity.UserProfile).\n Expected:\n" + userProfileExpected + "\n Found:\n" + userProfileFound);
            }
        }, "c7ae28bc8b37359a532079c5973ca54a", "38443b826b26832621c389e217fc93d8");
        // The helper configuration carries the app context, the file name and the RoomOpenHelper
        // callback. With a null name, SQLite's open helper uses an in-memory database instead of a
        // file.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration helperConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelperCallback).build();
        // The factory taken from the configuration decides which SQLite open helper implementation
        // backs the database. Schema callbacks reach it only through the callback set on the line
        // before.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    /**
     * Lists the tables whose writes are reported to observers. The two empty maps declare that no
     * table is watched in place of another and that no view is tracked.
     */
    @Override // RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // This names the same eleven tables that createAllTables() creates, dropAllTables() drops
        // and clearAllTables() clears. A table added to the schema has to be added to all four
        // lists.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "user_profile", "reminder", "app_index", "order_detail", "ticket_detail", "transactions", "user_balance", "calendar_event", "event_simple_data", "domestic_hotel_orders", "score_milestone");
    }

    @Override // RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread, unless the base class has been set to allow
        // main-thread queries. The deletes and VACUUM below can take a long time.
        super.assertNotMainThread();
        // Takes the writable connection from the open helper. This opens the database, running
        // createAllTables() or a migration first, if it is not open yet.
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        // Below API 21 foreign keys are switched off instead of deferred
        boolean supportsDeferForeignKeys = true;
        // Build.VERSION_CODES.LOLLIPOP is API 21, so only devices below it take the switch-off
        // path for foreign keys.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            supportsDeferForeignKeys = false;
        }
        try {
            if (!supportsDeferForeignKeys) {
                // SQLite ignores a change to foreign_keys while a transaction is open. On old
                // devices the switch-off therefore has to run while none is open, ahead of
                // super.beginTransaction(), and the switch-on after super.endTransaction().
                db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            // The deletes run inside one transaction. Other connections see either all eleven
            // tables cleared or none of them.
            super.beginTransaction();
            if (supportsDeferForeignKeys) {
                // defer_foreign_keys postpones constraint checks until commit and lasts only for
                // this transaction. The deletes can then run in any order without failing on a row
                // whose parent has just gone.
                db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            db.execSQL("DELETE FROM `user_profile`");
            db.execSQL("DELETE FROM `reminder`");
            db.execSQL("DELETE FROM `app_index`");
            // With foreign keys on, deleting order_detail rows also deletes their ticket_detail
            // children through the cascade. The next statement clears whatever remains, including
            // tickets with a null parentOrderId and every ticket on devices where foreign keys
            // were switched off.
            db.execSQL("DELETE FROM `order_detail`");
            db.execSQL("DELETE FROM `ticket_detail`");
            db.execSQL("DELETE FROM `transactions`");
            db.execSQL("DELETE FROM `user_balance`");
            db.execSQL("DELETE FROM `calendar_event`");
            db.execSQL("DELETE FROM `event_simple_data`");
            db.execSQL("DELETE FROM `domestic_hotel_orders`");
            db.execSQL("DELETE FROM `score_milestone`");
            // Marks the transaction to commit. If any DELETE throws first, this line is skipped
            // and endTransaction() rolls all the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, ending the transaction begun above so the
            // connection is not left inside it.
            super.endTransaction();
            if (!supportsDeferForeignKeys) {
                // Restores enforcement after the transaction has ended, because SQLite ignores the
                // change while one is open.
                db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // Forces a full checkpoint so deleted pages in the write-ahead log are moved into the
            // main file. The result cursor is closed at once because only the side effect is
            // needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it only runs when the caller is not holding an
            // outer one. It rebuilds the file to give back the space freed by the deletes.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the shared OrderDetailDao, creating it on first use.
     */
    @Override // AppDatabase
    public OrderDetailDao getOrderDetailDao() {
        OrderDetailDao orderDetailDao;
        // Fast path: once the field is set, every later call returns it without taking the lock.
        if (this.orderDetailDaoInstance != null) {
            return this.orderDetailDaoInstance;
        }
        // The lock is the database object itself, so all DAO getters share it and serialize their
        // first-time construction.
        synchronized (this) {
            // Re-checked under the lock because another thread may have built the DAO between the
            // unlocked read and entering this block. Without the second check two instances could
            // be created, and one would overwrite the other.
            if (this.orderDetailDaoInstance == null) {
                this.orderDetailDaoInstance = new OrderDetailDaoImpl(this);
            }
            // The value is copied to a local inside the lock so the return does not read the
            // volatile field again.
            orderDetailDao = this.orderDetailDaoInstance;
        }
        return orderDetailDao;
    }

    /**
     * Same lazy single-instance pattern as getOrderDetailDao().
     */
    @Override // AppDatabase
    public OrderWithTicketsDao getOrderWithTicketsDao() {
        OrderWithTicketsDao orderWithTicketsDao;
        if (this.orderWithTicketsDaoInstance != null) {
            return this.orderWithTicketsDaoInstance;
        }
        synchronized (this) {
            if (this.orderWithTicketsDaoInstance == null) {
                // Built with this database, which the DAO then uses for its queries. The same
                // object is returned on every later call.
                this.orderWithTicketsDaoInstance = new OrderWithTicketsDaoImpl(this);
            }
            orderWithTicketsDao = this.orderWithTicketsDaoInstance;
        }
        return orderWithTicketsDao;
    }

    /**
     * Same lazy single-instance pattern as getOrderDetailDao().
     */
    @Override // AppDatabase
    public ItemDao getItemDao() {
        ItemDao itemDao;
        if (this.itemDaoInstance != null) {
            return this.itemDaoInstance;
        }
        synchronized (this) {
            if (this.itemDaoInstance == null) {
                // The ItemDao field receives a UserProfileDao constructed with this database. For
                // the assignment to compile, UserProfileDao has to be an ItemDao, and callers of
                // getItemDao() get that object.
                this.itemDaoInstance = new UserProfileDao(this);
            }
            itemDao = this.itemDaoInstance;
        }
        return itemDao;
    }

    /**
     * Same lazy single-instance pattern as getOrderDetailDao().
     */
    @Override // AppDatabase
    public BalanceDao getBalanceDao() {
        BalanceDao balanceDao;
        if (this.balanceDaoInstance != null) {
            return this.balanceDaoInstance;
        }
        synchronized (this) {
            if (this.balanceDaoInstance == null) {
                // Like the other getters, construction happens at most once per database object,
                // no matter how many threads call at the same time.
                this.balanceDaoInstance = new BalanceDaoImpl(this);
            }
            balanceDao = this.balanceDaoInstance;
        }
        return balanceDao;
    }

    /**
     * Same lazy single-instance pattern as getOrderDetailDao().
     */
    @Override // AppDatabase
    public ReminderDao getReminderDao() {
        ReminderDao reminderDao;
        if (this.reminderDaoInstance != null) {
            return this.reminderDaoInstance;
        }
        synchronized (this) {
            if (this.reminderDaoInstance == null) {
                // Constructed inside the lock on the first call only. A construction that throws
                // leaves the field null, so the next call tries again.
                this.reminderDaoInstance = new ReminderDaoImpl(this);
            }
            reminderDao = this.reminderDaoInstance;
        }
        return reminderDao;
    }

    /**
     * Same lazy single-instance pattern as getOrderDetailDao().
     */
    @Override // AppDatabase
    public TransactionDao getTransactionDao() {
        TransactionDao transactionDao;
        if (this.transactionDaoInstance != null) {
            return this.transactionDaoInstance;
        }
        synchronized (this) {
            if (this.transactionDaoInstance == null) {
                // The instance stored here is returned unchanged by every later call, on any
                // thread.
                this.transactionDaoInstance = new TransactionDaoImpl(this);
            }
            transactionDao = this.transactionDaoInstance;
        }
        return transactionDao;
    }

    /**
     * Same lazy single-instance pattern as getOrderDetailDao().
     */
    @Override // AppDatabase
    public LoyaltyScoreMilestoneDao getLoyaltyScoreMilestoneDao() {
        LoyaltyScoreMilestoneDao loyaltyScoreMilestoneDao;
        if (this.loyaltyScoreMilestoneDaoInstance != null) {
            return this.loyaltyScoreMilestoneDaoInstance;
        }
        synchronized (this) {
            if (this.loyaltyScoreMilestoneDaoInstance == null) {
                // The LoyaltyScoreMilestoneDao field receives a ScoreMilestoneDaoImpl built with
                // this database. For the assignment to compile, that class has to implement the
                // interface.
                this.loyaltyScoreMilestoneDaoInstance = new ScoreMilestoneDaoImpl(this);
            }
            loyaltyScoreMilestoneDao = this.loyaltyScoreMilestoneDaoInstance;
        }
        return loyaltyScoreMilestoneDao;
    }

    /**
     * Same lazy single-instance pattern as getOrderDetailDao().
     */
    @Override // AppDatabase
    public CalendarEventDao getCalendarEventDao() {
        CalendarEventDao calendarEventDao;
        if (this.calendarEventDaoInstance != null) {
            return this.calendarEventDaoInstance;
        }
        synchronized (this) {
            if (this.calendarEventDaoInstance == null) {
                // The first caller to take the lock creates the DAO; any thread waiting on the
                // lock then finds the field set and reuses it.
                this.calendarEventDaoInstance = new CalendarEventDaoImpl(this);
            }
            calendarEventDao = this.calendarEventDaoInstance;
        }
        return calendarEventDao;
    }

    /**
     * Same lazy single-instance pattern as getOrderDetailDao().
     */
    @Override // AppDatabase
    public EventSimpleDataDao getEventSimpleDataDao() {
        EventSimpleDataDao eventSimpleDataDao;
        if (this.eventSimpleDataDaoInstance != null) {
            return this.eventSimpleDataDaoInstance;
        }
        synchronized (this) {
            if (this.eventSimpleDataDaoInstance == null) {
                // The last of the nine cached DAOs. A new DAO getter needs its own volatile field
                // and the same locked check to keep the one-instance rule.
                this.eventSimpleDataDaoInstance = new EventSimpleDataDaoImpl(this);
            }
            eventSimpleDataDao = this.eventSimpleDataDaoInstance;
        }
        return eventSimpleDataDao;
    }
}
