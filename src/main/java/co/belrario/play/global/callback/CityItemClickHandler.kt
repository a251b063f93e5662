package co.belrario.play.global.callback

import co.belrario.play.global.model.BaseCityModel

/** A tap on a row of a city/station/hotel search list (the rows call it by three names). */
interface CityItemClickHandler {
    fun onCityItemClick(baseCityModel: BaseCityModel)
    fun onFindLocationItemClick()
    fun onCityClick(baseCityModel: BaseCityModel) = onCityItemClick(baseCityModel)
    fun onItemClick(baseCityModel: BaseCityModel) = onCityItemClick(baseCityModel)
    fun onNearbyAirportClicked() = onFindLocationItemClick()
}
