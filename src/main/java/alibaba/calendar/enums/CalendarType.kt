/*
 * Tells apart the two calendar systems the calendar code uses.
 */
package alibaba.calendar.enums

enum class CalendarType {
    SHAMSI, GREGORIAN
}
