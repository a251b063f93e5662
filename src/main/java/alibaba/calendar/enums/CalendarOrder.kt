/*
 * Holds the calendar's single month-ordering choice, ascending.
 */
package alibaba.calendar.enums

enum class CalendarOrder {
    Ascending
}
