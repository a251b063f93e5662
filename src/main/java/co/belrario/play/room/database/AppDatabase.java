/*
 * Provides one process-wide Room database named user-database_v2 and hands out its DAOs.
 * getInstance builds it lazily from the application context on first use, and every DAO getter and
 * alias is reached through that shared object. Queries may run on the main thread, and
 * clearAllData empties every table of the shared database.
 */
package co.belrario.play.room.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.room.dao.BalanceDao;
import co.belrario.play.room.dao.CalendarEventDao;
import co.belrario.play.room.dao.EventSimpleDataDao;
import co.belrario.play.room.dao.ItemDao;
import co.belrario.play.room.dao.LoyaltyScoreMilestoneDao;
import co.belrario.play.room.dao.OrderDetailDao;
import co.belrario.play.room.dao.OrderWithTicketsDao;
import co.belrario.play.room.dao.ReminderDao;
import co.belrario.play.room.dao.TransactionDao;
import co.belrario.play.utils.CommonUtils;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance = null;

    public static AppDatabase getInstance() {
        // The unlocked null check skips synchronization once the database exists. The second check
        // inside the lock stops two threads that both saw null from building two databases.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                AppDatabase temp = instance;
                if (temp == null) {
                    RoomDatabase.Builder<AppDatabase> builder =
                            Room.databaseBuilder(GlobalApplication.getAppContext(), AppDatabase.class,
                                    "user-database_v2");
                    // With fallbackToDestructiveMigration, a schema version change that has no
                    // migration drops and recreates the tables instead of failing to open, and the
                    // stored rows are lost.
                    instance = builder.allowMainThreadQueries().fallbackToDestructiveMigration().build();
                }

            }
        }
        return instance;
    }

    public void clearAllData() {
        try {
            // Clears the shared instance returned by getInstance. Any exception is logged and
            // swallowed, so callers cannot tell whether the wipe happened.
            getInstance().clearAllTables();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

    }

    /**
     * Room provides the implementations of these abstract DAO getters when it builds the database.
     */
    public abstract OrderDetailDao getOrderDetailDao();

    public abstract OrderWithTicketsDao getOrderWithTicketsDao();

    public abstract ItemDao getItemDao();

    public abstract BalanceDao getBalanceDao();

    public abstract ReminderDao getReminderDao();

    public abstract TransactionDao getTransactionDao();

    public abstract LoyaltyScoreMilestoneDao getLoyaltyScoreMilestoneDao();

    public abstract CalendarEventDao getCalendarEventDao();

    public abstract EventSimpleDataDao getEventSimpleDataDao();

    /**
     * From here down the methods are aliases that return existing DAOs: four names return the item
     * DAO and two return the order detail DAO.
     */
    public ItemDao userDao() { return getItemDao(); }

    public ItemDao userProfileDao() { return getItemDao(); }

    public ItemDao getUserProfileDao() { return getItemDao(); }

    public ItemDao itemDao() { return getItemDao(); }

    public BalanceDao getUserBalanceDao() { return getBalanceDao(); }

    public TransactionDao transactionDao() { return getTransactionDao(); }

    public ReminderDao reminderDao() { return getReminderDao(); }

    public OrderDetailDao orderDetailDao() { return getOrderDetailDao(); }

    public OrderDetailDao orderBundleDao() { return getOrderDetailDao(); }

    public OrderWithTicketsDao orderWithTicketsDao() { return getOrderWithTicketsDao(); }

    public LoyaltyScoreMilestoneDao loyaltyScoreMilestoneDao() { return getLoyaltyScoreMilestoneDao(); }

    public CalendarEventDao calendarEventDao() { return getCalendarEventDao(); }

    public EventSimpleDataDao eventSimpleDao() { return getEventSimpleDataDao(); }
}
