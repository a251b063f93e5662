/*
 * Declares storing, deleting and fetching a reminder by order id and return flag; find simply
 * forwards to getReminder.
 */
package co.belrario.play.room.dao;

import co.belrario.play.room.model.Reminder;

public interface ReminderDao {

    void insert(Reminder reminder);

    void delete(String orderId, boolean isReturn);

    Reminder getReminder(String orderId, boolean isReturn);

    default Reminder find(String orderId, boolean isReturn) { return getReminder(orderId, isReturn); }
}
