package co.belrario.play.pricealert.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterPriceDetailItemBinding
import co.belrario.play.global.model.PercentModel
import co.belrario.play.pricealert.viewholder.PriceAlertPercentViewHolder

/** The price-drop percents a price alert offers; a tap goes to itemClick. */
class PercentAdapter(private val percents: List<PercentModel>, private val itemClick: (PercentModel) -> Unit) :
    RecyclerView.Adapter<PriceAlertPercentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PriceAlertPercentViewHolder(
        AdapterPriceDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), itemClick
    )

    override fun onBindViewHolder(holder: PriceAlertPercentViewHolder, position: Int) = holder.bind(percents[position])

    override fun getItemCount(): Int = percents.size
}
