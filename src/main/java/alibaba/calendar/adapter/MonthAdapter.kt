/*
 * Shows a vertical list of month grids and manages a one- or two-date selection across them. Each
 * month has a seven-column day RecyclerView driven by a DayAdapter and an event list driven by an
 * EventAdapter. A day tap flows from the DayAdapter callback to onCallbackSelectDay, which updates
 * mutableListSelectedDays and mirrors the dates as JDNs into CalendarConfig; setBackgroundCell
 * then repaints cells, initCalendarToast shows a floating label over the tapped cell, and
 * selectedDaysListener receives the list. Grids are found again through a year-and-month key in
 * daysAdapterArray, and painted grids are kept in lastAffectedDaysAdapterList so the next
 * selection can clear them. The constructor rebuilds a saved selection from those JDNs, and the
 * first bind afterwards reports a scroll position for the saved month.
 */
package alibaba.calendar.adapter

import alibaba.calendar.R
import alibaba.calendar.decoration.CellItemDecoration
import alibaba.calendar.enums.CalendarLanguage
import alibaba.calendar.enums.CalendarType
import alibaba.calendar.helper.AppContextHolder
import alibaba.calendar.helper.CalendarConfig
import alibaba.calendar.helper.CalendarTheme
import alibaba.calendar.widget.CalendarToast
import alibaba.calendar.model.DayModel
import alibaba.calendar.model.EventModel
import alibaba.calendar.model.MonthModel
import alibaba.calendar.utils.AbstractDate
import alibaba.calendar.utils.Util
import alibaba.calendar.utils.CivilDate
import alibaba.calendar.utils.PersianDate
import alibaba.calendar.widget.CalendarTextView
import android.graphics.Color
import android.os.Handler
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * monthList is read by position on every bind and never changed here. selectedDaysListener
 * receives the adapter's own selection list after each day tap. scrollPositionListener is called
 * at most once per adapter, on the first bind after the constructor restored a saved selection.
 */
class MonthAdapter(
    private val monthList: MutableList<MonthModel>,
    private val selectedDaysListener: (selectedDays: MutableList<AbstractDate>) -> Unit,
    private val scrollPositionListener: (monthPosition: Int) -> Unit
) : RecyclerView.Adapter<MonthAdapter.ComponentHolder>() {

    /**
     * Holder that last showed a calendar toast; its toast container is emptied before any holder
     * shows a new one, so this adapter keeps one toast on screen at a time.
     */
    private lateinit var lastAffectedComponentHolder: ComponentHolder
    /**
     * Current selection, mirrored as JDNs in CalendarConfig.backupFirstJdnDate and
     * backupSecondJdnDate. After any tap it holds one date, or two in twiceSelectable mode with
     * the first not later than the second.
     */
    private val mutableListSelectedDays = arrayListOf<AbstractDate>()
    /**
     * Maps a month key to the DayAdapter most recently bound for that month, so a selection can
     * reach grids other than the tapped one. The key is the year digits followed by the month
     * digits: year 1402, month 7 gives 14027.
     */
    private val daysAdapterArray = SparseArray<DayAdapter>()
    /**
     * DayAdapters whose cells were painted for the current selection; setToDefaultLastDayAdapters
     * resets them before the next selection is painted.
     */
    private val lastAffectedDaysAdapterList = arrayListOf<DayAdapter>()
    /**
     * Pixel width of one day cell, computed once per adapter; onCreateViewHolder sizes every grid
     * to seven of these.
     */
    private val cellSize = Util.calculateSizeOfCell(AppContextHolder.context)
    /**
     * Set only when the constructor restored a saved date; the first bind clears it after
     * reporting the scroll position.
     */
    private var isSwitchCalendarType = false
    /**
     * Bound to the Looper of the thread that builds the adapter; used only to post the delayed
     * toast fade.
     */
    private val handler = Handler()

    /**
     * Rebuilds the selection from the JDNs kept in CalendarConfig, creating each date in the
     * calendar system now configured, so the same days reappear in that system. A zero JDN marks
     * an empty slot and is skipped.
     */
    init {
        if (CalendarConfig.backupFirstJdnDate != 0L) {
            if (CalendarConfig.calendarType == CalendarType.SHAMSI) {
                mutableListSelectedDays.add(
                    PersianDate(
                        CalendarConfig.backupFirstJdnDate
                    )
                )
            } else {
                mutableListSelectedDays.add(
                    CivilDate(
                        CalendarConfig.backupFirstJdnDate
                    )
                )
            }

            isSwitchCalendarType = true
        }
        // backupSecondJdnDate is written only by setJdnSelectionDate in twiceSelectable mode, so a
        // value here restores the end of a range.
        if (CalendarConfig.backupSecondJdnDate != 0L) {
            if (CalendarConfig.calendarType == CalendarType.SHAMSI) {
                mutableListSelectedDays.add(
                    PersianDate(
                        CalendarConfig.backupSecondJdnDate
                    )
                )
            } else {
                mutableListSelectedDays.add(
                    CivilDate(
                        CalendarConfig.backupSecondJdnDate
                    )
                )
            }

            isSwitchCalendarType = true
        }
    }

    /**
     * Looks up every child view of one month item once, when the holder is created; the same toast
     * container and arrow are reused across binds.
     */
    inner class ComponentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_date_title)
        val rcDate: RecyclerView = view.findViewById(R.id.rc_date_cell)
        val rcEvent: RecyclerView = view.findViewById(R.id.rc_event)
        val vwExpandEventRecyclerView: ConstraintLayout = view.findViewById(R.id.vw_expand_event)
        val vwScrim: View = view.findViewById(R.id.vw_scrim)
        val rvArrow: RelativeLayout = view.findViewById(R.id.rv_arrow)
        var imgArrow: ImageView = view.findViewById(R.id.img_arrow)
        val rvCalendarToast: RelativeLayout = view.findViewById(R.id.relative_calendar_toast)
        var vwBorder: View = view.findViewById(R.id.vw_border)
    }

    override fun getItemCount(): Int = monthList.size

    /**
     * The day grid is set up once per holder. The decoration is added here rather than in
     * onBindViewHolder, since adding it on each bind would stack decorations on recycled holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentHolder {
        val view = LayoutInflater.from(AppContextHolder.context).inflate(
            R.layout.calendar_component_layout,
            parent,
            false
        )
        val componentHolder = ComponentHolder(view)
        componentHolder.rcDate.addItemDecoration(CellItemDecoration())
        componentHolder.rcDate.setHasFixedSize(true)
        // Seven columns, one per weekday, with the grid width fixed to seven cells so the columns
        // follow cellSize.
        componentHolder.rcDate.layoutManager =
            GridLayoutManager(componentHolder.rcDate.context, 7)
        componentHolder.rcDate.layoutParams.width = cellSize * 7
        return componentHolder
    }

    /**
     * Builds a fresh DayAdapter and EventAdapter for the month on every bind. It registers the
     * DayAdapter under its month key, swaps it into the painted list and repaints any part of the
     * selection that falls in this month. It then sets the event area's visibility from the event
     * count and hides any leftover toast.
     */
    override fun onBindViewHolder(holder: ComponentHolder, position: Int) {
        holder.title.text = monthList[position].title
        holder.title.typeface = CalendarTheme.mediumTypeface

        // The border is shown above every month but the first.
        if (position != 0) {
            holder.vwBorder.visibility = View.VISIBLE
        } else {
            holder.vwBorder.visibility = View.GONE
        }

        // The tap callback runs in a fixed order. The selection list is updated first, since
        // setBackgroundCell and the toast text both read it, and the listener is told last so it
        // sees the final list. position is the value captured at bind time.
        holder.rcDate.adapter =
            DayAdapter(
                monthList[position].dayList,
                position
            ) { abstractDate, locationArray, dayCellWidth ->
                onCallbackSelectDay(abstractDate, position)
                setBackgroundCell(mutableListSelectedDays, daysAdapterArray)
                initCalendarToast(holder, locationArray, dayCellWidth, abstractDate)
                selectedDaysListener.invoke(mutableListSelectedDays)
            }

        // Replaces any earlier adapter for the same month key, so later lookups reach the grid now
        // on screen.
        addDayAdapterToArray(
            daysAdapterArray,
            monthList[position].dayList,
            holder.rcDate.adapter as DayAdapter
        )
        // A rebound month gets a new DayAdapter. Any painted-list entry with the same id is
        // pointed at it, so the next reset clears the cells on screen rather than those of a
        // detached adapter.
        changeOldAdapterPointer(
            lastAffectedDaysAdapterList,
            holder.rcDate.adapter as DayAdapter
        )
        // Repaints only when a selected date, or any date inside a two-date range, lies in this
        // month's grid.
        if (mutableListSelectedDays.size > 0 &&
            validateIsExistSelectionDate(
                mutableListSelectedDays,
                monthList[position].dayList
            )
        )
            setSelectionDate(
                mutableListSelectedDays,
                holder.rcDate.adapter as DayAdapter,
                monthList[position].dayList
            )

        // Events are listed vertically. A tap relayed by EventAdapter and a tap on the expand area
        // both call onCallbackSelectEvent with this month's events.
        holder.rcEvent.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = EventAdapter(
                monthList[position].eventList,
                monthList[position].separateEvents,
                holder
            ) { holder ->
                onCallbackSelectEvent(holder, monthList[position].eventList)
            }
        }

        holder.vwExpandEventRecyclerView.setOnClickListener {
            onCallbackSelectEvent(holder, monthList[position].eventList)
        }

        // Three cases by sumItemCount. Above Util.eventLimitCount the scrim and arrow are shown.
        // From 1 up to the limit the scrim is removed and the arrow keeps its space as INVISIBLE.
        // At zero both are removed. For a limit of 3, a count of 5 takes the first branch and 2
        // the second.
        if ((holder.rcEvent.adapter as EventAdapter).sumItemCount > Util.eventLimitCount) {
            holder.vwScrim.visibility = View.VISIBLE
            holder.rvArrow.visibility = View.VISIBLE
            holder.rcEvent.visibility = View.VISIBLE
        } else if ((holder.rcEvent.adapter as EventAdapter).sumItemCount in 1..Util.eventLimitCount) {
            holder.vwScrim.visibility = View.GONE
            holder.rvArrow.visibility = View.INVISIBLE
            holder.rcEvent.visibility = View.VISIBLE
        } else if ((holder.rcEvent.adapter as EventAdapter).sumItemCount == 0) {
            holder.vwScrim.visibility = View.GONE
            holder.rvArrow.visibility = View.GONE
        }

        // Runs on whichever month is bound first after a restore, then never again for this
        // adapter.
        if (isSwitchCalendarType) {
            isSwitchCalendarType = false
            scrollPositionListener.invoke(
                getScrollPosition(
                    CalendarConfig.adapterScrollPosition
                )
            )
        }

        // Checked after the branch above, so a month whose eventList exceeds the limit ends with
        // the scrim INVISIBLE instead of VISIBLE.
        if (monthList[position].eventList.size > Util.eventLimitCount) {
            holder.vwScrim.visibility = View.INVISIBLE
        }

        // Every bind hides the toast container, so a recycled holder does not keep a toast from
        // another month; FadeOutRunnable then skips the hidden view.
        holder.rvCalendarToast.visibility = View.INVISIBLE
    }

    /**
     * Returns the index of the month holding backupFirstJdnDate, scanning forward from one month
     * before the saved position: a saved 5 scans from 4, and a saved 0 scans from 0. Returns 0
     * when no day matches, as when the date sits before the scan start.
     */
    private fun getScrollPosition(lastAdapterPosition: Int): Int {
        var pos = lastAdapterPosition
        val newPosition = lastAdapterPosition - 1

        if (newPosition > -1)
            pos = newPosition
        for (i in pos until monthList.size)
            for (k in monthList[i].dayList.indices) {
                val date = monthList[i].dayList[k].abstractDate
                if (date != null && date.toJdn() == CalendarConfig.backupFirstJdnDate)
                    return i
            }

        return 0
    }

    /**
     * Matches by DayAdapter.id, so every entry for the rebound month is replaced, including
     * repeated ones.
     */
    private fun changeOldAdapterPointer(
        lastAffectedDaysAdapterList: MutableList<DayAdapter>,
        dayAdapter: DayAdapter
    ) {
        for (index in 0 until lastAffectedDaysAdapterList.size) {
            if (lastAffectedDaysAdapterList[index].id == dayAdapter.id) {
                lastAffectedDaysAdapterList[index] = dayAdapter
            }
        }
    }

    /**
     * getDayAdapterFromIndex rebuilds the same key from a date: year 1402, month 12 gives 140212.
     * dayList must have at least 16 entries with a non-null date at index 15, or this throws.
     */
    private fun addDayAdapterToArray(
        desSparseArray: SparseArray<DayAdapter>,
        dayList: List<DayModel>,
        dayAdapter: DayAdapter
    ) {
        // Keyed by the year and month of a day in the middle of the grid
        desSparseArray.put("${dayList[15].abstractDate!!.year}${dayList[15].abstractDate!!.month}".toInt(), dayAdapter)
    }

    /**
     * With two dates, the check covers every date Util.rangeDate yields between them, so a month
     * lying wholly inside a range still matches; a single date is checked as is. Dates compare by
     * JDN, and cells without a date are skipped.
     */
    private fun validateIsExistSelectionDate(
        selectionList: MutableList<AbstractDate>,
        dayList: List<DayModel>
    ): Boolean {
        var selectionDateList: List<AbstractDate> = selectionList
        if (selectionList.size == 2)
            selectionDateList = Util.rangeDate(selectionList[0], selectionList[1])

        for (i in selectionDateList.indices)
            for (k in dayList.indices) {
                val date = dayList[k].abstractDate
                if (date != null && date.toJdn() == selectionDateList[i].toJdn())
                    return true
            }

        return false
    }

    /**
     * Paints this month's share of the selection onto a freshly bound adapter, using the same cell
     * rule and drawables as setBackgroundCell. The adapter is then added to
     * lastAffectedDaysAdapterList.
     */
    private fun setSelectionDate(
        selectionList: MutableList<AbstractDate>,
        dayAdapter: DayAdapter,
        dayList: List<DayModel>
    ) {
        // A date's cell index is its day of month shifted by the weekday its month starts on
        when (selectionList.size) {
            // For example, day 10 of a month whose first day gives a weekday text of 3 lands at
            // index 10 + 2 = 12.
            1 -> {
                singleSelectDateView(
                    dayAdapter,
                    selectionList[0].dayOfMonth + (
                            Util.getDayOfWeekText(
                                getChildAbstractDate(selectionList[0])
                            ).toInt() - 1
                            )
                )
            }
            2 -> {
                // A pair whose two entries compare equal gets only the start drawable.
                if (selectionList[0] == selectionList[1]) {
                    doubleSelectDateView(
                        dayAdapter,
                        selectionList[0].dayOfMonth + (
                                Util.getDayOfWeekText(
                                    getChildAbstractDate(selectionList[0])
                                ).toInt() - 1
                                )
                    )
                } else {
                    // Walks the whole range but paints only dates found in this grid, matched with
                    // == rather than by JDN. The role comes from the date's index in the full
                    // range, so a month lying inside a long range gets only between-cells and no
                    // end drawable.
                    val twiceSelectionList =
                        Util.rangeDate(selectionList[0], selectionList[1])
                    for (i in twiceSelectionList.indices) {
                        for (k in dayList.indices)
                            if (dayList[k].abstractDate == twiceSelectionList[i]) {
                                val dayText =
                                    twiceSelectionList[i].dayOfMonth +
                                            (
                                                    Util.getDayOfWeekText(
                                                        getChildAbstractDate(
                                                            twiceSelectionList[i]
                                                        )
                                                    ).toInt() - 1
                                                    )

                                when (i) {
                                    0 -> {
                                        firstOfTwiceSelectDateView(
                                            dayAdapter,
                                            dayText
                                        )
                                    }
                                    twiceSelectionList.size - 1 -> {
                                        secondOfTwiceSelectDateView(
                                            dayAdapter,
                                            dayText
                                        )
                                    }
                                    else -> {
                                        betweenSelectDateView(
                                            dayAdapter,
                                            dayText
                                        )
                                    }
                                }
                            }
                    }
                }
            }
        }

        lastAffectedDaysAdapterList.add(dayAdapter)
    }

    /**
     * Chooses by event count alone: above Util.eventLimitCount it runs expandEvent, otherwise
     * collapseEvent; the current state of the list is not consulted.
     */
    fun onCallbackSelectEvent(holder: ComponentHolder, eventList: MutableList<EventModel>) {
        if (eventList.size > Util.eventLimitCount) {
            expandEvent(holder)
        } else {
            collapseEvent(holder)
        }
    }

    /**
     * Calls the EventAdapter's expandEvent, makes the scrim INVISIBLE and turns the arrow from 0
     * to 180 degrees.
     */
    fun collapseEvent(holder: ComponentHolder) {
        (holder.rcEvent.adapter!! as EventAdapter).expandEvent()
        holder.vwScrim.visibility = View.INVISIBLE
        collapseAnimation(holder)
    }

    /**
     * Calls the EventAdapter's collapseEvent, shows the scrim and turns the arrow from 180 to 360
     * degrees.
     */
    fun expandEvent(holder: ComponentHolder) {
        (holder.rcEvent.adapter!! as EventAdapter).collapseEvent()
        holder.vwScrim.visibility = View.VISIBLE
        expandAnimation(holder)
    }

    /**
     * A half turn about the arrow's centre over 500 ms at constant speed; fillAfter keeps the
     * final angle once the animation ends.
     */
    private fun collapseAnimation(holder: ComponentHolder) {
        val anim = RotateAnimation(
            0.0f, 180.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = 500
        anim.interpolator = LinearInterpolator()
        anim.fillAfter = true
        holder.imgArrow.startAnimation(anim)
    }

    /**
     * The second half turn, 180 to 360 degrees, with the same pivot, timing and fillAfter.
     */
    private fun expandAnimation(holder: ComponentHolder) {
        val anim = RotateAnimation(
            180.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = 500
        anim.interpolator = LinearInterpolator()
        anim.fillAfter = true
        holder.imgArrow.startAnimation(anim)
    }

    /**
     * In twiceSelectable mode, with one date stored, tapping an earlier date clears it so the list
     * stays ordered; with two stored, any tap starts over. With a first JDN of 100, tapping 90
     * leaves [90], then 110 gives [90, 110], then 120 leaves [120]. Otherwise each tap replaces
     * the single selection.
     */
    fun onCallbackSelectDay(abstractDate: AbstractDate, adapterPosition: Int) {
        if (CalendarConfig.twiceSelectable) {
            when (mutableListSelectedDays.size) {
                1 -> {
                    val firstJdn = mutableListSelectedDays[0].toJdn()
                    val secondJdn = abstractDate.toJdn()
                    if (firstJdn > secondJdn)
                        setDefaultValueSelectionDate()
                }
                2 -> setDefaultValueSelectionDate()
            }

            mutableListSelectedDays.add(abstractDate)
            setJdnSelectionDate(abstractDate, adapterPosition)
        } else {
            setDefaultValueSelectionDate()
            mutableListSelectedDays.add(abstractDate)
            setJdnSelectionDate(abstractDate, adapterPosition)
        }
    }

    /**
     * A zero first JDN marks the start of a selection, so it is stored with the month position
     * used to restore scroll; otherwise the tap becomes the second JDN. This relies on
     * setDefaultValueSelectionDate zeroing both JDNs whenever the list is cleared.
     */
    private fun setJdnSelectionDate(abstractDate: AbstractDate, adapterPosition: Int) {
        if (CalendarConfig.twiceSelectable) {
            if (CalendarConfig.backupFirstJdnDate == 0L) {
                CalendarConfig.backupFirstJdnDate = abstractDate.toJdn()
                CalendarConfig.adapterScrollPosition = adapterPosition
            } else {
                CalendarConfig.backupSecondJdnDate = abstractDate.toJdn()
            }
        } else {
            CalendarConfig.backupFirstJdnDate = abstractDate.toJdn()
            CalendarConfig.adapterScrollPosition = adapterPosition
        }
    }

    /**
     * Clears the list and both saved JDNs together to keep them in step; painted cells are left
     * for setBackgroundCell to reset.
     */
    private fun setDefaultValueSelectionDate() {
        mutableListSelectedDays.clear()
        CalendarConfig.backupFirstJdnDate = 0L
        CalendarConfig.backupSecondJdnDate = 0L
    }

    /**
     * Only cells flagged as selected get their drawable, description and colors reset.
     * Every listed adapter is still refreshed in full.
     */
    fun setToDefaultLastDayAdapters(dayAdapterList: MutableList<DayAdapter>) {
        // A cell without a date keeps its text color. A dated cell gets the holiday color when
        // Util.isHoliday says so, else the active color.
        dayAdapterList.indices.forEach { i ->
            dayAdapterList[i].dayList.indices.forEach { j ->
                val dayModel = dayAdapterList[i].dayList[j]
                if (dayModel.selected) {
                    dayModel.drawable = null
                    dayModel.description = null
                    dayModel.backgroundColor = CalendarTheme.clearedDayBackgroundColor
                    dayModel.selected = false
                    val abstractDate = dayModel.abstractDate
                    if (abstractDate != null) {
                        dayModel.textColor =
                            if (Util.isHoliday(abstractDate)) CalendarTheme.holidayColor else CalendarTheme.activeDaysColor
                    }
                }
            }
            dayAdapterList[i].notifyDataSetChanged()
        }
    }

    /**
     * Repaints cells for the current list, looking up each date's grid in daysAdapterList. Every
     * date must belong to a month that has been bound, or getDayAdapterFromIndex throws.
     */
    fun setBackgroundCell(
        list: MutableList<AbstractDate>,
        daysAdapterList: SparseArray<DayAdapter>
    ) {
        when (list.size) {
            // One date: clear the previous painting, mark the cell, then make its grid the only
            // entry in the painted list.
            1 -> {
                setToDefaultLastDayAdapters(
                    lastAffectedDaysAdapterList
                )
                singleSelectDateView(
                    getDayAdapterFromIndex(list[0], daysAdapterList),
                    list[0].dayOfMonth + (
                            Util.getDayOfWeekText(
                                getChildAbstractDate(list[0])
                            ).toInt() - 1
                            )
                )
                lastAffectedDaysAdapterList.clear()
                lastAffectedDaysAdapterList.add(
                    getDayAdapterFromIndex(
                        list[0],
                        daysAdapterList
                    )
                )
            }
            2 -> {
                // An equal pair is painted with the start drawable without first clearing the
                // adapters in lastAffectedDaysAdapterList.
                if (list[0] == list[1]) {
                    doubleSelectDateView(
                        getDayAdapterFromIndex(list[0], daysAdapterList),
                        list[0].dayOfMonth + (
                                Util.getDayOfWeekText(
                                    getChildAbstractDate(list[0])
                                ).toInt() - 1
                                )
                    )
                } else {
                    // Range: old painting is cleared once, at the first date, before any new cell
                    // is painted. Each date's grid is appended to lastAffectedDaysAdapterList, so
                    // an adapter appears once for each of its dates in the range.
                    val twiceSelectionList =
                        Util.rangeDate(list[0], list[1])
                    for (i in twiceSelectionList.indices) {
                        when (i) {
                            0 -> {
                                setToDefaultLastDayAdapters(
                                    lastAffectedDaysAdapterList
                                )
                                firstOfTwiceSelectDateView(
                                    getDayAdapterFromIndex(twiceSelectionList[i], daysAdapterList),
                                    twiceSelectionList[i].dayOfMonth + (
                                            Util.getDayOfWeekText(
                                                getChildAbstractDate(
                                                    twiceSelectionList[i]
                                                )
                                            ).toInt() - 1
                                            )
                                )
                            }
                            twiceSelectionList.size - 1 -> {
                                secondOfTwiceSelectDateView(
                                    getDayAdapterFromIndex(twiceSelectionList[i], daysAdapterList),
                                    twiceSelectionList[i].dayOfMonth + (
                                            Util.getDayOfWeekText(
                                                getChildAbstractDate(
                                                    twiceSelectionList[i]
                                                )
                                            ).toInt() - 1
                                            )
                                )
                            }
                            else -> {
                                betweenSelectDateView(
                                    getDayAdapterFromIndex(twiceSelectionList[i], daysAdapterList),
                                    twiceSelectionList[i].dayOfMonth + (
                                            Util.getDayOfWeekText(
                                                getChildAbstractDate(
                                                    twiceSelectionList[i]
                                                )
                                            ).toInt() - 1
                                            )
                                )
                            }
                        }
                        lastAffectedDaysAdapterList.add(
                            getDayAdapterFromIndex(
                                twiceSelectionList[i],
                                daysAdapterList
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns day 1 of the same year and month, in the calendar system
     * Util.getCalendarTypeFromDate reports for the date; its weekday gives the offset of the
     * month's first cell.
     */
    fun getChildAbstractDate(abstractDate: AbstractDate): AbstractDate {
        return when (Util.getCalendarTypeFromDate(abstractDate)) {
            CalendarType.SHAMSI -> PersianDate(
                abstractDate.year,
                abstractDate.month,
                1
            )
            CalendarType.GREGORIAN -> CivilDate(
                abstractDate.year,
                abstractDate.month,
                1
            )
        }
    }

    /**
     * All five painters share a contract: position is a dayList index from the offset rule, the
     * cell is flagged selected so setToDefaultLastDayAdapters will reset it, and only that item is
     * re-rendered.
     */
    fun singleSelectDateView(dayAdapter: DayAdapter, position: Int) {
        dayAdapter.dayList[position].selected = true
        dayAdapter.dayList[position].drawable = CalendarTheme.singleDateBackground
        dayAdapter.dayList[position].textColor = CalendarTheme.deActiveDaysColor
        dayAdapter.notifyItemChanged(position)
    }

    /**
     * Used for a two-date selection whose dates are equal.
     */
    fun doubleSelectDateView(dayAdapter: DayAdapter, position: Int) {
        dayAdapter.dayList[position].selected = true
        dayAdapter.dayList[position].drawable = CalendarTheme.startDateBackground
        dayAdapter.dayList[position].textColor = CalendarTheme.deActiveDaysColor
        dayAdapter.notifyItemChanged(position)
    }

    /**
     * The range's first date uses doubleDateBackground in Persian and endDateBackground in other
     * languages; secondOfTwiceSelectDateView swaps the two.
     */
    fun firstOfTwiceSelectDateView(dayAdapter: DayAdapter, position: Int) {
        dayAdapter.dayList[position].selected = true
        dayAdapter.dayList[position].textColor = CalendarTheme.deActiveDaysColor

        if (CalendarConfig.calendarLanguage == CalendarLanguage.Persian) {
            dayAdapter.dayList[position].drawable = CalendarTheme.doubleDateBackground
        } else {
            dayAdapter.dayList[position].drawable = CalendarTheme.endDateBackground
        }

        dayAdapter.notifyItemChanged(position)
    }

    fun secondOfTwiceSelectDateView(dayAdapter: DayAdapter, position: Int) {
        dayAdapter.dayList[position].selected = true
        dayAdapter.dayList[position].textColor = CalendarTheme.deActiveDaysColor

        if (CalendarConfig.calendarLanguage == CalendarLanguage.Persian) {
            dayAdapter.dayList[position].drawable = CalendarTheme.endDateBackground
        } else {
            dayAdapter.dayList[position].drawable = CalendarTheme.doubleDateBackground
        }

        dayAdapter.notifyItemChanged(position)
    }

    /**
     * Sets only rangeColor, leaving the drawable and text color as they were.
     */
    fun betweenSelectDateView(dayAdapter: DayAdapter, position: Int) {
        dayAdapter.dayList[position].selected = true
        dayAdapter.dayList[position].rangeColor = CalendarTheme.selectedActiveDaysColor
        dayAdapter.notifyItemChanged(position)
    }

    /**
     * Same key rule as addDayAdapterToArray; !! throws NullPointerException when no grid for that
     * month has been bound.
     */
    fun getDayAdapterFromIndex(
        abstractDate: AbstractDate,
        daysAdapterList: SparseArray<DayAdapter>
    ): DayAdapter {
        return daysAdapterList["${abstractDate.year}${abstractDate.month}".toInt()]!!
    }

    /**
     * The position is computed first because changeLocationToast both moves the container and
     * returns the pair passed to CalendarToast. The previous holder's container is then emptied,
     * and this one is filled, shown and set to fade.
     */
    fun initCalendarToast(
        componentHolder: ComponentHolder,
        dayCellLocation: IntArray,
        dayCellWidth: Int,
        abstractDate: AbstractDate
    ) {
        val calendarToast =
            CalendarToast(
                AppContextHolder.context,
                changeLocationToast(
                    componentHolder,
                    dayCellLocation,
                    dayCellWidth,
                    abstractDate
                )
            )
        // No holder is recorded before the first toast, so isInitialized guards the lateinit read.
        if (this::lastAffectedComponentHolder.isInitialized)
            lastAffectedComponentHolder.rvCalendarToast.removeAllViews()

        lastAffectedComponentHolder = componentHolder
        addView(componentHolder, calendarToast)
        componentHolder.rvCalendarToast.visibility = View.VISIBLE
        fadeOutWithDelay(componentHolder.rvCalendarToast)
    }

    /**
     * The toast view goes in first and the title after it. The description is added only in
     * twiceSelectable mode with one date picked, and is placed below the title through
     * R.id.title_tv.
     */
    private fun addView(
        componentHolder: ComponentHolder,
        calendarToast: CalendarToast
    ) {
        componentHolder.rvCalendarToast.addView(calendarToast)
        if (CalendarConfig.twiceSelectable) {
            when (mutableListSelectedDays.size) {
                1 -> {
                    val titlePair = calendarToastTitle()
                    val descriptionPair = calendarToastDescription(
                        Util.getReturnDateTitle()
                    )

                    componentHolder.rvCalendarToast.addView(titlePair.first, titlePair.second)
                    componentHolder.rvCalendarToast.addView(descriptionPair.first, descriptionPair.second)
                }
                2 -> {
                    val titlePair = calendarToastTitle()
                    componentHolder.rvCalendarToast.addView(titlePair.first, titlePair.second)
                }
            }
        } else {
            val titlePair = calendarToastTitle()
            componentHolder.rvCalendarToast.addView(titlePair.first, titlePair.second)
        }
    }

    /**
     * Builds new params that copy the four constraints, so the container keeps its anchoring. The
     * start margin centres the toast on the cell, clamped so it ends at the grid's right edge:
     * with grid width 700, cell x 650, cell width 100 and toast width 200, the centred start 600
     * leaves 100 < 200, so 500 is used.
     */
    private fun changeLocationToast(
        componentHolder: ComponentHolder,
        dayCellLocation: IntArray,
        dayCellWidth: Int,
        abstractDate: AbstractDate
    ): Pair<Int, Int> {
        val location = IntArray(2)
        // The cast requires the container's params to be ConstraintLayout params; the new params
        // keep the current width and height.
        val layoutParams = componentHolder.rvCalendarToast.layoutParams as ConstraintLayout.LayoutParams
        val toastLayoutParams =
            ConstraintLayout.LayoutParams(layoutParams.width, layoutParams.height)

        // Center the toast over the cell, but keep it from running past the grid's right edge
        val startPadding =
            if (componentHolder.rcDate.width - (
                        dayCellLocation[0] + (
                                dayCellWidth / 2
                                ) -
                                (componentHolder.rvCalendarToast.width / 2)
                        ) < componentHolder.rvCalendarToast.width
            )
                componentHolder.rcDate.width - componentHolder.rvCalendarToast.width
            else
                dayCellLocation[0] + (dayCellWidth / 2) - (componentHolder.rvCalendarToast.width / 2)

        componentHolder.rcDate.getLocationInWindow(location)
        toastLayoutParams.leftToLeft = layoutParams.leftToLeft
        toastLayoutParams.rightToRight = layoutParams.rightToRight
        toastLayoutParams.topToTop = layoutParams.topToTop
        toastLayoutParams.bottomToBottom = layoutParams.bottomToBottom
        // The top margin is the cell's y minus the grid's y in the window minus 40 pixels.
        toastLayoutParams.setMargins(
            startPadding,
            dayCellLocation[1] - location[1] - 40,
            0,
            0
        )
        componentHolder.rvCalendarToast.layoutParams = toastLayoutParams
        // The first value is the weekday from Util.getDayOfWeekFromJdn plus one, the second is the
        // cell width; both go to the CalendarToast constructor.
        val pos = Util.getDayOfWeekFromJdn(abstractDate.toJdn()) + 1
        return Pair(pos, dayCellWidth)
    }

    /**
     * Second line of the toast, holding Util.getReturnDateTitle text; its margins are in pixels.
     */
    private fun calendarToastDescription(text: String): Pair<TextView, ViewGroup.LayoutParams> {
        val description = CalendarTextView(AppContextHolder.context)
        description.text = text
        description.textSize = 12f
        description.gravity = Gravity.CENTER
        description.maxLines = 1
        description.setTextColor(Color.WHITE)
        description.typeface = CalendarTheme.regularTypeface

        val paramsDescription = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        paramsDescription.addRule(
            RelativeLayout.BELOW,
            R.id.title_tv
        )

        paramsDescription.topMargin = 2
        paramsDescription.leftMargin = 16
        paramsDescription.rightMargin = 16

        return Pair(description, paramsDescription)
    }

    /**
     * One date in twiceSelectable mode gives day, month name and year with top margin 16. Two
     * dates give both days and month names without a year, with top margin 52 and 16-pixel sides.
     * Single mode gives day, month and year with top margin 52. Digits pass through
     * Util.toPersianNumber.
     */
    private fun calendarToastTitle(): Pair<TextView, ViewGroup.LayoutParams> {
        val title = CalendarTextView(AppContextHolder.context)
        title.textSize = 16f
        title.maxLines = 1
        // The description's BELOW rule refers to this id.
        title.id = R.id.title_tv
        title.setTextColor(Color.WHITE)
        title.gravity = Gravity.CENTER
        title.typeface = CalendarTheme.mediumTypeface

        val paramsTitle = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // -1 is RelativeLayout.TRUE, the value that switches on a rule taking no anchor.
        paramsTitle.addRule(
            RelativeLayout.ALIGN_PARENT_TOP,
            -1
        )
        val text = when {
            CalendarConfig.twiceSelectable -> {
                when (mutableListSelectedDays.size) {
                    1 -> {
                        paramsTitle.topMargin = 16
                        "${mutableListSelectedDays[0].dayOfMonth} ${
                            Util.getMonthName(
                                mutableListSelectedDays[0]
                            )
                        } ${mutableListSelectedDays[0].year}"
                    }
                    2 -> {
                        paramsTitle.topMargin = 52
                        paramsTitle.leftMargin = 16
                        paramsTitle.rightMargin = 16
                        "${mutableListSelectedDays[0].dayOfMonth} ${
                            Util.getMonthName(
                                mutableListSelectedDays[0]
                            )
                        } - " +
                                "${mutableListSelectedDays[1].dayOfMonth} ${
                                    Util.getMonthName(
                                        mutableListSelectedDays[1]
                                    )
                                }"
                    }
                    else -> ""
                }
            }
            else -> {
                paramsTitle.topMargin = 52
                "${mutableListSelectedDays[0].dayOfMonth} ${
                    Util.getMonthName(
                        mutableListSelectedDays[0]
                    )
                } ${mutableListSelectedDays[0].year}"
            }
        }
        title.text =
            Util.toPersianNumber(
                text
            )

        return Pair(title, paramsTitle)
    }

    /**
     * Dropping every pending message first means a new toast within 3000 ms restarts the timer,
     * and only the latest container fades.
     */
    private fun fadeOutWithDelay(view: View) {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(FadeOutRunnable(view), 3000)
    }

    /**
     * Nested rather than inner, so it holds only the view and not the adapter; the visibility
     * check skips containers hidden by a later bind.
     */
    private class FadeOutRunnable(
        private val view: View
    ) : Runnable {
        override fun run() {
            if (view.visibility == View.VISIBLE) {
                Util.setAnimationFadeOut(view, false)
            }
        }
    }
}
