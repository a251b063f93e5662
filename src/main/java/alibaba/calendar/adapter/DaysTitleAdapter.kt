/*
 * Fills a RecyclerView with one fixed-width, centred text cell per entry of the title list, in
 * list order. Each cell is styled once, when it is created. Binding changes only its text, so
 * recycled holders keep the same look.
 */
package alibaba.calendar.adapter

import alibaba.calendar.helper.AppContextHolder
import alibaba.calendar.helper.CalendarTheme
import alibaba.calendar.utils.Util
import alibaba.calendar.widget.CalendarTextView
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The week-day titles above the month grids, one per column. */
class DaysTitleAdapter(private val listDaysTitle: List<String>) :
    RecyclerView.Adapter<DaysTitleAdapter.TitleHolder>() {

    class TitleHolder(val title: CalendarTextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleHolder {
        val title = CalendarTextView(AppContextHolder.context)
        /**
         * The width comes from Util.calculateSizeOfCell, so each title matches a grid cell's
         * width.
         */
        title.layoutParams = ViewGroup.LayoutParams(Util.calculateSizeOfCell(AppContextHolder.context), ViewGroup.LayoutParams.WRAP_CONTENT)
        title.gravity = Gravity.CENTER
        title.textSize = 12f
        title.typeface = CalendarTheme.mediumTypeface
        title.setTextColor(Color.parseColor(CalendarTheme.activeDaysColor))
        return TitleHolder(title)
    }

    override fun onBindViewHolder(holder: TitleHolder, position: Int) {
        // The position indexes the list directly, and the item count equals the list's size, so
        // the index stays in range.
        holder.title.text = listDaysTitle[position]
    }

    override fun getItemCount(): Int = listDaysTitle.size
}
