/*
 * Shows the detail screen for one bus ticket order by filling in the hooks of
 * BaseTripDetailFragment. A lazily built BusTripDetailViewModel, keyed by the "orderId" argument,
 * supplies the profile, order, download state and ticket file as LiveData. Loading starts when a
 * stored profile arrives: the login empty state and skeleton are set, then getOrder fetches the
 * order, caches it and sets isHasFinalDestination before calling setupCardItemList. The refund and
 * calendar actions read the cached order or the adapter's model, so they expect a successful load
 * to have happened first.
 */
package co.belrario.play.homepage.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.format.RefundNavigator
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.TripDetailCardItemType.BUS_HEADER
import co.belrario.play.global.enums.TripDetailCardItemType.REFUND_DEPARTURE_BUS
import co.belrario.play.global.enums.TripDetailCardItemType.ROUT_DETAIL_BUS
import co.belrario.play.global.enums.TripDetailCardItemType.SUPPORT
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.CalendarReminderManager
import co.belrario.play.helper.retrofit.model.booking.TicketResponse as TripDetailBusResponse
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.homepage.enums.ModalActionType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.homepage.viewmodel.BusTripDetailViewModel
import co.belrario.play.homepage.viewmodel.TripDetailViewModelFactory
import co.belrario.play.room.model.UserProfile
import co.belrario.play.utils.CommonUtils

class TripDetailBusFragment : BaseTripDetailFragment() {

    /**
     * Holds the last successful response and stays null until one arrives; openRefundPage
     * dereferences it with !!.
     */
    private var order: TripDetailBusResponse? = null
    /**
     * Chooses between the two card lists in getCardItems.
     */
    private var isHasFinalDestination: Boolean = false


    /**
     * An absent "orderId" key yields the empty-string default, while absent arguments pass a null
     * factory.
     */
    val viewModel by lazy {
        ViewModelProviders
                .of(this, arguments?.getString("orderId", "")?.run {
                    TripDetailViewModelFactory(this)
                })
                .get(BusTripDetailViewModel::class.java)
    }


    override fun setupProfileObserver() {
        // Only non-null profiles act, and each such emission reloads the order.
        viewModel.readProfileFromDb().observe(this, Observer<UserProfile> { profile ->

            profile?.let {
                setupLoginEmptyState(!CommonUtils.isUserLoggedIn())
                showSkeleton(true)

                getOrder()
            }

        })
    }

    override fun checkIsTicketDownloaded() {
        // The emitted value is ignored, and any change simply refreshes the download button.
        viewModel.isDownloaded().observe(this, Observer<Boolean> { updateDownloadButton() })
    }


    override fun getOrderId() = viewModel.getOrderId()
    override fun download() {
        // The emitted string, which may be null, goes straight to handleErrorMessage.
        viewModel.getTicket().observe(this, Observer<String?> {
            handleErrorMessage(it)
        })
    }

    override fun getTicketUri()=viewModel.getTicketUri()
    override fun getTicketType() = TicketType.BUS_TICKET
    override fun getBusinessType() = BusinessType.DomesticBus
    override fun getPopUpMenuItems() = mutableListOf(ModalActionType.SHARE_TICKET, ModalActionType.REFUND)


    override fun getOrder() {

        viewModel.getOrder().observe(this, DataObserver(object : LoadCallback<TripDetailBusResponse> {
            override fun onSuccess(orderDetail: TripDetailBusResponse?) {


                orderDetail?.apply {

                    // There are three outcomes: a successful body is used, an unsuccessful one
                    // goes to handleOnFalseOrder with its error, and a null body counts as a
                    // failed connection.
                    if (isSuccess) {
                        // Example: dropping points [A, B] with destination C give true, [A, C]
                        // gives false, and null or empty gives false.
                        order = this
                        // true only when the last dropping point is not the destination city
                        isHasFinalDestination = result.droppingPoints != null && result.droppingPoints.size != 0 && result.droppingPoints[result.droppingPoints.size - 1] != result.destinationCityName

                        setupCardItemList(result)

                    } else {
                        handleOnFalseOrder(error)
                    }

                } ?: handleOnFailedConnection()

            }

            // Request failures pass only the status code on.
            override fun onError(e: Exception?, statusCode: String?) = handleOnFailedOrder(statusCode)

        }))
    }


    /**
     * Bus orders supply no passenger list or route model to the base class.
     */
    override fun getPaxList(orderBaseModel: OrderBaseModel)= mutableListOf<TripPaxItemModel>()

    override fun getRouteDetail(): RouteDetailModel? = null

    /**
     * For example, true yields four cards including ROUT_DETAIL_BUS, and false yields three.
     */
    override fun getCardItems() = when (isHasFinalDestination) {
        true -> mutableListOf(BUS_HEADER, ROUT_DETAIL_BUS, REFUND_DEPARTURE_BUS, SUPPORT)
        false -> mutableListOf(BUS_HEADER, REFUND_DEPARTURE_BUS, SUPPORT)
    }

    /**
     * isReturn is ignored, and each !! throws if the order has not loaded or the field is null;
     * nothing happens without a context.
     */
    override fun openRefundPage(isReturn: Boolean) {
        context?.let {
            RefundNavigator.open(it,
                    order?.result?.gregorianDepartureDateTime!!,
                    order?.result?.orderId!!,
                    order?.result?.proposalId!!)
        }
    }

    override fun getDeleteCalendarMessage(): String = getString(R.string.delete_trip_reminder_bus)

    override fun addReminder(isReturn: Boolean) {
        // The cast throws if the adapter holds a model that is not a TicketResult.
        val orderDetail   = tripDetailAdapter.getOrderBaseModel() as TripDetailBusResponse.TicketResult

        // An empty departure date shows a retry message instead of adding an event.
        if (orderDetail.departureDate.isEmpty())
            showMessage(getString(R.string.problem_add_calendar_retry_again))
        else {

            CalendarReminderManager.getInstance().addEvent(getOrderId(),
                    orderDetail.departureDate,
                    getBusinessType(),
                    orderDetail.originCityName,
                    orderDetail.destinationCityName,
                    orderDetail.companyName,
                    isReturn);

            // Confirmation appears only if the manager reports the reminder exists after adding
            // it.
            if (CalendarReminderManager.getInstance().hasReminder(getOrderId(), isReturn))
                showMessage(getString(R.string.bus_detail_add_to_calendar));
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
