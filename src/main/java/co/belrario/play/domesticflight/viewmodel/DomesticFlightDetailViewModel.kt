/*
 * Holds the state of one domestic flight search across screens: the search parameters, the chosen
 * departure and return FlightInfo, and the filter, sort and client query settings. setReturn
 * decides which FlightInfo getCurrentFlightInfo returns, so a caller must store that leg first.
 * The nullable settings start as null, while the lateinit fields have no default.
 */
package co.belrario.play.domesticflight.viewmodel

import androidx.lifecycle.ViewModel
import co.belrario.play.domesticflight.model.DomesticFlightFilter
import co.belrario.play.domesticflight.model.FlightSearchParams
import co.belrario.play.global.model.AvailableSortQueryParams
import co.belrario.play.global.model.ClientAvailableParams
import co.belrario.play.helper.retrofit.common.flight.FlightInfo

class DomesticFlightDetailViewModel : ViewModel() {
    // hold data for current search
    private lateinit var searchParams: FlightSearchParams
    /**
     * searchParams and both FlightInfo fields are lateinit, so a getter that reads one before its
     * setter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var departureFlightInfo: FlightInfo
    private lateinit var returnFlightInfo: FlightInfo
    private var domesticFlightAvailableFilterQueryParams: DomesticFlightFilter? = null
    private var availableSortQueryParams: AvailableSortQueryParams? = null
    private var clientAvailableParams: ClientAvailableParams? = null
    private var isReturningFlight: Boolean = false

    fun getSearchParams(): FlightSearchParams = searchParams

    fun getDepartureFlightInfo(): FlightInfo = departureFlightInfo

    fun setDepartureFlightInfo(flightInfo: FlightInfo) {
        departureFlightInfo = flightInfo
    }

    fun getReturnFlightInfo(): FlightInfo = returnFlightInfo

    fun setReturnFlightInfo(flightInfo: FlightInfo) {
        returnFlightInfo = flightInfo
    }

    fun isReturn(): Boolean = isReturningFlight

    fun setReturn(isReturning: Boolean) {
        isReturningFlight = isReturning
    }

    fun setSearchParams(domesticFlightSearchRequestModel: FlightSearchParams) {
        searchParams = domesticFlightSearchRequestModel
    }

    /**
     * If isReturningFlight is true and setReturnFlightInfo was never called, this throws instead
     * of falling back to departureFlightInfo.
     */
    fun getCurrentFlightInfo() = if (isReturningFlight) returnFlightInfo else departureFlightInfo

    /**
     * Each of the three query settings is stored as given, null included, so passing null clears
     * the previous value.
     */
    fun setAvailableFilterQueryParams(domesticFlightAvailableFilterQueryParams: DomesticFlightFilter?) {
        this.domesticFlightAvailableFilterQueryParams = domesticFlightAvailableFilterQueryParams
    }

    fun getAvailableFilterQueryParams(): DomesticFlightFilter? = domesticFlightAvailableFilterQueryParams

    fun setAvailableSortQueryParams(availableSortQueryParams: AvailableSortQueryParams?) {
        this.availableSortQueryParams = availableSortQueryParams
    }

    fun getAvailableSortQueryParams(): AvailableSortQueryParams? = availableSortQueryParams

    fun setClientDomesticFlightAvailableParams(clientAvailableParams: ClientAvailableParams?) {
        this.clientAvailableParams = clientAvailableParams
    }

    fun getClientDomesticFlightAvailableParams(): ClientAvailableParams? = clientAvailableParams
}
