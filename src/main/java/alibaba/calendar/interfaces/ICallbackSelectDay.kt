package alibaba.calendar.interfaces

import alibaba.calendar.enums.CalendarType
import alibaba.calendar.utils.AbstractDate

/** Receives the days picked in CalendarActivity, in both calendars, with their titles and JDNs. */
interface ICallbackSelectDay {
    fun onCallbackSelect(
        gregorianDays: MutableList<AbstractDate>,
        shamsiDays: MutableList<AbstractDate>,
        titleGregorianDays: MutableList<String>,
        titleShamsiDays: MutableList<String>,
        calendarType: CalendarType,
        firstJdnDate: Long,
        secondJdnDate: Long
    )
}
