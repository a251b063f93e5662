/*
 * Shows a fixed list of ModalActionType values as RecyclerView rows, one row per action. The
 * adapter gives the same itemClick callback to every view holder it creates, so the code that
 * builds it learns which action was tapped.
 */
package co.belrario.play.homepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterTripDetailDropdownAdapterBinding
import co.belrario.play.homepage.enums.ModalActionType
import co.belrario.play.homepage.viewholder.TripDetailDropDownViewHolder

/** The rows of a trip detail's pop-up menu; a tap reports its action. */
class TripDetailDropdownAdapter(
    private val items: List<ModalActionType>,
    private val itemClick: (ModalActionType) -> Unit
) : RecyclerView.Adapter<TripDetailDropDownViewHolder>() {

    /**
     * attachToParent is false because RecyclerView attaches each row view itself. The holder gets
     * the callback here, not in onBindViewHolder, so a recycled holder keeps the same callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TripDetailDropDownViewHolder(
        AdapterTripDetailDropdownAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false), itemClick)

    override fun onBindViewHolder(holder: TripDetailDropDownViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
