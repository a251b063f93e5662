/*
 * Fills in the hooks of BaseTripDetailFragment for a train-package order: the ticket type, card
 * layout, passenger rows, menu actions, business type and calendar reminders. Data comes from
 * TrainPackageTripDetailViewModel, whose LiveData streams are observed with this fragment as
 * lifecycle owner. A successful order-detail response is handed to setupCardItemList. getPaxList
 * and addReminder later cast the stored base model back to OrderTrainPackageResult. The view model
 * is created lazily on first access, so the fragment arguments must already be set by then.
 */
package co.belrario.play.homepage.fragment

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.global.callback.ResponseCallback
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.TripDetailCardItemType
import co.belrario.play.global.observer.CallbackObserver
import co.belrario.play.helper.CalendarReminderManager as CalendarHelper
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.helper.retrofit.model.trainpackage.OrderTrainPackageDetailResponse
import co.belrario.play.helper.retrofit.model.trainpackage.OrderTrainPackageResult
import co.belrario.play.homepage.enums.ModalActionType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.homepage.viewmodel.TrainPackageTripDetailViewModel
import co.belrario.play.homepage.viewmodel.TrainPackageTripDetailViewModelFactory
import java.util.ArrayList

class TripDetailTrainPackageFragment : BaseTripDetailFragment() {

    // The factory is only created when an order id was passed in the arguments.
    val viewModel: TrainPackageTripDetailViewModel by lazy {
        // Because getString falls back to a default value, a missing "orderId" key still produces
        // a factory. The factory is null only when the arguments bundle itself is null.
        ViewModelProviders.of(this, arguments?.getString("orderId", "")?.let { TrainPackageTripDetailViewModelFactory(it) })
            .get(TrainPackageTripDetailViewModel::class.java)
    }

    override fun getTicketType(): TicketType = TicketType.TRAIN_PACKAGE_TICKET

    override fun getTicketUri(): Uri = viewModel.ticketUri

    /**
     * The order of this list is the order in which the cards are requested: header, then
     * passengers, then support.
     */
    override fun getCardItems(): List<TripDetailCardItemType> = listOf(
        TripDetailCardItemType.TRAIN_PACKAGE_HEADER,
        TripDetailCardItemType.PASSENGER_LIST,
        TripDetailCardItemType.SUPPORT
    )

    override fun getDeleteCalendarMessage(): String = getString(R.string.delete_trip_reminder_tour)

    /**
     * Routes each order-detail emission to one of three base handlers: a null body, a body whose
     * isSuccess flag is false, or a successful result.
     */
    override fun getOrder() {
        viewModel
            .orderDetailLiveData
            .observe(this, CallbackObserver(object : ResponseCallback<OrderTrainPackageDetailResponse>() {

                // The elvis branch runs only when orderDetail is null. A non-null body always goes
                // through the isSuccess check.
                override fun onResponse(orderDetail: OrderTrainPackageDetailResponse?) {
                    orderDetail?.let {
                        if (orderDetail.isSuccess) {
                            setupCardItemList(orderDetail.result)
                        } else {
                            handleOnFalseOrder(orderDetail.error)
                        }
                    } ?: handleOnNullOrder()
                }

                // Runs when the request fails outright, as opposed to returning a body; only the
                // error message is passed on.
                override fun onFailure(e: Exception, errorMessage: String) {
                    handleOnFailedOrder(errorMessage)
                }
            }))
    }

    /**
     * Runs super first, so these visibility changes override whatever the base layout set. The
     * voucher button and the second ticket button are shown, and the primary ticket button is
     * removed from layout.
     */
    override fun initDoubleButtonLayout() {
        super.initDoubleButtonLayout()
        fragmentTripDetailBinding.downloadVoucherButton.visibility = View.VISIBLE
        fragmentTripDetailBinding.secondDownloadTicketButton.visibility = View.VISIBLE
        fragmentTripDetailBinding.downloadTicketButton.visibility = View.GONE
        fragmentTripDetailBinding.downloadVoucherButton.setOnClickListener { handleDownloadVoucherAction() }
    }


    private fun handleDownloadVoucherAction() {
        downloadVoucher()
    }

    /**
     * Expects the model stored for this screen to be an OrderTrainPackageResult; any other subtype
     * makes the cast throw. It builds one row per passenger in list order, so an empty passenger
     * list gives an empty result.
     */
    override fun getPaxList(orderBaseModel: OrderBaseModel): List<TripPaxItemModel> {
        val orderTravelPackageResultData = orderBaseModel as OrderTrainPackageResult
        val paxList: MutableList<TripPaxItemModel> = ArrayList()
        orderTravelPackageResultData.passengers.forEach { item ->
            paxList.add(
                getPaxItem(
                    item.name,
                    item.lastName,
                    item.namePersian,
                    item.lastNamePersian,
                    item.identification.code
                )
            )

        }
        return paxList

    }

    override fun getRouteDetail(): RouteDetailModel {
        return RouteDetailModel("", "", "", "", false)
    }

    override fun getPopUpMenuItems(): List<ModalActionType> {
        return listOf(ModalActionType.SHARE_TICKET)
    }

    override fun getBusinessType(): BusinessType {
        return BusinessType.TrainPackage
    }

    override fun getOrderId(): String = viewModel.currentOrderId

    /**
     * Every message emitted while the fragment is active goes to handleGetTicketResponse.
     */
    override fun download() {
        viewModel.downloadMessageLiveData.observe(this, Observer<String> {
            handleGetTicketResponse(it)
        })
    }

    /**
     * The emitted flag is ignored; each emission just makes the base class refresh its download
     * button.
     */
    override fun checkIsTicketDownloaded() {
        viewModel.ticketDownloadedLiveData.observe(this, Observer<Boolean> {
            updateDownloadButton()
        })
    }

    /**
     * true switches the voucher button to the SHOW_VOUCHER title and icon, and false switches it
     * to DOWNLOAD_VOUCHER. Each emission replaces both the text and the icon.
     */
    override fun checkIsVoucherDownloaded() {
        viewModel.voucherDownloadedLiveData.observe(this, Observer<Boolean> {
            when (it) {
                true -> {
                    fragmentTripDetailBinding.downloadVoucherButton.text = ModalActionType.SHOW_VOUCHER.title
                    fragmentTripDetailBinding.downloadVoucherButton.icon = ContextCompat.getDrawable(
                        context!!,
                        ModalActionType.SHOW_VOUCHER.icon
                    )
                }
                false -> {
                    fragmentTripDetailBinding.downloadVoucherButton.text = ModalActionType.DOWNLOAD_VOUCHER.title
                    fragmentTripDetailBinding.downloadVoucherButton.icon = ContextCompat.getDrawable(
                        context!!,
                        ModalActionType.DOWNLOAD_VOUCHER.icon
                    )
                }
            }
        })
    }

    private fun downloadVoucher() {

    }

    override fun openRefundPage(isReturn: Boolean) {
    }

    /**
     * Trip index 0 is the outbound leg and index 1 the return leg. A return reminder therefore
     * needs at least two trips, and the matching wagon list needs at least one entry.
     */
    override fun addReminder(isReturn: Boolean) {

        val orderBus = tripDetailAdapter.getOrderBaseModel() as OrderTrainPackageResult
        val lastTicket = if (isReturn) 1 else 0
        val ticketPersianDate = orderBus.trips[lastTicket].departureDateTime
        // An empty departure date stops here with a retry message, and no calendar event is added.
        if (ticketPersianDate.isEmpty()) {
            showMessage(getString(R.string.problem_add_calendar_retry_again))
            return
        }
        val ticketCallTime = CalendarHelper.getInstance()
        ticketCallTime.addEvent(
            orderBus.id.toString(),
            orderBus.trips[lastTicket].departureDateTime,
            getBusinessType(),
            orderBus.trips[lastTicket].origin,
            orderBus.trips[lastTicket].destination,
            if (isReturn) {
                orderBus.trips[lastTicket].wagons.returning[0].number
            } else {
                orderBus.trips[lastTicket].wagons.departing[0].number
            },
            isReturn
        )
        // Success is judged by asking the calendar helper whether the reminder now exists for this
        // order and direction. If it does not, no message is shown.
        val isSuccess = CalendarHelper.getInstance().hasReminder(orderBus.id.toString(), isReturn)
        when (isSuccess) {
            true -> showMessage(getString(R.string.train_package_detail_add_to_calendar))
            else -> {}
        }
    }

}
