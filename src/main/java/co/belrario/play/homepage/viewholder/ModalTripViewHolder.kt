/*
 * Binds one action row of a modal list. The title, text color and icon all come from the given
 * ModalActionType, and a tap on the row sends that same value back through itemClick.
 */
package co.belrario.play.homepage.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.ModalTripItemBinding as AdapterModalTripItemBinding
import co.belrario.play.homepage.enums.ModalActionType

class ModalTripViewHolder(
  private val adapterModalTripItemBinding: AdapterModalTripItemBinding,
  private val itemClick: (ModalActionType) -> Unit
) : RecyclerView.ViewHolder(adapterModalTripItemBinding.root) {

  fun bind(modalTripItem: ModalActionType) {
    adapterModalTripItemBinding.title.text = modalTripItem.title
    // textColor is a color resource id, resolved to a color through the title view's context.
    adapterModalTripItemBinding.title.setTextColor(
      ContextCompat.getColor(
        adapterModalTripItemBinding.title.context,
        modalTripItem.textColor
      )
    )
    adapterModalTripItemBinding.icon.setImageResource(modalTripItem.icon)

    itemView.setOnClickListener { itemClick(modalTripItem) }

  }

}
