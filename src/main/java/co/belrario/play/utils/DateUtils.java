package co.belrario.play.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Passenger ages, in days, between a birth date and a travel date (Gregorian "yyyy-MM-dd", optionally with a time). */
public class DateUtils {

    /** Days from the birth date to the date; -1 when either cannot be read. */
    public static long getAgeInDays(String birthDate, String date) {
        Long age = calculateAge(birthDate, date);
        return age == null ? -1 : age;
    }

    /** Days from the birth date to the date; null when either cannot be read. */
    public static Long calculateAge(String birthDate, String date) {
        Date birth = parse(birthDate);
        Date at = parse(date);
        if (birth == null || at == null) return null;
        return TimeUnit.MILLISECONDS.toDays(at.getTime() - birth.getTime());
    }

    private static Date parse(String date) {
        if (date == null || date.isEmpty()) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date.split("T")[0].replace("/", "-"));
        } catch (ParseException e) {
            return null;
        }
    }
}
