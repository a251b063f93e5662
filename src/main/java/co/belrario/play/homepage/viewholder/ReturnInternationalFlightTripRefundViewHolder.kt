/*
 * Return-ticket variant for BaseInternationalFlightRefundViewHolder: it supplies a row item of 1,
 * plus the return-ticket rules title and return refund button label, both read from the root
 * view's context.
 */
package co.belrario.play.homepage.viewholder

import co.belrario.play.R
import co.belrario.play.databinding.AdapterTripRefundItemBinding

class ReturnInternationalFlightTripRefundViewHolder(adapterTripRefundItemBinding: AdapterTripRefundItemBinding)
    : BaseInternationalFlightRefundViewHolder(adapterTripRefundItemBinding) {

    override fun getRowItem(): Int
        = 1

    override fun getRefundTripTitle(): String
        = adapterTripRefundItemBinding.root.context.getString(R.string.refund_rules_of_return_ticket)

    override fun getRefundButtonText(): String
        = adapterTripRefundItemBinding.root.context.getString(R.string.refund_request_return)
}
