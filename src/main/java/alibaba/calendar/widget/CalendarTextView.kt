package alibaba.calendar.widget

import alibaba.calendar.helper.CalendarTheme
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** A text view in the calendar's regular typeface. */
class CalendarTextView(context: Context) : AppCompatTextView(context) {
    init {
        typeface = CalendarTheme.regularTypeface
    }
}
