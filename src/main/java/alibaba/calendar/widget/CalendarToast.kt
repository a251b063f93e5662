package alibaba.calendar.widget

import alibaba.calendar.R
import android.content.Context
import android.graphics.Canvas
import android.view.View

/**
 * The bubble shown above a tapped day. cell = (column of the day, 1 = Saturday, and the cell width):
 * the bubble's pointer is drawn under that column.
 */
class CalendarToast(context: Context, private val cell: Pair<Int, Int>) : View(context) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val toast = parent as? View
        val grid = (toast?.parent as? View)?.findViewById<View>(R.id.rc_date_cell)
        var cursorMargin = (450 - 56) / 2
        if (toast != null && grid != null && width > 0) {
            val (column, cellWidth) = cell
            val fromStart = (column - 1) * cellWidth + cellWidth / 2
            val cellCenter = if (grid.layoutDirection == View.LAYOUT_DIRECTION_RTL) grid.right - fromStart else grid.left + fromStart
            cursorMargin = ((cellCenter - toast.left) * 450f / width - 28f).toInt().coerceIn(0, 450 - 56)
        }
        BubbleView.drawCanvas(canvas, cursorMargin)
    }
}
