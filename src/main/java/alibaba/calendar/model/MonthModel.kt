package alibaba.calendar.model

/** A month of the calendar: its title, its day cells and its events (beyond the shown limit in separateEvents). */
class MonthModel(
    val title: String,
    val dayList: MutableList<DayModel>,
    val events: MutableList<EventModel>,
    val separateEvents: MutableList<EventModel> = ArrayList()
) {
    val eventList: MutableList<EventModel> get() = events
}
