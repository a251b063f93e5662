package alibaba.calendar.model

import alibaba.calendar.utils.AbstractDate

/** One day's event from the server's calendar events: its title, its date and whether it is a holiday. */
class EventDataModel(val title: String?, private val date: AbstractDate?, private val holiday: Boolean) {
    fun getDate(): AbstractDate? = date

    fun isHoliday(): Boolean = holiday
}
