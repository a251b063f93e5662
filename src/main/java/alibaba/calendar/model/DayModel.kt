/*
 * Holds the mutable state of one grid cell.
 */
package alibaba.calendar.model

import alibaba.calendar.utils.AbstractDate
import android.graphics.drawable.Drawable

/** One cell of a month grid; a leading blank cell has no date. */
class DayModel(
    var title: String? = null,
    var abstractDate: AbstractDate? = null,
    var isSelectable: Boolean = false,
    var textColor: String? = null,
    var todayText: String? = null,
    var holidayColor: String? = null
) {
    var drawable: Drawable? = null
    var backgroundColor: String? = null
    var description: String? = null
    var selected: Boolean = false

    /**
     * These four properties delegate to the fields above, so each pair shares one value: date and
     * abstractDate, background and drawable, rangeColor and backgroundColor, isActive and
     * selected. Writing either name changes both.
     */
    var date: AbstractDate? by this::abstractDate
    var background: Drawable? by this::drawable
    var rangeColor: String? by this::backgroundColor
    var isActive: Boolean by this::selected
}
