/*
 * Binds one action row of a trip dropdown: it shows the ModalActionType's title, its text color
 * resource and its icon resource, and on a tap passes that same action to the itemClick callback
 * given at construction.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterTripDetailDropdownAdapterBinding
import co.belrario.play.homepage.enums.ModalActionType

class TripDetailDropDownViewHolder(
    private val adapterTripDetailDropdownAdapterBinding: AdapterTripDetailDropdownAdapterBinding,
    private val itemClick: (ModalActionType) -> Unit
) : RecyclerView.ViewHolder(adapterTripDetailDropdownAdapterBinding.root) {

    fun bind(modalActionType: ModalActionType) {
        adapterTripDetailDropdownAdapterBinding.title.text = modalActionType.title
        adapterTripDetailDropdownAdapterBinding.title.setTextColor(
            ContextCompat.getColor(
                adapterTripDetailDropdownAdapterBinding.root.context,
                modalActionType.textColor
            )
        )

        adapterTripDetailDropdownAdapterBinding.icon.setImageResource(modalActionType.icon)
        // The listener is replaced on each bind, so a recycled row reports only its current
        // action.
        adapterTripDetailDropdownAdapterBinding.root.setOnClickListener {
            itemClick.invoke(modalActionType)
        }
    }
}
