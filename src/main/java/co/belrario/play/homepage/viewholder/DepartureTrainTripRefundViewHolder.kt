/*
 * Supplies BaseTrainRefundViewHolder with row index 0, the general ticket refund-rules title, and
 * the departure-specific refund-request button text. All strings come from the binding root's
 * context.
 */
package co.belrario.play.homepage.viewholder

import co.belrario.play.R
import co.belrario.play.databinding.AdapterTripRefundItemBinding

class DepartureTrainTripRefundViewHolder(
    adapterTripRefundItemBinding: AdapterTripRefundItemBinding
) : BaseTrainRefundViewHolder(adapterTripRefundItemBinding) {

    override fun getRefundTripTitle(): String {
        return  adapterTripRefundItemBinding.root.context.getString(R.string.refund_rules_of_ticket)
    }

    override fun getRefundButtonText(): String {
        return  adapterTripRefundItemBinding.root.context.getString(R.string.refund_request_departure)
    }

    override fun getRowItem(): Int = 0
}
