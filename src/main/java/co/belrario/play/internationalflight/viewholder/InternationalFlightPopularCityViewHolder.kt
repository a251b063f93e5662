/*
 * Binds one popular-city row, showing at most three characters of the city's iata code plus its
 * show name, and passes row clicks to the given handler.
 */
package co.belrario.play.internationalflight.viewholder

import co.belrario.play.databinding.AdapterInternationalFlightPopularCityItemBinding
import co.belrario.play.global.callback.CityItemClickHandler
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.viewholder.BaseSearchCityViewHolder

class InternationalFlightPopularCityViewHolder(
    private val binding: AdapterInternationalFlightPopularCityItemBinding,
    private val itemClick: CityItemClickHandler
) : BaseSearchCityViewHolder(binding.root) {

    override fun bind(baseCityModel: BaseCityModel) {
        val iata = baseCityModel.iata
        // Codes longer than two characters are cut to their first three, so a five-character code
        // shows three, while a two-character code shows whole.
        binding.setCountry(if (iata.length > 2)
            iata.substring(0, 3)
        else
            iata)
        binding.setCity(baseCityModel.showName)
        // Each bind replaces the listener, so a recycled row reports only its latest city.
        binding.root.setOnClickListener { itemClick.onCityClick(baseCityModel) }
    }
}
