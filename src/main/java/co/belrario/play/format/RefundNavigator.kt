package co.belrario.play.format

import android.content.Context
import android.content.Intent
import android.net.Uri
import co.belrario.play.global.activity.ProductActivity
import co.belrario.play.global.enums.ProductType

/**
 * Opens the refund request of one order (RefundDetailFragment, then ChooseRefundKindFragment) in the
 * product host activity, through the refund deep link of its navigation graph. The date shown on
 * the refund screen travels as the activity's "date_time_refund_key" extra.
 */
object RefundNavigator {

    private const val CHARTER_TICKET = "Charter"

    /** Bus: the proposal id is the provider id of the refund enquiry. */
    fun open(context: Context, departureDate: String, orderId: Long, proposalId: String) =
        start(context, departureDate, orderId, proposalId, ProductType.Bus)

    /** Train: the proposal id is the provider id of the refund enquiry. */
    fun openRefund(context: Context, departureDate: String, orderId: Long, proposalId: String) =
        start(context, departureDate, orderId, proposalId, ProductType.Train)

    /**
     * Flights: the domestic rows pass their ticket type ("Charter", "System", ...), the
     * international rows the provider's logo (a URL, or null).
     */
    fun openRefund(context: Context, departureDate: String, orderId: Long, ticketTypeOrLogo: String?, providerId: String) {
        if (ticketTypeOrLogo != null && !ticketTypeOrLogo.contains("/"))
            start(context, departureDate, orderId, providerId, ProductType.DomesticFlight, isCharter = ticketTypeOrLogo.equals(CHARTER_TICKET, true))
        else
            scheduleReminder(context, departureDate, orderId, ticketTypeOrLogo, providerId)
    }

    /** International flight refund, from the trip detail's menu. */
    fun scheduleReminder(context: Context, departureDate: String, orderId: Long, providerLogo: String?, providerId: String) =
        start(context, departureDate, orderId, providerId, ProductType.InternationalFlight, providerLogo)

    /** International hotel: the provider's order id is the provider id of the refund enquiry. */
    fun navigate(context: Context, checkIn: String, checkOut: String, orderId: Long, providerId: String) =
        start(context, "$checkIn - $checkOut", orderId, providerId, ProductType.InternationalHotel)

    /** Bus rows pass a departure date, hotel rows their check-in and check-out dates. */
    fun navigateToRefund(
        context: Context,
        departureDate: String? = null,
        checkIn: String? = null,
        checkout: String? = null,
        orderId: Long,
        providerId: String
    ) {
        if (checkIn != null) navigate(context, checkIn, checkout ?: "", orderId, providerId)
        else open(context, departureDate ?: "", orderId, providerId)
    }

    private fun start(
        context: Context, date: String, orderId: Long, providerId: String, productType: ProductType,
        providerLogo: String? = null, isCharter: Boolean = false
    ) {
        val link = Uri.parse("alibabair://in-app/refund").buildUpon()
            .appendQueryParameter("order-id", orderId.toString())
            .appendQueryParameter("provider-id", providerId)
            .appendQueryParameter("product-type", productType.value.toString())
            .appendQueryParameter("provider-logo", providerLogo ?: "")
            .appendQueryParameter("is-charter", isCharter.toString())
            .build().toString()
        context.startActivity(
            Intent(context, ProductActivity::class.java)
                .putExtra("action", link)
                .putExtra("date_time_refund_key", date)
        )
    }
}
