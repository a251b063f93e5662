/*
 * Shows a single text row by handing text to the data binding's setText; the item list and action
 * item are ignored, and a null text is passed through as null.
 */
package co.belrario.play.homepage.viewholder

import co.belrario.play.databinding.AdapterProfileTextItemBinding
import co.belrario.play.homepage.enums.ProfileItemType

class ProfileTextTypeViewHolder(private val binding: AdapterProfileTextItemBinding) :
        BaseProfileItemViewHolder(binding.root) {
    override fun bind(profileItemType: MutableList<ProfileItemType>?, actionItem: ProfileItemType?, text: String?) {
        binding.setText(text)
    }

}
