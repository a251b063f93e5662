/*
 * Shows the trip detail screen for an international hotel order by filling in the hooks of
 * BaseTripDetailFragment. The lazily built view model supplies the order, the ticket, the download
 * state and the profile as LiveData. When the profile observer gets a profile, it calls getOrder,
 * and a successful load stores the order, the hotel coordinates and the hotel name. Those stored
 * fields then feed the pop-up menu, the map navigation and the refund page, so these expect a load
 * to have finished first.
 */
package co.belrario.play.homepage.fragment

import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.format.RefundNavigator
import co.belrario.play.format.openNavigateToHotel
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.NavigationType
import co.belrario.play.global.enums.TripDetailCardItemType
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.retrofit.model.global.PaymentInfo as OrderBaseModel
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailModel as TripDetailInternationalHotelResponse
import co.belrario.play.homepage.enums.ModalActionType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.model.RouteDetailModel
import co.belrario.play.homepage.model.TripPaxItemModel
import co.belrario.play.homepage.viewmodel.InternationalHotelTripDetailViewModel
import co.belrario.play.homepage.viewmodel.TripDetailViewModelFactory
import co.belrario.play.utils.CommonUtils
import com.google.android.gms.maps.model.LatLng

class TripDetailInternationalHotelFragment : BaseTripDetailFragment() {

    /**
     * Created on first access, so the fragment arguments must already be set; a missing "orderId"
     * key gives an empty id, and the factory is null only when there are no arguments.
     */
    val viewModel: InternationalHotelTripDetailViewModel by lazy {
        val orderId = arguments?.getString("orderId","")

        val factory = orderId?.let {
            TripDetailViewModelFactory(orderId)
        }
        ViewModelProviders.of(this, factory).get(InternationalHotelTripDetailViewModel::class.java)
    }
    private var order: TripDetailInternationalHotelResponse? = null
    /**
     * The (0,0) default stands for "no location yet" and stays until an order with a hotel
     * location loads.
     */
    private var location: LatLng = LatLng(0.0, 0.0)
    private var name: String =""

    override fun getTicketUri(): Uri? {
        return viewModel.getTicketUri()
    }

    override fun getCardItems(): MutableList<TripDetailCardItemType> {
        return mutableListOf(
            TripDetailCardItemType.INTERNATIONAL_HOTEL_HEADER,
            TripDetailCardItemType.HOTEL_ROOM_DETAIL,
            TripDetailCardItemType.REFUND_INTERNATIONAL_HOTEL,
            TripDetailCardItemType.SUPPORT
        )
    }

    /**
     * Hands check-in, check-out, the result id and the details orderId to RefundNavigator; every
     * value is force-unwrapped, so this needs a loaded order.
     */
    override fun openRefundPage(isReturn: Boolean) {
        RefundNavigator.navigate(
            context!!,
            order?.result?.details?.detail?.checkIn!!,
            order?.result?.details?.detail?.checkOut!!,
            order?.result?.id!!,
            order?.result?.details?.orderId!!)    }

    override fun getOrder() {
        viewModel.getOrder().observe(this, DataObserver(object : LoadCallback<TripDetailInternationalHotelResponse>{
            override fun onSuccess(response: TripDetailInternationalHotelResponse?) {
                if (response != null) {
                    if (response.isSuccess) {
                        order = response
                        if (response.result.details.detail.hotel.location != null) {
                            // The coordinates list holds longitude first, so index 1 becomes
                            // latitude and index 0 longitude; each value passes through Float,
                            // which keeps only about seven significant digits.
                            location = LatLng(response.result.details.detail.hotel.location.coordinates[1].toFloat().toDouble(), response.result.details.detail.hotel.location.coordinates[0].toFloat().toDouble())
                        }
                        // The "fa" variant of the hotel name is the label later passed to map
                        // navigation.
                        name = response.result.details.detail.hotel.name.fa
                        setupCardItemList(response.result)
                    }else if(!response.isSuccess){
                        handleOnFalseOrder(response.error)
                    }
                }else{
                    handleOnFailedConnection()
                }
            }
            override fun onError(exception: Exception?, error: String?) {
                handleOnFailedOrder(error)
            }

        }))
    }

    /**
     * Hotel orders show no passenger list, so this is always empty.
     */
    override fun getPaxList(orderBaseModel: OrderBaseModel): MutableList<TripPaxItemModel> {
        return ArrayList()
    }

    override fun getBusinessType(): BusinessType {
        return BusinessType.Hotel
    }

    override fun getPopUpMenuItems(): MutableList<ModalActionType> {
        // While the latitude still equals the 0.0 default, NAVIGATE_HOTEL is left out, giving two
        // menu items instead of three.
        return if (location.latitude == 0.0 && location.latitude == 0.0)
           mutableListOf(ModalActionType.SHARE_TICKET, ModalActionType.REFUND)
        else
            mutableListOf(ModalActionType.SHARE_TICKET, ModalActionType.NAVIGATE_HOTEL, ModalActionType.REFUND)
    }

    override fun getOrderId(): String {
        return viewModel.getOrderId()
    }

    override fun download() {
       // Each ticket emission is passed to handleErrorMessage.
       viewModel.getTicket().observe(this, androidx.lifecycle.Observer { handleErrorMessage(it)})
    }

    override fun getTicketType(): TicketType {
        return TicketType.HOTEL_VOUCHER
    }

    override fun checkIsTicketDownloaded() {
        // The emitted value is ignored; updateDownloadButton reads isFileSaved itself.
        viewModel.isDownloaded().observe(this, androidx.lifecycle.Observer { updateDownloadButton() })
    }

    override fun openMap(moadalActionType: ModalActionType) {
        super.openMap(moadalActionType)
        // Uses the name and location stored by getOrder, so before a load it opens navigation
        // toward (0,0) with an empty name.
        context!!.openNavigateToHotel(name, location, NavigationType.HOTEL.value.toString())
    }

    override fun updateDownloadButton() {
        // A saved file switches the button from downloading the voucher to showing it, with the
        // matching icon.
        if (isFileSaved) {
            fragmentTripDetailBinding.downloadTicketButton.text = getString(R.string.show_voucher)
            fragmentTripDetailBinding.downloadTicketButton.icon = ContextCompat.getDrawable(context!!, ModalActionType.SHOW_TICKET.icon)

        } else {
            fragmentTripDetailBinding.downloadTicketButton.text = getString(R.string.download_voucher)
            fragmentTripDetailBinding.downloadTicketButton.icon = ContextCompat.getDrawable(context!!, ModalActionType.DOWNLOAD_TICKET.icon)
        }
    }

    override fun getDownloadingText(): String {
        return getString(R.string.downloading_voucher)
    }


    override fun setupProfileObserver() {
        // Only a non-null profile starts loading; the login empty state is shown when no user is
        // logged in.
        viewModel.readProfileFromDb().observe(this, Observer {
            if (it != null) {
                setupLoginEmptyState(!CommonUtils.isUserLoggedIn())
                showSkeleton(true)
                getOrder()
            }
        })
    }

    /**
     * Hotel trips have no reminder, route detail or calendar message, so these hooks do nothing or
     * return empty values.
     */
    override fun addReminder(isReturn: Boolean) {}

    override fun getRouteDetail(): RouteDetailModel? {
        return null
    }

    override fun getDeleteCalendarMessage(): String {
        return ""
    }
}
