/*
 * Fills a refund card for domestic flight orders, and acts only when the order is a
 * BookingDetailResponse.BookingDetail. It sets the title and button text from the subclass hooks.
 * It turns the chosen item's domesticRefundPolicy map into RefundRule rows for the list and wires
 * the expand toggle. It then attaches a refund click that opens RefundNavigator with that item's
 * departure time, booking id, ticket type and provider id. The item is chosen by getRowItem(),
 * which is read again at each step.
 */
package co.belrario.play.homepage.viewholder

import co.belrario.play.databinding.AdapterTripRefundItemBinding
import co.belrario.play.format.RefundNavigator
import co.belrario.play.global.model.RefundRule
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.helper.retrofit.model.search.BookingDetailResponse
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel

abstract class BaseDomesticFlightTripRefundViewHolder(
    adapterTripRefundItemBinding: AdapterTripRefundItemBinding
) : BaseTripRefundViewHolder(adapterTripRefundItemBinding) {

    override fun bind(
        order: OrderBaseModel?,
        passengers: MutableList<TripPaxItemModel>,
        routDetail: RouteDetailModel?
    ) {
        // Any other order type, or null, leaves the card's views and listeners as a previous bind
        // set them.
        if (order is BookingDetailResponse.BookingDetail) {
            adapterTripRefundItemBinding.refundTitle.text = getRefundTripTitle()
            adapterTripRefundItemBinding.refundRequest.text = getRefundButtonText()

            (order.items)[getRowItem()].domesticRefundPolicy.let {
                // A null policy map gives an empty list, so the card shows no rule rows.
                setupRecyclerView(generateRefundRulesList(it))
            }
            setOnExpandClick()
            //to show refund button condition
            order.items[getRowItem()].ticketTypeEnum?.let {
                // Without a ticket type the refund button's listener is removed.
                setOnRefundClickHandler(order.items[getRowItem()].departureDateTime,(order.bookingId),
                    it,order.items[getRowItem()].providerId)
            } ?: adapterTripRefundItemBinding.refundRequest.setOnClickListener(null)
        }
    }

    /**
     * Entries keep the map's own iteration order, so {A=x, B=y} becomes [RefundRule(A, x),
     * RefundRule(B, y)].
     */
    private fun generateRefundRulesList(rules: Map<String, String>?): MutableList<RefundRule> {
        val list: MutableList<RefundRule> = ArrayList()
        rules?.entries?.forEach {
            list.add(RefundRule(it.key, it.value))
        }
        return list
    }

    /**
     * The arguments are captured when bind runs, so a click uses the values from the latest bind.
     */
    private fun setOnRefundClickHandler(departureDateTime :String,orderId : Long,ticketType :String, providerId :String) {
        adapterTripRefundItemBinding.refundRequest.setOnClickListener {
            RefundNavigator.openRefund(
                adapterTripRefundItemBinding.root.context,
                departureDateTime,
                orderId,
                ticketType,
                providerId
            )
        }
    }
}
