/*
 * Binds a country header row, showing only the model's showName; no click listener is attached, so
 * these rows don't reach the city click handler.
 */
package co.belrario.play.internationalflight.holder

import co.belrario.play.databinding.IntlFlightCountryItemBinding as AdapterInternationalFlightCountryItemBinding
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.viewholder.BaseSearchCityViewHolder

class InternationalFlightCountryViewHolder(private val binding: AdapterInternationalFlightCountryItemBinding): BaseSearchCityViewHolder(binding.root){


    override fun bind(baseCityModel: BaseCityModel) {
        binding.setCountryName(baseCityModel.showName)
    }

}
