/*
 * Sends hotel events to Firebase from a singleton that keeps one attribute set across calls, and
 * builds the maps those events carry. A "search" event resets the set, and each later event merges
 * its own attributes into it. So selection and cart events still carry the search keys unless they
 * overwrite them. The builders only turn search parameters, a chosen hotel or a cart summary into
 * maps for sendEvent.
 */
package co.belrario.play.tracker.firebaseevent

import co.belrario.play.global.enums.BusinessType
import co.belrario.play.helper.retrofit.hotel.HotelSearchResponse
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam
import co.belrario.play.internationalhotel.model.HotelExtraSearchParams
import co.belrario.play.utils.AppUtils

object HotelFirebaseTracker : FirebaseTracker() {
    @JvmField val instance = this

    /**
     * Mutable, and shared by every event until the next search replaces it.
     */
    private var cacheAttributes = getGlobalAttribute()
    override fun sendEvent(eventName: String, attributes: Map<String, Any>?) {
        val bundle = getBundle(attributes)
        // A new search starts over from the global attributes
        if (eventName == "search")
            cacheAttributes = getGlobalAttribute()
        // An empty bundle leaves the cache as it is, but the event is still logged.
        if (bundle.size() != 0)
            cacheAttributes.putAll(bundle)
        logEvent(eventName, cacheAttributes)
    }

    /**
     * Missing extra parameters become empty strings, so every key is present.
     */
    fun getHotelSearchParams(hotelSearchParam: HotelSearchParam, params: HotelExtraSearchParams?): Map<String, Any> {
        return mapOf(
                "item_id" to hotelSearchParam.destination.type,
                "country_code" to (params?.countryCode ?: ""),
                "state" to (params?.state ?: ""),
                "country" to (params?.country ?: ""),
                "item_category" to BusinessType.Hotel.name,
                "destination" to (params?.name ?: ""),
                "number_of_rooms" to hotelSearchParam.rooms.size.toLong(),
                "number_of_nights" to AppUtils.getDaysDifference(hotelSearchParam.checkIn, hotelSearchParam.checkOut).toLong(),
                "number_of_passengers" to numberOfIntHotelPassenger(hotelSearchParam.rooms))
    }

    fun getSelectedHotelParams(hotelData: HotelSearchResponse.HotelItem, isDomesticHotel: Boolean): Map<String, Any> {
        // Domestic hotels report the fa name, and all others report the en name.
        return mapOf(
                "hotel_name" to if (isDomesticHotel) hotelData.name.fa else hotelData.name.en,
                "value" to hotelData.minPrice,
                "currency" to "USD",
                "score" to hotelData.score.toLong(),
                "star" to hotelData.star.toLong())
    }

    /**
     * Rooms with 2 adults plus 1 child and with 1 adult give 4, and an empty list gives 0.
     */
    private fun numberOfIntHotelPassenger(rooms: MutableList<HotelSearchParam.Room>): Long {
        var adultCounter = 0
        var childCounter = 0
        for (element in rooms) {
            adultCounter += element.adults.size
            childCounter += element.children.size
        }
        return (adultCounter + childCounter).toLong()
    }

    fun getAddToCartFirebaseBundle(numberOfNight: Long, totalPrice: Long, star: Float, score: Float, name: String?): Map<String, Any> {
        // toLong truncates score and star, so 4.7 becomes 4.
        return mapOf(
                "hotel_name" to name.toString(),
                "score" to score.toLong(),
                "star" to star.toLong(),
                "number_of_nights" to numberOfNight,
                "currency" to "USD",
                "value" to totalPrice
        )
    }

}
