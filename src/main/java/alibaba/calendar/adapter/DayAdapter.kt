/*
 * Shows each DayModel in dayList as a fixed-size square cell in a RecyclerView and reports taps on
 * selectable days. createCellHolder inflates a cell and sizes its root. bindCell fills in the
 * title, colors, background and today label, and falls back to CalendarTheme values where the
 * model leaves a field empty. A tap passes the day's date, the cell's window position and its
 * width to selectedDayListener.
 */
package alibaba.calendar.adapter

import alibaba.calendar.R
import alibaba.calendar.helper.AppContextHolder
import alibaba.calendar.helper.CalendarConfig
import alibaba.calendar.helper.CalendarTheme
import alibaba.calendar.model.DayModel
import alibaba.calendar.utils.AbstractDate
import alibaba.calendar.utils.Util
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class DayAdapter(
    val dayList: MutableList<DayModel>,
    val id: Int,
    val selectedDayListener: (AbstractDate, IntArray, Int) -> Unit,

    ) : RecyclerView.Adapter<DayAdapter.CellHolder>() {

    /**
     * Worked out once per adapter from the app context; every cell uses it as both width and
     * height.
     */
    private val cellSize = Util.calculateSizeOfCell(AppContextHolder.getContext())

    /**
     * This single params object is assigned to the root of every holder created below.
     */
    private val layoutParams: GridLayout.LayoutParams = GridLayout.LayoutParams(ViewGroup.LayoutParams(cellSize, cellSize))

    inner class CellHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cellTitle: TextView = view.findViewById(R.id.tv_day)
        val tvToday: TextView = view.findViewById(R.id.tv_today)
        val relativeLayout: RelativeLayout = view.findViewById(R.id.root_relative)
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) = bindCell(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder = createCellHolder(parent, viewType)

    /**
     * Inflates with attachToRoot false because RecyclerView adds the view to the parent itself.
     */
    private fun createCellHolder(parent: ViewGroup, viewType: Int): CellHolder {
        val holder = CellHolder(
            LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.cell_item, parent, false)
        )
        holder.relativeLayout.layoutParams = layoutParams

        return holder
    }

    private fun bindCell(holder: CellHolder, position: Int) {
        holder.cellTitle.text = dayList[position].title
        holder.cellTitle.setTypeface(CalendarTheme.getRegularTypeface())
        holder.tvToday.setTypeface(CalendarTheme.getRegularTypeface())

        // A null or empty textColor falls back to the theme's active-day color; Color.parseColor
        // throws on a string it cannot parse.
        if (!dayList[position].textColor.isNullOrEmpty()) {
            holder.cellTitle.setTextColor(Color.parseColor(dayList[position].textColor))
        } else {
            holder.cellTitle.setTextColor(Color.parseColor(CalendarTheme.activeDaysColor))
        }

        // Clearing the drawable when there is none matters because holders are recycled; otherwise
        // a previous day's background would stay.
        if (dayList[position].background != null) {
            holder.relativeLayout.setBackgroundDrawable(dayList[position].background!!)
        } else {
            holder.relativeLayout.setBackgroundDrawable(null)
        }

        // A non-empty backgroundColor replaces any drawable set above; only when neither is given
        // does the theme's todayTextColor fill the cell.
        if (!dayList[position].backgroundColor.isNullOrEmpty()) {
            holder.relativeLayout.setBackgroundColor(Color.parseColor(dayList[position].backgroundColor))
        } else if (dayList[position].background == null) {
            holder.relativeLayout.setBackgroundColor(Color.parseColor(CalendarTheme.todayTextColor))
        }

        if (!dayList[position].todayText.isNullOrEmpty()) {
            holder.tvToday.text = dayList[position].todayText

            // Applies only when todayText is present: an inactive day gets holidayColor on both
            // texts, and an active day gets the deactivated color instead. Without holidayColor,
            // the title keeps the color chosen above.
            if (!dayList[position].holidayColor.isNullOrEmpty()) {
                if (!dayList[position].isActive) {
                    holder.tvToday.setTextColor(Color.parseColor(dayList[position].holidayColor))
                    holder.cellTitle.setTextColor(Color.parseColor(dayList[position].holidayColor))
                } else {
                    holder.tvToday.setTextColor(Color.parseColor(CalendarTheme.getDeActiveDaysColor()))
                    holder.cellTitle.setTextColor(Color.parseColor(CalendarTheme.getDeActiveDaysColor()))
                }
            }
        } else {
            // Reset so that a recycled holder does not show another day's label.
            holder.tvToday.text = ""
        }

        // The listener keeps the position from bind time and reads dayList when tapped; location
        // receives the cell's top-left corner in window coordinates.
        holder.relativeLayout.setOnClickListener { v ->
            val location = IntArray(2)
            holder.relativeLayout.getLocationInWindow(location)

            // When same-day selection is off and exactly one day is active, tapping that active
            // day does nothing; for example, with only position 5 active, tapping 5 is ignored and
            // tapping 6 fires. In every case the day must be selectable and have a date.
            if (!CalendarConfig.isSameSelectable) {
                if (dayList.filter { it.isActive }.size == 1) {
                    if (!dayList[position].isActive) {
                        if (dayList[position].isSelectable && dayList[position].date != null) {
                            selectedDayListener.invoke(dayList[position].date!!, location, holder.relativeLayout.width)
                        }
                    }
                } else {
                    if (dayList[position].isSelectable && dayList[position].date != null) {
                        selectedDayListener.invoke(dayList[position].date!!, location, holder.relativeLayout.width)
                    }
                }
            } else {
                if (dayList[position].isSelectable && dayList[position].date != null) {
                    selectedDayListener.invoke(dayList[position].date!!, location, holder.relativeLayout.width)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dayList.size
    }
}
