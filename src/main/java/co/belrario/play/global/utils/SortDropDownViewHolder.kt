/*
 * Renders one row of the sort dropdown: it shows the item's title, sets the icon only when the
 * item has one, and sends taps anywhere on the row to the callback passed in by the adapter.
 */
package co.belrario.play.global.utils

import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterTripDetailDropdownAdapterBinding
import co.belrario.play.global.enums.SortTypeMenuItem

class SortDropDownViewHolder(
    private val adapterTripDetailDropdownAdapterBinding: AdapterTripDetailDropdownAdapterBinding,
    private val itemClick: ((SortTypeMenuItem) -> Unit)
) : RecyclerView.ViewHolder(adapterTripDetailDropdownAdapterBinding.root) {

    fun bind(sortTypeMenuItem: SortTypeMenuItem) {
        adapterTripDetailDropdownAdapterBinding.title.text = sortTypeMenuItem.title
        // A null icon skips setImageResource, so the image view keeps whatever drawable it already
        // had.
        sortTypeMenuItem.icon?.let {
            adapterTripDetailDropdownAdapterBinding.icon.setImageResource(it)
        }
        adapterTripDetailDropdownAdapterBinding.root.setOnClickListener {
            itemClick(sortTypeMenuItem)
        }
    }
}
