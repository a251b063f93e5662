/*
 * Names the two languages the calendar can show.
 */
package alibaba.calendar.enums

enum class CalendarLanguage {
    Persian, English
}
