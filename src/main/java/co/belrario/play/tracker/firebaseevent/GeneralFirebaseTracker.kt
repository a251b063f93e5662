package co.belrario.play.tracker.firebaseevent

import co.belrario.play.global.enums.BusinessType

/**
 * Firebase events that belong to no business go out with the global attributes; the others are
 * handed to the tracker of their business.
 */
object GeneralFirebaseTracker : FirebaseTracker() {
    @JvmField val instance = this

    override fun sendEvent(eventName: String, attributes: Map<String, Any>?) {
        val bundle = getGlobalAttribute()
        bundle.putAll(getBundle(attributes))
        logEvent(eventName, bundle)
    }

    fun sendEvent(businessType: BusinessType, eventName: String, attributes: Map<String, Any>?) {
        when (businessType) {
            BusinessType.DomesticFlight -> DomesticFlightFirebaseTracker.sendEvent(eventName, attributes)
            BusinessType.InternationalFlight -> InternationalFlightFirebaseTracker.sendEvent(eventName, attributes)
            BusinessType.DomesticTrain -> TrainFirebaseTracker.sendEvent(eventName, attributes)
            BusinessType.DomesticBus -> BusFirebaseTracker.sendEvent(eventName, attributes)
            BusinessType.Hotel -> HotelFirebaseTracker.sendEvent(eventName, attributes)
            else -> sendEvent(eventName, attributes)
        }
    }

    /**
     * The route of a search: origin, destination and the business it belongs to.
     */
    fun buildParams(origin: String?, destination: String?, businessType: String): Map<String, Any> =
            mapOf("origin" to (origin ?: ""), "destination" to (destination ?: ""), "item_category" to businessType)

    fun getRouteParams(origin: String?, destination: String?, businessType: String) = buildParams(origin, destination, businessType)
}
