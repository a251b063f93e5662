package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.room.model.Order2 as OrderDetail

/** A row of the trip lists: binds one order (null for a paging placeholder). */
abstract class BaseTripViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(position: Int, orderDetail: OrderDetail?)

    /** The row's current position, read when a click happens. */
    fun getRowItem2(): Int = adapterPosition
}
