/*
 * Adapts the shared passenger-count sheet to domestic flights with no trip class. The base class's
 * adult, child and infant counters start from the given FlightSearchParams, and on send they are
 * written back into that same object, which is then passed to acceptClick.
 */
package co.belrario.play.domesticflight.bottomsheet

import co.belrario.play.R
import co.belrario.play.domesticflight.model.FlightSearchParams
import co.belrario.play.global.passenger.BasePassengerKindBottomSheet
import co.belrario.play.global.enums.BusinessType

class DomesticFlightPassengerKindBottomSheet(
    searchArg: FlightSearchParams,
    private var acceptClick: (FlightSearchParams) -> Unit
) : BasePassengerKindBottomSheet() {

    private var searchParams: FlightSearchParams = searchArg

    override fun getBusinessType(): BusinessType = BusinessType.DomesticFlight

    override fun setPassengerCount() {
        adultCount = searchParams.adult
        childCount = searchParams.child
        infantCount = searchParams.infant
    }

    override fun isHaveTripClass(): Boolean = false

    override fun getTitle(): String = getString(R.string.title_train_select_passenger)

    override fun sendSearchParams() {
        // searchArg is kept without a copy, so the caller's FlightSearchParams instance is changed
        // in place before acceptClick receives it.
        searchParams.apply {
            adult = adultCount
            child = childCount
            infant = infantCount

        }.run { acceptClick(this) }
    }

}
