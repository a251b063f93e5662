/*
 * Supplies BaseDomesticFlightTripRefundViewHolder with row index 0 plus the departure-ticket
 * refund-rules title and the departure refund-request button text. Both strings are read from the
 * binding root's context.
 */
package co.belrario.play.homepage.viewholder

import co.belrario.play.R
import co.belrario.play.databinding.AdapterTripRefundItemBinding

class DepartureDomesticFlightTripRefundViewHolder(
    adapterTripRefundItemBinding: AdapterTripRefundItemBinding
) : BaseDomesticFlightTripRefundViewHolder(adapterTripRefundItemBinding) {

    override fun getRowItem(): Int = 0

    override fun getRefundTripTitle(): String {
        return  adapterTripRefundItemBinding.root.context.getString(R.string.refund_rules_of_departure_ticket)
    }

    override fun getRefundButtonText(): String {
        return  adapterTripRefundItemBinding.root.context.getString(R.string.refund_request_departure)
    }
}
