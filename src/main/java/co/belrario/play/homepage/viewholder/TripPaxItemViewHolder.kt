/*
 * Shows one passenger row in a trip's passenger list, with the identification converted to Persian
 * digits and the name set as given.
 */
package co.belrario.play.homepage.viewholder

import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterTripPaxItemBinding
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.utils.NumberFormatUtils

class TripPaxItemViewHolder(
    private val adapterTripPaxItemBinding: AdapterTripPaxItemBinding
) : RecyclerView.ViewHolder(adapterTripPaxItemBinding.root) {

    fun bind(tripPaxItemModel: TripPaxItemModel) {
        adapterTripPaxItemBinding.identification.text = NumberFormatUtils.toPersianDigits(tripPaxItemModel.identification)
        adapterTripPaxItemBinding.paxName.text = tripPaxItemModel.paxName
    }
}
