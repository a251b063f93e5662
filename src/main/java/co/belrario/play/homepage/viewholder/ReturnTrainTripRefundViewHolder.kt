package co.belrario.play.homepage.viewholder

import co.belrario.play.R
import co.belrario.play.databinding.AdapterTripRefundItemBinding

class ReturnTrainTripRefundViewHolder(adapterTripRefundItemBinding: AdapterTripRefundItemBinding)
    : BaseTrainRefundViewHolder(adapterTripRefundItemBinding) {

    override val rowItem: Int
        get() = 1

    /**
     * Unlike the other return holders, the title uses refund_rules_of_ticket. The button keeps the
     * return request text.
     */
    override val refundTripTitle: String
        get() = adapterTripRefundItemBinding.root.context.getString(R.string.refund_rules_of_ticket)

    override val refundButtonText: String
        get() = adapterTripRefundItemBinding.root.context.getString(R.string.refund_request_return)
}
