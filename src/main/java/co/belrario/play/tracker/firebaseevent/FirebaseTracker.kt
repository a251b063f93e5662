/*
 * Base for the Firebase trackers: subclasses decide how events are sent. They share logging, the
 * global starting attributes, a purchase map and the conversion of attribute maps to bundles.
 */
package co.belrario.play.tracker.firebaseevent

import android.os.Bundle
import androidx.core.os.bundleOf
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.utils.CommonUtils
import com.google.firebase.analytics.FirebaseAnalytics.Param

abstract class FirebaseTracker {

    /**
     * Any exception from Firebase is logged and swallowed, so a failed analytics call does not
     * reach the caller.
     */
    open fun logEvent(eventName: String, bundle: Bundle?){
        try {
            GlobalApplication.getFirebaseAnalytics().logEvent(eventName, bundle)
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * Returns a new bundle on each call, which lets subclasses reset their caches without sharing
     * one instance.
     */
    protected fun getGlobalAttribute(): Bundle = bundleOf("app_store_name" to "GooglePlay")
    abstract fun sendEvent(eventName: String, attributes: Map<String, Any>?)

    fun getEcommercePurchase(totalPaid: Long, orderId: String): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        map[Param.TRANSACTION_ID] = orderId
        map[Param.AFFILIATION] = "Alibaba Online Booking"
        map[Param.CURRENCY] = "USD"
        map[Param.VALUE] = totalPaid
        return map
    }

    // Only String, Long and Int values are copied into the bundle
    internal fun getBundle(attributes: Map<String,Any>?): Bundle {
        // A null map gives an empty bundle, which the subclasses take as nothing to merge.
        val bundle = Bundle()
        attributes?.let {
            for ((key, value) in it) {
                when (value) {
                    is String -> bundle.putString(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Int -> bundle.putInt(key, value)
                }
            }
        }
        return bundle
    }
}
