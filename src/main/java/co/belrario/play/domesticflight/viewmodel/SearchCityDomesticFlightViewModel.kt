package co.belrario.play.domesticflight.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.domesticflight.model.CityListResponse
import co.belrario.play.domesticflight.model.FlightSearchParams
import co.belrario.play.domesticflight.repository.DomesticFlightCityRepository
import co.belrario.play.global.model.DataWrapper

/**
 * Shared by the domestic flight search form and its city search: the airports matching a keyword,
 * and the search params the city pick is written into.
 */
class SearchCityDomesticFlightViewModel : ViewModel() {
    val searchParamsLiveData = MutableLiveData<FlightSearchParams>()

    fun searchCity(keyword: String): LiveData<DataWrapper<CityListResponse>> =
        DomesticFlightCityRepository.getInstance().getCityList(keyword)

    fun saveSearchParams(params: FlightSearchParams) {
        searchParamsLiveData.value = params
    }
}
