/*
 * Routes a named analytics event, with an optional attribute map, to one backend chosen by tracker
 * type: Firebase, WebEngage, Adjust or Metrix. WebEngage receives an event only while the loaded
 * configuration does not list it as disabled, and this check runs on every event. The overload
 * that takes a business type passes it on to Firebase and Metrix. For WebEngage, that overload
 * picks a separate analytics class for each business.
 */
package co.belrario.play.analytics

import co.belrario.play.analytics.trackingmap.MetrixTracker
import co.belrario.play.analytics2.BusSearchAnalytics
import co.belrario.play.analytics2.FlightSearchAnalytics
import co.belrario.play.analytics2.HotelSearchAnalytics
import co.belrario.play.analytics2.InternationalFlightAnalytics
import co.belrario.play.analytics2.TrainAnalytics
import co.belrario.play.analytics2.WebEngageHelper
import co.belrario.play.enums.AnalyticsTracker as TrackerType
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.repository.ConfigRepository
import co.belrario.play.tracker.firebaseevent.GeneralFirebaseTracker

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

import java.util.Objects

object TrackerManager {
    @JvmField val instance = this

    /**
     * Read from the configuration on each access, so a change to the disabled features applies to
     * the next event. The configuration must already be loaded, because a null one throws instead
     * of yielding false.
     */
    private val isWebEngageEnable: Boolean
        get() = !Objects.requireNonNull(ConfigRepository.getInstance().configure)!!.disabledFeatures.contains("webEngage")

    fun sendEvent(trackerType: TrackerType, eventName: String, map: Map<String, Any>?) {
        when (trackerType) {
            TrackerType.FIREBASE -> GeneralFirebaseTracker.sendEvent(eventName, map)
            TrackerType.WEB_ENGAGE -> {
                if (isWebEngageEnable) {
                    val analytics = WebEngageHelper.getAnalytics()
                    analytics.track(eventName, map)
                }
            }
            // Adjust receives only the event name; the attribute map is dropped.
            TrackerType.ADJUST -> Adjust.trackEvent(AdjustEvent(eventName))
            TrackerType.METRIX -> MetrixTracker.sendEvent(eventName, map)
        }
    }

    /**
     * Same behaviour as sendEvent under another name; sendGeneralEvent below is a second alias.
     */
    fun track(trackerType: TrackerType, eventName: String, map: Map<String, Any>?) = sendEvent(trackerType, eventName, map)

    fun sendGeneralEvent(trackerType: TrackerType, eventName: String, map: Map<String, Any>?) = sendEvent(trackerType, eventName, map)

    fun sendEvent(trackerType: TrackerType, businessType: BusinessType, eventName: String, map: Map<String, Any>?) {
        // Unlike the three-argument overload, ADJUST falls into the empty branch here, so it
        // records nothing.
        when (trackerType) {
            TrackerType.FIREBASE -> GeneralFirebaseTracker.sendEvent(businessType, eventName, map)
            TrackerType.WEB_ENGAGE -> {
                if (isWebEngageEnable) {
                    sendWebEngageEvent(businessType, eventName, map)
                }
            }
            TrackerType.METRIX -> MetrixTracker.sendEvent(businessType, eventName, map)
            else -> {
            }
        }
    }

    /**
     * A new analytics object is built for each event; business types other than the five listed
     * send nothing.
     */
    private fun sendWebEngageEvent(businessType: BusinessType, eventName: String, map: Map<String, Any>?) {
        when (businessType) {
            BusinessType.DomesticFlight -> FlightSearchAnalytics().trackEvent(eventName, map)
            BusinessType.DomesticTrain -> TrainAnalytics().trackEvent(eventName, map)
            BusinessType.DomesticBus -> BusSearchAnalytics().trackEvent(eventName, map)
            BusinessType.InternationalFlight -> InternationalFlightAnalytics().trackEvent(eventName, map)
            BusinessType.Hotel -> HotelSearchAnalytics().trackEvent(eventName, map)
            else -> {
            }
        }
    }
}
