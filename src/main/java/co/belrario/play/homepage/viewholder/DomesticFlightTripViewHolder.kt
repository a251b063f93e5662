/*
 * Fills one reusable home-page row for a domestic flight order, showing one or two flight legs
 * taken from the order's details list. bind chooses the layout from the number of details and
 * calls setData once per shown leg. setData fills that leg's texts and logo, wires its clicks to
 * TripClickHandler, then hands off to setupOrderStatusUi. setupOrderStatusUi picks the badge,
 * colours and dimming from the order's refund info and status. Each branch sets visibility and
 * alpha explicitly, so nothing left over from an earlier order stays visible when the row is
 * reused.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import co.belrario.play.R
import co.belrario.play.databinding.DomesticFlightTripAdapterBinding as AdapterDomesticFlightTripItemBinding
import co.belrario.play.databinding.OrderItemBinding as DomesticFlightTripItemBinding
import co.belrario.play.domesticflight.enums.BookingStatus
import co.belrario.play.homepage.interfaces.TripClickHandler
import co.belrario.play.room.model.Order2 as OrderDetail
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale

/**
 * Binds one order as up to two flight legs: details[0] fills firstItem and details[1] fills
 * secondItem.
 */
class DomesticFlightTripViewHolder(
    private val adapterDomesticFlightTripItemBinding: AdapterDomesticFlightTripItemBinding,
    private val tripClickHandler: TripClickHandler
) :
    BaseTripViewHolder(adapterDomesticFlightTripItemBinding.root) {

    /**
     * Only orders with exactly one or exactly two details are drawn; the checked size guarantees
     * that the indexes 0 and 1 passed to setData exist.
     */
    override fun bind(position: Int, orderDetail: OrderDetail?) {
        when {
            // A one-way order fills only the first leg and hides the second leg together with its
            // separator line.
            orderDetail != null && orderDetail.details?.size == 1 -> {
                setData(
                    adapterDomesticFlightTripItemBinding.firstItem,
                    orderDetail,
                    0
                )
                adapterDomesticFlightTripItemBinding.secondItem.root.visibility =
                    View.GONE
                adapterDomesticFlightTripItemBinding.dashLine.visibility = View.GONE
                adapterDomesticFlightTripItemBinding.firstItem.root.visibility = View.VISIBLE
            }
            // A two-leg order fills both leg bindings, with detail 0 on top and detail 1 below,
            // and shows the dash line between them.
            orderDetail != null && orderDetail.details?.size == 2 -> {
                setData(
                    adapterDomesticFlightTripItemBinding.firstItem,
                    orderDetail,
                    0
                )
                setData(
                    adapterDomesticFlightTripItemBinding.secondItem,
                    orderDetail,
                    1
                )
                adapterDomesticFlightTripItemBinding.secondItem.root.visibility =
                    View.VISIBLE
                adapterDomesticFlightTripItemBinding.dashLine.visibility = View.VISIBLE
                adapterDomesticFlightTripItemBinding.firstItem.root.visibility = View.VISIBLE
            }
            else -> {
                // A null order, null details, or any size other than 1 or 2 (for example 0 or 3)
                // hides both leg views.
                adapterDomesticFlightTripItemBinding.firstItem.root.visibility =
                    View.GONE
                adapterDomesticFlightTripItemBinding.secondItem.root.visibility =
                    View.GONE
            }
        }
    }

    /**
     * rowItem is both the index into orderDetail.details and the index used later in
     * refundStatus.providersRefundStatus, so the same number ties a leg to its refund entry.
     */
    private fun setData(
        domesticFlightTripItemBinding: DomesticFlightTripItemBinding,
        orderDetail: OrderDetail,
        rowItem: Int
    ) {
        // A rowItem outside the details list would throw here; bind only calls with 0, or with 0
        // and 1 after checking the size.
        val detailData = orderDetail.details[rowItem]
        AppUtils.loadImageDiskCache(detailData.providerLogo, domesticFlightTripItemBinding.productImage)
        // Builds "<flight> A <to> B" from two string resources and the leg's origin and
        // destination names.
        domesticFlightTripItemBinding.title.text = String.format(
            Locale.ENGLISH,
            "%s %s %s %s",
            adapterDomesticFlightTripItemBinding.root.context.getString(R.string.flight),
            detailData.originName,
            adapterDomesticFlightTripItemBinding.root.context.getString(R.string.to),
            detailData.destinationName
        )
        // Product type and order number come from the whole order, so both legs of a two-leg order
        // show the same values here.
        domesticFlightTripItemBinding.productType.text = orderDetail.orderType
        domesticFlightTripItemBinding.providerName.text = detailData.providerName
        // Yields "<order_number>: X", where X is orderId passed through
        // NumberFormatUtils.toPersianDigits.
        domesticFlightTripItemBinding.orderId.text = String.format(
            Locale.ENGLISH,
            "%s: %s",
            adapterDomesticFlightTripItemBinding.root.context.getString(
                R
                    .string.order_number
            ),
            NumberFormatUtils.toPersianDigits(
                orderDetail.orderId
            )
        )
        domesticFlightTripItemBinding.departureDate.text = PersianDateUtils
            .formatDateTimeRange(detailData.departureDateTime)
        // The passenger count is the size of this leg's passengerDetails list, converted to text
        // and then through toPersianDigits.
        domesticFlightTripItemBinding.paxCount.text = NumberFormatUtils.toPersianDigits(
            detailData.passengerDetails.size.toString()
        )
        // Runs after the texts are set because it changes the alpha of views filled above and can
        // cover them with the scrim.
        setupOrderStatusUi(domesticFlightTripItemBinding, orderDetail, rowItem)
        // Listeners are replaced on every bind, so a reused row always reports the current leg;
        // the boolean is false for the first leg (rowItem 0) and true for the second (rowItem 1).
        domesticFlightTripItemBinding.actionMore.setOnClickListener {
            tripClickHandler.onRowClick(
                getRowItem2(),
                rowItem != 0
            )
        }
        // The Boolean returned by onRowLongClick becomes the listener's result, which tells
        // Android whether the long press was consumed.
        domesticFlightTripItemBinding.root.setOnLongClickListener {
            tripClickHandler.onRowLongClick(
                getRowItem2(),
                rowItem != 0
            )
        }
        domesticFlightTripItemBinding.root.setOnClickListener {
            tripClickHandler.onRowDetailsClick(
                getRowItem2(),
                rowItem != 0
            )
        }
    }

    /**
     * Produces one of three looks: a red refund badge with a passenger count; an orange
     * in-progress badge with the leg dimmed to 0.4 alpha under a white scrim; or no badge at full
     * opacity.
     */
    private fun setupOrderStatusUi(
        domesticFlightTripItemBinding: DomesticFlightTripItemBinding,
        orderDetail: OrderDetail,
        rowItem: Int
    ) {
        val detail = orderDetail.refundStatus
        // Without refund info for this row the order status decides the UI
        if (detail == null || detail.providersRefundStatus.isNullOrEmpty()) {
            // Order status is compared as a string against the enum's typeName, not against the
            // enum itself.
            if (orderDetail.orderStatus == BookingStatus.FINALIZATION_UNKNOWN.typeName) {
                // refundedCount is hidden in this state, so only the icon, shape and in-progress
                // text appear.
                domesticFlightTripItemBinding.refundCountShape.visibility = View.VISIBLE
                domesticFlightTripItemBinding.refundedCountIcon.visibility = View.VISIBLE
                domesticFlightTripItemBinding.refundedText.visibility = View.VISIBLE
                domesticFlightTripItemBinding.refundCountShape.setImageResource(R.drawable.ic_finalization_unknown)
                domesticFlightTripItemBinding.refundedText.text =
                    itemView.context.getString(R.string.in_progress_refund)
                domesticFlightTripItemBinding.refundedText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.based_orange
                    )
                )
                domesticFlightTripItemBinding.refundCountShape.setColorFilter(
                    ContextCompat.getColor(
                        domesticFlightTripItemBinding.root.context,
                        R.color.based_orange
                    )
                )
                // Dimming the texts and the more button to 0.4, together with the scrim, marks the
                // leg as unsettled.
                domesticFlightTripItemBinding.title.alpha = 0.4.toFloat()
                domesticFlightTripItemBinding.providerName.alpha = 0.4.toFloat()
                domesticFlightTripItemBinding.departureDate.alpha = 0.4.toFloat()
                domesticFlightTripItemBinding.actionMore.alpha = 0.4.toFloat()
                domesticFlightTripItemBinding.whiteScrim.visibility = View.VISIBLE
                domesticFlightTripItemBinding.refundedCount.visibility = View.GONE
            } else {
                // Plain state: every badge view is hidden and the alphas are set back to 1.0 to
                // undo any earlier dimmed bind of this reused row.
                domesticFlightTripItemBinding.refundCountShape.visibility = View.GONE
                domesticFlightTripItemBinding.refundedCount.visibility = View.GONE
                domesticFlightTripItemBinding.refundedCountIcon.visibility = View.GONE
                domesticFlightTripItemBinding.refundedText.visibility = View.GONE
                domesticFlightTripItemBinding.title.alpha = 1.0.toFloat()
                domesticFlightTripItemBinding.providerName.alpha = 1.0.toFloat()
                domesticFlightTripItemBinding.departureDate.alpha = 1.0.toFloat()
                domesticFlightTripItemBinding.actionMore.alpha = 1.0.toFloat()
                domesticFlightTripItemBinding.whiteScrim.visibility = View.GONE
            }
        } else {
            // The refund entry is looked up by leg position, so entry 1 describes the second leg
            // of a two-leg order.
            val refundedCount = detail.providersRefundStatus?.get(rowItem)?.refundedCount
            // Any value other than 0 takes the refund path.
            if (refundedCount != 0) {
                domesticFlightTripItemBinding.refundCountShape.visibility = View.VISIBLE
                domesticFlightTripItemBinding.refundedCount.visibility = View.VISIBLE
                domesticFlightTripItemBinding.refundedCountIcon.visibility = View.VISIBLE
                domesticFlightTripItemBinding.refundedText.visibility = View.VISIBLE
                // Wrapping the single string in "%s" leaves the refunded_text resource unchanged.
                domesticFlightTripItemBinding.refundedText.text = String.format(
                    Locale.ENGLISH,
                    "%s", adapterDomesticFlightTripItemBinding.root.context.getString(
                        R.string.refunded_text
                    )
                )
                // For refundedCount 2, this gives "(X <passenger>)", where X is
                // toPersianDigits("2").
                domesticFlightTripItemBinding.refundedCount.text = String.format(
                    Locale.ENGLISH, "(%s %s)",
                    NumberFormatUtils.toPersianDigits(
                        refundedCount.toString()
                    ),
                    adapterDomesticFlightTripItemBinding.root.context.getString(
                        R.string
                            .passenger
                    )
                )
                // The same shape view is reused for both badges, so its image and colour filter
                // are set again on every path that shows it.
                domesticFlightTripItemBinding.refundCountShape.setImageResource(R.drawable.ic_noun_refund)
                domesticFlightTripItemBinding.refundedText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.red
                    )
                )
                domesticFlightTripItemBinding.refundCountShape.setColorFilter(
                    ContextCompat.getColor(
                        domesticFlightTripItemBinding.root.context, R
                            .color.red
                    )
                )
                // Refunded legs stay fully opaque with no scrim, unlike the in-progress state.
                domesticFlightTripItemBinding.title.alpha = 1.0.toFloat()
                domesticFlightTripItemBinding.providerName.alpha = 1.0.toFloat()
                domesticFlightTripItemBinding.departureDate.alpha = 1.0.toFloat()
                domesticFlightTripItemBinding.actionMore.alpha = 1.0.toFloat()
                domesticFlightTripItemBinding.whiteScrim.visibility = View.GONE
            } else {
                // A refund count of 0 falls back to the same status-only decision used when there
                // is no refund info.
                if (orderDetail.orderStatus == BookingStatus.FINALIZATION_UNKNOWN.typeName) {
                    domesticFlightTripItemBinding.refundCountShape.visibility = View.VISIBLE
                    domesticFlightTripItemBinding.refundedCountIcon.visibility = View.VISIBLE
                    domesticFlightTripItemBinding.refundedText.visibility = View.VISIBLE
                    domesticFlightTripItemBinding.refundCountShape.setImageResource(R.drawable.ic_finalization_unknown)
                    domesticFlightTripItemBinding.refundedText.text =
                        itemView.context.getString(R.string.in_progress_refund)
                    domesticFlightTripItemBinding.refundedText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.based_orange
                        )
                    )
                    domesticFlightTripItemBinding.refundCountShape.setColorFilter(
                        ContextCompat.getColor(
                            domesticFlightTripItemBinding.root.context,
                            R.color.based_orange
                        )
                    )
                    domesticFlightTripItemBinding.title.alpha = 0.4.toFloat()
                    domesticFlightTripItemBinding.providerName.alpha = 0.4.toFloat()
                    domesticFlightTripItemBinding.departureDate.alpha = 0.4.toFloat()
                    domesticFlightTripItemBinding.actionMore.alpha = 0.4.toFloat()
                    domesticFlightTripItemBinding.whiteScrim.visibility = View.VISIBLE
                    domesticFlightTripItemBinding.refundedCount.visibility = View.GONE
                } else {
                    domesticFlightTripItemBinding.refundCountShape.visibility = View.GONE
                    domesticFlightTripItemBinding.refundedCount.visibility = View.GONE
                    domesticFlightTripItemBinding.refundedCountIcon.visibility = View.GONE
                    domesticFlightTripItemBinding.refundedText.visibility = View.GONE
                    domesticFlightTripItemBinding.title.alpha = 1.0.toFloat()
                    domesticFlightTripItemBinding.providerName.alpha = 1.0.toFloat()
                    domesticFlightTripItemBinding.departureDate.alpha = 1.0.toFloat()
                    domesticFlightTripItemBinding.actionMore.alpha = 1.0.toFloat()
                    domesticFlightTripItemBinding.whiteScrim.visibility = View.GONE
                }
            }
        }
    }
}
