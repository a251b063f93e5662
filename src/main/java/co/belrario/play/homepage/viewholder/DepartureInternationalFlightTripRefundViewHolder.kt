/*
 * Supplies BaseInternationalFlightRefundViewHolder with row index 0 and the general ticket
 * refund-rules title and refund-request button text, rather than the departure-specific strings
 * the other departure holders use.
 */
package co.belrario.play.homepage.viewholder

import co.belrario.play.R
import co.belrario.play.databinding.AdapterTripRefundItemBinding

class DepartureInternationalFlightTripRefundViewHolder(
    adapterTripRefundItemBinding: AdapterTripRefundItemBinding
) : BaseInternationalFlightRefundViewHolder(adapterTripRefundItemBinding) {

    override fun getRowItem(): Int = 0

    override fun getRefundTripTitle(): String {
        return adapterTripRefundItemBinding.root.context.getString(R.string.refund_rules_of_ticket)
    }

    override fun getRefundButtonText(): String {
        return adapterTripRefundItemBinding.root.context.getString(R.string.refund_request)
    }
}
