/*
 * Shows a domestic flight order's detail screen by filling the hooks of BaseTripDetailFragment
 * from DomesticFlightTripDetailViewModel. When the stored profile arrives, the fragment requests
 * the order. A successful response is kept in order, and its result goes to setupCardItemList.
 * getCardItems and openRefundPage then read order to choose between one and two flights, while
 * addReminder reads the flights from the adapter's order model. Download, ticket URI and order id
 * are left to the view model, and passengers and route detail are left empty.
 */
package co.belrario.play.homepage.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.format.RefundNavigator
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.TripDetailCardItemType.DOMESTIC_FLIGHT_HEADER
import co.belrario.play.global.enums.TripDetailCardItemType.REFUND_DEPARTURE_DOMESTIC_FLIGHT
import co.belrario.play.global.enums.TripDetailCardItemType.REFUND_RETURN_DOMESTIC_FLIGHT
import co.belrario.play.global.enums.TripDetailCardItemType.SUPPORT
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.CalendarReminderManager
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.helper.retrofit.model.search.BookingDetailResponse as TripDetailDomesticFlightResponse
import co.belrario.play.homepage.enums.ModalActionType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.homepage.viewmodel.DomesticFlightTripDetailViewModel
import co.belrario.play.homepage.viewmodel.TripDetailViewModelFactory
import co.belrario.play.utils.CommonUtils

/**
 * The domestic flight order's detail (the trip graph's order-detail/domestic-flight link): the
 * header with each flight, a refund card per flight and support, written like the bus detail.
 */
class TripDetailDomesticFlightFragment : BaseTripDetailFragment() {

    /**
     * Null until getOrder receives a successful response. getCardItems and openRefundPage both
     * read it, so nothing that depends on them works before then.
     */
    private var order: TripDetailDomesticFlightResponse? = null

    /**
     * Created on first use from the "orderId" argument wrapped in TripDetailViewModelFactory. With
     * no arguments, the factory passed to ViewModelProviders is null.
     */
    val viewModel by lazy {
        ViewModelProviders
                .of(this, arguments?.getString("orderId", "")?.run { TripDetailViewModelFactory(this) })
                .get(DomesticFlightTripDetailViewModel::class.java)
    }

    override fun setupProfileObserver() {
        // Each non-null profile emission resets the login empty state, shows the skeleton and
        // starts a new order request. Null emissions do nothing.
        viewModel.readProfileFromDb().observe(this, Observer { profile ->
            profile?.let {
                setupLoginEmptyState(!CommonUtils.isUserLoggedIn())
                showSkeleton(true)
                getOrder()
            }
        })
    }

    override fun checkIsTicketDownloaded() {
        // The emitted value is not read; any emission just redraws the download button.
        viewModel.isDownloaded().observe(this, Observer<Boolean> { updateDownloadButton() })
    }

    override fun getOrderId() = viewModel.getOrderId()

    override fun download() {
        viewModel.getTicket().observe(this, Observer<String?> { handleErrorMessage(it) })
    }

    override fun getTicketUri() = viewModel.getTicketUri()
    override fun getTicketType() = TicketType.DOMESTIC_FLIGHT_TICKET
    override fun getBusinessType() = BusinessType.DomesticFlight
    override fun getPopUpMenuItems() = mutableListOf(ModalActionType.SHARE_TICKET, ModalActionType.REFUND)

    override fun getOrder() {
        // There are four outcomes. A body marked successful is stored and turned into cards. A
        // body marked unsuccessful goes to handleOnFalseOrder with its error. A null body is
        // treated as a failed connection. An exception goes to handleOnFailedOrder with its status
        // code.
        viewModel.getOrder().observe(this, DataObserver(object : LoadCallback<TripDetailDomesticFlightResponse?> {
            override fun onSuccess(orderDetail: TripDetailDomesticFlightResponse?) {
                orderDetail?.apply {
                    if (isSuccess) {
                        order = this
                        setupCardItemList(result)
                    } else {
                        handleOnFalseOrder(error)
                    }
                } ?: handleOnFailedConnection()
            }

            override fun onError(e: Exception?, statusCode: String?) = handleOnFailedOrder(statusCode)
        }))
    }

    /**
     * DomesticFlightHeaderViewHolder.bind reads neither its passenger list nor its route detail,
     * so this fragment gives an empty list here and null below.
     */
    override fun getPaxList(orderBaseModel: OrderBaseModel) = mutableListOf<TripPaxItemModel>()

    override fun getRouteDetail(): RouteDetailModel? = null

    /** A round trip (two flights) gets a refund card for each flight. */
    override fun getCardItems() = when ((order?.result?.items?.size ?: 0) > 1) {
        // Before the order loads, the item count falls back to 0, so the one-flight list of three
        // cards is returned. Two or more items give four cards.
        true -> mutableListOf(DOMESTIC_FLIGHT_HEADER, REFUND_DEPARTURE_DOMESTIC_FLIGHT, REFUND_RETURN_DOMESTIC_FLIGHT, SUPPORT)
        false -> mutableListOf(DOMESTIC_FLIGHT_HEADER, REFUND_DEPARTURE_DOMESTIC_FLIGHT, SUPPORT)
    }

    override fun openRefundPage(isReturn: Boolean) {
        // isReturn picks the second flight (index 1), otherwise the first. The refund page gets
        // that flight's departure time, ticket type and provider, plus the order's booking id.
        val item = order?.result?.items!![if (isReturn) 1 else 0]
        RefundNavigator.openRefund(context!!, item.departureDateTime, order?.result?.bookingId!!, item.ticketTypeEnum, item.providerId)
    }

    override fun getDeleteCalendarMessage(): String = getString(R.string.delete_trip_reminder_flight)

    override fun addReminder(isReturn: Boolean) {
        // The adapter's order model must be the domestic flight BookingDetail, because it is cast
        // to it. Index 1 is the return flight.
        val item = (tripDetailAdapter.getOrderBaseModel() as TripDetailDomesticFlightResponse.BookingDetail).items[if (isReturn) 1 else 0]
        // A null or empty departure time can't make a calendar event, so only the retry message is
        // shown.
        if (item.departureDateTime.isNullOrEmpty()) {
            showMessage(getString(R.string.problem_add_calendar_retry_again))
        } else {
            CalendarReminderManager.getInstance().addEvent(getOrderId(), item.departureDateTime, getBusinessType(),
                    item.originName, item.destinationName, item.airline, isReturn)
            // The success message appears only if the manager reports a reminder for this order
            // and leg after addEvent returns.
            if (CalendarReminderManager.getInstance().hasReminder(getOrderId(), isReturn)) {
                showMessage(getString(R.string.flight_detail_add_to_calendar))
            }
        }
    }
}
