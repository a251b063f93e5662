/*
 * Binds a recent-search row, showing the model's showName and handing that same model to the click
 * handler when the row is tapped.
 */
package co.belrario.play.internationalflight.holder

import co.belrario.play.databinding.AdapterInternationalFlightRecentCityItemBinding
import co.belrario.play.global.callback.CityItemClickHandler
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.viewholder.BaseSearchCityViewHolder

class AdapterInternationalFlightRecentSearchCity(private val binding: AdapterInternationalFlightRecentCityItemBinding, private val itemClick: CityItemClickHandler): BaseSearchCityViewHolder(binding.root) {

    override fun bind(baseCityModel: BaseCityModel) {

        binding.setCityName(baseCityModel.showName)
        // Reassigned on each bind, so a recycled row reports its current city.
        binding.root.setOnClickListener {
            itemClick.onItemClick(baseCityModel)
        }
    }
}
