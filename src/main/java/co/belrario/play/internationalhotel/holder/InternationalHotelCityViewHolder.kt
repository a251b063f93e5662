/*
 * Binds one city or hotel search result into a list row. It sets the display name, bolding the
 * typed keyword when the name contains it regardless of case, and picks the icon from the
 * holder-wide isCity flag. Taps go to the shared click handler along with the bound model.
 */
package co.belrario.play.internationalhotel.holder

import co.belrario.play.R
import co.belrario.play.databinding.AdapterInternationalHotelItemBinding
import co.belrario.play.format.boldSearchText
import co.belrario.play.global.callback.CityItemClickHandler
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.viewholder.BaseSearchCityViewHolder

class InternationalHotelCityViewHolder(
    private val binding: AdapterInternationalHotelItemBinding,
    private val itemClick: CityItemClickHandler,
    private val isCity: Boolean
) : BaseSearchCityViewHolder(binding.root) {

    override fun bind(baseCityModel: BaseCityModel) {

        // highlight the searched keyword when the name contains it
        if (baseCityModel.showName.toLowerCase().contains(baseCityModel.keyword.toLowerCase())) {
            // An empty keyword also reaches this branch, because every string contains the empty
            // string.
            binding.title.text = baseCityModel.showName.boldSearchText(baseCityModel.keyword, binding.root.context)
        } else {
            binding.title.text = baseCityModel.showName
        }

        // The isCity flag belongs to the holder rather than the item, so every row it binds gets
        // the same icon.
        if (isCity) {
            binding.icon.setImageResource(R.drawable.ic_location_hollow)
        } else {
            binding.icon.setImageResource(R.drawable.ic_hotel_city)
        }

        // The listener is replaced on every bind, so a recycled row reports the model it was last
        // bound to.
        binding.root.setOnClickListener {
            itemClick.onCityClick(baseCityModel)
        }
    }
}
