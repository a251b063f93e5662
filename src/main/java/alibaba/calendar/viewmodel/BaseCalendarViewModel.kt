/*
 * Precomputes one flat list of months for the calendar system a subclass picks; each month is a
 * run of blank lead cells, then one cell per day. init must run before getMonthList, which returns
 * an empty list until then. Whether a day can be picked, its colour and the today label all come
 * from comparing the day's JDN with today's.
 */
package alibaba.calendar.viewmodel

import alibaba.calendar.enums.CalendarType
import alibaba.calendar.helper.CalendarConfig
import alibaba.calendar.helper.CalendarTheme
import alibaba.calendar.model.DayModel
import alibaba.calendar.model.EventModel
import alibaba.calendar.model.MonthModel
import alibaba.calendar.utils.CivilDate
import alibaba.calendar.utils.Util
import android.app.Activity
import androidx.lifecycle.ViewModel
import java.util.Calendar

/**
 * Builds the months shown by CalendarActivity in one calendar type: from the current month,
 * CalendarConfig.offsetYear years ahead. Days before today cannot be picked; holidays (Fridays
 * and the holiday events of this calendar's event list) are coloured, and each month lists its events.
 */
abstract class BaseCalendarViewModel : ViewModel() {
    /**
     * Decides how dates are built, which month names and lengths apply, and which event list is
     * read.
     */
    abstract val calendarType: CalendarType

    private var monthList: List<MonthModel> = ArrayList()

    fun init(activity: Activity) {
        val now = Calendar.getInstance()
        // Today is read as a Gregorian date and turned into a JDN, which both calendars share, so
        // comparisons hold for either calendarType.
        val todayCivil = CivilDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
        val today = Util.calendarToAbstractionDate(now, calendarType)
        val months = ArrayList<MonthModel>()
        var year = today.year
        var month = today.month
        for (i in 0 until CalendarConfig.offsetYear * 12) {
            months.add(buildMonth(year, month, todayCivil.toJdn()))
            // Rolls the year over: month 12 of 1402 is followed by month 1 of 1403. An offsetYear
            // of 1 yields 12 months, starting with the current one.
            if (month == 12) { month = 1; year++ } else month++
        }
        monthList = months
    }

    fun getMonthList(): List<MonthModel> = monthList

    private fun buildMonth(year: Int, month: Int, todayJdn: Long): MonthModel {
        val first = Util.getDateOfCalendar(calendarType, year, month, 1)
        val days = ArrayList<DayModel>()
        // A weekday position of 3 adds three empty-title cells, so day 1 lands in the fourth
        // column.
        repeat(Util.getWeekDayPosition(first).toInt()) { days.add(DayModel(title = "")) }
        for (day in 1..Util.getMonthLength(calendarType, year, month)) {
            val date = Util.getDateOfCalendar(calendarType, year, month, day)
            // Today itself stays pickable; earlier days do not.
            val selectable = date.toJdn() >= todayJdn
            val holiday = Util.isHoliday(date)
            val color = when {
                selectable && holiday -> CalendarTheme.holidayColor
                selectable -> CalendarTheme.activeDaysColor
                holiday -> CalendarTheme.deActiveHolidayTextColor
                else -> CalendarTheme.deActiveDaysColor
            }
            val dayModel = DayModel(Util.toPersianNumber(day.toString()), date, selectable, color)
            // Only today's cell gets the today label, with its colour copied into holidayColor.
            if (date.toJdn() == todayJdn) {
                dayModel.todayText = Util.getTodayTitle()
                dayModel.holidayColor = color
            }
            days.add(dayModel)
        }
        // Keeps only the events of this year and month, ordered by day; an event with a null date
        // throws at the non-null assertion.
        val events = eventsOf().filter { it.getDate()!!.year == year && it.getDate()!!.month == month }
            .sortedBy { it.getDate()!!.dayOfMonth }
            .map {
                val color = if (it.isHoliday()) CalendarTheme.holidayColor else CalendarTheme.activeDaysColor
                EventModel(
                    Util.toPersianNumber("${it.getDate()!!.dayOfMonth} ${Util.getMonthName(it.getDate()!!, calendarType)}: ${it.title}"),
                    titleColor = color, backgroundColor = color
                )
            }
        return MonthModel(
            Util.toPersianNumber("${Util.getMonthName(first, calendarType)} $year"),
            days,
            events.toMutableList()
        )
    }

    private fun eventsOf() =
        (if (calendarType == CalendarType.SHAMSI) CalendarConfig.shamsiEventList else CalendarConfig.gregorianEventList).orEmpty()
}
