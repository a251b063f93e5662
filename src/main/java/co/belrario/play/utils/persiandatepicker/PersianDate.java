package co.belrario.play.utils.persiandatepicker;

import java.util.Locale;

/** A day of the Persian (solar hijri) calendar, as year, month (1-12) and day. */
public class PersianDate {
    private int year;
    private int month;
    private int day;

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** "year/month/day", month and day two digits: e.g. 1369/01/23. */
    public String toDateString() {
        return String.format(Locale.ENGLISH, "%d/%02d/%02d", year, month, day);
    }
}
