/*
 * Holds process-wide calendar styling in a companion object: color strings read from app
 * resources, four selection-background drawables and three typefaces. All are mutable vars, so
 * callers can swap them before views read them, and the class itself keeps no instance state.
 */
package alibaba.calendar.helper

import alibaba.calendar.R
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * All values are read once, when the companion object is first touched, so
 * AppContextHolder.context must already be set by then; later resource changes are not picked
 * up.
 */
class CalendarTheme {
    companion object {
        /**
         * Colors are kept as the String returned by getString, not as color ints, so readers must
         * parse them.
         */
        var rootBackgroundColor: String =
            AppContextHolder.context.resources.getString(R.color.pink)
        var todayTextColor: String =
            AppContextHolder.context.resources.getString(R.color.white)
        var clearedDayBackgroundColor: String =
            AppContextHolder.context.resources.getString(R.color.dark_turquoise)

        var deActiveDaysColor: String =
            AppContextHolder.context.resources.getString(R.color.Taupe)
        var deActiveHolidayTextColor: String =
            AppContextHolder.context.resources.getString(R.color.silver)
        var activeDaysColor: String =
            AppContextHolder.context.resources.getString(R.color.gray)
        var selectedActiveDaysColor: String =
            AppContextHolder.context.resources.getString(R.color.jasmine)
        var holidayColor: String =
            AppContextHolder.context.resources.getString(R.color.lust)

        /**
         * Each drawable field holds one instance loaded at init, so everything that reads the
         * field gets that same object.
         */
        var singleDateBackground: Drawable =
            AppContextHolder.context.resources.getDrawable(R.drawable.single_selected_background)
        var doubleDateBackground: Drawable =
            AppContextHolder.context.resources.getDrawable(R.drawable.right_less_selected_background)
        var startDateBackground: Drawable =
            AppContextHolder.context.resources.getDrawable(R.drawable.double_select_background)
        var endDateBackground: Drawable =
            AppContextHolder.context.resources.getDrawable(R.drawable.left_less_selected_background)

        /**
         * Typefaces come from the system defaults rather than resources, and mediumTypeface starts
         * out equal to the regular one until reassigned.
         */
        var regularTypeface: Typeface = Typeface.DEFAULT
        var boldTypeface: Typeface = Typeface.DEFAULT_BOLD
        var mediumTypeface: Typeface = Typeface.DEFAULT
        /**
         * The JVM names keep these functions from clashing with the getters Kotlin already
         * generates for the same-named properties.
         */
        @JvmName("currentRegularTypeface") fun getRegularTypeface(): Typeface = regularTypeface
        @JvmName("currentMediumTypeface") fun getMediumTypeface(): Typeface = mediumTypeface
        @JvmName("currentDeActiveDaysColor") fun getDeActiveDaysColor(): String = deActiveDaysColor
    }
}
