/*
 * Shows a fixed list of trip actions in a RecyclerView. Each row is inflated from one layout and
 * bound to its action, and the tap callback is handed to every view holder when it is created.
 */
package co.belrario.play.homepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.ModalTripItemBinding as AdapterModalTripItemBinding
import co.belrario.play.homepage.enums.ModalActionType
import co.belrario.play.homepage.viewholder.ModalTripViewHolder

/** The action rows of a trip's bottom sheet; a tap reports its action. */
class ActionListAdapter(
    private val items: List<ModalActionType>,
    private val itemClick: (ModalActionType) -> Unit
) : RecyclerView.Adapter<ModalTripViewHolder>() {

    /**
     * attachToRoot is false because the RecyclerView adds the row view itself. Every row shares
     * one view type, so viewType is unused.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ModalTripViewHolder(
        AdapterModalTripItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), itemClick)

    override fun onBindViewHolder(holder: ModalTripViewHolder, position: Int) = holder.bind(items[position])

    /**
     * The list is read as it was passed in; changing its contents afterwards needs a notify call
     * to show.
     */
    override fun getItemCount() = items.size
}
