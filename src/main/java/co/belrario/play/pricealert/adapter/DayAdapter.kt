/*
 * Shows each DaysModel of a fixed list as one row, in list order, using the shared price-detail
 * item layout. Every holder gets the same itemClick, and PriceAlertDaysViewHolder receives it
 * along with the binding.
 */
package co.belrario.play.pricealert.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.databinding.AdapterPriceDetailItemBinding
import co.belrario.play.pricealert.model.DaysModel
import co.belrario.play.pricealert.viewholder.PriceAlertDaysViewHolder

/** The day counts a price alert may watch; a tap goes to itemClick. */
class DayAdapter(private val days: List<DaysModel>, private val itemClick: (DaysModel) -> Unit) :
    RecyclerView.Adapter<PriceAlertDaysViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PriceAlertDaysViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_price_detail_item, parent, false), itemClick
    )

    override fun onBindViewHolder(holder: PriceAlertDaysViewHolder, position: Int) = holder.bind(days[position])

    override fun getItemCount(): Int = days.size
}
