/*
 * Makes the shared month building run on Gregorian dates.
 */
package alibaba.calendar.viewmodel

import alibaba.calendar.enums.CalendarType

class GregorianCalendarViewModel : BaseCalendarViewModel() {
    override val calendarType = CalendarType.GREGORIAN
}
