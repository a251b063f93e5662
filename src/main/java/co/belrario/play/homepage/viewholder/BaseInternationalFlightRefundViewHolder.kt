/*
 * Shows a refund request button on a trip refund row when the bound order is an international
 * flight itinerary, and sets that button to open the refund flow. bind hides the title and
 * divider, takes the button text from the subclass, and reads the departure time, provider logo
 * and provider id from the itinerary item at the subclass's row index. The click handler captures
 * these with the order id and passes them to RefundNavigator. Orders of any other type leave the
 * views unchanged.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import co.belrario.play.databinding.AdapterTripRefundItemBinding
import co.belrario.play.format.RefundNavigator
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse.ItineraryData
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel

abstract class BaseInternationalFlightRefundViewHolder(
    adapterTripRefundItemBinding: AdapterTripRefundItemBinding
): BaseTripRefundViewHolder(adapterTripRefundItemBinding){
    override fun bind(
        order: OrderBaseModel?,
        passengers: MutableList<TripPaxItemModel>,
        routDetail: RouteDetailModel?
    ) {
        // A null order or an order of another type skips the whole block, so the views keep the
        // state set by the layout or by an earlier bind.
        if (order is ItineraryData){
            adapterTripRefundItemBinding.refundRequest.visibility = View.VISIBLE
            adapterTripRefundItemBinding.refundTitle.visibility = View.GONE
            adapterTripRefundItemBinding.divider.visibility = View.GONE
            adapterTripRefundItemBinding.refundRequest.text = getRefundButtonText()
            // getRowItem() picks one entry in items, and all three fields come from that same
            // entry; an index past the end of items throws.
            val departureDateTime: String = order.items[getRowItem()].departureDateTime
            val orderId: Long = order.id
            val providerLogo: String? = order.items[getRowItem()].providerLogo
            val providerId: String = order.items[getRowItem()].providerId
            setOnRefundClickHandler(departureDateTime, orderId, providerLogo, providerId)
        }
    }

    private fun setOnRefundClickHandler(
        departureDateTime: String,
        orderId: Long,
        providerLogo: String?,
        providerId: String
    ) {
        // Each bind replaces the listener, so a recycled holder opens the refund flow with the
        // values from its latest bind.
        adapterTripRefundItemBinding.refundRequest.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                RefundNavigator.openRefund(
                    adapterTripRefundItemBinding.root.context,
                    departureDateTime, orderId, providerLogo, providerId
                )
            }
        })
    }
}
