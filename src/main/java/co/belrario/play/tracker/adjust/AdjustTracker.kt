/*
 * Forwards push tokens and revenue events to the Adjust SDK; trackRevenue attaches the amount,
 * currency and order id to the named event before sending it.
 */
package co.belrario.play.tracker.adjust

import android.content.Context

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

object AdjustTracker{
    @JvmField val instance = this

    fun sendPushNotificationToken(pushNotificationToken: String, context: Context){
        Adjust.setPushToken(pushNotificationToken, context)
    }

    fun trackRevenue(eventName: String, orderId: String, amount: Double, currencyUnit: String) {
        val event = AdjustEvent(eventName).apply {
            setRevenue(amount, currencyUnit)
            setOrderId(orderId)
        }

        Adjust.trackEvent(event)
    }
}
