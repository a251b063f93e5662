/*
 * Logs international flight events to Firebase from a singleton that carries one attribute set
 * from a "search" event through later events, merging each event's attributes into it. The two
 * builders turn a search request or a chosen proposal into maps for sendEvent. Both count
 * passengers as adults plus children plus infants.
 */
package co.belrario.play.tracker.firebaseevent

import android.text.TextUtils
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.internationalflight.model.InternationalFlightProposalGroup
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest
import java.util.Locale

object InternationalFlightFirebaseTracker : FirebaseTracker() {
    @JvmField val instance = this

    /**
     * Shared by every event until the next search replaces it.
     */
    private var cacheAttributes = getGlobalAttribute()

    override fun sendEvent(eventName: String, attributes: Map<String, Any>?) {
        val bundle = getBundle(attributes)
        // A new search starts over from the global attributes
        if (eventName == "search")
            cacheAttributes = getGlobalAttribute()
        if (bundle.size() != 0)
            cacheAttributes.putAll(bundle)
        logEvent(eventName, cacheAttributes)
    }

    /**
     * number_of_passengers here is an Int sum, while the selected product's quantity is a Long.
     */
    fun getSearchParams(searchParams: SearchInternationalFlightRequest): Map<String, Any>{
        return mapOf("item_category" to BusinessType.InternationalFlight.name,
        "origin" to searchParams.originCityModel.domainCode,
        "destination" to searchParams.destinationCityModel.domainCode,
        "number_of_passengers" to (searchParams.adult.toInt() + searchParams.child.toInt() + searchParams.infant.toInt()))
    }

    fun getSelectedProduct(flightInfo: InternationalFlightProposalGroup, searchParams: SearchInternationalFlightRequest, position: Int, totalPrice: Long): Map<String, Any> {
        val locale = Locale.ENGLISH
        // Only the first leg is read, so flightDetails needs at least one entry.
        val firstLeg = flightInfo.flightDetails[0]
        // item_id uses the marketing carrier and falls back to the operating carrier when the
        // marketing one is null or empty. item_list names the one-way or two-way result list that
        // the position index refers to.
        return mapOf(
                "item_id" to String.format(locale, "%s", if(TextUtils.isEmpty(firstLeg.marketingCarrier)) firstLeg.operatingCarrier else firstLeg.marketingCarrier),
                "item_name" to String.format(locale, "%s", firstLeg.flightNumber),
                "item_variant" to firstLeg.aircraft,
                "item_brand" to flightInfo.airlineName,
                "value" to totalPrice,
                "currency" to "USD",
                "quantity" to getNumberOfPassenger(searchParams),
                "travel_class" to flightInfo.cabinTypeName,
                "index" to position.toLong(),
                "item_list" to if (searchParams.isTwoWays) "InternationalFlightTwoWayList" else "InternationalFlightOneWayList")

    }

    private fun getNumberOfPassenger(request: SearchInternationalFlightRequest): Long {
        return (request.adult.toLong() + request.child.toLong() + request.infant.toLong())
    }
}
