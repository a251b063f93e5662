package co.belrario.play.internationalflight.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.flight.CityListResponse
import co.belrario.play.internationalflight.config.InternationalFlightCityRepository
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest

/**
 * Shared by the international flight search form and its city search: the airports for a filter
 * (popular ones for an empty query), and the search request the city pick is written into.
 */
class InternationalFlightCityViewModel : ViewModel() {
    val searchParamsLiveData = MutableLiveData<SearchInternationalFlightRequest>()

    fun searchCities(filter: String, pageNo: Int, pageSize: Int): LiveData<DataWrapper<CityListResponse>> =
        InternationalFlightCityRepository.getInstance().getCityList(filter, pageNo, pageSize)

    fun saveFlightSearchParam(request: SearchInternationalFlightRequest) {
        searchParamsLiveData.value = request
    }
}
