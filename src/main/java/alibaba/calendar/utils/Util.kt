/*
 * Provides calendar helpers that pick localized month, weekday and title strings by the configured
 * language, convert dates between CivilDate, PersianDate, java.util.Calendar and the day numbers
 * from toJdn, and walk date ranges one day at a time. Persian dates are converted through toJdn
 * into a CivilDate. A Calendar is built from that CivilDate's fields, and results are mapped back
 * the same way. Language and calendar type are read from CalendarConfig on every call, but the
 * four month-name arrays are loaded only once. Weekday positions take Calendar.DAY_OF_WEEK modulo
 * 7, so Saturday is 0 and Friday is 6.
 */
package alibaba.calendar.utils

import alibaba.calendar.R
import alibaba.calendar.enums.CalendarLanguage
import alibaba.calendar.enums.CalendarType
import alibaba.calendar.helper.AppContextHolder
import alibaba.calendar.helper.CalendarConfig
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import java.util.Calendar

object Util {

    val EVENT_LIMIT_COUNT_SHOW = 3
    /**
     * Read-only alias that always returns EVENT_LIMIT_COUNT_SHOW, currently 3.
     */
    val eventLimitCount get() = EVENT_LIMIT_COUNT_SHOW
    val REQUESTED_CODE_SELECTED_DATE = 100
    val CALENDAR_TYPE = "calendarType"
    val SHAMSI_FIRST_DATE_KEY = "shamsiFirstDate"
    val SHAMSI_SECOND_DATE_KEY = "shamsiSecondDate"
    val GREGORIAN_FIRST_DATE_KEY = "gregorianFirstDate"
    val GREGORIAN_SECOND_DATE_KEY = "gregorianSecondDate"
    val SHAMSI_FIRST_DATE_TITLE_KEY = "shamsiFirstTitleDate"
    val SHAMSI_SECOND_DATE_TITLE_KEY = "shamsiSecondTitleDate"
    val GREGORIAN_FIRST_DATE_TITLE_KEY = "gregorianFirstTitleDate"
    val GREGORIAN_SECOND_DATE_TITLE_KEY = "gregorianSecondTitleDate"
    val FIRST_JDN_DATE_KEY = "firstJdnDate"
    val SECOND_JDN_DATE_KEY = "secondJdnDate"
    /**
     * The month-name arrays are read from AppContextHolder.context when Util is first touched,
     * so that context must be set before any Util call.
     */
    private val persianNumbers = "۰۱۲۳۴۵۶۷۸۹".toCharArray()
    private val latinNumbers = "0123456789".toCharArray()
    private val farsiShamsiMonths =
        AppContextHolder.context.resources.getStringArray(R.array.farsi_shamsi_month_names)
    private val farsiGregorianMonths =
        AppContextHolder.context.resources.getStringArray(R.array.farsi_gregorian_month_names)
    private val englishShamsiMonths =
        AppContextHolder.context.resources.getStringArray(R.array.english_shamsi_month_names)
    private val englishGregorianMonths =
        AppContextHolder.context.resources.getStringArray(R.array.english_gregorian_month_names)


    /**
     * Integer division drops the remainder, so a 1080-pixel-wide screen gives cells of 154 pixels
     * and leaves 2 pixels unused.
     */
    fun calculateSizeOfCell(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return (displayMetrics.widthPixels / 7)
    }

    // Swaps latin digits for Persian ones when the calendar language is Persian
    fun toPersianNumber(number: String?): String {
        return if (CalendarConfig.getCalendarLanguage() == CalendarLanguage.Persian) {
            // The ".0000" suffix is stripped only in Persian mode. A null number gives an empty
            // string here, while the non-Persian branch returns the input as is and needs it to be
            // non-null.
            number?.replace(".0000", "")
                ?.replace('0', persianNumbers[0])
                ?.replace('1', persianNumbers[1])
                ?.replace('2', persianNumbers[2])
                ?.replace('3', persianNumbers[3])
                ?.replace('4', persianNumbers[4])
                ?.replace('5', persianNumbers[5])
                ?.replace('6', persianNumbers[6])
                ?.replace('7', persianNumbers[7])
                ?.replace('8', persianNumbers[8])
                ?.replace('9', persianNumbers[9]) ?: ""
        } else number!!
    }


    fun monthsNamesOfCalendar(calendarType: CalendarType): Array<String>? {
        // Only SHAMSI gets the Shamsi arrays. Any other calendar type falls to the Gregorian
        // names, and any language other than Persian gets the English names.
        return when (calendarType) {
            CalendarType.SHAMSI -> {
                if (CalendarConfig.getCalendarLanguage() == CalendarLanguage.Persian) {
                    farsiShamsiMonths
                } else {
                    englishShamsiMonths
                }
            }
            else -> {
                if (CalendarConfig.getCalendarLanguage() == CalendarLanguage.Persian) {
                    farsiGregorianMonths
                } else {
                    englishGregorianMonths
                }
            }
        }
    }

    fun getWeekDayPosition(date: AbstractDate): String {
        // Persian dates are converted to a CivilDate first, so the weekday always comes from the
        // Gregorian Calendar. For a Saturday, DAY_OF_WEEK is 7 and 7 % 7 gives "0". For a Friday,
        // 6 gives "6".
        val civilDate = date as? CivilDate ?: CivilDate(date)
        return (civilDateToCalendar(civilDate).get(Calendar.DAY_OF_WEEK) % 7).toString()
    }

    fun getDayOfWeekText(date: AbstractDate): String = getWeekDayPosition(date)

    fun getDateOfCalendar(calendar: CalendarType, year: Int, month: Int, day: Int): AbstractDate {
        // Only GREGORIAN builds a CivilDate, and every other type is read as Persian year, month
        // and day.
        return when (calendar) {
            CalendarType.GREGORIAN -> {
                CivilDate(year, month, day)
            }
            CalendarType.SHAMSI -> {
                PersianDate(year, month, day)
            }
            else -> {
                PersianDate(year, month, day)
            }
        }
    }

    fun getCalendarTypeFromDate(date: AbstractDate): CalendarType {
        // Any date that is not a CivilDate counts as SHAMSI.
        return if (date is CivilDate) CalendarType.GREGORIAN else CalendarType.SHAMSI
    }

    fun getMonthLength(calendar: CalendarType, year: Int, month: Int): Int {
        // The length is the gap between this month's first day and the next month's first day. For
        // month 12 of year Y, the next first day is month 1 of Y + 1, so leap years follow from
        // the date classes themselves.
        return (getDateOfCalendar(
            calendar,
            if (month == 12) year + 1 else year,
            if (month == 12) 1 else month + 1,
            1
        ).toJdn()
                - getDateOfCalendar(calendar, year, month, 1).toJdn()).toInt()
    }

    fun getMonthName(
        date: AbstractDate,
        calendarType: CalendarType = CalendarConfig.getCalendarType()
    ): String {
        val monthNames = monthsNamesOfCalendar(calendarType)
        // Months are 1-based, so month 1 reads index 0. A null names array gives an empty string.
        return monthNames?.get(date.month - 1) ?: ""
    }

    fun civilDateToCalendar(civilDate: CivilDate): Calendar {
        // getInstance keeps the current time of day and default time zone. Calendar.MONTH is
        // zero-based, which is why 1 is subtracted here and added back in
        // calendarToAbstractionDate.
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, civilDate.year)
            set(Calendar.MONTH, civilDate.month - 1)
            set(Calendar.DAY_OF_MONTH, civilDate.dayOfMonth)
        }
    }

    fun getDayOfWeekFromJdn(jdn: Long): Int {
        // Builds a CivilDate from the day number, so it works the same for dates of either
        // calendar and uses the same 0 to 6 scale as getWeekDayPosition.
        return civilDateToCalendar(CivilDate(jdn)).get(Calendar.DAY_OF_WEEK) % 7
    }

    fun calendarToAbstractionDate(
        calendar: Calendar,
        calendarType: CalendarType
    ): AbstractDate {
        return CivilDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        ).let {
            if (calendarType == CalendarType.GREGORIAN) {
                // This return leaves the whole function, so a Gregorian result skips the
                // PersianDate conversion below.
                return it
            } else {
                PersianDate(it.toJdn())
            }
        }
    }

    fun rangeDate(fromDate: AbstractDate, toDate: AbstractDate): List<AbstractDate> {
        // Equal dates give a single-item list, and a fromDate on or after toDate gives an empty
        // list.
        if (fromDate == toDate) return mutableListOf(fromDate)
        val list = mutableListOf<AbstractDate>()
        if (fromDate.toJdn() >= toDate.toJdn()) return mutableListOf<AbstractDate>()
        else {
            // The kind of fromDate decides the kind of every date in the result. toDate should be
            // of the same kind, because the loop stops only when a converted day equals it.
            val calendarType = if (getCalendarTypeFromDate(fromDate) == CalendarType.GREGORIAN) {
                CalendarType.GREGORIAN
            } else {
                CalendarType.SHAMSI
            }
            val civilDate = if (calendarType == CalendarType.GREGORIAN) {
                fromDate as CivilDate
            } else {
                CivilDate(fromDate.toJdn())
            }
            val tempCalendar = civilDateToCalendar(civilDate)
            // Steps one day at a time and stops on the first day equal to toDate. That end day is
            // added after the loop, so the range includes both ends: the 1st to the 3rd gives the
            // 1st, 2nd and 3rd.
            while ((calendarToAbstractionDate(
                    tempCalendar,
                    calendarType
                ) != toDate)
            ) {
                list.add(calendarToAbstractionDate(tempCalendar, calendarType))
                // Adding to Calendar.DATE rolls over month and year ends.
                tempCalendar.add(Calendar.DATE, 1)
            }
            list.add(calendarToAbstractionDate(tempCalendar, calendarType))
            return list
        }
    }

    fun setAnimationFadeOut(view: View, isVisible: Boolean) {
        val animation = AnimationUtils.loadAnimation(
            AppContextHolder.context, R.anim.item_animation_fade_out
        )
        // When isVisible is true, the fade-out plays with no listener and the visibility is left
        // as it was.
        if (!isVisible) {
            // Hides the view once the fade-out has finished
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // This is reached only when isVisible is false, so the view ends up GONE.
                    view.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            })

        }
        view.startAnimation(animation)
    }

    fun getTodayTitle(): String {
        // Any language other than Persian gets the English string.
        return if (CalendarConfig.getCalendarLanguage() == CalendarLanguage.Persian) {
            AppContextHolder.context.resources.getString(R.string.farsi_today)
        } else AppContextHolder.context.resources.getString(R.string.english_today)
    }

    fun getReturnDateTitle(): String {
        return if (CalendarConfig.getCalendarLanguage() == CalendarLanguage.Persian) {
            AppContextHolder.context.resources.getString(R.string.farsi_select_return_date)
        } else AppContextHolder.context.resources.getString(R.string.english_select_return_date)
    }

    fun getDaysTitle(): List<String> {
        return if (CalendarConfig.getCalendarLanguage() == CalendarLanguage.Persian) {
            // Unlike the month names, the weekday arrays are read from resources on every call.
            AppContextHolder.context.resources.getStringArray(R.array.persian_week_days).toList()
        } else {
            AppContextHolder.context.resources.getStringArray(R.array.gregorian_week_days)
                .toList()
        }
    }

    fun isHoliday(abstractDate: AbstractDate): Boolean {
        // Day position 6 is Friday, the weekly holiday
        if (getDayOfWeekFromJdn(abstractDate.toJdn()) == 6) {
            return true
        } else {
            // A day that is not a Friday is checked against the event list of its own calendar
            // type. An empty list gives false.
            if (CalendarConfig.getCalendarType() == CalendarType.SHAMSI) {
                if (CalendarConfig.shamsiEventList!!.isNotEmpty()) {
                    val events = CalendarConfig.shamsiEventList!!.filter {
                        // A match needs an equal date and an event marked as a holiday. A date of
                        // the other calendar kind does not match.
                        it.getDate()!! == abstractDate && it.isHoliday()
                    }
                    return events.isNotEmpty()
                }
            } else {
                if (CalendarConfig.gregorianEventList!!.size > 0) {
                    val events = CalendarConfig.gregorianEventList!!.filter {
                        it.getDate()!! == abstractDate && it.isHoliday()
                    }
                    return events.isNotEmpty()
                }
            }
        }
        return false
    }

}
