/*
 * Binds one nearby-airport row in the city search list: it shows the model's showName and reports
 * a tap through CityItemClickHandler.
 */
package co.belrario.play.domesticflight.viewholder2

import co.belrario.play.databinding.NearbyAirportItemBinding as AdapterNearbyAirportItemBinding
import co.belrario.play.global.callback.CityItemClickHandler
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.global.viewholder.BaseSearchCityViewHolder

class NearbyAirportViewHolder(private val binding: AdapterNearbyAirportItemBinding,
                              private val itemClick: CityItemClickHandler) :  BaseSearchCityViewHolder(binding.root) {
     override fun bind(baseCityModel: BaseCityModel) {
         binding.setText(baseCityModel.showName)
         binding.root.setOnClickListener {

             // The tap passes nothing from baseCityModel, so every row of this type triggers the
             // same callback.
             itemClick.onNearbyAirportClicked()
         }
    }
}
