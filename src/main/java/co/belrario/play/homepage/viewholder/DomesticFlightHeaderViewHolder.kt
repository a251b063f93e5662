/*
 * Fills the domestic flight order's header card from a BookingDetail. bind fills the first
 * flight's section and shows and fills the return section only when the order has more than one
 * item; otherwise that section is hidden. setData writes one flight's logo, title, date, terminal
 * and flight number and wires its calendar button. updateAddToCalendarUi labels that button from
 * CalendarReminderManager's state for the order id and leg. The card closes with the paid price,
 * the order type, the booking id and the refund status.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import co.belrario.play.R
import co.belrario.play.databinding.DomesticFlightDetailItemBinding as AdapterDetailDomesticFlightItemBinding
import co.belrario.play.databinding.TripItemBinding2
import co.belrario.play.format.PriceFormatter
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.helper.CalendarReminderManager
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.helper.retrofit.model.search.BookingDetailResponse
import co.belrario.play.homepage.interfaces.TripDetailClickHandler
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.FormatUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale

/** Header card of a domestic flight order: one section per flight (departure, and return when there are two), price, order id and status. */
class DomesticFlightHeaderViewHolder(
    private val binding: AdapterDetailDomesticFlightItemBinding,
    private val itemClick: TripDetailClickHandler
) : BaseTripDetailViewHolder(binding.root) {

    override fun bind(order: OrderBaseModel?, passengers: MutableList<TripPaxItemModel>, routDetail: RouteDetailModel?) {
        // The order must be a domestic flight BookingDetail; the passenger list and route detail
        // are not read.
        val order = order as BookingDetailResponse.BookingDetail
        val context = binding.root.context
        binding.orderTitle.text = context.getString(R.string.ticket_property)
        // Two or more items make a round trip, and only the first two items are shown.
        val isRounded = order.items.size > 1
        setData(binding.domesticFlightOrderSection, order, 0, isRounded)
        if (isRounded) {
            binding.returnFlightOrderSection.rootLayout.visibility = View.VISIBLE
            setData(binding.returnFlightOrderSection, order, 1, true)
        } else {
            binding.returnFlightOrderSection.rootLayout.visibility = View.GONE
        }
        binding.dashLine.visibility = View.GONE
        // The total reads as the formatted paid amount followed by the currency unit.
        binding.headerPriceSection.totalPrice.text = String.format(
            Locale.ENGLISH, "%s %s", PriceFormatter.format(order.paidAmount), FormatUtils.getCurrencyUnit()
        )
        binding.orderTypeLayout.orderType.text = BusinessType.DomesticFlight.faName
        binding.orderTypeLayout.orderId.text = NumberFormatUtils.toPersianDigits(order.bookingId.toString())
        // The order counts as refunded only when the first provider refund status says fully
        // refunded. A missing status, an empty list or false shows the finalized text in dark
        // gray.
        val refunded = order.refundStatus?.providersRefundStatus?.firstOrNull()?.fullyRefunded == true
        binding.orderTypeLayout.status.text = context.getString(if (refunded) R.string.refunded_text else R.string.finalized_status)
        binding.orderTypeLayout.status.setTextColor(
            ContextCompat.getColorStateList(context, if (refunded) R.color.red else R.color.dark_gray)
        )
    }

    private fun setData(section: TripItemBinding2, order: BookingDetailResponse.BookingDetail, rowItem: Int, isRounded: Boolean) {
        // rowItem serves both as the index into items and as the leg flag: 0 is the departure
        // flight and 1 is the return flight.
        val item = order.items[rowItem]
        val context = section.root.context
        AppUtils.loadImageDiskCache(AppUtils.airlineImageUrl(item.airlineCode), section.providerLogo)
        val route = String.format(Locale.ENGLISH, "%s %s %s %s", context.getString(R.string.flight),
            item.originName, context.getString(R.string.to), item.destinationName)
        // On a round trip the title gets a leg prefix. For example, rowItem 1 gives the return
        // title followed by "flight <origin> to <destination>". A one-way order shows the route
        // alone.
        section.title.text = if (isRounded)
            String.format(Locale.ENGLISH, "%s %s",
                context.getString(if (rowItem == 1) R.string.return_title else R.string.departure), route)
        else route
        section.providerName.text = item.airline
        section.departureDate.text = PersianDateUtils.formatDateTimeRange(item.departureDateTime)
        section.fromText.text = context.getString(R.string.terminal)
        // A missing terminal or flight number shows as empty text.
        section.from.text = NumberFormatUtils.toPersianDigits(item.domesticFlightTerminal ?: "")
        section.tripNumberText.text = context.getString(R.string.flight_number)
        section.tripNumber.text = NumberFormatUtils.toPersianDigits(item.flightNumber ?: "")
        val orderId = order.bookingId.toString()
        // Drawn at bind time from the manager's current state for this order and leg.
        updateAddToCalendarUi(section, orderId, rowItem == 1)
        section.addToCalendar.setOnClickListener {
            // After the handler runs, the label is redrawn from the manager, so it follows
            // whatever reminder state the handler left for this leg.
            itemClick.onAddToCalendarClick(rowItem == 1)
            updateAddToCalendarUi(section, orderId, rowItem == 1)
        }
    }

    private fun updateAddToCalendarUi(section: TripItemBinding2, orderId: String, isReturn: Boolean) {
        val context = section.root.context
        // Reminders are keyed by order id plus leg. An existing reminder gives a red "- remove"
        // label; otherwise the label is an accent "+ add".
        val hasReminder = CalendarReminderManager.getInstance().hasReminder(orderId, isReturn)
        section.addToCalendar.text = String.format(Locale.ENGLISH, if (hasReminder) "- %s" else "+ %s",
            context.getString(if (hasReminder) R.string.remove_from_calendar else R.string.add_to_calendar))
        section.addToCalendar.setTextColor(ContextCompat.getColor(context, if (hasReminder) R.color.red else R.color.accent))
    }
}
