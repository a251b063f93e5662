package alibaba.calendar.helper

import alibaba.calendar.R
import alibaba.calendar.helper.AppContextHolder as CalendarApplication
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * All values are read once, when the companion object is first touched, so
 * CalendarApplication.context must already be set by then; later resource changes are not picked
 * up.
 */
class CalendarTheme {
    companion object {
        var rootBackgroundColor: String =
            CalendarApplication.context.resources.getString(R.color.pink)
        var todayTextColor: String =
            CalendarApplication.context.resources.getString(R.color.white)
        var clearedDayBackgroundColor: String =
            CalendarApplication.context.resources.getString(R.color.dark_turquoise)

        var deActiveDaysColor: String =
            CalendarApplication.context.resources.getString(R.color.Taupe)
        var deActiveHolidayTextColor: String =
            CalendarApplication.context.resources.getString(R.color.silver)
        var activeDaysColor: String =
            CalendarApplication.context.resources.getString(R.color.gray)
        var selectedActiveDaysColor: String =
            CalendarApplication.context.resources.getString(R.color.jasmine)
        var holidayColor: String =
            CalendarApplication.context.resources.getString(R.color.lust)

        var singleDateBackground: Drawable =
            CalendarApplication.context.resources.getDrawable(R.drawable.single_selected_background)
        var doubleDateBackground: Drawable =
            CalendarApplication.context.resources.getDrawable(R.drawable.right_less_selected_background)
        var startDateBackground: Drawable =
            CalendarApplication.context.resources.getDrawable(R.drawable.double_select_background)
        var endDateBackground: Drawable =
            CalendarApplication.context.resources.getDrawable(R.drawable.left_less_selected_background)

        var regularTypeface: Typeface = Typeface.DEFAULT
        var boldTypeface: Typeface = Typeface.DEFAULT_BOLD
        /**
         * mediumTypeface stays identical to regularTypeface until something reassigns it.
         */
        var mediumTypeface: Typeface = Typeface.DEFAULT
        @JvmName("currentRegularTypeface") fun getRegularTypeface(): Typeface = regularTypeface
        @JvmName("currentMediumTypeface") fun getMediumTypeface(): Typeface = mediumTypeface
        @JvmName("currentDeActiveDaysColor") fun getDeActiveDaysColor(): String = deActiveDaysColor
    }
}
