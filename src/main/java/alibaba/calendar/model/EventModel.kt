package alibaba.calendar.model

/** A row of a month's event list. */
class EventModel(
    var title: String?,
    var titleColor: String? = null,
    var imageRes: Int? = null,
    var backgroundColor: String? = null
)
