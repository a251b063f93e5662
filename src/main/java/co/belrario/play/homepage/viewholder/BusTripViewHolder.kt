/*
 * Binds one bus order into a list row that holds up to two stacked trip rows: the first row alone
 * for a one-way order, or both rows with a dashed line between them for a round trip. bind picks
 * the layout from the number of trip details. setData fills one row from the detail at a given
 * index, then setupOrderStatusUi overlays the refund or pending-finalization look on that row.
 * Click, long-click and more-button taps report the holder's adapter position to the shared
 * TripClickHandler, with false as the second argument.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import co.belrario.play.R
import co.belrario.play.databinding.BusTripItemBinding as AdapterBusTripItemBinding
import co.belrario.play.databinding.BusTripItemRowBinding as BusTripItemBinding
import co.belrario.play.domesticflight.enums.BookingStatus
import co.belrario.play.homepage.interfaces.TripClickHandler
import co.belrario.play.room.model.Order2 as OrderDetail
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale

/**
 * Both nested rows report to the same handler with the same position and flag, so a tap on either
 * row looks the same to the handler.
 */
class BusTripViewHolder(
    private val binding: AdapterBusTripItemBinding,
    private val tripClickHandler: TripClickHandler)
    : BaseTripViewHolder(binding.root) {

    override fun bind(position: Int, orderDetail: OrderDetail?) {

        // This is null when orderDetail is null, which falls to the else branch and hides both
        // rows.
        val orderDetailSize = orderDetail?.details?.size

        // Every visibility is set explicitly because recycled holders keep the previous order's
        // state. For example, a round trip bound earlier would otherwise leave the second row
        // visible on a one-way order.
        when (orderDetailSize) {
            // single
            1 -> {
                // The !! is reached only when the size is 1 or 2, which means orderDetail was
                // non-null.
                setData(binding.firstItem, orderDetail!!, 0)
                binding.firstItem.root.visibility = View.VISIBLE
                binding.secondItem.root.visibility = View.GONE
                binding.dashLine.visibility = View.GONE
            }

            // round trip
            2 -> {
                setData(binding.firstItem, orderDetail!!, 0)
                binding.firstItem.root.visibility = View.VISIBLE
                setData(binding.secondItem, orderDetail, 1)
                binding.secondItem.root.visibility = View.VISIBLE
                binding.dashLine.visibility = View.VISIBLE
            }
            else -> {
                // Zero details, three or more details, or a null order hide both trip rows.
                binding.firstItem.root.visibility = View.GONE
                binding.secondItem.root.visibility = View.GONE
            }
        }
    }

    /**
     * rowItem indexes orderDetail.details (0 for the first row, 1 for the second), so it must be
     * below the list's size.
     */
    private fun setData(rowBinding: BusTripItemBinding, orderDetail: OrderDetail, rowItem: Int) {
        val tripItem = orderDetail.details[rowItem]

        AppUtils.loadImageDiskCache(tripItem.providerLogo, rowBinding.logo)

        // The title joins the localized bus and to words around the origin and destination names,
        // separated by single spaces.
        rowBinding.title.text = String.format(
            Locale.ENGLISH,
            "%s %s %s %s",

            rowBinding.root.context.getString(R.string.bus),
            tripItem.originName,
            rowBinding.root.context.getString(R.string.to),
            tripItem.destinationName

        )

        rowBinding.productType.text = orderDetail.orderType
        rowBinding.providerName.text = tripItem.providerName

        // The order id is converted to Persian digits and placed after the localized order-number
        // label.
        rowBinding.orderId.text =  String.format(
            Locale.ENGLISH,
            "%s %s",
            rowBinding.root.context.getString(
                R.string.order_number
            ),
            NumberFormatUtils.toPersianDigits(orderDetail.orderId)
        )

        rowBinding.departureDate.text = PersianDateUtils.formatDateTimeRange(tripItem.departureDateTime)

        // The status look depends only on the order, so both rows of a round trip get the same
        // badge and fading.
        setupOrderStatusUi(rowBinding, orderDetail)

        // adapterPosition is read when the tap happens rather than at bind time, so it follows any
        // moves since binding.
        rowBinding.actionMore.setOnClickListener { tripClickHandler.onMoreClick(adapterPosition, false) }
        rowBinding.root.setOnLongClickListener { tripClickHandler.onItemLongClick(adapterPosition, false) }
        rowBinding.root.setOnClickListener { tripClickHandler.onItemClick(adapterPosition, false) }
    }

    /**
     * Picks one of three looks. A red refunded badge shows when refundedLineItemsCount is nonzero.
     * An orange in-progress badge with faded text and a white scrim shows when orderStatus equals
     * FINALIZATION_UNKNOWN's type name. Otherwise no badge shows and the text is at full opacity.
     * A nonzero refund count takes priority over the unknown status; when refundStatus is null,
     * only the status check applies.
     */
    private fun setupOrderStatusUi(
        rowBinding: BusTripItemBinding,
        orderDetail: OrderDetail
    ){
        val refundStatus = orderDetail.refundStatus
        val orderStatus =  orderDetail.orderStatus

        if (refundStatus != null) {
            if (refundStatus.refundedLineItemsCount != 0){
                rowBinding.refundCountShape.visibility = View.VISIBLE
                rowBinding.refundedText.visibility = View.VISIBLE

                rowBinding.refundedText.text = rowBinding.root.context.getString(R.string.refunded_text).toString()

                rowBinding.refundCountShape.setImageResource(R.drawable.ic_noun_refund)
                rowBinding.refundedText.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
                rowBinding.refundCountShape.setColorFilter(ContextCompat.getColor(rowBinding.root.context, R.color.red))

                // Full opacity is restored in case this recycled row was faded by an earlier
                // in-progress order.
                rowBinding.title.alpha = 1f
                rowBinding.providerName.alpha = 1f
                rowBinding.departureDate.alpha = 1f
                rowBinding.actionMore.alpha = 1f

                rowBinding.whiteScrim.visibility = View.GONE
                // refundedCount is hidden only in this refunded branch; the other branches leave
                // it as it was.
                rowBinding.refundedCount.visibility = View.GONE

            }else if (orderStatus == BookingStatus.FINALIZATION_UNKNOWN.typeName) {
                rowBinding.refundCountShape.visibility = View.VISIBLE
                rowBinding.refundedText.visibility = View.VISIBLE

                rowBinding.refundCountShape.setImageResource(R.drawable.ic_finalization_unknown)
                rowBinding.refundedText.text = itemView.context.getString(R.string.in_progress_refund)
                rowBinding.refundedText.setTextColor(ContextCompat.getColor(itemView.context, R.color.based_orange))
                rowBinding.refundCountShape.setColorFilter(ContextCompat.getColor(rowBinding.root.context, R.color.based_orange))

                // An alpha of 0.4 together with the visible scrim marks the row as still pending.
                rowBinding.title.alpha = 0.4f
                rowBinding.providerName.alpha = 0.4f
                rowBinding.departureDate.alpha = 0.4f
                rowBinding.actionMore.alpha = 0.4f

                rowBinding.whiteScrim.visibility = View.VISIBLE
            } else {

                rowBinding.refundCountShape.visibility = View.GONE
                rowBinding.refundedText.visibility = View.GONE

                rowBinding.title.alpha = 1f
                rowBinding.providerName.alpha = 1f
                rowBinding.departureDate.alpha = 1f
                rowBinding.actionMore.alpha = 1f

                rowBinding.whiteScrim.visibility = View.GONE
            }

        } else if (orderStatus == BookingStatus.FINALIZATION_UNKNOWN.typeName) {
            rowBinding.refundCountShape.visibility = View.VISIBLE
            rowBinding.refundedText.visibility = View.VISIBLE

            rowBinding.refundCountShape.setImageResource(R.drawable.ic_finalization_unknown)
            rowBinding.refundedText.text = itemView.context.getString(R.string.in_progress_refund)
            rowBinding.refundedText.setTextColor(ContextCompat.getColor(itemView.context, R.color.based_orange))
            rowBinding.refundCountShape.setColorFilter(ContextCompat.getColor(rowBinding.root.context, R.color.based_orange))

            rowBinding.title.alpha = 0.4f
            rowBinding.providerName.alpha = 0.4f
            rowBinding.departureDate.alpha = 0.4f
            rowBinding.actionMore.alpha = 0.4f

            rowBinding.whiteScrim.visibility = View.VISIBLE
        } else {

            // This default path clears the badge, alpha and scrim that a previously bound order
            // may have left.
            rowBinding.refundCountShape.visibility = View.GONE
            rowBinding.refundedText.visibility = View.GONE

            rowBinding.title.alpha = 1f
            rowBinding.providerName.alpha = 1f
            rowBinding.departureDate.alpha = 1f
            rowBinding.actionMore.alpha = 1f

            rowBinding.whiteScrim.visibility = View.GONE
        }
    }

}
