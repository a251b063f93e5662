/*
 * Fills a train order's header card from a train BookingDetail. bind fills the first journey's
 * section and shows the return section only when the order has more than one item. setData takes
 * one journey's wagon list. Its first wagon supplies the logo, service name, ticket number and
 * train number, and every wagon becomes a seat label in a horizontal list. The calendar button's
 * label comes from CalendarReminderManager's state for the order id and leg. Price, order type,
 * order id and refund status follow.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import co.belrario.play.R
import co.belrario.play.databinding.OrderDetailBindingBase
import co.belrario.play.databinding.TrainDetailItemBinding as AdapterDetailTrainItemBinding
import co.belrario.play.format.PriceFormatter
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.helper.CalendarReminderManager
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.helper.retrofit.model.train.TrainSearchResponse
import co.belrario.play.homepage.adapter.SeatNameAdapter
import co.belrario.play.homepage.interfaces.TripDetailClickHandler
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.FormatUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale

/** Header card of a train order: departure (and return) journey with its wagons' seats, price, order id and status. */
class TrainDetailHeaderViewHolder(
    private val binding: AdapterDetailTrainItemBinding,
    private val itemClick: TripDetailClickHandler
) : BaseTripDetailViewHolder(binding.root) {

    override fun bind(order: OrderBaseModel?, passengers: MutableList<TripPaxItemModel>, routDetail: RouteDetailModel?) {
        // The order must be a train BookingDetail; the passenger list and route detail are not
        // read.
        val order = order as TrainSearchResponse.BookingDetail
        val context = binding.root.context
        binding.orderTitle.text = context.getString(R.string.ticket_property)
        // Two or more items make a round trip, and only items 0 and 1 are shown.
        val isRounded = order.items.size > 1
        setData(binding.trainOrderSection, order, 0, isRounded)
        if (isRounded) {
            binding.returnTrainOrderSection.rootLayout.visibility = View.VISIBLE
            setData(binding.returnTrainOrderSection, order, 1, true)
        } else {
            binding.returnTrainOrderSection.rootLayout.visibility = View.GONE
        }
        binding.dashLine.visibility = View.GONE
        binding.headerPriceSection.totalPrice.text = String.format(
            Locale.ENGLISH, "%s %s", PriceFormatter.format(order.paidAmount), FormatUtils.getCurrencyUnit()
        )
        binding.orderTypeLayout.orderType.text = BusinessType.DomesticTrain.faName
        binding.orderTypeLayout.orderId.text = NumberFormatUtils.toPersianDigits(order.id.toString())
        // Refunded only when the first provider refund status says fully refunded; otherwise the
        // finalized text is shown in dark gray.
        val refunded = order.refundStatus?.providersRefundStatus?.firstOrNull()?.fullyRefunded == true
        binding.orderTypeLayout.status.text = context.getString(if (refunded) R.string.refunded_text else R.string.finalized_status)
        binding.orderTypeLayout.status.setTextColor(
            ContextCompat.getColorStateList(context, if (refunded) R.color.red else R.color.dark_gray)
        )
    }

    private fun setData(section: OrderDetailBindingBase, order: TrainSearchResponse.BookingDetail, rowItem: Int, isRounded: Boolean) {
        val item = order.items[rowItem]
        val context = section.root.context
        // The journey's wagons: the departing list for the first journey, the returning one for the second.
        val wagons = (if (rowItem == 1) item.wagons?.returning else item.wagons?.departing) ?: emptyList()
        // With no wagons this is null, so the logo gets a null source and the service name, ticket
        // number and train number show as empty text.
        val wagon = wagons.firstOrNull()
        AppUtils.loadImageDiskCache(wagon?.providerLogo, section.providerLogo)
        val route = String.format(Locale.ENGLISH, "%s %s %s %s", context.getString(R.string.train),
            item.originName, context.getString(R.string.to), item.destinationName)
        // On a round trip the title gets a prefix: rowItem 1 gives the return title before "train
        // <origin> to <destination>", and rowItem 0 gives the departure title.
        section.title.text = if (isRounded)
            String.format(Locale.ENGLISH, "%s %s",
                context.getString(if (rowItem == 1) R.string.return_title else R.string.departure), route)
        else route
        section.providerName.text = wagon?.serviceName ?: ""
        section.departureDate.text = PersianDateUtils.formatDateTimeRange(item.departureDateTime)
        // The from label carries the train number title, while the train number itself is written
        // to salon.
        section.fromText.text = context.getString(R.string.train_number_title)
        section.tripNumberText.text = context.getString(R.string.ticket_number)
        section.tripNumber.text = NumberFormatUtils.toPersianDigits(wagon?.ticketNumber ?: "")
        section.salon.text = NumberFormatUtils.toPersianDigits(wagon?.trainNumber ?: "")
        // Seats are laid out horizontally, one label per wagon in list order.
        section.seatList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Each label is the compartment and the seat number joined by a space and trimmed. For
        // example, "3" and "12" give "3 12", and a null compartment with "12" gives "12".
        section.seatList.adapter = SeatNameAdapter(wagons.map {
            NumberFormatUtils.toPersianDigits(String.format(Locale.ENGLISH, "%s %s", it.compartmentNumber ?: "", it.number ?: "").trim())
        })
        val orderId = order.id.toString()
        updateAddToCalendarUi(section, orderId, rowItem == 1)
        // The label is redrawn from the manager after the handler runs, so it matches the reminder
        // state the handler left.
        section.addToCalendar.setOnClickListener {
            itemClick.onAddToCalendarClick(rowItem == 1)
            updateAddToCalendarUi(section, orderId, rowItem == 1)
        }
    }

    private fun updateAddToCalendarUi(section: OrderDetailBindingBase, orderId: String, isReturn: Boolean) {
        val context = section.root.context
        // An existing reminder for this order and leg gives a red "- remove" label; otherwise the
        // label is an accent "+ add".
        val hasReminder = CalendarReminderManager.getInstance().hasReminder(orderId, isReturn)
        section.addToCalendar.text = String.format(Locale.ENGLISH, if (hasReminder) "- %s" else "+ %s",
            context.getString(if (hasReminder) R.string.remove_from_calendar else R.string.add_to_calendar))
        section.addToCalendar.setTextColor(ContextCompat.getColor(context, if (hasReminder) R.color.red else R.color.accent))
    }
}
