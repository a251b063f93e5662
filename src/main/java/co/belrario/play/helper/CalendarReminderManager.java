/*
 * Adds a trip to the device calendar as a two-hour event with two alerts, and keeps the link
 * between a reservation and that event in the local Room database. addEvent copies the trip
 * details into instance fields, and buildTitle and buildDescription read those fields to pick text
 * for each type. Those fields must therefore be set before either builder runs, and as the
 * instance is shared, the builders see the most recent addEvent call's values. The database row is
 * what lets hasReminder, findReminder and cancelReminder find the event again by reservation code
 * and return flag.
 */
package co.belrario.play.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import co.belrario.play.R;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.room.database.AppDatabase;
import co.belrario.play.room.model.Reminder;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class CalendarReminderManager {

    private static CalendarReminderManager instance;
    /**
     * Application context taken from GlobalApplication, so that class's onCreate must have run
     * before the first getInstance call.
     */
    private Context context;

    private String origin;
    private String destination;
    private String carrier;
    private BusinessType eventType;

    public static CalendarReminderManager getInstance() {
        if (instance == null) {
            synchronized (CalendarReminderManager.class) {
                if (instance == null) {
                    instance = new CalendarReminderManager();
                }
            }
        }
        return instance;
    }

    private CalendarReminderManager() {
        context = GlobalApplication.getAppContext();
    }

    public void addEvent(String reservationCode, String departureTime, BusinessType eventType, String origin, String destination, String carrier, Boolean isReturn) {
        this.eventType = eventType;
        this.origin = origin;
        this.destination = destination;
        this.carrier = carrier;
        Calendar startCal = parseDateTime(departureTime);
        Uri calendarsUri = Uri.parse(CommonUtils.getCalendarUri(true) + "events");
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues eventValues = new ContentValues();
        // Writes into the lowest-id visible calendar the user can write to.
        eventValues.put(CalendarContract.Events.CALENDAR_ID, findWritableCalendarId(contentResolver));
        eventValues.put(CalendarContract.Events.TITLE, buildTitle());
        eventValues.put(CalendarContract.Events.DESCRIPTION, buildDescription());
        eventValues.put(CalendarContract.Events.ALL_DAY, 0);
        eventValues.put(CalendarContract.Events.DTSTART, startCal.getTimeInMillis());
        // 1000 * 60 * 60 * 2 = 7,200,000 ms, so every event ends two hours after its start.
        eventValues.put(CalendarContract.Events.DTEND, startCal.getTimeInMillis() + (1000 * 60 * 60 * 2));
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        eventValues.put(CalendarContract.Events.HAS_ALARM, 1);
        // insert returns the new event's URI, whose last path segment is the event id used by the
        // reminder rows and the database record; when it returns null, nothing else is written.
        Uri event = contentResolver.insert(calendarsUri, eventValues);
        if (event != null) {
            // The Room insert runs on a fresh single-thread executor, off the calling thread,
            // while the two reminder rows are inserted on the calling thread right after.
            Executors.newSingleThreadExecutor().execute(() -> saveReminderRecord(reservationCode, event, isReturn));
            addReminder(contentResolver, event, 3 * 60); // 3 hours before event
            addReminder(contentResolver, event, 24 * 60); // 24 hours before event
        }
    }

    private static void saveReminderRecord(String reservationCode, Uri event, Boolean isReturn) {
        // Stores the event id as the URI's last path segment string; cancelReminder turns it back
        // into a number with Long.parseLong.
        Reminder reminder = new Reminder(reservationCode, event.getLastPathSegment(), isReturn);
        AppDatabase.getInstance().reminderDao().insert(reminder);
    }

    /**
     * Returns the _ID of the first row, in ascending id order, among visible calendars whose
     * access level is at least contributor. With no such row, or when the query throws
     * SecurityException, it falls back to id 1; the finally block closes the cursor on every path,
     * including the early return.
     */
    private static long findWritableCalendarId(ContentResolver contentResolver) {
        String[] projection = {CalendarContract.Calendars._ID};
        String selection = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ? AND " + CalendarContract.Calendars.VISIBLE + " = 1";
        String[] args = {String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(Uri.parse(CommonUtils.getCalendarUri(true) + "calendars"), projection, selection, args, CalendarContract.Calendars._ID + " ASC");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (SecurityException ex) {
            CommonUtils.logException(ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 1;
    }

    /**
     * Expects year-month-day and hour:minute separated by a space or 'T'; any seconds part is
     * ignored, and the seconds and milliseconds keep the current time's values. Calendar months
     * are zero-based, so a month field of 05 is set as 4. If any number fails to parse, set is
     * never reached and the current time is returned. Input without a separator has no parts[1]
     * and throws ArrayIndexOutOfBoundsException, which is not caught here.
     */
    public Calendar parseDateTime(String departureTime) {
        departureTime = departureTime.replace("T", " ");
        String[] parts = departureTime.split(" ");
        String[] datePart = parts[0].split("-");
        String[] timePart = parts[1].split(":");
        Calendar cal = Calendar.getInstance();
        try {
            cal.set(Integer.parseInt(datePart[0]), Integer.parseInt(datePart[1]) - 1, Integer.parseInt(datePart[2]), Integer.parseInt(timePart[0]), Integer.parseInt(timePart[1]));
        } catch (NumberFormatException ex) {
            CommonUtils.logException(ex);
        }
        return cal;
    }

    private static void addReminder(ContentResolver contentResolver, Uri event, int minutes) {
        ContentValues reminders = new ContentValues();
        // The reminder points at its event by the numeric id taken from the inserted event's URI;
        // minutes are 180 and 1440 for the two calls in addEvent.
        reminders.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(event.getLastPathSegment()));
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        reminders.put(CalendarContract.Reminders.MINUTES, minutes);
        contentResolver.insert(Uri.parse(CommonUtils.getCalendarUri(true) + "reminders"), reminders);
    }

    private String buildTitle() {
        String title = "";
        // Switching on a null eventType throws NullPointerException, so addEvent must receive a
        // non-null type; types without a case get the general text.
        switch (eventType) {
            case DomesticFlight:
                title = String.format(Locale.ENGLISH, "%s %s %s", getString(R.string.reminder_text_part1), destination, getString(R.string.reminder_text_part2));
                break;

            case InternationalFlight:
                title = String.format(Locale.ENGLISH, "%s %s %s", getString(R.string.reminder_text_part1), destination, getString(R.string.reminder_text_part2_international_flight));
                break;

            case DomesticTrain:
                title = String.format(Locale.ENGLISH, "%s %s %s", getString(R.string.reminder_text_train_part1), destination, getString(R.string.reminder_text_train_part2));
                break;

            case DomesticBus:
                title = String.format(Locale.ENGLISH, "%s %s %s", getString(R.string.reminder_text_part1_bus), destination, getString(R.string.reminder_text_part2_bus));
                break;

            default:
                title = getString(R.string.reminder_text_general);
                break;
        }

        return title;
    }

    private String getString(int resId) {
        return context.getString(resId);
    }

    private String buildDescription() {
        String description = "";

        // Only the domestic flight and bus texts label the carrier with a resource string; the
        // train text appends it bare and the international flight text leaves it out.
        switch (eventType) {
            case DomesticFlight:
                description = String.format(Locale.ENGLISH, "%s %s %s %s - %s %s", getString(R.string.flight), origin, getString(R.string.to), destination, getString(R.string.airline), carrier);
                break;

            case InternationalFlight:
                description = String.format(Locale.ENGLISH, "%s %s %s %s", getString(R.string.flight), origin, getString(R.string.to), destination);
                break;

            case DomesticTrain:
                description = String.format(Locale.ENGLISH, "%s %s %s %s - %s", getString(R.string.train), origin, getString(R.string.to), destination, carrier);
                break;

            case DomesticBus:
                description = String.format(Locale.ENGLISH, "%s %s %s %s - %s %s", getString(R.string.move_from), origin, getString(R.string.to), destination, getString(R.string.bus_provider), carrier);
                break;

            default:
                description = getString(R.string.reminder_text_general_description);
                break;
        }

        return description;
    }

    /**
     * Requires a stored record, since a null result from findReminder makes getReminderId throw.
     * The calendar event is deleted first, and the database row is then removed on a background
     * executor.
     */
    public void cancelReminder(String reservationCode, Boolean isReturn) {
        Reminder reminder = findReminder(reservationCode, isReturn);
        AppUtils.deleteCalendarEvent(Long.parseLong(reminder.getReminderId()));
        Executors.newSingleThreadExecutor().execute(() -> updateReminderStatus(reservationCode, isReturn));
    }

    private static void updateReminderStatus(String reservationCode, Boolean isReturn) {
        AppDatabase.getInstance().reminderDao().delete(reservationCode, isReturn);
    }

    public boolean hasReminder(String reservationCode, boolean isReturn) {
        Reminder reminder = findReminder(reservationCode, isReturn);
        return reminder != null;
    }

    /**
     * Runs the DAO query on the calling thread; hasReminder only compares this result with null.
     */
    public Reminder findReminder(String reservationCode, boolean isReturn) {
        return AppDatabase.getInstance().reminderDao().find(reservationCode, isReturn);
    }
}
