/*
 * Fills a bus-order detail item: a header with the order type, the Persian-digit order id, the
 * paid amount with its currency unit, and a refunded or finalized status, plus one outbound trip
 * section. bind casts the order, resets isRounded and calls setData with row 0. setData fills the
 * section, building its title through getTripTitleHeader. It calls updateAddToCalendarUi once
 * while binding and again after each calendar click, so the button label follows
 * CalendarReminderManager. On every bind the return section and the dash line are hidden.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import co.belrario.play.R
import co.belrario.play.databinding.BusDetailItemBinding as AdapterDetailBusItemBinding
import co.belrario.play.databinding.BusOrderSectionItemBinding
import co.belrario.play.format.PriceFormatter
import co.belrario.play.helper.CalendarReminderManager
import co.belrario.play.helper.retrofit.model.booking.TicketResponse
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.homepage.interfaces.TripDetailClickHandler
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.FormatUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale

/**
 * Wraps the bus detail item binding and forwards calendar button clicks to itemClick, with a flag
 * saying whether this leg belongs to a return trip.
 */
class BusTripHeaderViewHolder(
    private val adapterDetailBusItemBinding: AdapterDetailBusItemBinding,
    private val itemClick: TripDetailClickHandler
) : BaseTripDetailViewHolder(adapterDetailBusItemBinding.root) {
    /**
     * Chooses the round-trip title format in getTripTitleHeader. bind sets it back to false before
     * calling setData, so titles here always take the one-way form.
     */
    var isRounded = false

    override fun bind(
        order: OrderBaseModel?,
        passengers: MutableList<TripPaxItemModel>,
        routDetail: RouteDetailModel?
    ) {
        adapterDetailBusItemBinding.orderTitle.text =
            adapterDetailBusItemBinding.root.context.getString(R.string.ticket_property)
        // Must run before setData, because getTripTitleHeader reads this field when it builds the
        // section title.
        isRounded = false
        // Precondition: order must be a non-null TicketResponse.TicketResult, otherwise this cast
        // throws.
        val order = order as TicketResponse.TicketResult
        // Row 0 marks the outbound leg, so rowItem == 1 is false for both the title and the
        // reminder lookup.
        setData(adapterDetailBusItemBinding.busOrderSection, (order), 0)
        // Only one leg is shown, so the return section and its separator are hidden rather than
        // filled.
        adapterDetailBusItemBinding.returnOrderSection.rootLayout.visibility = View.GONE
        adapterDetailBusItemBinding.dashLine.visibility = View.GONE
        // Joins the formatted paid amount and the currency unit with a single space, giving
        // "<formatted amount> <unit>".
        adapterDetailBusItemBinding.headerPriceSection.totalPrice.text = String.format(
            Locale.ENGLISH, "%s %s", PriceFormatter.format(
                order.paidAmount
            ), FormatUtils.getCurrencyUnit()
        )
        adapterDetailBusItemBinding.orderTypeLayout.orderType.text = BusinessType.DomesticBus.faName
        // The "%s" format passes the string through unchanged; only the Persian digit conversion
        // alters the text.
        adapterDetailBusItemBinding.orderTypeLayout.orderId.text =
            String.format(
                Locale.ENGLISH,
                "%s",
                NumberFormatUtils.toPersianDigits(order.orderId.toString())
            )
        // 1 when the first provider reports the order as fully refunded
        var refundStatus = 0
        // The checks run left to right and stop early, so a null refund status, a null provider
        // list or an empty one all keep the value at 0. Only the first provider's fullyRefunded
        // flag is read; later providers are not checked.
        if (order.refundStatus != null && order.refundStatus.providersRefundStatus != null && order.refundStatus.providersRefundStatus.size != 0 && order.refundStatus.providersRefundStatus[0].fullyRefunded) {
            refundStatus = 1
        }
        // refundStatus can only be 0 or 1 here, so exactly one branch runs: red "refunded" text or
        // dark gray "finalized" text.
        if (refundStatus == 1) {
            adapterDetailBusItemBinding.orderTypeLayout.status.text =
                adapterDetailBusItemBinding.orderTypeLayout.rootLayout.context.getString(
                    R.string.refunded_text
                )
            adapterDetailBusItemBinding.orderTypeLayout.status.setTextColor(
                ContextCompat.getColorStateList(
                    adapterDetailBusItemBinding.orderTypeLayout.root.context, R.color.red
                )
            )
        } else if (refundStatus == 0) {
            adapterDetailBusItemBinding.orderTypeLayout.status.text =
                adapterDetailBusItemBinding.orderTypeLayout.rootLayout.context.getString(
                    R.string.finalized_status
                )
            adapterDetailBusItemBinding.orderTypeLayout.status.setTextColor(
                ContextCompat.getColorStateList(
                    adapterDetailBusItemBinding.orderTypeLayout.root.context, R.color.dark_gray
                )
            )
        }
    }

    /**
     * rowItem == 1 means the return leg. If orderDetail is null, nothing in the section is written
     * and it keeps whatever it showed before.
     */
    private fun setData(
        busOrderSectionItemBinding: BusOrderSectionItemBinding,
        orderDetail: TicketResponse.TicketResult?,
        rowItem: Int
    ) {
        if (orderDetail != null) {
            // The logo is loaded from a URL built from the company code, through AppUtils'
            // disk-cached image loader.
            AppUtils.loadImageDiskCache(
                AppUtils.busImageUrl(
                    orderDetail.companyCode
                ), busOrderSectionItemBinding.companyLogo
            )
            busOrderSectionItemBinding.title.text = getTripTitleHeader(
                orderDetail.originCityName,
                orderDetail.destinationCityName,
                isRounded,
                rowItem == 1
            )
            busOrderSectionItemBinding.providerName.text = orderDetail.companyName
            busOrderSectionItemBinding.departureDate.text =
                PersianDateUtils.formatDateTimeRange(orderDetail.departureDate)
            busOrderSectionItemBinding.fromText.text =
                busOrderSectionItemBinding.root.context.getString(R.string.move_from)
            busOrderSectionItemBinding.tripNumberText.text =
                busOrderSectionItemBinding.root.context.getString(
                    R.string.ticket_number
                )
            busOrderSectionItemBinding.from.text = orderDetail.originTerminal
            // The seat count is the size of seatsList shown in Persian digits; the next line shows
            // the same list as comma-separated seat numbers.
            busOrderSectionItemBinding.seatCount.text = NumberFormatUtils.toPersianDigits(
                orderDetail.seatsList.size.toString()
            )
            busOrderSectionItemBinding.seatNumber.text =
                FormatUtils.formatCommaSeparatedValues(orderDetail.seatsList)
            busOrderSectionItemBinding.tripNumber.text =
                NumberFormatUtils.toPersianDigits(orderDetail.ticketNumber)
            // Sets the button to match the current reminder state before any click.
            updateAddToCalendarUi(
                busOrderSectionItemBinding,
                orderDetail.orderId.toString(),
                rowItem == 1
            )
            // Each bind replaces the listener, so a reused view acts on the latest order. The
            // handler runs first, then the label is refreshed from the reminder store, which
            // reflects any change made during the click.
            busOrderSectionItemBinding.addToCalendar.setOnClickListener { v: View? ->
                itemClick.onAddToCalendarClick(
                    rowItem == 1
                )
                updateAddToCalendarUi(
                    busOrderSectionItemBinding,
                    orderDetail.orderId.toString(),
                    rowItem == 1
                )
            }
        }
    }

    /**
     * Reminders are looked up by the order id string and the leg. If a reminder exists, the button
     * shows a red "- remove" label; otherwise it shows an accent-colored "+ add" label.
     */
    private fun updateAddToCalendarUi(
        busOrderSectionItemBinding: BusOrderSectionItemBinding,
        orderId: String, isReturn: Boolean
    ) {
        if (CalendarReminderManager.getInstance().hasReminder(orderId, isReturn)) {
            // If there is a reminder
            busOrderSectionItemBinding.addToCalendar.text = String.format(
                Locale.ENGLISH, "- %s", busOrderSectionItemBinding.root.context.getString(
                    R.string.remove_from_calendar
                )
            )
            busOrderSectionItemBinding.addToCalendar.setTextColor(
                ContextCompat.getColor(
                    busOrderSectionItemBinding.root.context, R.color.red
                )
            )
        } else {
            // If there is no reminder
            busOrderSectionItemBinding.addToCalendar.text = String.format(
                Locale.ENGLISH, "+ %s", busOrderSectionItemBinding.root.context.getString(
                    R.string.add_to_calendar
                )
            )
            busOrderSectionItemBinding.addToCalendar.setTextColor(
                ContextCompat.getColor(
                    busOrderSectionItemBinding.root.context, R.color.accent
                )
            )
        }
    }

    /**
     * Builds the section title from resource strings and the two city names, separated by single
     * spaces.
     */
    private fun getTripTitleHeader(
        originName: String?,
        destinationName: String?,
        isRounded: Boolean,
        isReturn: Boolean
    ): String {
        val context = adapterDetailBusItemBinding.root.context
        // In round-trip form, the "return" or "departure" word comes before the bus word, giving
        // five parts: "<return> <bus> <origin> <to> <destination>".
        return if (isRounded) {
            val busRoundTripTitle = context.getString(R.string.bus)
            if (isReturn) {
                String.format(
                    Locale.ENGLISH, "%s %s %s %s %s",
                    context.getString(R.string.return_title),
                    busRoundTripTitle,
                    originName,
                    context.getString(R.string.to),
                    destinationName
                )
            } else {
                String.format(
                    Locale.ENGLISH, "%s %s %s %s %s",
                    context.getString(R.string.departure),
                    busRoundTripTitle,
                    originName,
                    context.getString(R.string.to),
                    destinationName
                )
            }
        } else {
            // One-way form with four parts: "<bus> <origin> <to> <destination>".
            java.lang.String.format(
                Locale.ENGLISH,
                "%s %s %s %s",
                context.getString(R.string.bus),
                originName,
                context.getString(R.string.to),
                destinationName
            )
        }
    }
}
