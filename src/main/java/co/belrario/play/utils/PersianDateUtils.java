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

    /** The Persian date as "year/MM/dd". */
    public static String toPersianDate(String date) {
        return AppUtils.toPersianDate(date);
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
}
