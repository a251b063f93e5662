/*
 * Binds a mutable list of sort menu items to a RecyclerView. Each row is inflated from a
 * data-binding layout and gets the click callback.
 */
package co.belrario.play.global.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterTripDetailDropdownAdapterBinding
import co.belrario.play.global.enums.SortTypeMenuItem

/** The rows of SortPopupWindow: one SortDropDownViewHolder per menu item, clicks passed on. */
class SortDropdownAdapter(
    private val items: MutableList<SortTypeMenuItem>,
    private val itemClick: ((SortTypeMenuItem) -> Unit)
) : RecyclerView.Adapter<SortDropDownViewHolder>() {

    /**
     * viewType is ignored, so all rows share one layout; every holder receives the same itemClick
     * lambda.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SortDropDownViewHolder(
        AdapterTripDetailDropdownAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false), itemClick)

    /**
     * Rows are bound by position into the shared list, so a change to the list shows only after
     * the matching notify call.
     */
    override fun onBindViewHolder(holder: SortDropDownViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
