/*
 * Shows a card holding a nested list of profile actions. Each bind gives the card's inner
 * RecyclerView a vertical LinearLayoutManager and an ActionListAdapter over the given item types.
 * A tapped item is passed on to itemClick. The actionItem and text arguments are not used.
 */
package co.belrario.play.homepage.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import co.belrario.play.databinding.AdapterProfileListCardItemBinding
import co.belrario.play.global.adapter.ActionListAdapter
import co.belrario.play.homepage.enums.ProfileItemType

class ProfileItemTypeViewHolder(private val adapterProfileListCardItemBinding: AdapterProfileListCardItemBinding, private val itemClick: (ProfileItemType) -> Unit) : BaseProfileItemViewHolder(adapterProfileListCardItemBinding.root) {
    override fun bind(profileItemType: MutableList<ProfileItemType>?, actionItem: ProfileItemType?, text: String?) {
        adapterProfileListCardItemBinding.listItems.run {
            layoutManager = LinearLayoutManager(adapterProfileListCardItemBinding.root.context)
            setHasFixedSize(true)
            // A new adapter is built on every bind, so a recycled holder shows the list it was
            // last bound with.
            adapter = ActionListAdapter(profileItemType) { itemClick(it) }
        }
    }
}
