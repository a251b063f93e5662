/*
 * Keeps the bus search request in a private MutableLiveData and exposes it read-only as
 * searchRequest, so only setSearchRequest can change it. searchCity passes a station query
 * straight to the BusCityRepository singleton.
 */
package co.belrario.play.domesticbus.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.domesticbus.model.BusStationModel
import co.belrario.play.domesticbus.model.SearchDomesticBusRequest
import co.belrario.play.domesticbus.repository.BusCityRepository
import co.belrario.play.global.model.DataWrapper

/**
 * Shared by the bus search form and its station picker: the search being edited, and the station
 * search.
 */
class SearchCityBusViewModel : ViewModel() {
    private val request = MutableLiveData<SearchDomesticBusRequest>()

    val searchRequest: LiveData<SearchDomesticBusRequest>
        get() = request

    fun setSearchRequest(searchRequest: SearchDomesticBusRequest) {
        // setValue must run on the main thread; a background caller would need postValue instead.
        request.value = searchRequest
    }

    /**
     * Each call returns the LiveData the repository gives for that query and page. This view model
     * keeps none of them, so observers must move to the new one on each search.
     */
    fun searchCity(filter: String, pageNumber: Int, pageSize: Int): LiveData<DataWrapper<BusStationModel>> =
        BusCityRepository.getInstance().getCityList(filter, pageNumber, pageSize)
}
