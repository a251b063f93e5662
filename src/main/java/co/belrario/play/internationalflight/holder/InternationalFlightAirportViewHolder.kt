/*
 * Binds an airport row, bolding the search keyword inside the shown name when it appears there and
 * passing the model to the click handler on tap.
 */
package co.belrario.play.internationalflight.holder

import co.belrario.play.databinding.IntlFlightAirportItemBinding as AdapterInternationalFlightAirportItemBinding
import co.belrario.play.format.boldSearchText
import co.belrario.play.global.callback.CityItemClickHandler
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.viewholder.BaseSearchCityViewHolder
import java.util.Locale

class InternationalFlightAirportViewHolder(private val binding: AdapterInternationalFlightAirportItemBinding, private val itemClick: CityItemClickHandler): BaseSearchCityViewHolder(binding.root) {


    override fun bind(baseCityModel: BaseCityModel) {
        val showName = baseCityModel.showName
        val keyword = baseCityModel.keyword

        // Both sides are lowercased with the default locale, so matching ignores case; keyword par
        // matches Paris, and an empty keyword always matches.
        if (showName.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))) {
            binding.title.text =
                showName.boldSearchText(keyword, binding.root.context)
        } else {
            binding.title.text = showName
        }

        // Set on every bind so recycled rows report their current model.
        binding.root.setOnClickListener {
            itemClick.onItemClick(baseCityModel)
        }
    }
}
