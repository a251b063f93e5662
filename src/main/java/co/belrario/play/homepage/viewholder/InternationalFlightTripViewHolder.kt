/*
 * Fills one order card with up to two flight rows and reports taps on each row to a click handler.
 * bind picks how many rows to show from the size of the order's details list. setData fills one
 * row from details[rowItem] and wires its listeners, then calls setupOrderStatusUi to set the
 * status badge and dimming. Each status branch sets the badge views' visibility, the alpha values
 * and the scrim again, so a reused holder never keeps an earlier order's look.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import co.belrario.play.R
import co.belrario.play.databinding.AdapterInternationalFlightTripItemBinding
import co.belrario.play.databinding.InternationalFlightTripItemBinding
import co.belrario.play.domesticflight.enums.BookingStatus
import co.belrario.play.homepage.interfaces.TripClickHandler
import co.belrario.play.room.model.Order2 as OrderDetail
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale

/**
 * Wraps the inflated card binding and forwards row clicks to tripClickHandler with the row's index
 * flag.
 */
class InternationalFlightTripViewHolder(
        private val binding: AdapterInternationalFlightTripItemBinding,
        private val tripClickHandler: TripClickHandler
) : BaseTripViewHolder(binding.root) {

    override fun bind(position: Int, orderDetail: OrderDetail?) {
        // The safe calls turn a null order or null details into a null size, which falls to the
        // else branch like a size of 0 or 3 does.
        when (orderDetail?.details?.size) {
            1 -> {
                setData(binding.firstTrip, orderDetail, 0)
                // The second row is hidden explicitly because a recycled card may have shown it
                // for an earlier two-leg order.
                binding.secondTrip.root.visibility = View.GONE
                binding.dashLine.visibility = View.GONE
            }
            2 -> {
                setData(binding.firstTrip, orderDetail, 0)
                // The second leg always reads index 1, so only details lists of exactly two reach
                // here.
                setData(binding.secondTrip, orderDetail, 1)
                binding.secondTrip.root.visibility = View.VISIBLE
                binding.dashLine.visibility = View.VISIBLE
            }
            else -> {
                binding.firstTrip.root.visibility = View.GONE
                binding.secondTrip.root.visibility = View.GONE
            }
        }
    }

    /**
     * Callers must pass a rowItem below details.size; bind only passes 0, or 0 and 1 when the size
     * is 2.
     */
    private fun setData(domesticFlightTripItemBinding: InternationalFlightTripItemBinding, orderDetail: OrderDetail, rowItem: Int) {
        // Forced visible because bind's else branch may have hidden this row on an earlier
        // binding.
        domesticFlightTripItemBinding.root.visibility = View.VISIBLE
        AppUtils.loadImageDiskCache(orderDetail.details[rowItem].providerLogo, domesticFlightTripItemBinding.providerLogo)
        // Builds "origin, localized 'to' string, destination" with single spaces between them;
        // Locale.ENGLISH fixes how the format is applied, and the digit conversion is done
        // separately.
        domesticFlightTripItemBinding.title.text = String.format(Locale.ENGLISH, "%s %s %s",
                orderDetail.details[rowItem].originName, binding.root.context.getString(R.string.to), orderDetail.details[rowItem].destinationName)
        // orderId belongs to the whole order, so both rows of a two-leg card show the same number.
        domesticFlightTripItemBinding.orderId.text = String.format(Locale.ENGLISH, "%s: %s",
                binding.root.context.getString(R.string.order_number), NumberFormatUtils.toPersianDigits(orderDetail.orderId))
        domesticFlightTripItemBinding.productType.text = orderDetail.orderType
        domesticFlightTripItemBinding.providerName.text = orderDetail.details[rowItem].providerName
        domesticFlightTripItemBinding.departureDate.text = PersianDateUtils.formatDateTimeRange(orderDetail.details[rowItem].departureDateTime)
        // Shows how many passengerDetails entries this leg has; with 3 entries, "3" is converted
        // to Persian digits.
        domesticFlightTripItemBinding.paxCount.text = NumberFormatUtils.toPersianDigits(orderDetail.details[rowItem].passengerDetails.size.toString())

        // Runs after the texts are set because it changes the alpha of those views.
        setupOrderStatusUi(domesticFlightTripItemBinding, orderDetail, rowItem)

        domesticFlightTripItemBinding.actionMore.setOnClickListener {
            // adapterPosition is read when the tap happens, not when the row is bound; the boolean
            // is true only for the second row.
            tripClickHandler.onItemClick(adapterPosition, rowItem != 0)

        }

        domesticFlightTripItemBinding.root.setOnLongClickListener {
            // The lambda returns the handler's result, which tells the view whether the long press
            // was consumed.
            tripClickHandler.onItemLongClick(adapterPosition, rowItem != 0)
        }

        domesticFlightTripItemBinding.root.setOnClickListener {
            tripClickHandler.onItemDetailsClick(adapterPosition, rowItem != 0)
        }
    }

    /**
     * Chooses one of three looks in priority order: refund badge, then an unknown finalization,
     * then the plain row.
     */
    private fun setupOrderStatusUi(domesticFlightTripItemBinding: InternationalFlightTripItemBinding, orderDetail: OrderDetail, rowItem: Int) {
        // The refund badge is shown only when the refund status list matches the row being bound
        if (orderDetail.refundStatus?.providersRefundStatus != null &&
                orderDetail.refundStatus.providersRefundStatus.isNotEmpty() &&
                ((rowItem == 0 && orderDetail.refundStatus.providersRefundStatus.size >= 1) ||
                        (rowItem == 1 && orderDetail.refundStatus.providersRefundStatus.size == 2))) {
            // For example, with one refund entry, row 0 uses entry 0 and row 1 gets no badge; with
            // two entries, each row uses its own.
            val refundStatus = orderDetail.refundStatus.providersRefundStatus[rowItem]
            // A refunded count of 0 drops through to the order status checks below.
            if (refundStatus.refundedCount != 0) {
                domesticFlightTripItemBinding.refundCountShape.visibility = View.VISIBLE
                domesticFlightTripItemBinding.refundedCount.visibility = View.VISIBLE
                domesticFlightTripItemBinding.refundedCountIcon.visibility = View.VISIBLE
                domesticFlightTripItemBinding.refundedText.visibility = View.VISIBLE
                domesticFlightTripItemBinding.refundedText.text = binding.root.context.getString(R.string.refunded_text)
                // With refundedCount 2 this shows the Persian digit for 2, then the localized
                // passenger word, inside parentheses.
                domesticFlightTripItemBinding.refundedCount.text = String.format(Locale.ENGLISH, "(%s %s)",
                        NumberFormatUtils.toPersianDigits(orderDetail.refundStatus.providersRefundStatus[rowItem].refundedCount.toString()), binding.root.context.getString(R.string.passenger)
                )
                domesticFlightTripItemBinding.refundCountShape.setImageResource(R.drawable.ic_noun_refund)
                domesticFlightTripItemBinding.refundedText.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
                domesticFlightTripItemBinding.refundCountShape.setColorFilter(ContextCompat.getColor(domesticFlightTripItemBinding.root.context, R.color.red))
                domesticFlightTripItemBinding.title.alpha = 1.0f
                domesticFlightTripItemBinding.providerName.alpha = 1.0f
                domesticFlightTripItemBinding.departureDate.alpha = 1.0f
                domesticFlightTripItemBinding.actionMore.alpha = 1.0f
                domesticFlightTripItemBinding.whiteScrim.visibility = View.GONE
                // Returning here lets the refund badge win even when the order status is
                // FINALIZATION_UNKNOWN.
                return

            }
        }

        // Compares the order-level status string, so both rows of a two-leg order get the same
        // in-progress look.
        if (orderDetail.orderStatus == BookingStatus.FINALIZATION_UNKNOWN.typeName) {
            domesticFlightTripItemBinding.refundCountShape.visibility = View.VISIBLE
            domesticFlightTripItemBinding.refundedCountIcon.visibility = View.VISIBLE
            domesticFlightTripItemBinding.refundedText.visibility = View.VISIBLE
            domesticFlightTripItemBinding.refundCountShape.setImageResource(R.drawable.ic_finalization_unknown)
            domesticFlightTripItemBinding.refundedText.text = itemView.context.getString(R.string.in_progress_refund)
            domesticFlightTripItemBinding.refundedText.setTextColor(ContextCompat.getColor(itemView.context, R.color.based_orange))
            domesticFlightTripItemBinding.refundCountShape.setColorFilter(ContextCompat.getColor(domesticFlightTripItemBinding.root.context, R.color.based_orange))
            // Dims the row's main texts and the more button to 40% and lays the white scrim over
            // the row.
            domesticFlightTripItemBinding.title.alpha = 0.4f
            domesticFlightTripItemBinding.providerName.alpha = 0.4f
            domesticFlightTripItemBinding.departureDate.alpha = 0.4f
            domesticFlightTripItemBinding.actionMore.alpha = 0.4f
            domesticFlightTripItemBinding.whiteScrim.visibility = View.VISIBLE
            // This state has no count to show, so the count text is hidden.
            domesticFlightTripItemBinding.refundedCount.visibility = View.GONE
        } else {
            // Plain state: the badge views are hidden and full opacity is restored.
            domesticFlightTripItemBinding.refundCountShape.visibility = View.GONE
            domesticFlightTripItemBinding.refundedCount.visibility = View.GONE
            domesticFlightTripItemBinding.refundedCountIcon.visibility = View.GONE
            domesticFlightTripItemBinding.refundedText.visibility = View.GONE
            domesticFlightTripItemBinding.title.alpha = 1.0f
            domesticFlightTripItemBinding.providerName.alpha = 1.0f
            domesticFlightTripItemBinding.departureDate.alpha = 1.0f
            domesticFlightTripItemBinding.actionMore.alpha = 1.0f
            domesticFlightTripItemBinding.whiteScrim.visibility = View.GONE
        }
    }
}
