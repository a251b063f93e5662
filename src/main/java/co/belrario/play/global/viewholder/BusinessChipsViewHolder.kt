/*
 * Shows one trip type as a chip and reports taps on it to the owning list.
 */
package co.belrario.play.global.viewholder

import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.BusinessChipsItemBinding as AdapterBusinessChipsItemBinding
import co.belrario.play.homepage.enums.TripType

class BusinessChipsViewHolder(private val adapterBusinessChipsItemBinding: AdapterBusinessChipsItemBinding, private val itemClick: (TripType) -> Unit) : RecyclerView.ViewHolder(adapterBusinessChipsItemBinding.root) {

    fun bind(tripType: TripType) {
        with(adapterBusinessChipsItemBinding.chipView){
            text = tripType.faName
        }
        // The listener is replaced on every bind, so a recycled row reports the trip type it
        // currently shows.
        itemView.setOnClickListener {
            itemClick.invoke(tripType)
        }
    }
}
