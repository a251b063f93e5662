/*
 * Shows a refund request button on a trip refund row when the bound order is a train booking
 * detail, and sets that button to open the refund flow. The departure time and a proposal id come
 * from the item at the subclass's row index. The order id is passed with them to RefundNavigator
 * on click. Orders of any other type leave the views unchanged.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import co.belrario.play.databinding.AdapterTripRefundItemBinding
import co.belrario.play.format.RefundNavigator
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.helper.retrofit.model.train.TrainSearchResponse.BookingDetail
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel

abstract class BaseTrainRefundViewHolder(
    adapterTripRefundItemBinding: AdapterTripRefundItemBinding
): BaseTripRefundViewHolder(adapterTripRefundItemBinding){
    override fun bind(
        order: OrderBaseModel?,
        passengers: MutableList<TripPaxItemModel>,
        routDetail: RouteDetailModel?
    ) {
        // A null order or an order of another type skips the block and leaves the views as they
        // were.
        if (order is BookingDetail){
            adapterTripRefundItemBinding.refundRequest.visibility = View.VISIBLE
            adapterTripRefundItemBinding.refundTitle.visibility = View.GONE
            adapterTripRefundItemBinding.divider.visibility = View.GONE
            adapterTripRefundItemBinding.refundRequest.text = getRefundButtonText()
            val departureDate: String = order.items[getRowItem()].departureDateTime
            val orderId = order.id
            // The same row index selects both the item and the proposal id inside it, so row 1
            // reads items[1].proposalIds[1]; both lists must be long enough.
            val proposalId: String = order.items[getRowItem()].proposalIds[getRowItem()]
            // The proposal id goes into the parameter named providerId below.
            setOnRefundClickHandler(departureDate, orderId, proposalId)
        }
    }


    private fun setOnRefundClickHandler(
        departureDateTime: String,
        orderId: Long,
        providerId: String
    ) {
        adapterTripRefundItemBinding.refundRequest.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                RefundNavigator.openRefund(
                    adapterTripRefundItemBinding.root.context,
                    departureDateTime, orderId, providerId
                )
            }
        })
    }
}
