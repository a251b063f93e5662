/*
 * Binds a bus ticket order into the refund card and is left open for subclasses to supply the
 * title and button text. bind acts only when the order is a TicketResponse.TicketResult. It
 * converts the order's refund policy strings into fee and penalty rules for the list, then wires
 * the expand click. The refund button opens the refund screen only when the order has a
 * proposalId.
 */
package co.belrario.play.homepage.viewholder

import co.belrario.play.databinding.AdapterTripRefundItemBinding
import co.belrario.play.format.RefundNavigator
import co.belrario.play.global.model.RefundRule
import co.belrario.play.helper.retrofit.model.booking.TicketResponse
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel

abstract class BaseBusTripRefundViewHolder(adapterTripRefundItemBinding: AdapterTripRefundItemBinding) :
    BaseTripRefundViewHolder(adapterTripRefundItemBinding) {


    override fun bind(
        order: OrderBaseModel?,
        passengers: MutableList<TripPaxItemModel>,
        routDetail: RouteDetailModel?
    ) {
        // Any other order type leaves the card untouched, so views keep whatever a previous
        // binding set.
        if (order is TicketResponse.TicketResult) {
            adapterTripRefundItemBinding.run {
                refundTitle.text = getRefundTripTitle()
                refundRequest.text = getRefundButtonText()
                setupRecyclerView(generateRefundRulesList(order.refundPolicy))
                setOnExpandClick()
                // The proposalId is sent as the provider id. When it is null, the listener is
                // cleared so a recycled row cannot keep another order's refund action.
                order.proposalId?.let { setOnRefundClickHandler(order.departureDate, order.orderId, providerId = it) }
                    ?: refundRequest.setOnClickListener(null)
            }
        }
    }

    // Only entries with a ":" separator become rules: the part before it and the part after it.
    private fun generateRefundRulesList(rules: List<String>?): List<RefundRule> = mutableListOf<RefundRule>().apply {
        rules?.forEach {
            // For example, "10%:24h" gives fee "10%" and penalty "24h", and "a:b:c" keeps only "a"
            // and "b".
            if (it.contains(":") && it.split(":").size > 1) {
                add(
                    RefundRule(
                        fee = it.split(":")[0],
                        penalty = it.split(":")[1]
                    )
                )
            }

        }
    }

    /**
     * The click handler captures these values at bind time, so rebinding replaces it with the new
     * order's data.
     */
    private fun setOnRefundClickHandler(departureDateTime: String, orderId: Long, providerId: String) {
        adapterTripRefundItemBinding.refundRequest.setOnClickListener {
            RefundNavigator
                .navigateToRefund(
                    context = adapterTripRefundItemBinding.root.context,
                    departureDate = departureDateTime,
                    orderId = orderId,
                    providerId = providerId)
        }
    }
}
