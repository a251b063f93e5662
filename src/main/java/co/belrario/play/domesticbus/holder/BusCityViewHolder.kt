/*
 * Shows one city row in a search list: the city's display name, a history icon with no divider for
 * recent rows or a location icon with a divider otherwise, and taps passed to the click handler.
 */
package co.belrario.play.domesticbus.holder

import android.view.View
import co.belrario.play.R
import co.belrario.play.databinding.CityItemBinding as AdapterCityItemBinding
import co.belrario.play.global.callback.CityItemClickHandler
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.viewholder.BaseSearchCityViewHolder

/**
 * File-private aliases so bind can read the binding's city and divider views under shorter names.
 */
private val AdapterCityItemBinding.city get() = cityView
private val AdapterCityItemBinding.divider get() = dividerView

class BusCityViewHolder(
    private val binding: AdapterCityItemBinding,
    private val itemClick: CityItemClickHandler,
    private val isRecent: Boolean
) :
    BaseSearchCityViewHolder(binding.root) {

    override fun bind(baseCityModel: BaseCityModel) {
        binding.city.text = baseCityModel.showName
        binding.iconView.setImageResource(
            if (isRecent)
                R.drawable.ic_history
            else
                R.drawable.ic_location_hollow
        )
        binding.divider.visibility = if (isRecent) View.GONE else View.VISIBLE
        // Each bind replaces the listener, so a recycled holder reports only the model it was last
        // bound to.
        binding.root.setOnClickListener {
            itemClick.onItemClick(baseCityModel)
        }
    }

}
