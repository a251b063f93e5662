/*
 * Drives the date picker in Robolectric the way the search screens use it. Each test resets the
 * picker's static configuration, installs a static selection listener that records every pick,
 * opens CalendarActivity, taps day cells found by JDN and presses the select button. Results are
 * checked both in the recorded listener arguments and in the activity's result intent. The
 * view-model's month list is read directly to check the colours of holiday and event days. The
 * last test runs the app against a local server and enters the picker from the flight search
 * form's date field.
 */
package alibaba.calendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alibaba.calendar.R;
import alibaba.calendar.adapter.DayAdapter;
import alibaba.calendar.adapter.MonthAdapter;
import alibaba.calendar.enums.CalendarType;
import alibaba.calendar.helper.AppContextHolder;
import alibaba.calendar.helper.CalendarConfig;
import alibaba.calendar.helper.CalendarTheme;
import alibaba.calendar.model.DayModel;
import alibaba.calendar.model.EventDataModel;
import alibaba.calendar.model.EventModel;
import alibaba.calendar.model.MonthModel;
import alibaba.calendar.utils.AbstractDate;
import alibaba.calendar.utils.CivilDate;
import alibaba.calendar.utils.PersianDate;
import alibaba.calendar.utils.Util;
import alibaba.calendar.viewmodel.PersianCalendarViewModel;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import co.belrario.play.databinding.FlightSearchBinding;
import co.belrario.play.domesticflight.DomesticFlightSearchScreenTest;
import co.belrario.play.format.DateFormatKt;
import co.belrario.play.global.fragment.BaseFlightSearchFragment;
import co.belrario.play.global.repository.CalendarEventRepository;
import co.belrario.play.room.model.EventSimpleData;
import co.belrario.play.testing.AppRun;
import co.belrario.play.utils.NumberFormatUtils;
import androidx.databinding.DataBindingUtil;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

/** The date picker as the search screens open it: static config and listener, then CalendarActivity. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * One entry per listener call, holding its seven arguments in order. The tests read index 0
     * and 1 as the date lists in each calendar, 2 as display labels, 4 as the calendar type, and 5
     * and 6 as the first and second JDN.
     */
    private final List<Object[]> picks = new ArrayList<>();
    /**
     * Today's JDN from the device clock, so the tests can tap offsets such as today + 2.
     */
    private long today;
    /**
     * Left null unless a test starts a server; tearDown stops it only when it is set.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Before
    public void setUp() {
        // The picker reads this static state when it opens, so each value is set afresh here: no
        // backup first or second dates, empty event lists for both calendars, and the
        // same-selectable flag on. Without this, one test's values could carry into the next.
        AppContextHolder.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        CalendarConfig.Companion.setBackupFirstJdnDate(0L);
        CalendarConfig.Companion.setBackupSecondJdnDate(0L);
        CalendarConfig.Companion.setShamsiEventList(new ArrayList<>());
        CalendarConfig.Companion.setGregorianEventList(new ArrayList<>());
        CalendarConfig.Companion.setSameSelectable(true);
        // The listener is a static field, so it must be in place before the activity opens. It
        // only records the arguments, which lets a test also assert how many calls were made.
        CalendarActivity.selectDayListener = (g, s, tg, ts, type, first, second) ->
                picks.add(new Object[] {g, s, tg, ts, type, first, second});
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1: on 5 March it yields 2, giving
        // CivilDate(year, 3, 5).
        today = new CivilDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)).toJdn();
    }

    private CalendarActivity open(CalendarType type, boolean range) {
        // Type and range flag are set before the build, because the activity reads them from
        // static config during setup. Passing range true lets two taps pick a first and a second
        // date.
        CalendarConfig.Companion.setCalendarType(type);
        CalendarConfig.Companion.setTwiceSelectable(range);
        ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class).setup();
        // Runs the work the activity posted during setup, so the month list is filled before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Finds the cell of the day with this JDN in the month list and taps it. */
    public static void tapDay(CalendarActivity activity, long jdn) {
        // Walks the months in adapter order. Each one is scrolled to and laid out at a fixed
        // 1080×1920 so that its view holder and inner day list exist before they are searched.
        RecyclerView months = activity.findViewById(R.id.rc_root);
        for (int p = 0; p < months.getAdapter().getItemCount(); p++) {
            months.scrollToPosition(p);
            months.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            months.layout(0, 0, 1080, 1920);
            MonthAdapter.ComponentHolder holder = (MonthAdapter.ComponentHolder) months.findViewHolderForAdapterPosition(p);
            DayAdapter days = (DayAdapter) holder.getRcDate().getAdapter();
            for (int i = 0; i < days.getDayList().size(); i++) {
                // Cells with no date are skipped.
                AbstractDate date = days.getDayList().get(i).getAbstractDate();
                if (date != null && date.toJdn() == jdn) {
                    // Clicking the inner row's item view goes through the day adapter's own click
                    // handling, as a real tap would.
                    holder.getRcDate().findViewHolderForAdapterPosition(i).itemView.performClick();
                    return;
                }
            }
        }
        // Reached when no month in the list holds a cell with that JDN.
        throw new AssertionError("no cell for JDN " + jdn);
    }

    /**
     * Searches the view-model's month models rather than views, so no scrolling or layout is
     * needed.
     */
    private static DayModel dayOf(List<MonthModel> months, long jdn) {
        for (MonthModel month : months)
            for (DayModel day : month.getDayList())
                if (day.getAbstractDate() != null && day.getAbstractDate().toJdn() == jdn) return day;
        throw new AssertionError("no day " + jdn);
    }

    @Test
    public void persianRangeIsReturnedInBothCalendars() {
        CalendarActivity activity = open(CalendarType.SHAMSI, true);
        // In range mode the first tap sets the start and the second sets the end.
        tapDay(activity, today + 2);
        tapDay(activity, today + 5);
        activity.findViewById(R.id.btn_select).performClick();

        // Pressing select reports exactly once.
        assertEquals(1, picks.size());
        Object[] pick = picks.get(0);
        // Each calendar's list holds only the two endpoints, not the days between them: [today +
        // 2, today + 5].
        assertEquals(Arrays.asList(new CivilDate(today + 2), new CivilDate(today + 5)), pick[0]);
        assertEquals(Arrays.asList(new PersianDate(today + 2), new PersianDate(today + 5)), pick[1]);
        assertEquals(CalendarType.SHAMSI, pick[4]);
        assertEquals(today + 2, pick[5]);
        assertEquals(today + 5, pick[6]);

        // Besides the listener, the result intent carries the type's name and the dates' toString
        // forms under Util's keys, and the activity finishes.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("SHAMSI", result.getStringExtra(Util.INSTANCE.getCALENDAR_TYPE()));
        assertEquals(new PersianDate(today + 2).toString(), result.getStringExtra(Util.INSTANCE.getSHAMSI_FIRST_DATE_KEY()));
        assertEquals(new CivilDate(today + 5).toString(), result.getStringExtra(Util.INSTANCE.getGREGORIAN_SECOND_DATE_KEY()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchedToGregorianSingleDateKeepsDayNumbersOfClearedCells() {
        CalendarActivity activity = open(CalendarType.SHAMSI, false);
        // The switch changes the static calendar type. The second of idling lets the work it
        // delays run before the type is checked.
        activity.findViewById(R.id.tv_switch_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(CalendarType.GREGORIAN, CalendarConfig.Companion.getCalendarType());

        // In single mode the second tap replaces the first, so only today + 3 is returned.
        tapDay(activity, today + 1);
        tapDay(activity, today + 3);
        activity.findViewById(R.id.btn_select).performClick();

        Object[] pick = picks.get(0);
        CivilDate day = new CivilDate(today + 3);
        assertEquals(Arrays.asList(day), pick[0]);
        assertEquals(Arrays.asList(new PersianDate(today + 3)), pick[1]);
        // The label is the day of month, one space, then the Gregorian month name: for the 7th it
        // reads "7 " followed by that month's name.
        assertEquals(Arrays.asList(day.getDayOfMonth() + " " + Util.INSTANCE.getMonthName(day, CalendarType.GREGORIAN)), pick[2]);
        assertEquals(CalendarType.GREGORIAN, pick[4]);

        // the first tapped day is cleared but still shows its number
        RecyclerView months = activity.findViewById(R.id.rc_root);
        DayModel first = null;
        // Only the first two months are searched, since today + 1 lies in the current or the next
        // month. A month whose holder is not bound is skipped.
        for (int p = 0; p < 2 && first == null; p++) {
            RecyclerView.ViewHolder h = months.findViewHolderForAdapterPosition(p);
            if (h == null) continue;
            for (DayModel d : ((DayAdapter) ((MonthAdapter.ComponentHolder) h).getRcDate().getAdapter()).getDayList())
                if (d.getAbstractDate() != null && d.getAbstractDate().toJdn() == today + 1) first = d;
        }
        assertNotNull(first);
        // The cleared cell is no longer selected, but its title is still its Gregorian day number,
        // compared as a string.
        assertFalse(first.getSelected());
        assertEquals(String.valueOf(new CivilDate(today + 1).getDayOfMonth()), first.getTitle());
    }

    @Test
    public void holidayEventsAreMarkedAndListedInTheirMonth() {
        long holiday = today + 1;
        long workday = today + 2;
        // Both days move forward together, staying a day apart, until getDayOfWeekFromJdn gives 6
        // for neither. For example, if today + 2 gives 6, both shift by one. This leaves the
        // colours checked below to the events alone.
        while (Util.INSTANCE.getDayOfWeekFromJdn(holiday) == 6 || Util.INSTANCE.getDayOfWeekFromJdn(workday) == 6) {
            holiday++;
            workday++;
        }
        // Set before the activity opens, because the month models are built from these lists at
        // that point.
        CalendarConfig.Companion.setShamsiEventList(new ArrayList<>(Arrays.asList(
                new EventDataModel("Holiday", new PersianDate(holiday), true),
                new EventDataModel("Event", new PersianDate(workday), false))));
        CalendarActivity activity = open(CalendarType.SHAMSI, false);

        List<MonthModel> months = ViewModelProviders.of(activity).get(PersianCalendarViewModel.class).getMonthList();
        // An event flagged true paints its day in the holiday colour; an event flagged false
        // leaves the active-days colour.
        assertEquals(CalendarTheme.Companion.getHolidayColor(), dayOf(months, holiday).getTextColor());
        assertEquals(CalendarTheme.Companion.getActiveDaysColor(), dayOf(months, workday).getTextColor());
        List<String> titles = new ArrayList<>();
        for (MonthModel month : months)
            for (EventModel event : month.getEvents()) titles.add(event.getTitle());
        // Matched with endsWith, so a month's listed event title may carry text before the event's
        // name.
        assertTrue(titles.toString(), titles.stream().anyMatch(t -> t.endsWith("Holiday")));
        assertTrue(titles.toString(), titles.stream().anyMatch(t -> t.endsWith("Event")));
    }

    /** The app's start loads the server's events; the flight form's date field opens the picker with the holiday marked, and the pick returns to the form. */
    @Test
    public void serverHolidayIsMarkedInTheSearchFormsPickerAndThePickReturns() throws Exception {
        // The app's start loads the server's calendar events; opening the form gives the picker a
        // launch point.
        server = AppRun.startServer();
        BaseFlightSearchFragment form = DomesticFlightSearchScreenTest.openForm();
        LocalDate day = LocalDate.now().plusDays(12); // the stand-in's lunar holiday (calendar.json)
        // The LocalDate becomes a CivilDate and then a JDN, so the same day can be looked up in
        // both calendars.
        long holiday = new CivilDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth()).toJdn();
        // Polls the repository until its Persian event list holds a holiday whose date string
        // equals that day's PersianDate toString, so the picker opened below can see it.
        assertTrue(AppRun.idleUntil(() -> {
            for (EventSimpleData e : new CalendarEventRepository().getInstance().getShamsiEvents())
                if (e.isHoliday() && e.getDate().equals(new PersianDate(holiday).toString())) return true;
            return false;
        }));

        // Fixed here so the Persian month models are the ones checked, whatever type an earlier
        // test left.
        CalendarConfig.Companion.setCalendarType(CalendarType.SHAMSI);
        FlightSearchBinding binding = DataBindingUtil.getBinding(form.getView());
        binding.departureEdit.performClick();
        // The date field's click only records an intent for the picker; Robolectric does not
        // launch it, so the picker is built from that intent.
        Intent next = shadowOf(form.requireActivity()).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), next.getComponent().getClassName());
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<MonthModel> months = ViewModelProviders.of(activity).get(PersianCalendarViewModel.class).getMonthList();
        assertEquals(CalendarTheme.Companion.getHolidayColor(), dayOf(months, holiday).getTextColor());
        List<String> titles = new ArrayList<>();
        for (MonthModel month : months)
            for (EventModel event : month.getEvents()) titles.add(event.getTitle());
        // The server's holiday shows up as a month event whose title ends with this text.
        assertTrue(titles.toString(), titles.stream().anyMatch(t -> t.endsWith("تعطیل رسمی")));

        tapDay(activity, holiday);
        activity.findViewById(R.id.btn_select).performClick();
        // The pick returns to the form as day and month of the LocalDate's ISO string, written in
        // Persian digits.
        assertEquals(NumberFormatUtils.toPersianDigits(DateFormatKt.getDayAndMonth(day.toString(), false)),
                binding.departureEdit.getText().toString());
    }
}
