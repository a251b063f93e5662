/*
 * Shows a paged list of orders in a RecyclerView with a holder layout chosen per order by its
 * business type. getItemViewType turns each order's remark into a BusinessType value, the factory
 * builds the holder for that view type with the click handler, and binding passes the holder its
 * position and order. The diff callback lets page updates redraw only rows that changed.
 */
package co.belrario.play.homepage.adapter

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.homepage.interfaces.TripClickHandler
import co.belrario.play.homepage.factory.TripViewHolderFactory
import co.belrario.play.homepage.viewholder.BaseTripViewHolder
import co.belrario.play.room.model.Order2 as OrderDetail
import co.belrario.play.utils.CommonUtils

class TripAdapter(private val tripClickHandler: TripClickHandler) : PagedListAdapter<OrderDetail, BaseTripViewHolder>(DiffCallback) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTripViewHolder {
        return TripViewHolderFactory.create(parent, viewType, tripClickHandler)
    }

    override fun onBindViewHolder(holder: BaseTripViewHolder, position: Int) {
        holder.bind(holder.adapterPosition, getItem(holder.adapterPosition))
    }

    override fun getItemViewType(position: Int): Int {
        return try {
            // A null item or null remark falls back to Unknown; a remark naming no BusinessType
            // constant makes valueOf throw, which is logged and also mapped to Unknown.
            BusinessType.valueOf(getItem(position)?.remark
                    ?: BusinessType.Unknown.name).value

        } catch (e: Exception) {
            CommonUtils.logException(e)
            BusinessType.Unknown.value
        }
    }


    companion object {
        val DiffCallback = object : DiffUtil.ItemCallback<OrderDetail>() {
            override fun areItemsTheSame(oldItem: OrderDetail, newItem: OrderDetail): Boolean {
                // Rows with the same order id count as one item, so a changed order is redrawn in
                // place rather than removed and reinserted.
                return oldItem.orderId == newItem.orderId
            }

            override fun areContentsTheSame(oldItem: OrderDetail, newItem: OrderDetail): Boolean {
                return oldItem == newItem
            }
        }
    }


}
