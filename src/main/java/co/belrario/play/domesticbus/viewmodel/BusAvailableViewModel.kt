/*
 * Holds the state of a bus availability screen and passes searches and result lists through to the
 * repository. Filter parameters are read and written through the parent view model's per-leg
 * methods, keyed by the `returning` flag. Query filters, sort options and client parameters are
 * plain fields with getters and setters, stored until another caller reads them back.
 */
package co.belrario.play.domesticbus.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.domesticbus.model.BusAvailableFilterQueryParam
import co.belrario.play.domesticbus.model.BusAvailableModel
import co.belrario.play.domesticbus.model.BusAvailableResult
import co.belrario.play.domesticbus.model.BusFilterModel
import co.belrario.play.domesticbus.model.BusFilterParamsModel
import co.belrario.play.domesticbus.repository.BusAvailableRepository
import co.belrario.play.global.model.AvailableSortQueryParams
import co.belrario.play.global.model.ClientAvailableParams
import co.belrario.play.global.model.DataWrapper

class BusAvailableViewModel : BusAvailableShareViewModel() {

    /**
     * Chooses which leg's filter parameters the get/set filter methods use; nothing in this class
     * assigns it.
     */
    private var returning = false
    private var availableBusAvailableFilterQueryParams: BusAvailableFilterQueryParam? = null
    private var availableSortQueryParams: AvailableSortQueryParams? = null

    /**
     * getInstance() is called again on each access rather than being stored here.
     */
    private val busAvailableRepository = BusAvailableRepository

    /**
     * Starts as a default instance, so the getter never returns null.
     */
    private var clientBusAvailableParams = ClientAvailableParams()

    fun getAvailable(
        origin: String,
        destination: String,
        departureDate: String,
        passengerCount: Int
    ): LiveData<DataWrapper<BusAvailableModel>> {
        return busAvailableRepository.getInstance()
            .getAvailable(
                origin,
                destination,
                departureDate,
                passengerCount
            )
    }

    fun getCurrentAvailableList(): List<BusAvailableResult> {
        return busAvailableRepository.getInstance().getAvailableResults()
    }

    fun isReturning() = returning

    /**
     * getBusFilterParams and getFilterParams do the same thing; both return the holder for the
     * current leg.
     */
    fun getBusFilterParams(): MutableLiveData<BusFilterParamsModel> {
        return getBusFilterParamsFor(returning)
    }

    fun setBusFilterParams(busFilterParams: BusFilterParamsModel) {
        setBusFilterParamsFor(returning, busFilterParams)
    }

    fun getFilterParams(): MutableLiveData<BusFilterParamsModel> {
        return getBusFilterParamsFor(returning)
    }

    fun setFilterParams(busFilterParams: BusFilterParamsModel) {
        setBusFilterParamsFor(returning, busFilterParams)
    }

    /**
     * The parameter shadows the field, so the leg comes from the caller's argument, not from
     * isReturning().
     */
    fun getFilterQueryParams(returning: Boolean): BusFilterModel? {
        // With no query params stored, returns a new default model instead of null. The result can
        // still be null if the chosen leg is null.
        if (availableBusAvailableFilterQueryParams == null) {
            return BusFilterModel()
        }
        // The `!!` cannot throw here, because the null case returned above.
        return if (returning)
            availableBusAvailableFilterQueryParams!!.returning
        else
            availableBusAvailableFilterQueryParams!!.departing
    }

    fun getBusAvailableFilterQueryParams(): BusAvailableFilterQueryParam? =
        availableBusAvailableFilterQueryParams
    fun setBusAvailableFilterQueryParams(availableBusAvailableFilterQueryParamQueryParams: BusAvailableFilterQueryParam) {
        this.availableBusAvailableFilterQueryParams = availableBusAvailableFilterQueryParamQueryParams
    }

    fun getAvailableSortQueryParams(): AvailableSortQueryParams? = availableSortQueryParams

    /**
     * Accepts null, which clears any stored sort options.
     */
    fun setAvailableSortQueryParams(availableSortQueryParamsQueryParams: AvailableSortQueryParams?) {
        this.availableSortQueryParams = availableSortQueryParamsQueryParams
    }

    fun getClientBusAvailableParams(): ClientAvailableParams = clientBusAvailableParams

    fun setClientBusAvailableParams(clientBusAvailableParams: ClientAvailableParams) {
        this.clientBusAvailableParams = clientBusAvailableParams
    }
}
