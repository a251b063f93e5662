/*
 * Sends bus-related Firebase events through a cached attribute bundle, and builds the attribute
 * maps for bus searches and selected bus results. Each event merges its attributes into the cache,
 * so later events in the same search still carry earlier values.
 */
package co.belrario.play.tracker.firebaseevent

import android.os.Bundle
import co.belrario.play.domesticbus.model.BusAvailableResult
import co.belrario.play.domesticbus.model.SearchDomesticBusRequest
import co.belrario.play.global.enums.BusinessType
import com.google.firebase.analytics.FirebaseAnalytics.Event
import com.google.firebase.analytics.FirebaseAnalytics.Param
import java.util.Locale

object BusFirebaseTracker : FirebaseTracker() {
    @JvmField val instance = this

    /**
     * Shared across events and reset only by a search event, so the whole bundle goes to logEvent
     * each time.
     */
    private var cacheAttributes: Bundle = getGlobalAttribute()

    override fun sendEvent(eventName: String, attributes: Map<String, Any>?) {
        val bundle = getBundle(attributes)
        // A new search starts a fresh set of cached attributes
        if (eventName == Event.SEARCH) {
            cacheAttributes = getGlobalAttribute()
        }

        if (bundle.size() != 0)
            // putAll overwrites equal keys: a search with origin A, then a select event with
            // item_id X, logs the second event with both origin A and item_id X.
            cacheAttributes.putAll(bundle)

        logEvent(eventName, cacheAttributes)
    }

    fun getSearchParams(searchParams: SearchDomesticBusRequest): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map[Param.ITEM_CATEGORY] = BusinessType.DomesticBus.name
        map["origin"] = searchParams.originShowName
        map["destination"] = searchParams.destinationShowName
        return map
    }

    fun getEcommerceDomesticBusSelectProduct(busInfo: BusAvailableResult, position: Int, isReturn: Boolean): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        // Joins three fields with spaces, e.g. supplier S, company token C and bus type V give "S
        // C V".
        map[Param.ITEM_ID] = String.format(Locale.ENGLISH, "%s %s %s", busInfo.supplier, busInfo.companyToken, busInfo.busType)
        map[Param.ITEM_VARIANT] = busInfo.busType
        map[Param.ITEM_BRAND] = busInfo.companyName
        map[Param.VALUE] = busInfo.price
        map[Param.CURRENCY] = "USD"
        map[Param.QUANTITY] = 1
        map["bus_supplier"] = busInfo.supplier
        // Converted to Long so getBundle stores it with putLong.
        map[Param.INDEX] = position.toLong()
        map[Param.ITEM_LIST] = if (isReturn) "DomesticBusReturnList" else "DomesticBusDepartureList"
        return map
    }
}
