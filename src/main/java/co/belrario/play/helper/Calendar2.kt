/*
 * Pushes calendar settings into the static CalendarConfig, CalendarTheme and AppContextHolder
 * objects before a calendar screen is shown. initCalendar sets whether one or two dates can be
 * picked, and stores the application context and three bundled typefaces. It also copies the
 * Gregorian and Shamsi event lists from the activity's CalendarViewModel, together with the two
 * starting JDN dates.
 */
package co.belrario.play.helper

import alibaba.calendar.helper.AppContextHolder
import alibaba.calendar.helper.CalendarConfig
import alibaba.calendar.helper.CalendarTheme
import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.global.viewmodel.CalendarViewModel

class Calendar2 {
    fun initCalendar(
        activity: FragmentActivity,
        isSingleSelect: Boolean,
        firstJdnDate: Long,
        secondJdnDate: Long,
        isSameSelectable: Boolean = true
    ) {
        // Together these branches leave isTwiceSelectable equal to !isSingleSelect: single-select
        // turns off the second pick.
        if (isSingleSelect)
            CalendarConfig.isTwiceSelectable = false
        else if(!isSingleSelect)
            CalendarConfig.isTwiceSelectable = true

        // Storing the application context rather than the activity keeps the global holder from
        // retaining the activity itself.
        AppContextHolder.context = activity.applicationContext as Context

        val typeface: Typeface? = ResourcesCompat.getFont(activity, R.font.iran_sans_regular)
        // The !! throws NullPointerException if a font resource cannot be loaded, so the later
        // theme settings are never reached.
        CalendarTheme.regularTypeface = typeface!!
        val typefaceBold: Typeface? = ResourcesCompat.getFont(activity, R.font.iran_sans_bold)
        CalendarTheme.boldTypeface = typefaceBold!!
        val typefaceMedium: Typeface? = ResourcesCompat.getFont(activity, R.font.iran_sans_medium)
        CalendarTheme.mediumTypeface = typefaceMedium!!
        // The ViewModel is scoped to the activity, so fragments of the same activity share the
        // event lists read here.
        val calendarViewModel = ViewModelProviders.of(activity)[CalendarViewModel::class.java]
        CalendarConfig.gregorianEventList = calendarViewModel.getGregorianEvents()
        CalendarConfig.shamsiEventList = calendarViewModel.getShamsiEvents()
        CalendarConfig.backupFirstJdnDate = firstJdnDate
        CalendarConfig.backupSecondJdnDate = secondJdnDate
        CalendarConfig.isSameSelectable = isSameSelectable
    }
}
