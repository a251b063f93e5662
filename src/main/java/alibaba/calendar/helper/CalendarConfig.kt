/*
 * Holds calendar settings as process-wide mutable values in a companion object, so every reader
 * sees the last write and nothing resets them. The defaults select the Shamsi calendar in Persian
 * with ascending order and both selection flags on.
 */
package alibaba.calendar.helper

import alibaba.calendar.enums.CalendarLanguage
import alibaba.calendar.enums.CalendarOrder
import alibaba.calendar.enums.CalendarType
import alibaba.calendar.model.EventDataModel

class CalendarConfig {

  companion object {
    var isSameSelectable: Boolean = true
    var isTwiceSelectable: Boolean = true
    var calendarOrder: CalendarOrder = CalendarOrder.Ascending
    var calendarType: CalendarType = CalendarType.SHAMSI
    var calendarLanguage: CalendarLanguage = CalendarLanguage.Persian
    var backupFirstJdnDate: Long = 0L
    var backupSecondJdnDate: Long = 0L
    var firstJdnDate: Long = 0L
    var secondJdnDate: Long = 0L
    var adapterScrollPosition: Int = 0
    var offsetYear: Int = 2
    var gregorianEventList: MutableList<EventDataModel>? = mutableListOf()
    var shamsiEventList: MutableList<EventDataModel>? = mutableListOf()
    /**
     * A read-only mirror of isTwiceSelectable.
     */
    val twiceSelectable: Boolean get() = isTwiceSelectable
    /**
     * Delegates to calendarLanguage, so writing either one changes both.
     */
    var language: CalendarLanguage by this::calendarLanguage
    /**
     * JvmName renames these functions so they don't clash on the JVM with the getters generated
     * for calendarType and calendarLanguage.
     */
    @JvmName("currentCalendarType") fun getCalendarType(): CalendarType = calendarType
    @JvmName("currentCalendarLanguage") fun getCalendarLanguage(): CalendarLanguage = calendarLanguage
  }
}
