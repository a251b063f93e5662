package co.belrario.play.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date conversions the screens and analytics share, over the Persian calendar helpers of
 * AppUtils. Dates come as Gregorian "yyyy-MM-dd", optionally with "THH:mm:ss".
 */
public class PersianDateUtils {

    /** Weekday, day and Persian month name, e.g. for "2024-03-20": the Wednesday, 1 Farvardin. */
    public static String formatDate(String date) {
        return AppUtils.formatJalaliDate(date);
    }

    /** The date (and time, when given) as a Date; null when it cannot be read. */
    public static Date parseDateTime(String dateTime) {
        if (dateTime == null) return null;
        String value = dateTime.replace("/", "-");
        try {
            if (value.contains("T")) {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(value);
            }
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(value);
        } catch (ParseException e) {
            CommonUtils.logException(e);
            return null;
        }
    }

    /** "HH:mm" of a date-time, in Persian digits. */
    public static String formatTimeOfDay(String dateTime) {
        return AppUtils.getTimeFromIsoDateTime(dateTime);
    }

    /** The Persian date as "year/MM/dd". */
    public static String toPersianSlashDate(String date) {
        return AppUtils.toPersianDate(date);
    }

    /**
     * The Persian date as "year/MM/dd". A date already Persian (year up to 1900, as the passenger
     * form's birthday hands it) comes back Gregorian "yyyy-MM-dd", as that caller reads it.
     */
    public static String toPersianDate(String date) {
        if (Integer.parseInt(date.replace("/", "-").split("-")[0]) <= 1900) return toGregorianDate(date);
        return AppUtils.toPersianDate(date);
    }

    /** The time from one "HH:mm" to another (over midnight when the second is earlier), in words. */
    public static String formatHourMinuteDifference(String from, String to) {
        String[] start = NumberFormatUtils.toEnglishDigits(from).split(":"), end = NumberFormatUtils.toEnglishDigits(to).split(":");
        int minutes = (Integer.parseInt(end[0]) * 60 + Integer.parseInt(end[1])) - (Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1]));
        return AppUtils.formatDuration(minutes < 0 ? minutes + 24 * 60 : minutes);
    }

    /** A Persian "year/month/day" as Gregorian "yyyy-MM-dd". */
    public static String toGregorianDate(String persianDate) {
        return AppUtils.toJalaliIsoDate(persianDate);
    }

    /** The Persian month name and year of a Gregorian "yyyy-MM-dd" date. */
    public static String formatMonthYear(String date) {
        String[] parts = date.split("T")[0].replace("/", "-").split("-");
        PersianCalendar calendar = new PersianCalendar();
        calendar.setGregorianDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        return AppUtils.getPersianMonthName(calendar.getPersianMonth()) + " " + calendar.getPersianYear();
    }

    /** Milliseconds from a date-time until now (negative when it is still to come). */
    public static long timeSince(String dateTime) {
        Date date = parseDateTime(dateTime);
        return date == null ? Long.MAX_VALUE : System.currentTimeMillis() - date.getTime();
    }

    /** The date (and time) in epoch milliseconds; 0 when it cannot be read. */
    public static long parseTimeMillis(String dateTime) {
        Date date = parseDateTime(dateTime);
        return date == null ? 0 : date.getTime();
    }

    /** An elapsed time in words: minutes ago, or hours ago from an hour on. */
    public static String formatTimeAgo(long millis) {
        long minutes = millis / 60000;
        return minutes < 60 ? minutes + " دقیقه پیش" : (minutes / 60) + " ساعت پیش";
    }

    /** Weekday, day and Persian month name, then "HH:mm" when the value has a time. */
    public static String formatDateTimeRange(String dateTime) {
        if (dateTime == null) return "";
        String date = formatDate(dateTime);
        return dateTime.contains("T") ? date + " - " + formatTimeOfDay(dateTime) : date;
    }

    /** Weekday, day and Persian month name of a Gregorian date, as the trip headers show it. */
    public static String formatFullPersianDate(String date) {
        return formatWeekdayFullDate(date);
    }

    /** Weekday, day and Persian month name of a Gregorian date. */
    public static String formatWeekdayFullDate(String date) {
        return date == null ? "" : formatDate(date);
    }

    /** The Gregorian date as e.g. "20 Mar 2024"; "" when it cannot be read. */
    public static String formatEnglishDate(String dateTime) {
        Date date = parseDateTime(dateTime);
        return date == null ? "" : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date);
    }

    /** Whole days from the first date to the second; 0 when either cannot be read. */
    public static long daysBetween(String from, String to) {
        Date start = parseDateTime(from), end = parseDateTime(to);
        if (start == null || end == null) return 0;
        return java.util.concurrent.TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
    }

    /** The year, month (1-12) and day of a Gregorian "yyyy-MM-dd" date (a time after "T" is ignored). */
    public static int getYear(String date) { return Integer.parseInt(date.split("T")[0].split("-")[0]); }

    public static int getMonth(String date) { return Integer.parseInt(date.split("T")[0].split("-")[1]); }

    public static int getDay(String date) { return Integer.parseInt(date.split("T")[0].split("-")[2]); }
}
