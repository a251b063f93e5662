/*
 * Binds a city row the same way as the airport row: the keyword is bolded within showName when
 * found, and a tap sends the model to the click handler.
 */
package co.belrario.play.internationalflight.holder

import co.belrario.play.databinding.IntlFlightCityItemBinding as AdapterInternationalFlightCityItemBinding
import co.belrario.play.format.boldSearchText
import co.belrario.play.global.callback.CityItemClickHandler
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.viewholder.BaseSearchCityViewHolder
import java.util.Locale

class InternationalFlightCityViewHolder(private val binding: AdapterInternationalFlightCityItemBinding, private val itemClick: CityItemClickHandler): BaseSearchCityViewHolder(binding.root) {

    override fun bind(baseCityModel: BaseCityModel) {
        val showName = baseCityModel.showName
        val keyword = baseCityModel.keyword

        // This is a case-insensitive check under the default locale; with no match, such as
        // keyword xyz, the plain name is shown unbolded.
        if (showName.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))) {
            binding.title.text =
                showName.boldSearchText(keyword, binding.root.context)
        } else {
            binding.title.text = showName
        }

        // Replaced on each bind.
        binding.root.setOnClickListener {
            itemClick.onItemClick(baseCityModel)
        }
    }
}
