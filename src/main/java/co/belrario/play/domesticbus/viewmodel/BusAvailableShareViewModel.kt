package co.belrario.play.domesticbus.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.domesticbus.filter.BusResultFilter
import co.belrario.play.domesticbus.model.BusFilterParamsModel
import co.belrario.play.domesticbus.repository.BusAvailableRepository

/**
 * Filter state shared by the bus results and the bus filter screen: the filter params of each
 * leg, and the params of the last applied filter (with the count it left) for the filter screen.
 */
open class BusAvailableShareViewModel : ViewModel() {
    private val departingFilterParams = MutableLiveData<BusFilterParamsModel>()
    private val returningFilterParams = MutableLiveData<BusFilterParamsModel>()
    private val filterResult = MutableLiveData<BusFilterParamsModel>()

    fun getBusFilterParamsFor(returning: Boolean): MutableLiveData<BusFilterParamsModel> =
        if (returning) returningFilterParams else departingFilterParams

    fun setBusFilterParamsFor(returning: Boolean, params: BusFilterParamsModel) {
        getBusFilterParamsFor(returning).value = params
    }

    fun getFilterResult(): LiveData<BusFilterParamsModel> = filterResult

    /**
     * Publishes the params on the leg that holds them (the results screen filters its list and
     * stores the count left), then reports them, with the count the filter leaves, to the filter
     * screen (the results screen has no view while the filter screen shows).
     */
    fun applyFilter(params: BusFilterParamsModel) {
        params.filteredSize = if (params.isClearFilters()) params.availableSize
        else BusResultFilter.applyFilters(params, BusAvailableRepository.getInstance().getAvailableResults()).size
        setBusFilterParamsFor(returningFilterParams.value === params, params)
        filterResult.value = params
    }
}
