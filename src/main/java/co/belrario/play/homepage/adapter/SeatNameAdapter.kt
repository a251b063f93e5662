/*
 * Shows an order's seat names as chips, one per string. It inflates a single chip layout and binds
 * each name by its position, with no click handling.
 */
package co.belrario.play.homepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.TrainChipSeatItemBinding
import co.belrario.play.homepage.viewholder.TrainChipSeatViewHolder

/** The reserved seat names of an order, one chip each (the order-detail sheet's seat list). */
class SeatNameAdapter(private val seatNames: List<String>) : RecyclerView.Adapter<TrainChipSeatViewHolder>() {

    /**
     * Every chip uses the same layout; attachToRoot is false because RecyclerView attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TrainChipSeatViewHolder(TrainChipSeatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TrainChipSeatViewHolder, position: Int) = holder.bind(seatNames[position])

    /**
     * The count comes from the list passed in; duplicate names each get their own chip.
     */
    override fun getItemCount() = seatNames.size
}
