/*
 * Keeps one day as a day number and converts it to and from Gregorian and Persian dates by integer
 * arithmetic. The setters compute julianDay, and every getter derives its fields from it again.
 * persian() finds the first day of the Persian year through jalaliCalendar and
 * gregorianToJulianDay.
 */
package co.belrario.play.utils;

import java.util.Calendar;

/**
 * One day held in both the Persian (Jalali) and the Gregorian calendar. It starts at today; either
 * setter moves it. Dates read back as "year/month/day" without padding.
 */
public class PersianCalendar {
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097,
            2192, 2262, 2324, 2394, 2456, 3178};

    /**
     * The only state: both calendars are computed from this day count, so setting one calendar
     * moves the other.
     */
    private int julianDay;

    public PersianCalendar() {
        Calendar today = Calendar.getInstance();
        setGregorianDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setGregorianDate(int year, int month, int day) {
        julianDay = gregorianToJulianDay(year, month, day);
    }

    public void setPersianDate(int year, int month, int day) {
        int[] cal = jalaliCalendar(year);
        // Days before the month are 31 each for months 1 to 6, then 30 each. Month 7 gives 6*31 =
        // 186, and month 12 gives 11*31 - 5 = 336, that is 186 + 5*30.
        julianDay = gregorianToJulianDay(cal[1], 3, cal[2]) + (month - 1) * 31 - (month / 7) * (month - 7) + day - 1;
    }

    public String getPersianDate() {
        int[] p = persian();
        return p[0] + "/" + p[1] + "/" + p[2];
    }

    public int getPersianYear() {
        return persian()[0];
    }

    public int getPersianMonth() {
        return persian()[1];
    }

    public int getPersianDay() {
        return persian()[2];
    }

    public String getGregorianDate() {
        int[] g = gregorian(julianDay);
        return g[0] + "/" + g[1] + "/" + g[2];
    }

    /**
     * 0 is Monday, 5 Saturday and 6 Sunday.
     */
    public int getDayOfWeek() {
        return julianDay % 7;
    }

    private int[] persian() {
        int gy = gregorian(julianDay)[0];
        // The Persian year whose first day falls in March of this Gregorian year; k counts days
        // from that first day.
        int jy = gy - 621;
        int[] cal = jalaliCalendar(jy);
        int k = julianDay - gregorianToJulianDay(gy, 3, cal[2]);
        if (k >= 0) {
            if (k <= 185) {
                return new int[]{jy, 1 + k / 31, k % 31 + 1};
            }
            k -= 186;
        } else {
            // A day before that first day belongs to the last six months of the previous Persian
            // year. The day just before gives k = -1, which is shifted to 178 (day 29 of month
            // 12), or to 179 (day 30) when the leap value is 1.
            jy -= 1;
            k += 179;
            if (cal[0] == 1) k += 1;
        }
        return new int[]{jy, 7 + k / 30, k % 30 + 1};
    }

    /**
     * For a Persian year: {leap (0 for a leap year), the Gregorian year it starts in, the March day
     * of its first day}.
     */
    private static int[] jalaliCalendar(int jy) {
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) break;
            leapJ += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) leapJ += 1;
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) n = n - jump + (jump + 4) / 33 * 33;
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) leap = 4;
        return new int[]{leap, gy, march};
    }

    private static int gregorianToJulianDay(int gy, int gm, int gd) {
        // Months are counted from March so the leap day ends the year. (gm + 9) % 12 is 0 for
        // March and 11 for February, and (gm - 8) / 6 is -1 for January and February, which moves
        // them into the previous year.
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int[] gregorian(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = (j % 1461) / 4 * 5 + 308;
        int gd = (i % 153) / 5 + 1;
        int gm = (i / 153) % 12 + 1;
        int gy = j / 1461 - 100100 + (8 - gm) / 6;
        return new int[]{gy, gm, gd};
    }
}
