package alibaba.calendar.helper

import android.content.Context

/** The context the calendar component reads its resources and inflates its views with. */
object AppContextHolder {
    lateinit var context: Context

    @JvmName("currentContext")
    fun getContext(): Context = context
}
