/*
 * Does for domestic flights what the bus tracker does: it caches attributes across events until
 * the next search, and builds maps for a flight search and for a flight picked from a list. The
 * price comes from the flight's adult fare, and the quantity from the passenger count in the
 * search request.
 */
package co.belrario.play.tracker.firebaseevent

import android.os.Bundle
import co.belrario.play.domesticflight.model.FlightSearchParams as DomesticFlightSearchRequestModel
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.FlightAgeType
import co.belrario.play.helper.retrofit.common.flight.FlightInfo
import com.google.firebase.analytics.FirebaseAnalytics.Event
import com.google.firebase.analytics.FirebaseAnalytics.Param
import java.util.Locale

object DomesticFlightFirebaseTracker : FirebaseTracker() {
    @JvmField val instance = this

    /**
     * Reset to the global attributes on each search event and added to by every other event.
     */
    private var cacheAttributes: Bundle = getGlobalAttribute()

    override fun sendEvent(eventName: String, attributes: Map<String, Any>?) {
        val bundle = getBundle(attributes)
        // A new search starts a fresh set of cached attributes
        if (eventName == Event.SEARCH)
            cacheAttributes = getGlobalAttribute()

        if (bundle.size() !=0 )
            cacheAttributes.putAll(bundle)

        logEvent(eventName, cacheAttributes)
    }

    fun getSearchParams(searchParams: DomesticFlightSearchRequestModel): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map[Param.ITEM_CATEGORY] = BusinessType.DomesticFlight.name
        map["origin"] = searchParams.origin
        map["destination"] = searchParams.destination
        // Sum of the three passenger counts, e.g. 2 adults, 1 child and 0 infants give 3. Unlike
        // QUANTITY in getSelectedProduct, it is not converted to Long.
        map["number_of_passengers"] = searchParams.adult + searchParams.child + searchParams.infant
        return map
    }

    fun getSelectedProduct(searchParams: DomesticFlightSearchRequestModel, flightInfo: FlightInfo, position: Int, isReturn: Boolean): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        // Airline code and flight number with no separator, e.g. XY and 123 give XY123.
        map[Param.ITEM_ID] = String.format(Locale.ENGLISH,"%s%s", flightInfo.airlineCode, flightInfo.flightNumber)
        // Missing aircraft, airline or cabin values become empty strings, since the map cannot
        // hold nulls.
        map[Param.ITEM_VARIANT] = flightInfo.aircraftType ?: ""
        map[Param.ITEM_BRAND] = flightInfo.airlineName ?: ""
        // Always the adult fare, whatever the passenger mix.
        map[Param.VALUE] = getDomesticFlightPriceProduct(flightInfo,FlightAgeType.ADULT)
        map[Param.CURRENCY] = "USD"
        map[Param.QUANTITY] = getNumberOfPassenger(searchParams)
        map[Param.TRAVEL_CLASS] = flightInfo.cabinClass ?: ""
        map[Param.INDEX] = position.toLong()
        map[Param.ITEM_LIST] = if (isReturn) "DomesticFlightReturnList" else "DomesticFlightDepartureList"
        return map
    }

    /**
     * Picks the fare field matching the age type; any other value falls back to the adult fare.
     */
    private fun getDomesticFlightPriceProduct(flight: FlightInfo, ageType: FlightAgeType): Long = when (ageType) {
        FlightAgeType.ADULT -> flight.adultPrice
        FlightAgeType.CHILD -> flight.childPrice
        FlightAgeType.INFANT -> flight.infantPrice
        else -> flight.adultPrice
    }

    private fun getNumberOfPassenger(searchParams: DomesticFlightSearchRequestModel): Long = (searchParams.adult + searchParams.child + searchParams.infant).toLong()

}
