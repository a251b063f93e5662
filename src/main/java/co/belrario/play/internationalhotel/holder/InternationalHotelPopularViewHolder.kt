/*
 * Binds a popular-destination row the same way as the search-result holder but without keyword
 * highlighting. The name is plain text, the icon follows the holder-wide isCity flag, and a tap
 * sends the bound model to the click handler.
 */
package co.belrario.play.internationalhotel.holder

import co.belrario.play.R
import co.belrario.play.databinding.InternationalHotelPopularItemBinding as AdapterInternationalHotelPopularItemBinding
import co.belrario.play.global.callback.CityItemClickHandler
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.viewholder.BaseSearchCityViewHolder

class InternationalHotelPopularViewHolder(
    private val binding: AdapterInternationalHotelPopularItemBinding,
    private val itemClick: CityItemClickHandler,
    private val isCity: Boolean
) : BaseSearchCityViewHolder(binding.root) {

    override fun bind(baseCityModel: BaseCityModel) {

        binding.title.text = baseCityModel.showName
        if (isCity) {
            binding.icon.setImageResource(R.drawable.ic_location_hollow)
        } else {
            binding.icon.setImageResource(R.drawable.ic_hotel_city)
        }

        // The listener is set again on each bind, so a recycled row passes its current model.
        binding.root.setOnClickListener {
            itemClick.onCityClick(baseCityModel)
        }
    }
}
