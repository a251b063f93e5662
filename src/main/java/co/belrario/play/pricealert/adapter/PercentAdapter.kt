/*
 * Shows each PercentModel of a fixed list as one row, in list order, with the same price-detail
 * item layout that DayAdapter uses. All holders share itemClick, and PriceAlertPercentViewHolder
 * receives it.
 */
package co.belrario.play.pricealert.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.databinding.AdapterPriceDetailItemBinding
import co.belrario.play.global.model.PercentModel
import co.belrario.play.pricealert.viewholder.PriceAlertPercentViewHolder

/** The price-drop percents a price alert offers; a tap goes to itemClick. */
class PercentAdapter(private val percents: List<PercentModel>, private val itemClick: (PercentModel) -> Unit) :
    RecyclerView.Adapter<PriceAlertPercentViewHolder>() {

    /**
     * The row is inflated unattached because RecyclerView adds it to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PriceAlertPercentViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_price_detail_item, parent, false), itemClick
    )

    override fun onBindViewHolder(holder: PriceAlertPercentViewHolder, position: Int) = holder.bind(percents[position])

    override fun getItemCount(): Int = percents.size
}
