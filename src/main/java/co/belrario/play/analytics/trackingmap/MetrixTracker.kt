package co.belrario.play.analytics.trackingmap

import co.belrario.play.global.enums.BusinessType
import ir.metrix.sdk.Metrix
import ir.metrix.sdk.MetrixCurrency

/**
 * Sends events and revenues to Metrix. Attribute values go as text; the business, when given, is
 * added as one more attribute.
 */
object MetrixTracker {
    @JvmField val instance = this

    fun sendEvent(eventName: String, map: Map<String, Any>?) {
        Metrix.newEvent(eventName, map?.mapValues { it.value.toString() } ?: emptyMap())
    }

    fun sendEvent(businessType: BusinessType, eventName: String, map: Map<String, Any>?) {
        sendEvent(eventName, (map ?: emptyMap()) + ("businessType" to businessType.name))
    }

    fun trackRevenue(eventName: String, orderId: String, amount: Double, currency: MetrixCurrency) {
        Metrix.newRevenue(eventName, amount, currency, orderId)
    }
}
