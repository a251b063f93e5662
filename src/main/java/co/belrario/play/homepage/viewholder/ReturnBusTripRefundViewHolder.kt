/*
 * Return-ticket variant for BaseBusTripRefundViewHolder: it gives the base class a row item of 1,
 * plus a title and a button label resolved as string resources from the root view's context.
 */
package co.belrario.play.homepage.viewholder

import co.belrario.play.R
import co.belrario.play.databinding.AdapterTripRefundItemBinding

class ReturnBusTripRefundViewHolder(adapterTripRefundItemBinding: AdapterTripRefundItemBinding)
    : BaseBusTripRefundViewHolder(adapterTripRefundItemBinding) {

    override fun getRowItem(): Int
        = 1

    override fun getRefundTripTitle(): String
        = adapterTripRefundItemBinding.root.context.getString(R.string.refund_rules_of_return_ticket)

    override fun getRefundButtonText(): String
        = adapterTripRefundItemBinding.root.context.getString(R.string.refund_request_return)
}
