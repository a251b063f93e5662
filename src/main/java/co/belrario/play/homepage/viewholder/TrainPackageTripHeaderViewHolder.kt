/*
 * Fills a train-package order detail card from an order result: a departure and a return train
 * section, the paid total, the order type and id, the hotel address and dates, and the hotel name,
 * stars and region. bind acts only when the order is an OrderTrainPackageResult. It passes each
 * train section to setData with a row index, and setData reads items at that index and picks
 * departing or returning wagons by it. Each calendar button's label and color come from
 * CalendarReminderManager, read once during binding and again after each click is handed to the
 * click handler.
 */
package co.belrario.play.homepage.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import co.belrario.play.R
import co.belrario.play.databinding.TrainPackageDetailItemBinding as AdapterDetailTrainPackageItemBinding
import co.belrario.play.databinding.OrderDetailBindingBase as TrainOrderSectionItemBinding
import co.belrario.play.format.PriceFormatter
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.helper.CalendarReminderManager
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.helper.retrofit.model.trainpackage.OrderTrainPackageResult
import co.belrario.play.homepage.interfaces.TripDetailClickHandler
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.utils.FormatUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale

class TrainPackageTripHeaderViewHolder(
    private val adapterDetailTrainPackageItemBinding: AdapterDetailTrainPackageItemBinding,
    private val itemClick: TripDetailClickHandler
) : BaseTripDetailViewHolder(adapterDetailTrainPackageItemBinding.root) {

    /**
     * Any other order type matches no branch, so the views keep whatever they already showed.
     * paxItemModel and routDetail are not read here.
     */
    override fun bind(orderDetail: OrderBaseModel?, paxItemModel: MutableList<TripPaxItemModel>, routDetail: RouteDetailModel?) {
        when (orderDetail)
        {
            is OrderTrainPackageResult -> {
                adapterDetailTrainPackageItemBinding.apply {

                    orderTitle.text = root.context.getString(R.string.ticket_property_rounded)

                    //Departure Item Click and Order data Set
                    setData(trainOrderSection, orderDetail, 0)

                    //Return Item Click and Order data Set
                    setData(returnTrainOrderSection, orderDetail, 1)
                    // The return section is always shown, so the order must hold at least two
                    // items. Otherwise setData's read of items[1] throws an index error.
                    returnTrainOrderSection.rootLayout.visibility = View.VISIBLE

                    //show Total calculation
                    headerPriceSection.totalPrice.text = String.format(
                        Locale.ENGLISH,
                        "%s %s",
                        PriceFormatter.format(orderDetail.paidAmount),
                        FormatUtils.getCurrencyUnit()
                    )

                    //show Order type section
                    orderTypeLayout.apply {
                        // The type label is the fixed faName of TrainPackage and is not read from
                        // the order.
                        orderType.text = BusinessType.TrainPackage.faName
                        // The id is turned into a string and then into Persian digits. For
                        // example, an id of 120 is shown as its three Persian-digit characters.
                        orderId.text =
                            String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits(orderDetail.id.toString()))
                        // The status is always the finalized text in dark gray, whatever the order
                        // contains.
                        status.text = root.context.getString(R.string.finalized_status)
                        status.setTextColor(
                            ContextCompat.getColor(
                                root.context!!,
                                R.color.dark_gray
                            )
                        )

                    }

                    //show Hotel Information
                    hotelInfo.apply {
                        // Newlines are removed rather than replaced with spaces, so "Line1\nLine2"
                        // is shown as "Line1Line2".
                        address.text = orderDetail.hotelInfo.description.replace("\n", "")
                        checkIn.text = PersianDateUtils.formatWeekdayFullDate(orderDetail.hotelInfo.checkInDate)
                        checkOut.text = PersianDateUtils.formatWeekdayFullDate(orderDetail.hotelInfo.checkOutDate)
                    }

                    //show hotel rating
                    headerTripHotel.apply {
                        hotelName.text = orderDetail.hotelInfo.title
                        // The star count is converted to Float because the rating view takes a
                        // float rating.
                        star.rating = orderDetail.hotelInfo.stars.toFloat()
                        // The region is the first item's destination, which is the destination of
                        // the outbound leg.
                        hotelRegion.text = String.format(
                            Locale.ENGLISH,
                            "%s",
                            orderDetail.items[0].destinationName
                        )
                    }
                }
            }
        }
    }

    /**
     * rowItem 0 means departure and 1 means return. Any other value goes to the else branch and
     * reads returning wagons. A null detail leaves the section unchanged.
     */
    private fun setData(layout: TrainOrderSectionItemBinding, detail: OrderTrainPackageResult?, rowItem: Int)
    {
        detail?.let {
            layout.apply {
                seatListTitle.visibility = View.GONE
                //show item title Dep or Return
                layout.title.text = getTripTitleHeader(
                    detail.items[rowItem].originName,
                    detail.items[rowItem].destinationName,
                    rowItem == 1
                )

                //show provider name and wagon number
                if (rowItem == 0) {
                    // Only the first wagon in the list supplies the service name and train number.
                    // An empty wagon list would throw here.
                    providerName.text = detail.items[rowItem].wagons.departing[0].serviceName
                    salon.text = NumberFormatUtils.toPersianDigits(detail.items[rowItem].wagons.departing[0].trainNumber)
                } else {
                    providerName.text = detail.items[rowItem].wagons.returning[0].serviceName
                    salon.text = NumberFormatUtils.toPersianDigits(detail.items[rowItem].wagons.returning[0].trainNumber)
                }
                // Each leg shows its own item's departure time, formatted by
                // PersianDateUtils.formatDateTimeRange.
                departureDate.text = PersianDateUtils.formatDateTimeRange(detail.items[rowItem].departureDateTime)
                layout.fromText.text = layout.root.context.getString(R.string.salon)
                layout.tripNumberText.text = layout.root.context.getString(R.string.ticket_number)
                // Reminders are looked up by order id plus the return flag, so the two sections
                // track their reminders separately even though they share one id.
                updateAddToCalendarUi(layout, detail.id.toString(), rowItem == 1)

                // The handler is called first and the reminder state is read afterwards. The label
                // therefore shows what hasReminder returns once onAddToCalendarClick has returned.
                addToCalendar.setOnClickListener {
                    itemClick.onAddToCalendarClick(rowItem == 1)
                    updateAddToCalendarUi(layout, detail.id.toString(), rowItem == 1)
                }
            }
        }
    }

    //show add to calendar button text and color based on existing reminder
    private fun updateAddToCalendarUi(layout: TrainOrderSectionItemBinding, orderId: String, isReturn: Boolean) {
        // This single lookup decides between the two styles below.
        val reminderExists = CalendarReminderManager.getInstance().hasReminder(orderId, isReturn)

        // If a reminder exists, the button reads "- " plus the remove text in red. If none exists,
        // it reads "+ " plus the add text in the accent color.
        if (reminderExists) {
            layout.addToCalendar.apply {
                text = String.format(
                    Locale.ENGLISH, "- %s", layout.root.context.getString(
                        R.string.remove_from_calendar)
                )
                setTextColor(ContextCompat.getColor(layout.root.context, R.color.red))
            }
        } else if (!reminderExists) {
            layout.addToCalendar.apply {
                text = String.format(
                    Locale.ENGLISH, "+ %s", layout.root.context.getString(
                        R.string.add_to_calendar)
                )
                setTextColor(ContextCompat.getColor(layout.root.context, R.color.accent))
            }
        }
    }

    //Generate Dep and Return train Label for Dep or Return item based on isReturn param

    private fun getTripTitleHeader(originName: String, destinationName: String, isReturn: Boolean): String {
        // The context comes from the card's root view, so the strings follow that view's
        // resources.
        val context = adapterDetailTrainPackageItemBinding.root.context
        // Both branches build the same five-part label and differ only in the first word. For
        // origin A and destination B, the return label is return_title, train, A, to, B, joined
        // with spaces.
        val tripLabel: String = when (isReturn) {
            true ->
                String.format(
                    Locale.ENGLISH,
                    "%s %s %s %s %s",
                    context.getString(R.string.return_title),
                    context.getString(R.string.train),
                    originName,
                    context.getString(R.string.to),
                    destinationName
                )

            false ->
                String.format(
                    Locale.ENGLISH,
                    "%s %s %s %s %s",
                    context.getString(R.string.departure),
                    context.getString(R.string.train),
                    originName,
                    context.getString(R.string.to),
                    destinationName
                )
        }
        return tripLabel

    }

}
