package co.belrario.play.utils;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A Persian day as the flight screens hand it: set takes the Persian year, month (zero-based, as
 * Calendar's) and day, and getTime gives that day. It also converts a Gregorian "year/month/day"
 * date to the Persian "year/month/day" date.
 */
public class PersianDateConverter {
    private final PersianCalendar day = new PersianCalendar();

    public void set(int year, int month, int date) {
        day.setPersianDate(year, month + 1, date);
    }

    public Date getTime() {
        String[] g = day.getGregorianDate().split("/");
        return new GregorianCalendar(Integer.parseInt(g[0]), Integer.parseInt(g[1]) - 1, Integer.parseInt(g[2])).getTime();
    }

    public String convert(String gregorianDate) {
        String[] parts = gregorianDate.split("/");
        PersianCalendar calendar = new PersianCalendar();
        calendar.setGregorianDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        return calendar.getPersianDate();
    }
}
