/*
 * Shows the detail screen of an international flight order on top of BaseTripDetailFragment by
 * filling in its hooks. A non-null profile from the database starts getOrder, which stores the
 * response in order, sets isRounded and builds the card list. Later actions read what that load
 * left behind: refund uses order, while reminders and the passenger list read the itinerary held
 * by the adapter. The view model is created lazily from the orderId argument, so it must be first
 * touched only after arguments are set.
 */
package co.belrario.play.homepage.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.format.RefundNavigator
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.TripDetailCardItemType
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.CalendarReminderManager
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse as TripDetailInternationalFlightResponse
import co.belrario.play.homepage.enums.ModalActionType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.homepage.viewmodel.InternationalFlightTripDetailViewModel
import co.belrario.play.homepage.viewmodel.TripDetailViewModelFactory
import co.belrario.play.room.model.UserProfile
import co.belrario.play.utils.CommonUtils

class TripDetailInternationalFLightFragment : BaseTripDetailFragment() {

    private var order: TripDetailInternationalFlightResponse? = null

    /**
     * Set on each successful load; true only when the itinerary has exactly two items, which is
     * read as a round trip.
     */
    private var isRounded = false

    val viewModel: InternationalFlightTripDetailViewModel by lazy {
        // With no arguments, orderId and so factory are null.
        val orderId = arguments?.getString("orderId", "")
        val factory = orderId?.let { TripDetailViewModelFactory(it) }
        ViewModelProviders.of(this, factory).get(InternationalFlightTripDetailViewModel::class.java)
    }

    override fun getTicketUri() = viewModel.getTicketUri()

    override fun getCardItems() = listOf(
        TripDetailCardItemType.INTERNATIONAL_FLIGHT_HEADER,
        TripDetailCardItemType.INTERNATIONAL_FLIGHT_LEG_DETAIL,
        TripDetailCardItemType.PASSENGER_LIST,
        TripDetailCardItemType.REFUND_DEPARTURE_INTERNATIONAL_FLIGHT,
        TripDetailCardItemType.SUPPORT)

    /**
     * isReturn is ignored: the first item's departure time, logo and provider id and the result id
     * are always passed. The order must already be loaded, or the non-null assertions throw.
     */
    override fun openRefundPage(isReturn: Boolean) {
        RefundNavigator.scheduleReminder(
                context!!,
                order?.result?.items!![0].departureDateTime,
                order?.result?.id!!,
                order?.result?.items!![0].providerLogo,
                order?.result?.items!![0].providerId
        )
    }


    override fun getDeleteCalendarMessage(): String = getString(R.string.delete_trip_reminder_flight)

    override fun getOrder() {
        viewModel.getOrder().observe(this, DataObserver(object : LoadCallback<TripDetailInternationalFlightResponse> {
            override fun onSuccess(item: TripDetailInternationalFlightResponse?) {
                item?.let {
                    // A successful response is stored and shown. A failed response goes to
                    // handleOnFalseOrder, a null item to handleOnFailedConnection, and a loading
                    // error's key to handleOnFailedOrder.
                    when {
                        it.isSuccess() -> {
                            order = it
                            val result = it.result

                            isRounded = result.items.size == 2   //********* This work just for rounded trip
                            setupCardItemList(result)
                        }

                        !it.isSuccess() -> {
                            handleOnFalseOrder(it.error)
                        }
                    }
                } ?: kotlin.run {
                    handleOnFailedConnection()
                }
            }

            override fun onError(exception: Exception?, key: String) {
                handleOnFailedOrder(key)
            }
        }))
    }

    override fun getPaxList(orderBaseModel: OrderBaseModel): List<TripPaxItemModel> {
        // The cast throws if the base class passes any model other than an ItineraryData.
        val result = orderBaseModel as TripDetailInternationalFlightResponse.ItineraryData
        return result.passengers.map {
            // Each passenger becomes one item with Latin and Persian names and the identification
            // code.
            getPaxItem(it.name, it.lastName, it.namePersian, it.lastNamePersian, it.identification.code)
        }
    }

    override fun getBusinessType() = BusinessType.InternationalFlight

    override fun getPopUpMenuItems(): List<ModalActionType> = listOf(ModalActionType.SHARE_TICKET, ModalActionType.REFUND)

    override fun getOrderId(): String = viewModel.getOrderId()

    override fun download() {
        // Each value the ticket stream emits is handed to handleErrorMessage.
        viewModel.getTicket().observe(this, Observer {
            handleErrorMessage(it)
        })
    }

    override fun getTicketType(): TicketType = TicketType.INTERNATIONAL_FLIGHT_TICKET

    override fun addReminder(isReturn: Boolean) {
        val result = tripDetailAdapter.getOrderBaseModel() as TripDetailInternationalFlightResponse.ItineraryData
        // Index 1 holds the return leg, so a return reminder needs a two-item itinerary. For
        // example, isReturn true on a one-way order makes items[1] throw.
        val reminderData = result.items[if (isReturn) 1 else 0]

        // Only the first flight detail of the chosen leg supplies the event time. An empty time
        // shows a retry message and adds no event.
        if (reminderData.flightDetails[0].departureDateTime.isEmpty()) {
            showMessage(getString(R.string.problem_add_calendar_retry_again))
        } else {
            CalendarReminderManager.getInstance().addEvent(
                    getOrderId(),
                    reminderData.flightDetails[0].departureDateTime,
                    getBusinessType(),
                    reminderData.originCityName,
                    reminderData.destinationCityName,
                    reminderData.airlineCode,
                    isReturn)
            // Success is reported only after the manager confirms that the reminder exists.
            if (CalendarReminderManager.getInstance().hasReminder(getOrderId(), isReturn)) {
                showMessage(getString(R.string.flight_detail_add_to_calendar))
            }
        }


    }

    override fun checkIsTicketDownloaded() {
        // The emitted value is ignored; each emission just refreshes the download button.
        viewModel.isDownloaded().observe(this, Observer {
            updateDownloadButton()
        })
    }

    override fun setupProfileObserver() {
        viewModel.readProfileFromDb().observe(this, Observer<UserProfile?> {
            // Only a non-null profile triggers a reload. Each later emission shows the skeleton
            // and fetches the order again.
            it?.let {
                setupLoginEmptyState(!CommonUtils.isUserLoggedIn())
                showSkeleton(true)
                getOrder()
            }
        })
    }

    /**
     * International flights supply no route detail.
     */
    override fun getRouteDetail(): RouteDetailModel? {
        return null
    }

}
