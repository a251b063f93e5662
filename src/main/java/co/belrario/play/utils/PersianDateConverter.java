package co.belrario.play.utils;

import java.util.GregorianCalendar;

/**
 * A Gregorian calendar (set/getTime, as the flight screens use it) that also converts a Gregorian
 * "year/month/day" date to the Persian "year/month/day" date.
 */
public class PersianDateConverter extends GregorianCalendar {

    public String convert(String gregorianDate) {
        String[] parts = gregorianDate.split("/");
        PersianCalendar calendar = new PersianCalendar();
        calendar.setGregorianDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        return calendar.getPersianDate();
    }
}
