/*
 * Return variant for BaseTrainRefundViewHolder: it supplies a row item of 1, the general
 * refund_rules_of_ticket title and the return refund button label, all read from the root view's
 * context.
 */
package co.belrario.play.homepage.viewholder

import co.belrario.play.R
import co.belrario.play.databinding.AdapterTripRefundItemBinding

class ReturnTrainTripRefundViewHolder(adapterTripRefundItemBinding: AdapterTripRefundItemBinding)
    : BaseTrainRefundViewHolder(adapterTripRefundItemBinding) {

    override fun getRowItem(): Int
        = 1

    override fun getRefundTripTitle(): String
        = adapterTripRefundItemBinding.root.context.getString(R.string.refund_rules_of_ticket)

    override fun getRefundButtonText(): String
        = adapterTripRefundItemBinding.root.context.getString(R.string.refund_request_return)
}
