package co.belrario.play.domesticflight.util

import co.belrario.play.domesticflight.enums.FlightDetailKey
import co.belrario.play.domesticflight.enums.TicketType
import co.belrario.play.domesticflight.model.AirlineItem
import co.belrario.play.domesticflight.model.ClearFilterEvent
import co.belrario.play.domesticflight.model.DomesticFlightFilter
import co.belrario.play.domesticflight.model.FilterState
import co.belrario.play.helper.retrofit.common.flight.FlightInfo

/** The domestic flight filter: which flights a leg's filter choices keep. */
object DomesticFlightFilterUtil {

    /** The criteria to use for a leg: the given ones, or empty criteria when there are none. */
    fun prepareCriteria(criteria: DomesticFlightFilter?, isReturn: Boolean): DomesticFlightFilter {
        val prepared = criteria ?: DomesticFlightFilter()
        if (isReturn && prepared.returnClearEvent == null) prepared.setReturnClearEvent(ClearFilterEvent())
        if (!isReturn && prepared.departureClearEvent == null) prepared.setDepartureClearEvent(ClearFilterEvent())
        return prepared
    }

    /**
     * Criteria for the following searches built from a leg's choices: airlines and aircraft the
     * loaded flights do not offer are dropped, and both legs take the result.
     */
    fun fillCriteria(event: ClearFilterEvent?, flights: List<FlightInfo>): DomesticFlightFilter {
        val filled = event ?: ClearFilterEvent()
        filled.airlines.retainAll(flights.map { it.airlineCode })
        filled.aircrafts.retainAll(flights.map { it.aircraft })
        return DomesticFlightFilter().apply {
            setDepartureClearEvent(filled)
            setReturnClearEvent(filled)
        }
    }

    /**
     * Fills the state's options from the flights (airlines, aircraft, price range, total) and
     * returns the flights its choices keep, in their order. A null state keeps every flight.
     */
    fun filterFlights(state: FilterState?, flights: List<FlightInfo>): List<FlightInfo> {
        if (state == null) return flights
        state.airlines.clear()
        flights.distinctBy { it.airlineCode }.forEach { state.airlines.add(AirlineItem(it.airlineCode, it.airlineName)) }
        state.aircrafts.clear()
        state.aircrafts.addAll(flights.mapNotNull { it.aircraft }.distinct())
        state.minPrice = flights.map { it.price }.minOrNull() ?: 0L
        state.maxPrice = flights.map { it.price }.maxOrNull() ?: 0L
        state.totalCount = flights.size
        state.filterCount = countChoices(state)
        val params = state.filterParams ?: return flights
        return flights.filter { keeps(params, it) }
    }

    fun isFiltering(state: FilterState?): Boolean = state != null && !state.isCleared && countChoices(state) > 0

    private fun countChoices(state: FilterState): Int {
        val p = state.filterParams ?: return 0
        var count = 0
        if (p.airlines.isNotEmpty()) count++
        if (p.aircrafts.isNotEmpty()) count++
        if (p.isCharter || p.isSystem) count++
        if (p.isEconomy || p.isBusiness) count++
        if (p.minTime > 0 || p.maxTime in 0..22) count++
        if ((p.minPrice > 0 && p.minPrice > state.minPrice) || (p.maxPrice > 0 && p.maxPrice < state.maxPrice)) count++
        return count
    }

    private fun keeps(p: ClearFilterEvent, flight: FlightInfo): Boolean {
        if (p.airlines.isNotEmpty() && flight.airlineCode !in p.airlines) return false
        if (p.aircrafts.isNotEmpty() && flight.aircraft !in p.aircrafts) return false
        if (p.minPrice > 0 && flight.price < p.minPrice) return false
        if (p.maxPrice > 0 && flight.price > p.maxPrice) return false
        val hour = leaveHour(flight)
        if (hour != null && (hour < p.minTime || hour > p.maxTime)) return false
        if (p.isCharter != p.isSystem) {
            val ticket = flight.systemKey?.get(FlightDetailKey.VALUE.label)
            val wanted = if (p.isCharter) TicketType.CHARTER.label else TicketType.SYSTEMIC.label
            if (ticket != wanted) return false
        }
        if (p.isEconomy != p.isBusiness) {
            val business = flight.classType.equals("business", ignoreCase = true)
            if (business != p.isBusiness) return false
        }
        return true
    }

    private fun leaveHour(flight: FlightInfo): Int? =
        flight.leaveDateTime?.substringAfter('T', "")?.take(2)?.toIntOrNull()
}
