package co.belrario.play.room.database;

import android.os.Build;

import androidx.room.c.d;
import androidx.room.g;
import androidx.room.j;
import androidx.room.l;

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
 * Database class for AppDatabase. It holds the create, drop and check statements for eleven
 * tables, a routine that clears them all, and one lazily created DAO per getter.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These fields are volatile because the getters read them outside the lock. Without it, a
     * thread could see a non-null reference before the object behind it is fully built.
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

    @Override // androidx.room.j
    protected androidx.j.a.c_2 b(androidx.room.a_2 configuration) {
        l openHelperCallback = new l(configuration, new l.a_2(1) {
            // Drops every table of the schema
            @Override // androidx.room.l.a_2
            public void a(androidx.j.a.b_2 db) {
                // IF EXISTS makes each drop a no-op for a table that was never created. The list
                // must name every table created in b(), or a drop of everything leaves that table
                // in place and the later CREATE IF NOT EXISTS keeps its old layout.
                db.c("DROP TABLE IF EXISTS `user_profile`");
                db.c("DROP TABLE IF EXISTS `reminder`");
                db.c("DROP TABLE IF EXISTS `app_index`");
                db.c("DROP TABLE IF EXISTS `order_detail`");
                db.c("DROP TABLE IF EXISTS `ticket_detail`");
                db.c("DROP TABLE IF EXISTS `transactions`");
                db.c("DROP TABLE IF EXISTS `user_balance`");
                db.c("DROP TABLE IF EXISTS `calendar_event`");
                db.c("DROP TABLE IF EXISTS `event_simple_data`");
                db.c("DROP TABLE IF EXISTS `domestic_hotel_orders`");
                db.c("DROP TABLE IF EXISTS `score_milestone`");
            }

            // Notifies the registered callbacks that the database was created
            @Override // androidx.room.l.a_2
            protected void d(androidx.j.a.b_2 db) {
                // The field can be null, in which case nothing is notified. Its size is read once
                // before the loop.
                if (AppDatabase_Impl.this.c != null) {
                    int size = AppDatabase_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ((j.b_2) AppDatabase_Impl.this.c.get(i)).a(db);
                    }
                }
            }

            // Creates every table and index of the schema
            @Override // androidx.room.l.a_2
            public void b(androidx.j.a.b_2 db) {
                // IF NOT EXISTS lets this run over tables that already exist. Every NOT NULL here
                // must match a true flag in the column map built for the same table in e(), and
                // every primary key column must match a flag of 1, or validation throws.
                db.c("CREATE TABLE IF NOT EXISTS `user_profile` (`userUniqueNumber` INTEGER NOT NULL, `email` TEXT, `username` TEXT, `name` TEXT, `lastName` TEXT, `namePersian` TEXT, `lastNamePersian` TEXT, `phone` TEXT, `age` INTEGER NOT NULL, `birthDate` TEXT, `nationalNumber` TEXT, `score` INTEGER NOT NULL, `gender` TEXT, `uunToken` TEXT, `levelName` TEXT, `levelSlugName` TEXT, `verify` INTEGER NOT NULL, PRIMARY KEY(`userUniqueNumber`))");
                // AUTOINCREMENT stops SQLite from handing out an id at or below the largest one
                // ever used. DELETE FROM does not reset that counter, so after a clear-all new ids
                // keep counting up.
                db.c("CREATE TABLE IF NOT EXISTS `reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `reminderId` TEXT, `isReturn` INTEGER NOT NULL)");
                db.c("CREATE TABLE IF NOT EXISTS `app_index` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_index_number` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `image` TEXT, `description` TEXT, `keywords` TEXT, `isUpload` INTEGER NOT NULL, `same_as` TEXT, `search_count` INTEGER NOT NULL, `business_type` INTEGER NOT NULL)");
                db.c("CREATE TABLE IF NOT EXISTS `order_detail` (`orderId` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, `orderType` TEXT, `creationTime` TEXT, `totalPrice` REAL NOT NULL, `paidAmount` REAL NOT NULL, `orderStatus` TEXT, `notificationCellphoneNumber` TEXT, `notificationEmail` TEXT, `refundStatus` TEXT, `businessType` TEXT, PRIMARY KEY(`orderId`))");
                // Deleting an order_detail row, or changing its orderId, deletes or rewrites the
                // matching ticket_detail rows, but only while foreign keys are on (see c()).
                // parentOrderId may be null, and a null reference is never checked against
                // order_detail.
                db.c("CREATE TABLE IF NOT EXISTS `ticket_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentOrderId` TEXT, `providerId` TEXT, `origin` TEXT, `originName` TEXT, `destination` TEXT, `destinationName` TEXT, `providerCode` TEXT, `providerName` TEXT, `providerLogo` TEXT, `tripNumber` TEXT, `adultCount` INTEGER NOT NULL, `childCount` INTEGER NOT NULL, `infantCount` INTEGER NOT NULL, `departureDateTime` TEXT, `price` REAL NOT NULL, `refunded` INTEGER NOT NULL, `isRefundable` INTEGER NOT NULL, `passengerDetails` TEXT, `isCharter` INTEGER NOT NULL, `hotelName` TEXT, `cityName` TEXT, `checkInDate` TEXT, `checkOutDate` TEXT, `confirmationNumber` TEXT, `hotelImage` TEXT, FOREIGN KEY(`parentOrderId`) REFERENCES `order_detail`(`orderId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // This is a non-unique index on the foreign key column. It serves the lookups the
                // cascade makes on each order change, and it must match the index expected in e().
                db.c("CREATE  INDEX `parentOrderId_index` ON `ticket_detail` (`parentOrderId`)");
                // Both transactions and user_balance declare their key as plain INTEGER without
                // NOT NULL, and e() expects it nullable. Each keeps one row per userUniqueNumber.
                db.c("CREATE TABLE IF NOT EXISTS `transactions` (`userUniqueNumber` INTEGER, `pageNumber` INTEGER, `pageSize` INTEGER, `totalCount` INTEGER, `accountId` INTEGER, `currencyCode` TEXT, `items` TEXT, PRIMARY KEY(`userUniqueNumber`))");
                db.c("CREATE TABLE IF NOT EXISTS `user_balance` (`userUniqueNumber` INTEGER, `accountType` TEXT, `accountId` INTEGER, `currencyCode` TEXT, `balance` INTEGER NOT NULL, `isDefault` INTEGER, `serverDateTime` TEXT, `rowVersion` TEXT, PRIMARY KEY(`userUniqueNumber`))");
                // The id has no AUTOINCREMENT, so values come from the caller, and inserting a
                // repeated id conflicts with the primary key.
                db.c("CREATE TABLE IF NOT EXISTS `calendar_event` (`id` INTEGER NOT NULL, `isHolidayInIran` INTEGER NOT NULL, `eventType` TEXT, `isRecurring` INTEGER NOT NULL, `gregorianDate` TEXT, `hijriDate` TEXT, `displayNames` TEXT, PRIMARY KEY(`id`))");
                // The key column is named index, a word SQL reserves, so every statement touching
                // it has to keep the backquotes.
                db.c("CREATE TABLE IF NOT EXISTS `event_simple_data` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `isHolidayInIran` INTEGER NOT NULL, `eventType` TEXT, `date` TEXT, `title` TEXT, `jdn` INTEGER)");
                // orderId is an INTEGER key here, while order_detail keys on a TEXT orderId. No
                // foreign key links these two tables.
                db.c("CREATE TABLE IF NOT EXISTS `domestic_hotel_orders` (`orderId` INTEGER NOT NULL, `registrationDate` TEXT, `placeId` INTEGER NOT NULL, `placeKey` TEXT, `placeName` TEXT, `placeStars` INTEGER NOT NULL, `catKey` TEXT, `categoryName` TEXT, `provinceName` TEXT, `cityName` TEXT, `checkIn` TEXT, `checkOut` TEXT, `status` INTEGER NOT NULL, `hasExtraService` INTEGER NOT NULL, `placeLongitude` REAL NOT NULL, `placeLatitude` REAL NOT NULL, `addressLine1` TEXT, `addressLine2` TEXT, `phone1` TEXT, `superUserDiscount` INTEGER NOT NULL, `discount` INTEGER NOT NULL, `totalPrice` INTEGER NOT NULL, `infantAge` INTEGER NOT NULL, `childAge` INTEGER NOT NULL, `fax` TEXT, `userName` TEXT, `copoun` TEXT, `guestRequirements` TEXT, `defaultImagePath` TEXT, `languageKey` TEXT, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, PRIMARY KEY(`orderId`))");
                db.c("CREATE TABLE IF NOT EXISTS `score_milestone` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currentSlugName` TEXT, `currentLevel` TEXT, `nextSlugName` TEXT, `currentMonth` TEXT, `expiringScore` REAL, `levels` TEXT, `nextLevel` TEXT, `promotionText` TEXT, `score` REAL)");
                // The hash written on the next line is the same string passed as the first hash
                // with the callback to the l constructor, and the two copies must change together.
                // INSERT OR REPLACE keeps a single row for id 42 however often this runs.
                db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c7ae28bc8b37359a532079c5973ca54a\")");
            }

            // Keeps the opened database, enables foreign keys and notifies the registered callbacks
            @Override // androidx.room.l.a_2
            public void c(androidx.j.a.b_2 db) {
                AppDatabase_Impl.this.a = db;
                // SQLite opens every connection with foreign keys off, so this runs on each open.
                // Without it the cascade from order_detail to ticket_detail never fires and
                // parentOrderId is never checked.
                db.c("PRAGMA foreign_keys = ON");
                AppDatabase_Impl.this.a(db);
                if (AppDatabase_Impl.this.c != null) {
                    int size = AppDatabase_Impl.this.c.size();
                    for (int i = 0; i < size; i++) {
                        ((j.b_2) AppDatabase_Impl.this.c.get(i)).b(db);
                    }
                }
            }

            // Nothing to do after a migration
            @Override // androidx.room.l.a_2
            public void g(androidx.j.a.b_2 db) {
            }

            // Prepares the database before a migration
            @Override // androidx.room.l.a_2
            public void f(androidx.j.a.b_2 db) {
                androidx.room.c.b_2.a(db);
            }

            // Checks that every table matches the expected schema after a migration
            @Override // androidx.room.l.a_2
            protected void e(androidx.j.a.b_2 db) {
                // Tables are checked one by one in the same order as in b(). The first mismatch
                // throws IllegalStateException with both the expected and found descriptions, and
                // later tables are not checked. The third argument is true exactly for columns
                // declared NOT NULL, and the fourth is 1 only for the primary key column. Each map
                // is sized to its column count, here 17.
                HashMap userProfileColumns = new HashMap(17);
                userProfileColumns.put("userUniqueNumber", new d.a_2("userUniqueNumber", "INTEGER", true, 1));
                userProfileColumns.put("email", new d.a_2("email", "TEXT", false, 0));
                userProfileColumns.put("username", new d.a_2("username", "TEXT", false, 0));
                userProfileColumns.put("name", new d.a_2("name", "TEXT", false, 0));
                userProfileColumns.put("lastName", new d.a_2("lastName", "TEXT", false, 0));
                userProfileColumns.put("namePersian", new d.a_2("namePersian", "TEXT", false, 0));
                userProfileColumns.put("lastNamePersian", new d.a_2("lastNamePersian", "TEXT", false, 0));
                userProfileColumns.put("phone", new d.a_2("phone", "TEXT", false, 0));
                userProfileColumns.put("age", new d.a_2("age", "INTEGER", true, 0));
                userProfileColumns.put("birthDate", new d.a_2("birthDate", "TEXT", false, 0));
                userProfileColumns.put("nationalNumber", new d.a_2("nationalNumber", "TEXT", false, 0));
                userProfileColumns.put("score", new d.a_2("score", "INTEGER", true, 0));
                userProfileColumns.put("gender", new d.a_2("gender", "TEXT", false, 0));
                userProfileColumns.put("uunToken", new d.a_2("uunToken", "TEXT", false, 0));
                userProfileColumns.put("levelName", new d.a_2("levelName", "TEXT", false, 0));
                userProfileColumns.put("levelSlugName", new d.a_2("levelSlugName", "TEXT", false, 0));
                userProfileColumns.put("verify", new d.a_2("verify", "INTEGER", true, 0));
                // user_profile expects no foreign keys and no indices. Only ticket_detail passes
                // non-empty sets.
                d userProfileExpected = new d("user_profile", userProfileColumns, new HashSet(0), new HashSet(0));
                d userProfileFound = d.a(db, "user_profile");
                if (userProfileExpected.equals(userProfileFound)) {
                    HashMap reminderColumns = new HashMap(4);
                    reminderColumns.put("id", new d.a_2("id", "INTEGER", true, 1));
                    reminderColumns.put("orderId", new d.a_2("orderId", "TEXT", false, 0));
                    reminderColumns.put("reminderId", new d.a_2("reminderId", "TEXT", false, 0));
                    reminderColumns.put("isReturn", new d.a_2("isReturn", "INTEGER", true, 0));
                    d reminderExpected = new d("reminder", reminderColumns, new HashSet(0), new HashSet(0));
                    d reminderFound = d.a(db, "reminder");
                    if (reminderExpected.equals(reminderFound)) {
                        HashMap appIndexColumns = new HashMap(11);
                        appIndexColumns.put("id", new d.a_2("id", "INTEGER", true, 1));
                        appIndexColumns.put("unique_index_number", new d.a_2("unique_index_number", "INTEGER", true, 0));
                        appIndexColumns.put("name", new d.a_2("name", "TEXT", false, 0));
                        appIndexColumns.put("url", new d.a_2("url", "TEXT", false, 0));
                        appIndexColumns.put("image", new d.a_2("image", "TEXT", false, 0));
                        appIndexColumns.put("description", new d.a_2("description", "TEXT", false, 0));
                        appIndexColumns.put("keywords", new d.a_2("keywords", "TEXT", false, 0));
                        appIndexColumns.put("isUpload", new d.a_2("isUpload", "INTEGER", true, 0));
                        appIndexColumns.put("same_as", new d.a_2("same_as", "TEXT", false, 0));
                        appIndexColumns.put("search_count", new d.a_2("search_count", "INTEGER", true, 0));
                        appIndexColumns.put("business_type", new d.a_2("business_type", "INTEGER", true, 0));
                        d appIndexExpected = new d("app_index", appIndexColumns, new HashSet(0), new HashSet(0));
                        d appIndexFound = d.a(db, "app_index");
                        if (appIndexExpected.equals(appIndexFound)) {
                            HashMap orderDetailColumns = new HashMap(11);
                            orderDetailColumns.put("orderId", new d.a_2("orderId", "TEXT", true, 1));
                            orderDetailColumns.put("totalCount", new d.a_2("totalCount", "INTEGER", true, 0));
                            orderDetailColumns.put("orderType", new d.a_2("orderType", "TEXT", false, 0));
                            orderDetailColumns.put("creationTime", new d.a_2("creationTime", "TEXT", false, 0));
                            orderDetailColumns.put("totalPrice", new d.a_2("totalPrice", "REAL", true, 0));
                            orderDetailColumns.put("paidAmount", new d.a_2("paidAmount", "REAL", true, 0));
                            orderDetailColumns.put("orderStatus", new d.a_2("orderStatus", "TEXT", false, 0));
                            orderDetailColumns.put("notificationCellphoneNumber", new d.a_2("notificationCellphoneNumber", "TEXT", false, 0));
                            orderDetailColumns.put("notificationEmail", new d.a_2("notificationEmail", "TEXT", false, 0));
                            orderDetailColumns.put("refundStatus", new d.a_2("refundStatus", "TEXT", false, 0));
                            orderDetailColumns.put("businessType", new d.a_2("businessType", "TEXT", false, 0));
                            d orderDetailExpected = new d("order_detail", orderDetailColumns, new HashSet(0), new HashSet(0));
                            d orderDetailFound = d.a(db, "order_detail");
                            if (orderDetailExpected.equals(orderDetailFound)) {
                                HashMap ticketDetailColumns = new HashMap(26);
                                ticketDetailColumns.put("id", new d.a_2("id", "INTEGER", true, 1));
                                ticketDetailColumns.put("parentOrderId", new d.a_2("parentOrderId", "TEXT", false, 0));
                                ticketDetailColumns.put("providerId", new d.a_2("providerId", "TEXT", false, 0));
                                ticketDetailColumns.put("origin", new d.a_2("origin", "TEXT", false, 0));
                                ticketDetailColumns.put("originName", new d.a_2("originName", "TEXT", false, 0));
                                ticketDetailColumns.put("destination", new d.a_2("destination", "TEXT", false, 0));
                                ticketDetailColumns.put("destinationName", new d.a_2("destinationName", "TEXT", false, 0));
                                ticketDetailColumns.put("providerCode", new d.a_2("providerCode", "TEXT", false, 0));
                                ticketDetailColumns.put("providerName", new d.a_2("providerName", "TEXT", false, 0));
                                ticketDetailColumns.put("providerLogo", new d.a_2("providerLogo", "TEXT", false, 0));
                                ticketDetailColumns.put("tripNumber", new d.a_2("tripNumber", "TEXT", false, 0));
                                ticketDetailColumns.put("adultCount", new d.a_2("adultCount", "INTEGER", true, 0));
                                ticketDetailColumns.put("childCount", new d.a_2("childCount", "INTEGER", true, 0));
                                ticketDetailColumns.put("infantCount", new d.a_2("infantCount", "INTEGER", true, 0));
                                ticketDetailColumns.put("departureDateTime", new d.a_2("departureDateTime", "TEXT", false, 0));
                                ticketDetailColumns.put("price", new d.a_2("price", "REAL", true, 0));
                                ticketDetailColumns.put("refunded", new d.a_2("refunded", "INTEGER", true, 0));
                                ticketDetailColumns.put("isRefundable", new d.a_2("isRefundable", "INTEGER", true, 0));
                                ticketDetailColumns.put("passengerDetails", new d.a_2("passengerDetails", "TEXT", false, 0));
                                ticketDetailColumns.put("isCharter", new d.a_2("isCharter", "INTEGER", true, 0));
                                ticketDetailColumns.put("hotelName", new d.a_2("hotelName", "TEXT", false, 0));
                                ticketDetailColumns.put("cityName", new d.a_2("cityName", "TEXT", false, 0));
                                ticketDetailColumns.put("checkInDate", new d.a_2("checkInDate", "TEXT", false, 0));
                                ticketDetailColumns.put("checkOutDate", new d.a_2("checkOutDate", "TEXT", false, 0));
                                ticketDetailColumns.put("confirmationNumber", new d.a_2("confirmationNumber", "TEXT", false, 0));
                                ticketDetailColumns.put("hotelImage", new d.a_2("hotelImage", "TEXT", false, 0));
                                HashSet ticketDetailForeignKeys = new HashSet(1);
                                // This must mirror the FOREIGN KEY clause in b(): the parent
                                // table, CASCADE for both update and delete, and the column pair
                                // parentOrderId to orderId.
                                ticketDetailForeignKeys.add(new d.b_2("order_detail", "CASCADE", "CASCADE", Arrays.asList("parentOrderId"), Arrays.asList("orderId")));
                                HashSet ticketDetailIndices = new HashSet(1);
                                // false matches the plain CREATE INDEX in b(). Declaring the index
                                // UNIQUE there would need true here.
                                ticketDetailIndices.add(new d.d_2("parentOrderId_index", false, Arrays.asList("parentOrderId")));
                                d ticketDetailExpected = new d("ticket_detail", ticketDetailColumns, ticketDetailForeignKeys, ticketDetailIndices);
                                d ticketDetailFound = d.a(db, "ticket_detail");
                                if (ticketDetailExpected.equals(ticketDetailFound)) {
                                    HashMap transactionsColumns = new HashMap(7);
                                    // The key is nullable, as in the CREATE for transactions, and
                                    // the same holds for user_balance below.
                                    transactionsColumns.put("userUniqueNumber", new d.a_2("userUniqueNumber", "INTEGER", false, 1));
                                    transactionsColumns.put("pageNumber", new d.a_2("pageNumber", "INTEGER", false, 0));
                                    transactionsColumns.put("pageSize", new d.a_2("pageSize", "INTEGER", false, 0));
                                    transactionsColumns.put("totalCount", new d.a_2("totalCount", "INTEGER", false, 0));
                                    transactionsColumns.put("accountId", new d.a_2("accountId", "INTEGER", false, 0));
                                    transactionsColumns.put("currencyCode", new d.a_2("currencyCode", "TEXT", false, 0));
                                    transactionsColumns.put("items", new d.a_2("items", "TEXT", false, 0));
                                    d transactionsExpected = new d("transactions", transactionsColumns, new HashSet(0), new HashSet(0));
                                    d transactionsFound = d.a(db, "transactions");
                                    if (transactionsExpected.equals(transactionsFound)) {
                                        HashMap userBalanceColumns = new HashMap(8);
                                        userBalanceColumns.put("userUniqueNumber", new d.a_2("userUniqueNumber", "INTEGER", false, 1));
                                        userBalanceColumns.put("accountType", new d.a_2("accountType", "TEXT", false, 0));
                                        userBalanceColumns.put("accountId", new d.a_2("accountId", "INTEGER", false, 0));
                                        userBalanceColumns.put("currencyCode", new d.a_2("currencyCode", "TEXT", false, 0));
                                        userBalanceColumns.put("balance", new d.a_2("balance", "INTEGER", true, 0));
                                        userBalanceColumns.put("isDefault", new d.a_2("isDefault", "INTEGER", false, 0));
                                        userBalanceColumns.put("serverDateTime", new d.a_2("serverDateTime", "TEXT", false, 0));
                                        userBalanceColumns.put("rowVersion", new d.a_2("rowVersion", "TEXT", false, 0));
                                        d userBalanceExpected = new d("user_balance", userBalanceColumns, new HashSet(0), new HashSet(0));
                                        d userBalanceFound = d.a(db, "user_balance");
                                        if (userBalanceExpected.equals(userBalanceFound)) {
                                            HashMap calendarEventColumns = new HashMap(7);
                                            calendarEventColumns.put("id", new d.a_2("id", "INTEGER", true, 1));
                                            calendarEventColumns.put("isHolidayInIran", new d.a_2("isHolidayInIran", "INTEGER", true, 0));
                                            calendarEventColumns.put("eventType", new d.a_2("eventType", "TEXT", false, 0));
                                            calendarEventColumns.put("isRecurring", new d.a_2("isRecurring", "INTEGER", true, 0));
                                            calendarEventColumns.put("gregorianDate", new d.a_2("gregorianDate", "TEXT", false, 0));
                                            calendarEventColumns.put("hijriDate", new d.a_2("hijriDate", "TEXT", false, 0));
                                            calendarEventColumns.put("displayNames", new d.a_2("displayNames", "TEXT", false, 0));
                                            d calendarEventExpected = new d("calendar_event", calendarEventColumns, new HashSet(0), new HashSet(0));
                                            d calendarEventFound = d.a(db, "calendar_event");
                                            if (calendarEventExpected.equals(calendarEventFound)) {
                                                HashMap eventSimpleDataColumns = new HashMap(7);
                                                eventSimpleDataColumns.put("index", new d.a_2("index", "INTEGER", true, 1));
                                                eventSimpleDataColumns.put("id", new d.a_2("id", "INTEGER", true, 0));
                                                eventSimpleDataColumns.put("isHolidayInIran", new d.a_2("isHolidayInIran", "INTEGER", true, 0));
                                                eventSimpleDataColumns.put("eventType", new d.a_2("eventType", "TEXT", false, 0));
                                                eventSimpleDataColumns.put("date", new d.a_2("date", "TEXT", false, 0));
                                                eventSimpleDataColumns.put("title", new d.a_2("title", "TEXT", false, 0));
                                                eventSimpleDataColumns.put("jdn", new d.a_2("jdn", "INTEGER", false, 0));
                                                d eventSimpleDataExpected = new d("event_simple_data", eventSimpleDataColumns, new HashSet(0), new HashSet(0));
                                                d eventSimpleDataFound = d.a(db, "event_simple_data");
                                                if (eventSimpleDataExpected.equals(eventSimpleDataFound)) {
                                                    // The capacity of 32 equals the 32 columns of
                                                    // domestic_hotel_orders.
                                                    HashMap hotelOrdersColumns = new HashMap(32);
                                                    hotelOrdersColumns.put("orderId", new d.a_2("orderId", "INTEGER", true, 1));
                                                    hotelOrdersColumns.put("registrationDate", new d.a_2("registrationDate", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("placeId", new d.a_2("placeId", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("placeKey", new d.a_2("placeKey", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("placeName", new d.a_2("placeName", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("placeStars", new d.a_2("placeStars", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("catKey", new d.a_2("catKey", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("categoryName", new d.a_2("categoryName", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("provinceName", new d.a_2("provinceName", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("cityName", new d.a_2("cityName", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("checkIn", new d.a_2("checkIn", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("checkOut", new d.a_2("checkOut", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("status", new d.a_2("status", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("hasExtraService", new d.a_2("hasExtraService", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("placeLongitude", new d.a_2("placeLongitude", "REAL", true, 0));
                                                    hotelOrdersColumns.put("placeLatitude", new d.a_2("placeLatitude", "REAL", true, 0));
                                                    hotelOrdersColumns.put("addressLine1", new d.a_2("addressLine1", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("addressLine2", new d.a_2("addressLine2", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("phone1", new d.a_2("phone1", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("superUserDiscount", new d.a_2("superUserDiscount", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("discount", new d.a_2("discount", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("totalPrice", new d.a_2("totalPrice", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("infantAge", new d.a_2("infantAge", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("childAge", new d.a_2("childAge", "INTEGER", true, 0));
                                                    hotelOrdersColumns.put("fax", new d.a_2("fax", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("userName", new d.a_2("userName", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("copoun", new d.a_2("copoun", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("guestRequirements", new d.a_2("guestRequirements", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("defaultImagePath", new d.a_2("defaultImagePath", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("languageKey", new d.a_2("languageKey", "TEXT", false, 0));
                                                    hotelOrdersColumns.put("longitude", new d.a_2("longitude", "REAL", true, 0));
                                                    hotelOrdersColumns.put("latitude", new d.a_2("latitude", "REAL", true, 0));
                                                    d hotelOrdersExpected = new d("domestic_hotel_orders", hotelOrdersColumns, new HashSet(0), new HashSet(0));
                                                    d hotelOrdersFound = d.a(db, "domestic_hotel_orders");
                                                    if (hotelOrdersExpected.equals(hotelOrdersFound)) {
                                                        HashMap scoreMilestoneColumns = new HashMap(10);
                                                        scoreMilestoneColumns.put("id", new d.a_2("id", "INTEGER", true, 1));
                                                        scoreMilestoneColumns.put("currentSlugName", new d.a_2("currentSlugName", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("currentLevel", new d.a_2("currentLevel", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("nextSlugName", new d.a_2("nextSlugName", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("currentMonth", new d.a_2("currentMonth", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("expiringScore", new d.a_2("expiringScore", "REAL", false, 0));
                                                        scoreMilestoneColumns.put("levels", new d.a_2("levels", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("nextLevel", new d.a_2("nextLevel", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("promotionText", new d.a_2("promotionText", "TEXT", false, 0));
                                                        scoreMilestoneColumns.put("score", new d.a_2("score", "REAL", false, 0));
                                                        d scoreMilestoneExpected = new d("score_milestone", scoreMilestoneColumns, new HashSet(0), new HashSet(0));
                                                        d scoreMilestoneFound = d.a(db, "score_milestone");
                                                        // This is the last table in the chain, so the test
                                                        // is negated and a match falls through to the
                                                        // return.
                                                        if (!scoreMilestoneExpected.equals(scoreMilestoneFound)) {
                                                            throw new IllegalStateException("Migration didn't properly handle score_milestone(co.belrario.play.room.entity.LoyaltyScoreMilestone.Result).\n Expected:\n" + scoreMilestoneExpected + "\n Found:\n" + scoreMilestoneFound);
                                                        }
                                                        // Reached only when all eleven tables matched.
                                                        return;
                                                    }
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
                throw new IllegalStateException("Migration didn't properly handle user_profile(co.belrario.play.room.entity.UserProfile).\n Expected:\n" + userProfileExpected + "\n Found:\n" + userProfileFound);
            }
        }, "c7ae28bc8b37359a532079c5973ca54a", "38443b826b26832621c389e217fc93d8");
        androidx.j.a.c_2.b_2 helperConfiguration = androidx.j.a.c_2.b_2.a(configuration.b).a(configuration.c).a(openHelperCallback).a();
        return configuration.a.a(helperConfiguration);
    }

    @Override // androidx.room.j
    protected g c() {
        // This names the same eleven tables that b() creates, a() drops and d() clears. A table
        // added to the schema has to be added to all four lists.
        return new g(this, new HashMap(0), new HashMap(0), "user_profile", "reminder", "app_index", "order_detail", "ticket_detail", "transactions", "user_balance", "calendar_event", "event_simple_data", "domestic_hotel_orders", "score_milestone");
    }

    @Override // androidx.room.j
    public void d() {
        // Empties every table in one pass and leaves the schema and indices in place.
        super.f();
        androidx.j.a.b_2 db = super.b().a();
        // Below API 21 foreign keys are switched off instead of deferred
        boolean supportsDeferForeignKeys = true;
        if (Build.VERSION.SDK_INT < 21) {
            supportsDeferForeignKeys = false;
        }
        try {
            if (!supportsDeferForeignKeys) {
                // SQLite ignores a change to foreign_keys while a transaction is open. On old
                // devices the switch-off therefore has to run while none is open, ahead of
                // super.g(), and the switch-on after super.h().
                db.c("PRAGMA foreign_keys = FALSE");
            }
            super.g();
            if (supportsDeferForeignKeys) {
                // Deferring moves the foreign key check to commit, so the order of the deletes
                // below does not matter. By commit every table is empty and no reference is left
                // to break. The setting lasts only until that transaction ends.
                db.c("PRAGMA defer_foreign_keys = TRUE");
            }
            // With foreign keys on, clearing order_detail already cascades to its ticket_detail
            // rows. On old devices, where they are off, the explicit DELETE on ticket_detail is
            // what empties it.
            db.c("DELETE FROM `user_profile`");
            db.c("DELETE FROM `reminder`");
            db.c("DELETE FROM `app_index`");
            db.c("DELETE FROM `order_detail`");
            db.c("DELETE FROM `ticket_detail`");
            db.c("DELETE FROM `transactions`");
            db.c("DELETE FROM `user_balance`");
            db.c("DELETE FROM `calendar_event`");
            db.c("DELETE FROM `event_simple_data`");
            db.c("DELETE FROM `domestic_hotel_orders`");
            db.c("DELETE FROM `score_milestone`");
            // Reached only when every DELETE succeeded. If one throws, this is skipped and the
            // finally block below still runs.
            super.j();
        } finally {
            // The finally block runs whether or not a delete threw, so a failed delete does not
            // skip restoring foreign keys on old devices.
            super.h();
            if (!supportsDeferForeignKeys) {
                db.c("PRAGMA foreign_keys = TRUE");
            }
            db.b("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.d()) {
                // VACUUM rebuilds the file to give back the pages freed by the deletes. SQLite
                // rejects VACUUM inside an open transaction.
                db.c("VACUUM");
            }
        }
    }

    @Override // AppDatabase
    public OrderDetailDao userProfileDao() {
        OrderDetailDao orderDetailDao;
        // Fast path: once the instance exists, it is returned without taking the lock.
        if (this.orderDetailDaoInstance != null) {
            return this.orderDetailDaoInstance;
        }
        synchronized (this) {
            // The field is checked again under the lock, so two threads racing past the first test
            // create only one instance. The lock is this object, shared by every getter.
            if (this.orderDetailDaoInstance == null) {
                this.orderDetailDaoInstance = new OrderDetailDaoImpl(this);
            }
            // The value is copied inside the lock, so the one returned is the one seen under it.
            orderDetailDao = this.orderDetailDaoInstance;
        }
        return orderDetailDao;
    }

    /**
     * Same lazy single-instance pattern as userProfileDao().
     */
    @Override // AppDatabase
    public OrderWithTicketsDao reminderDao() {
        OrderWithTicketsDao orderWithTicketsDao;
        if (this.orderWithTicketsDaoInstance != null) {
            return this.orderWithTicketsDaoInstance;
        }
        synchronized (this) {
            if (this.orderWithTicketsDaoInstance == null) {
                this.orderWithTicketsDaoInstance = new OrderWithTicketsDaoImpl(this);
            }
            orderWithTicketsDao = this.orderWithTicketsDaoInstance;
        }
        return orderWithTicketsDao;
    }

    /**
     * Same lazy single-instance pattern as userProfileDao().
     */
    @Override // AppDatabase
    public ItemDao appIndexDao() {
        ItemDao itemDao;
        if (this.itemDaoInstance != null) {
            return this.itemDaoInstance;
        }
        synchronized (this) {
            if (this.itemDaoInstance == null) {
                this.itemDaoInstance = new UserProfileDao(this);
            }
            itemDao = this.itemDaoInstance;
        }
        return itemDao;
    }

    /**
     * Same lazy single-instance pattern as userProfileDao().
     */
    @Override // AppDatabase
    public BalanceDao orderDetailDao() {
        BalanceDao balanceDao;
        if (this.balanceDaoInstance != null) {
            return this.balanceDaoInstance;
        }
        synchronized (this) {
            if (this.balanceDaoInstance == null) {
                this.balanceDaoInstance = new BalanceDaoImpl(this);
            }
            balanceDao = this.balanceDaoInstance;
        }
        return balanceDao;
    }

    /**
     * Same lazy single-instance pattern as userProfileDao().
     */
    @Override // AppDatabase
    public ReminderDao ticketDetailDao() {
        ReminderDao reminderDao;
        if (this.reminderDaoInstance != null) {
            return this.reminderDaoInstance;
        }
        synchronized (this) {
            if (this.reminderDaoInstance == null) {
                this.reminderDaoInstance = new ReminderDaoImpl(this);
            }
            reminderDao = this.reminderDaoInstance;
        }
        return reminderDao;
    }

    /**
     * Same lazy single-instance pattern as userProfileDao().
     */
    @Override // AppDatabase
    public TransactionDao transactionsDao() {
        TransactionDao transactionDao;
        if (this.transactionDaoInstance != null) {
            return this.transactionDaoInstance;
        }
        synchronized (this) {
            if (this.transactionDaoInstance == null) {
                this.transactionDaoInstance = new TransactionDaoImpl(this);
            }
            transactionDao = this.transactionDaoInstance;
        }
        return transactionDao;
    }

    /**
     * Same lazy single-instance pattern as userProfileDao().
     */
    @Override // AppDatabase
    public LoyaltyScoreMilestoneDao userBalanceDao() {
        LoyaltyScoreMilestoneDao loyaltyScoreMilestoneDao;
        if (this.loyaltyScoreMilestoneDaoInstance != null) {
            return this.loyaltyScoreMilestoneDaoInstance;
        }
        synchronized (this) {
            if (this.loyaltyScoreMilestoneDaoInstance == null) {
                this.loyaltyScoreMilestoneDaoInstance = new ScoreMilestoneDaoImpl(this);
            }
            loyaltyScoreMilestoneDao = this.loyaltyScoreMilestoneDaoInstance;
        }
        return loyaltyScoreMilestoneDao;
    }

    /**
     * Same lazy single-instance pattern as userProfileDao().
     */
    @Override // AppDatabase
    public CalendarEventDao calendarEventDao() {
        CalendarEventDao calendarEventDao;
        if (this.calendarEventDaoInstance != null) {
            return this.calendarEventDaoInstance;
        }
        synchronized (this) {
            if (this.calendarEventDaoInstance == null) {
                this.calendarEventDaoInstance = new CalendarEventDaoImpl(this);
            }
            calendarEventDao = this.calendarEventDaoInstance;
        }
        return calendarEventDao;
    }

    /**
     * Same lazy single-instance pattern as userProfileDao().
     */
    @Override // AppDatabase
    public EventSimpleDataDao eventSimpleDataDao() {
        EventSimpleDataDao eventSimpleDataDao;
        if (this.eventSimpleDataDaoInstance != null) {
            return this.eventSimpleDataDaoInstance;
        }
        synchronized (this) {
            if (this.eventSimpleDataDaoInstance == null) {
                this.eventSimpleDataDaoInstance = new EventSimpleDataDaoImpl(this);
            }
            eventSimpleDataDao = this.eventSimpleDataDaoInstance;
        }
        return eventSimpleDataDao;
    }
}
