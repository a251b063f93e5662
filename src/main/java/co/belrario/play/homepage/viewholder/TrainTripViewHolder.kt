/*
 * Renders one train order as up to two trip rows inside a single list item. bind picks how many
 * rows to show from the size of the order's details list. setData then fills each row from the
 * matching detail entry and wires that row's click, long-click and more-action taps to the
 * TripClickHandler, flagging the second row. setupOrderStatusUi sets each row's status badge,
 * fading and scrim; a refund on that row's provider takes precedence over the order-level
 * finalization-unknown state. Every branch sets visibility and alpha explicitly, so a recycled
 * holder keeps no look from a previous order.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import co.belrario.play.R
import co.belrario.play.databinding.AdapterTrainTripItemBinding
import co.belrario.play.databinding.TrainTripItemBinding
import co.belrario.play.domesticflight.enums.BookingStatus
import co.belrario.play.homepage.interfaces.TripClickHandler
import co.belrario.play.room.model.Order2 as OrderDetail
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale

/**
 * Holds the item binding, which contains two row bindings and a dash line between them, plus the
 * handler that receives row taps.
 */
class TrainTripViewHolder(
    private val adapterTrainTripItemBinding: AdapterTrainTripItemBinding,
    private val tripClickHandler: TripClickHandler
) : BaseTripViewHolder(adapterTrainTripItemBinding.root) {

    override fun bind(position: Int, orderDetail: OrderDetail?) {
        // Reset first because the else branch hides this row, and a recycled holder would
        // otherwise stay hidden when bound to a one- or two-detail order.
        adapterTrainTripItemBinding.firstItem.root.visibility = View.VISIBLE
        // A null order, null details or any size other than 1 or 2 falls to else and shows no
        // rows; for size 2, detail 0 goes to firstItem and detail 1 to secondItem, with the dash
        // line shown between them.
        when (orderDetail?.details?.size) {
            1 -> {
                setData(adapterTrainTripItemBinding.firstItem, orderDetail!!, 0)
                adapterTrainTripItemBinding.secondItem.root.visibility = View.GONE
                adapterTrainTripItemBinding.dashLine.visibility = View.GONE
            }
            2 -> {
                setData(adapterTrainTripItemBinding.firstItem, orderDetail!!, 0)
                setData(adapterTrainTripItemBinding.secondItem, orderDetail, 1)
                adapterTrainTripItemBinding.secondItem.root.visibility = View.VISIBLE
                adapterTrainTripItemBinding.dashLine.visibility = View.VISIBLE
            }
            else -> {
                adapterTrainTripItemBinding.firstItem.root.visibility = View.GONE
                adapterTrainTripItemBinding.secondItem.root.visibility = View.GONE
            }
        }
    }

    /**
     * Fills one row from details[rowItem] plus order-level fields (type and id, shared by both
     * rows), and sets the listeners anew on each bind so they capture the current rowItem.
     */
    private fun setData(
        trainTripItemBinding: TrainTripItemBinding,
        orderDetail: OrderDetail,
        rowItem: Int
    ) {
        AppUtils.loadImageDiskCache(orderDetail.details[rowItem].providerLogo, trainTripItemBinding.logo)
        // Joins the train label, origin, the to label and the destination with single spaces;
        // Locale.ENGLISH keeps format from localizing, and digits are converted separately where
        // needed.
        trainTripItemBinding.title.text = String.format(
            Locale.ENGLISH, "%s %s %s %s",
            adapterTrainTripItemBinding.root.context.getString(R.string.train),
            orderDetail.details[rowItem].originName,
            adapterTrainTripItemBinding.root.context.getString(R.string.to),
            orderDetail.details[rowItem].destinationName
        )
        trainTripItemBinding.productType.text = orderDetail.orderType
        trainTripItemBinding.providerName.text = orderDetail.details[rowItem].providerName
        trainTripItemBinding.orderId.text = String.format(
            Locale.ENGLISH, "%s %s",
            adapterTrainTripItemBinding.root.context.getString(R.string.order_number),
            NumberFormatUtils.toPersianDigits(orderDetail.orderId)
        )
        trainTripItemBinding.departureDate.text =
            PersianDateUtils.formatDateTimeRange(orderDetail.details[rowItem].departureDateTime)
        // The passenger count is the size of this detail's passenger list, so a list of 3 entries
        // shows as 3 in Persian digits.
        trainTripItemBinding.paxCount.text = NumberFormatUtils.toPersianDigits(orderDetail.details[rowItem].passengerDetails.size.toString())
        setupOrderStatusUi(trainTripItemBinding, orderDetail, rowItem)

        trainTripItemBinding.actionMore.setOnClickListener {
            // rowItem != 0 tells the handler the tap came from the second row; the first row
            // passes false.
            tripClickHandler.onActionMoreClick(position, rowItem != 0)
        }

        trainTripItemBinding.root.setOnLongClickListener {
            tripClickHandler.onItemLongClick(
                position,
                isBacketTrip = (rowItem != 0)
            )
        }

        trainTripItemBinding.root.setOnClickListener {
            tripClickHandler.onItemClick(
                position,
                isBacketTrip = (rowItem != 0)
            )
        }
    }

    /**
     * Chooses one of three looks for a row: a red refund badge when this row's provider has
     * refunded passengers; otherwise an orange in-progress badge with faded text and a scrim when
     * the order status equals FINALIZATION_UNKNOWN's typeName; otherwise no badge and full
     * opacity.
     */
    private fun setupOrderStatusUi(trainTripItemBinding: TrainTripItemBinding, orderDetail: OrderDetail, rowItem: Int) {
        orderDetail.refundStatus?.providersRefundStatus?.let { providersStatus ->
            if (providersStatus.isNotEmpty()) {
                // Refund entries are read by the same index as details, so entry 1 belongs to the
                // second row.
                val providerRefundStatus = providersStatus[rowItem]
                // A zero count falls through to the order-status checks below.
                if (providerRefundStatus.refundedCount != 0) {
                    trainTripItemBinding.refundCountShape.visibility = View.VISIBLE
                    trainTripItemBinding.refundedCount.visibility = View.VISIBLE
                    trainTripItemBinding.refundedCountIcon.visibility = View.VISIBLE
                    trainTripItemBinding.refundedText.visibility = View.VISIBLE
                    trainTripItemBinding.refundedText.text =
                        adapterTrainTripItemBinding.root.context.getString(R.string.refunded_text)
                    // Shows the count in Persian digits followed by the passenger label, in
                    // parentheses, e.g. (2 passenger).
                    trainTripItemBinding.refundedCount.text = String.format(
                        Locale.ENGLISH,
                        "(%s %s)",
                        NumberFormatUtils.toPersianDigits(providerRefundStatus.refundedCount.toString()),
                        adapterTrainTripItemBinding.root.context.getString(R.string.passenger)
                    )
                    trainTripItemBinding.refundCountShape.setImageResource(R.drawable.ic_noun_refund)
                    trainTripItemBinding.refundedText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.red
                        )
                    )

                    trainTripItemBinding.refundCountShape.setColorFilter(
                        ContextCompat.getColor(
                            trainTripItemBinding.root.context,
                            R.color.red
                        )
                    )

                    // Opacity and scrim are reset here because a recycled row may still carry the
                    // faded finalization-unknown look.
                    trainTripItemBinding.title.alpha = 1f
                    trainTripItemBinding.providerName.alpha = 1f
                    trainTripItemBinding.departureDate.alpha = 1.0f
                    trainTripItemBinding.actionMore.alpha = 1f
                    trainTripItemBinding.whiteScrim.visibility = View.GONE

                    // Returning here skips the order-status branches, so a refund badge wins over
                    // finalization-unknown.
                    return
                }
            }
        }

        if (orderDetail.orderStatus == BookingStatus.FINALIZATION_UNKNOWN.typeName) {
            trainTripItemBinding.refundCountShape.visibility = View.VISIBLE
            trainTripItemBinding.refundedCountIcon.visibility = View.VISIBLE
            trainTripItemBinding.refundedText.visibility = View.VISIBLE
            trainTripItemBinding.refundCountShape.setImageResource(R.drawable.ic_finalization_unknown)
            trainTripItemBinding.refundedText.text = itemView.context.getString(R.string.in_progress_refund)
            trainTripItemBinding.refundedText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.based_orange
                )
            )

            trainTripItemBinding.refundCountShape.setColorFilter(
                ContextCompat.getColor(
                    trainTripItemBinding.root.context,
                    R.color.based_orange
                )
            )

            trainTripItemBinding.title.alpha = .4f
            trainTripItemBinding.providerName.alpha = .4f
            trainTripItemBinding.departureDate.alpha = .4f
            trainTripItemBinding.actionMore.alpha = .4f
            trainTripItemBinding.whiteScrim.visibility = View.VISIBLE
            // The count text is hidden because this state shows only the icon and the label.
            trainTripItemBinding.refundedCount.visibility = View.GONE
        } else {
            trainTripItemBinding.refundCountShape.visibility = View.GONE
            trainTripItemBinding.refundedCount.visibility = View.GONE
            trainTripItemBinding.refundedCountIcon.visibility = View.GONE
            trainTripItemBinding.refundedText.visibility = View.GONE

            trainTripItemBinding.title.alpha = 1f
            trainTripItemBinding.providerName.alpha = 1f
            trainTripItemBinding.departureDate.alpha = 1.0f
            trainTripItemBinding.actionMore.alpha = 1f
            trainTripItemBinding.whiteScrim.visibility = View.GONE
        }
    }
}
