/*
 * Binds an international hotel order into the shared refund card layout, showing only the refund
 * button and hiding the title and divider. bind ignores any order that is not an
 * IntHotelOrderDetailResult. When the button is tapped, it opens the refund screen with the stay's
 * check-in and check-out dates instead of a departure date.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import co.belrario.play.R
import co.belrario.play.databinding.AdapterTripRefundItemBinding
import co.belrario.play.format.RefundNavigator
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailResult
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel

class InternationalHotelRefundViewHolder(adapterTripRefundItemBinding: AdapterTripRefundItemBinding) :
    BaseTripRefundViewHolder(adapterTripRefundItemBinding) {
    override fun bind(
        order: OrderBaseModel?,
        passengers: MutableList<TripPaxItemModel>,
        routDetail: RouteDetailModel?
    ) {
        if (order is IntHotelOrderDetailResult) {
            adapterTripRefundItemBinding.run {
                // Visibility is set on every bind because this holder hides views that the bus
                // holder relies on.
                refundRequest.visibility = View.VISIBLE
                refundTitle.visibility = View.GONE
                divider.visibility = View.GONE
                refundRequest.text = getRefundButtonText()
                // order.id is passed as the order id, while details.orderId goes in as the
                // provider id.
                setOnRefundClickHandler(order.details.detail.checkIn, order.details.detail.checkOut, order.id, order.details.orderId)
            }
        }
    }

    override fun getRowItem(): Int {
        return 0
    }
    override fun getRefundButtonText(): String {
        return adapterTripRefundItemBinding.root.context.getString(R.string.refund_hotel)
    }

    override fun getRefundTripTitle(): String {
        // The title stays empty because the title view is hidden in bind.
        return ""
    }

    private fun setOnRefundClickHandler(checkIn: String, checkOut: String, orderId: Long, providerId: String) {
        adapterTripRefundItemBinding.refundRequest.setOnClickListener {
            RefundNavigator
                .navigateToRefund(
                    context = adapterTripRefundItemBinding.root.context,
                    checkIn = checkIn,
                    checkout = checkOut,
                    orderId = orderId,
                    providerId = providerId)
        }
    }
}
