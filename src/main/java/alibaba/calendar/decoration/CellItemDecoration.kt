package alibaba.calendar.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps a small gap between the week rows of a month grid, so range bars of two weeks stay apart. */
class CellItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (2 * view.resources.displayMetrics.density).toInt()
    }
}
