/*
 * Shows one row per passenger of a trip. It inflates a single row layout and binds each passenger
 * model by its position. The rows are display only, since no click callback is passed.
 */
package co.belrario.play.homepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterTripPaxItemBinding
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.homepage.viewholder.TripPaxItemViewHolder

/** The passengers of a trip detail's passenger card, one row each. */
class PaxListAdapter(private val items: List<TripPaxItemModel>) : RecyclerView.Adapter<TripPaxItemViewHolder>() {
    /**
     * One layout for all rows; attachToRoot is false because RecyclerView adds the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TripPaxItemViewHolder(AdapterTripPaxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TripPaxItemViewHolder, position: Int) = holder.bind(items[position])

    /**
     * The count comes from the list passed in, which the adapter never changes.
     */
    override fun getItemCount() = items.size
}
