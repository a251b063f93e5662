/*
 * Makes the shared month building run on Shamsi dates.
 */
package alibaba.calendar.viewmodel

import alibaba.calendar.enums.CalendarType

class PersianCalendarViewModel : BaseCalendarViewModel() {
    override val calendarType = CalendarType.SHAMSI
}
