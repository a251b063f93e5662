/*
 * Holds one train seat chip in a RecyclerView list and passes the seat name to the data-binding
 * layout through its generated setSeatName setter.
 */
package co.belrario.play.homepage.viewholder

import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.TrainChipSeatItemBinding as AdapterTrainChipSeatItemBinding

class TrainChipSeatViewHolder(private val adapterTrainChipSeatItemBinding:AdapterTrainChipSeatItemBinding): RecyclerView.ViewHolder(adapterTrainChipSeatItemBinding.root) {

    fun bind(name:String)
    {
        adapterTrainChipSeatItemBinding.setSeatName(name)
    }
}
