/*
 * Logs domestic train events to Firebase from a singleton that keeps one attribute set. Each
 * "search" event resets the set, and later events extend it. The builders map a search request, or
 * the chosen departing or returning offer, into attributes for sendEvent.
 */
package co.belrario.play.tracker.firebaseevent

import co.belrario.play.global.enums.BusinessType
import co.belrario.play.helper.train.TrainOffer
import co.belrario.play.train.model.SearchTrainRequest
import java.util.Locale

object TrainFirebaseTracker : FirebaseTracker() {
    @JvmField val instance = this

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

    fun getSearchParams(searchParams: SearchTrainRequest): Map<String, Any>{
        return mapOf("item_category" to BusinessType.DomesticTrain.name,
        "origin" to searchParams.origin,
        "destination" to searchParams.destination,
        "number_of_passengers" to (searchParams.adult + searchParams.child + searchParams.infant),
        "travel_class" to (if (searchParams.isExclusiveCompartment) "exclusive" else "non_exclusive"),
        "pax_type" to searchParams.ticketType.name)
    }

    fun getSelectedProduct(searchParams: SearchTrainRequest, departing: TrainOffer?, returning: TrainOffer?, position: Int, isReturn: Boolean): Map<String, Any> {
        // isReturn picks which offer describes the item. For the value, a round trip on the return
        // step adds both costs: 500 plus 300 gives 800, and a missing returning cost counts as 0.
        // Otherwise the departing cost is used, or 0 when it is missing.
        val train = if (isReturn) returning else departing
        // Round trip total only counts when the departing offer is known
        val value = if (searchParams.isReturn && isReturn) (departing?.cost?.plus(returning?.cost ?: 0L) ?: 0L) else departing?.cost ?: 0L
        // Quantity counts every passenger type, infants included.
        val quantity = (searchParams.adult + searchParams.child + searchParams.infant).toLong()
        val locale = Locale.ENGLISH
        // A missing wagon or company name becomes an empty string.
        return mapOf("item_id" to String.format(locale, "%s", train?.trainNumber),
                "item_name" to String.format(locale, "%s", train?.trainNumber),
                "item_variant" to (train?.wagonName ?: ""),
                "item_brand" to (train?.companyName ?: ""),
                "value" to value,
                "currency" to "USD",
                "quantity" to quantity,
                "index" to position.toLong())
    }
}
