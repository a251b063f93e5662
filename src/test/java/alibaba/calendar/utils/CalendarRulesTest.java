/*
 * Checks Util's rules directly, without opening the picker. isHoliday is judged against the static
 * calendar type and the event list of that calendar. rangeDate must list every day between two
 * dates, both ends included. getMonthLength must give the last Persian month 29 or 30 days.
 */
package alibaba.calendar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import alibaba.calendar.enums.CalendarType;
import alibaba.calendar.helper.AppContextHolder;
import alibaba.calendar.helper.CalendarConfig;
import alibaba.calendar.model.EventDataModel;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The holiday and range rules the picker paints its cells by. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void holidaysAreFridaysAndTheHolidayEventsOfTheShownCalendar() {
        // 2024-03-20, a Wednesday, is Nowruz (1403-01-01); 2024-03-19 a Tuesday; 2024-03-22 a Friday.
        CalendarConfig.Companion.setGregorianEventList(new ArrayList<>(Arrays.asList(
                new EventDataModel("Nowruz", new CivilDate(2024, 3, 20), true),
                new EventDataModel("Day", new CivilDate(2024, 3, 19), false))));
        CalendarConfig.Companion.setShamsiEventList(new ArrayList<>(Arrays.asList(
                new EventDataModel("Nowruz", new PersianDate(1403, 1, 1), true))));

        CalendarConfig.Companion.setCalendarType(CalendarType.GREGORIAN);
        // In Gregorian mode the Gregorian list decides: an event flagged true and a Friday are
        // holidays, while a day whose only event is flagged false is not.
        assertTrue(Util.INSTANCE.isHoliday(new CivilDate(2024, 3, 20)));
        assertTrue(Util.INSTANCE.isHoliday(new CivilDate(2024, 3, 22)));
        assertFalse(Util.INSTANCE.isHoliday(new CivilDate(2024, 3, 19)));

        CalendarConfig.Companion.setCalendarType(CalendarType.SHAMSI);
        assertTrue(Util.INSTANCE.isHoliday(new PersianDate(1403, 1, 1)));
        // The day before 1403-01-01, a Tuesday with no event in the Persian list, is not a
        // holiday.
        assertFalse(Util.INSTANCE.isHoliday(new PersianDate(1402, 12, 29)));
    }

    @Test
    public void rangeRunsDayByDayAcrossTheYearEndInclusive() {
        // rangeDate includes both ends and steps across the year end: 1403's last month has 30
        // days, so the range is 29, 30, then 1404-01-01.
        assertEquals(Arrays.asList(new PersianDate(1403, 12, 29), new PersianDate(1403, 12, 30), new PersianDate(1404, 1, 1)),
                Util.INSTANCE.rangeDate(new PersianDate(1403, 12, 29), new PersianDate(1404, 1, 1)));
        // From 31 December to 2 January gives three days.
        assertEquals(3, Util.INSTANCE.rangeDate(new CivilDate(2023, 12, 31), new CivilDate(2024, 1, 2)).size());
        assertEquals(29, Util.INSTANCE.getMonthLength(CalendarType.SHAMSI, 1402, 12));
        assertEquals(30, Util.INSTANCE.getMonthLength(CalendarType.SHAMSI, 1403, 12));
    }
}
