/*
 * Builds a fixed list of trip types once and binds chip holders to it by position; each holder
 * gets the click function and reports the tapped type through it.
 */
package co.belrario.play.global.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.BusinessChipsItemBinding
import co.belrario.play.global.viewholder.BusinessChipsViewHolder
import co.belrario.play.homepage.enums.TripType

/** The trip-type chips over my trips: every trip type but Unknown; a tap hands the type on. */
class TripTypeChipAdapter(private val itemClick: (TripType) -> Unit) : RecyclerView.Adapter<BusinessChipsViewHolder>() {
    /**
     * Filtered once, when the adapter is built, in declaration order; positions index this list,
     * so its size is the chip count.
     */
    private val types = TripType.values().filter { it != TripType.Unknown }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BusinessChipsViewHolder(BusinessChipsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), itemClick)

    override fun onBindViewHolder(holder: BusinessChipsViewHolder, position: Int) = holder.bind(types[position])

    override fun getItemCount() = types.size
}
