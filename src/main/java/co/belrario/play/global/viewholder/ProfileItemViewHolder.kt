/*
 * Fills one profile menu row with the item type's icon, title and text colour, and passes that
 * type back to the caller when the row is tapped.
 */
package co.belrario.play.global.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.AdapterProfileListItemBinding
import co.belrario.play.homepage.enums.ProfileItemType

class ProfileItemViewHolder(private val adapterProfileListItemBinding: AdapterProfileListItemBinding, private val itemClick: (ProfileItemType) -> Unit) : RecyclerView.ViewHolder(adapterProfileListItemBinding.root) {

    fun bind(profileItemType: ProfileItemType?) {
        with(adapterProfileListItemBinding) {
            icon.setImageResource(profileItemType!!.icon)
            name.text = profileItemType.title
            // The color field holds a colour resource id, so it is resolved against the row's own
            // context before being applied.
            name.setTextColor(ContextCompat.getColor(root.context, profileItemType.color))
        }
        itemView.setOnClickListener {
            itemClick.invoke(profileItemType!!)
        }
    }
}
