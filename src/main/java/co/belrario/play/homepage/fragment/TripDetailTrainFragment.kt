/*
 * Shows the details of one booked train trip, one-way or round-trip, by filling the hooks of
 * BaseTripDetailFragment from a TrainTripDetailViewModel that is keyed by the fragment's "orderId"
 * argument. A profile emission starts getOrder. A successful order response stores the order and
 * proposal ids, fills the shared RouteDetailModel with facility text, and then loads the stations
 * crossed, departing leg first and returning leg second. Card lists, pop-up actions, refund and
 * calendar actions branch on whether the order has one journey item or two. Index 0 is always the
 * departing leg and index 1 the returning leg.
 */
package co.belrario.play.homepage.fragment

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.format.RefundNavigator
import co.belrario.play.global.callback.LoadCallback as DataCallback
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.TripDetailCardItemType
import co.belrario.play.global.enums.TripDetailCardItemType.PASSENGER_LIST
import co.belrario.play.global.enums.TripDetailCardItemType.REFUND_DEPARTURE_TRAIN
import co.belrario.play.global.enums.TripDetailCardItemType.REFUND_RETURN_TRAIN
import co.belrario.play.global.enums.TripDetailCardItemType.ROUT_DETAIL_TRAIN
import co.belrario.play.global.enums.TripDetailCardItemType.SUPPORT
import co.belrario.play.global.enums.TripDetailCardItemType.TRAIN_HEADER
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.CalendarReminderManager
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.helper.retrofit.model.train.TrainSearchResponse as TripDetailTrainResponse
import co.belrario.play.homepage.enums.ModalActionType
import co.belrario.play.homepage.enums.ModalActionType.REFUND
import co.belrario.play.homepage.enums.ModalActionType.REFUND_DEPARTURE
import co.belrario.play.homepage.enums.ModalActionType.REFUND_RETURN
import co.belrario.play.homepage.enums.ModalActionType.SHARE_TICKET
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.enums.TicketType.TRAIN_TICKET
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.homepage.viewmodel.TrainTripDetailViewModel
import co.belrario.play.homepage.viewmodel.TripDetailViewModelFactory
import co.belrario.play.train.model.TrainStationListModel
import co.belrario.play.train.model.TrainStationListResult
import co.belrario.play.utils.CommonUtils

class TripDetailTrainFragment : BaseTripDetailFragment() {

    /**
     * Built on first access, so it is ready before any hook runs. The factory gets the "orderId"
     * argument, and a missing id falls back to "".
     */
    val viewModel by lazy { ViewModelProviders.of(this, arguments?.getString("orderId", "")?.let { TripDetailViewModelFactory(it) }).get(TrainTripDetailViewModel::class.java) }
    private lateinit var departingProposalId: String
    /**
     * Assigned only when the order has two items. callCrossStation reads it only on the chain
     * started for such orders, so one-way trips never touch the uninitialized property.
     */
    private lateinit var returningProposalId: String
    /**
     * Set to true only by getOrder for a two-item order and never reset. It decides the card list
     * and the station chain.
     */
    private var isRounded: Boolean = false
    private var order: TripDetailTrainResponse? = null
    private var routDetailModel: RouteDetailModel = RouteDetailModel()

    override fun getDeleteCalendarMessage() = getString(R.string.delete_trip_reminder_train)

    override fun getTicketUri(): Uri {
        return viewModel.getTicketUri()
    }

    /**
     * A round trip adds the return refund card, giving six cards against five for a one-way trip.
     */
    override fun getCardItems(): List<TripDetailCardItemType> {
        return when {
            isRounded -> listOf(TRAIN_HEADER, PASSENGER_LIST, REFUND_DEPARTURE_TRAIN, REFUND_RETURN_TRAIN, ROUT_DETAIL_TRAIN, SUPPORT)
            else -> listOf(TRAIN_HEADER, PASSENGER_LIST, REFUND_DEPARTURE_TRAIN, ROUT_DETAIL_TRAIN, SUPPORT)
        }
    }

    /**
     * Does nothing while the fragment has no context. The `!!` calls throw if the order has not
     * been loaded yet.
     */
    override fun openRefundPage(isReturn: Boolean) {
        context?.let {
            val startDate: String = order?.result?.items!![getRowItem(isReturn)].departureDateTime
            val orderId = order?.result?.id!!
            val proposalId: String = order?.result?.items!![getRowItem(isReturn)]?.proposalIds!![getRowItem(isReturn)]
            RefundNavigator.openRefund(it, startDate, orderId, proposalId)
        }
    }

    override fun getOrder() {
        // A null payload is treated as a connection failure. A response with isSuccess false hands
        // its error to handleOnFalseOrder, and an exception goes to handleOnFailedOrder.
        viewModel.getOrderResponse().observe(this@TripDetailTrainFragment, DataObserver(object : DataCallback<TripDetailTrainResponse> {
            override fun onSuccess(data: TripDetailTrainResponse?) {
                data?.let {
                    when (it.isSuccess) {
                        true -> {
                            order = data
                            departingProposalId = data.result.items[0].proposalIds[0]
                            // Exactly two items marks a round trip. Only then are the returning id
                            // and round flags set.
                            if (data.result.items.size == 2) {
                                returningProposalId = data.result.items[0].proposalIds[1]
                                routDetailModel.setRound(true)
                                isRounded = true
                            }
                            setupTrainFacility(data.result.items)
                            setupCardItemList(data.result)
                            // The first station load is always for the departing leg. The last
                            // argument is true only for two items, which lets the callback chain
                            // on to the return leg.
                            callCrossStation(departingProposalId, false, if (data.result.items.size != 2) false else true)
                        }
                        false -> {
                            handleOnFalseOrder(data.error)
                        }
                    }
                } ?: handleOnFailedConnection()
            }

            override fun onError(e: Exception?, errorCode: String?) {
                handleOnFailedOrder(errorCode)
            }
        }))
    }

    /**
     * A null list and item counts other than one or two leave the facility text unchanged. Each
     * leg uses only its first wagon.
     */
    private fun setupTrainFacility(items: List<TripDetailTrainResponse.Journey>?) {
        items?.let {
            if (it.size == 1) {
                routDetailModel.facilityDepart = generateFacility(items[0].wagons.departing[0])
            } else if (it.size == 2) {
                routDetailModel.facilityDepart = generateFacility(items[0].wagons.departing[0])
                routDetailModel.facilityReturn = generateFacility(items[1].wagons.returning[0])
            }
        }
    }

    /**
     * Example: airCondition and media both true give "<aircondition> - <media>". Media alone gives
     * " - <media>" with the separator in front, and neither gives "".
     */
    private fun generateFacility(wagonDetail: TripDetailTrainResponse.TrainService): String {
        var facility = ""

        if (wagonDetail.airCondition) {
            facility = facility.plus(getString(R.string.aircondition))
        }
        if (wagonDetail.media) {
            facility = facility.plus(" - ".plus(getString(R.string.media)))
        }
        return facility
    }

    /**
     * Runs at most two requests in sequence. The departing call passes isRounded true, and its
     * success starts the returning call with false, which ends the chain. Errors, unsuccessful
     * responses and empty results stop the chain silently, so a failed departing load also leaves
     * the return route empty.
     */
    private fun callCrossStation(proposalId: String, isReturning: Boolean, isRounded: Boolean) {
        viewModel.getCrossStation(proposalId).observe(this, DataObserver(object : DataCallback<TrainStationListModel> {
            override fun onSuccess(data: TrainStationListModel?) {
                data?.let {
                    val result = it.result
                    if (data.isSuccess && !result.isNullOrEmpty()) {
                        parseStations(result, isReturning)
                        // Refreshes only the route card so that the new station text is shown.
                        updateAdapter(TripDetailCardItemType.ROUT_DETAIL_TRAIN)
                        // the return route is loaded once the departing one has arrived
                        if (isRounded) callCrossStation(returningProposalId, true, false)
                    }
                }
            }

            override fun onError(e: Exception?, errorCode: String?) {

            }

        }))
    }

    private fun parseStations(stations: List<TrainStationListResult>, isReturning: Boolean) {
        if (isReturning) routDetailModel.stationReturn = generateCityListString(stations)
        else routDetailModel.stationDepart = generateCityListString(stations)
    }

    /**
     * Example: stations A, B, C become "A  >  B  >  C". An empty list gives "", but
     * callCrossStation never passes one.
     */
    private fun generateCityListString(stations: List<TrainStationListResult>): String {
        return stations.map { it.stationName }.joinToString(separator = "  >  ")
    }


    override fun getRouteDetail(): RouteDetailModel {
        return routDetailModel
    }

    /**
     * Counts the items of the loaded order. Before loading, order is null and the single REFUND
     * entry is offered.
     */
    override fun getPopUpMenuItems(): List<ModalActionType> {
        return when {
            order?.result?.items?.size == 2 -> {
                listOf(SHARE_TICKET, REFUND_DEPARTURE, REFUND_RETURN)
            }
            else -> {
                listOf(SHARE_TICKET, REFUND)
            }
        }

    }

    override fun getPaxList(orderBaseModel: OrderBaseModel): List<TripPaxItemModel> {
        // Throws ClassCastException if the base class passes any other PaymentInfo subtype.
        val bookingDetail = orderBaseModel as TripDetailTrainResponse.BookingDetail
        val passengers = bookingDetail.passengers
        val paxList = ArrayList<TripPaxItemModel>()
        passengers.forEach {
            val name: String = it.name
            val lastName: String = it.lastName
            val namePersian: String = it.namePersian
            val lastNamePersian: String = it.lastNamePersian
            // The identification code is passed as the national code for every passenger.
            val nationalCode: String = it.identification.code
            paxList.add(getPaxItem(name, lastName, namePersian, lastNamePersian, nationalCode))
        }
        return paxList
    }

    override fun getBusinessType(): BusinessType {
        return BusinessType.DomesticTrain
    }

    override fun getOrderId(): String {
        return viewModel.getOrderId()
    }

    override fun download() {
        // Each ticket emission goes straight to handleErrorMessage.
        viewModel.getTicket().observe(this@TripDetailTrainFragment, Observer {
            handleErrorMessage(it)
        })
    }

    override fun getTicketType(): TicketType {
        return TRAIN_TICKET
    }

    override fun setupProfileObserver() {
        // Every non-null profile emission reloads the order after updating the login empty state
        // and showing the skeleton.
        viewModel.readProfileFromDb().observe(this@TripDetailTrainFragment, Observer {
            it?.let {
                setupLoginEmptyState(!CommonUtils.isUserLoggedIn())
                showSkeleton(true)
                getOrder()
            }
        })
    }

    override fun checkIsTicketDownloaded() {
        viewModel.getIsDownloaded().observe(this@TripDetailTrainFragment, Observer {
            updateDownloadButton()
        })
    }

    override fun addReminder(isReturn: Boolean) {
        // Reads the booking held by the adapter, not the order field. The row comes from
        // getRowItem, so a return reminder needs a second item.
        val bookingDetail = (tripDetailAdapter.getOrderBaseModel() as TripDetailTrainResponse.BookingDetail)
        val item = bookingDetail.items[getRowItem(isReturn)]

        // An empty departure time cannot become a calendar event, so the user is asked to retry.
        if (item.departureDateTime.isEmpty()) showMessage(getString(R.string.problem_add_calendar_retry_again))
        else {
            // The service name comes from the first wagon of the leg being added, returning or
            // departing.
            CalendarReminderManager.getInstance().addEvent(bookingDetail.id.toString(), item.departureDateTime, getBusinessType(), item.originName, item.destinationName, (if (isReturn) item.wagons.returning[0] else item.wagons.departing[0]).serviceName, isReturn)
            // The success message appears only if the manager then reports a reminder for this
            // booking id and leg.
            if (CalendarReminderManager.getInstance().hasReminder(bookingDetail.id.toString(), isReturn)) showMessage(getString(R.string.train_detail_add_to_calendar))
        }
    }

    /**
     * Maps a leg to its index in the order's items: 0 for departing and 1 for returning.
     */
    private fun getRowItem(isReturn: Boolean) = if (isReturn) 1 else 0

}
