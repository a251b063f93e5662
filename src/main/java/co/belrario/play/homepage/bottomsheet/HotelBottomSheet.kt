/*
 * Hotel-booking version of TicketTripBottomSheet. It follows the same path: inflate, createView,
 * then setupActionList. It differs from the transport sheets in its header: the hotel name, city
 * and image are written straight from ticketDetail instead of going through setupTrip. Downloads
 * go through the hotel repository as a HOTEL_VOUCHER PDF.
 */
package co.belrario.play.homepage.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.belrario.play.R
import co.belrario.play.databinding.InternationalHotelTripBottomSheetBinding
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.repository.InternationalHotelTicketRepository
import co.belrario.play.utils.AppUtils

/** The action sheet of a hotel booking in my trips (MyTripModalController); its ticket is the voucher. */
class HotelBottomSheet : TicketTripBottomSheet() {
    private lateinit var binding: InternationalHotelTripBottomSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InternationalHotelTripBottomSheetBinding.inflate(inflater, container, false)
        binding.setPresenter(this)
        return createView(binding.root)
    }

    override fun setupActionList() {
        setupHeader(binding.orderTypeLayoutItem)
        // There is no provider, route or departure time for a hotel, so setupTrip is not used; the
        // image is loaded with the same disk-cached loader that setupTrip uses for logos.
        binding.headerTripInternationalHotel.let {
            it.hotelName.text = ticketDetail.hotelName
            it.hotelRegion.text = ticketDetail.cityName
            AppUtils.loadImageDiskCache(ticketDetail.hotelImage, it.hotelImage)
        }
        setupActions(binding.actionList)
    }

    override fun ticketRepository() = InternationalHotelTicketRepository(ticketDetail.parentOrderId, FileType.PDF)

    override fun getTicketType() = TicketType.HOTEL_VOUCHER

    override fun getBusinessType() = BusinessType.Hotel

    /**
     * The hotel uses the default add-to-calendar text and the tour reminder-removal text.
     */
    override fun getAddToCalendarMessage() = getString(R.string.default_add_ticket_to_calendar_msg)

    override fun getRemoveFromCalendarMessage() = getString(R.string.delete_trip_reminder_tour)
}
