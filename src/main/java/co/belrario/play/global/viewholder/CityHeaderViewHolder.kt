/*
 * Displays a city list header by passing the model's showName to the binding's header text; it has
 * no click handling.
 */
package co.belrario.play.global.viewholder

import co.belrario.play.databinding.CityHeaderBinding as AdapterCityHeaderItemBinding
import co.belrario.play.global.model.BaseCityModel

class CityHeaderViewHolder(private val binding: AdapterCityHeaderItemBinding) : BaseSearchCityViewHolder(binding.root) {

    override fun bind(baseCityModel: BaseCityModel) {
        binding.setHeaderText(baseCityModel.showName)
    }
}
