/*
 * Domestic-flight version of TicketTripBottomSheet. It inflates its own layout, lets the base
 * createView read the arguments and call setupActionList, and supplies what the shared download
 * and calendar code needs: a PDF ticket repository for the parent order, the ticket and business
 * types, and the flight reminder texts.
 */
package co.belrario.play.homepage.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.belrario.play.R
import co.belrario.play.databinding.DomesticFlightTripBottomSheetBinding
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.repository.DomesticFlightTicketRepository

/** The action sheet of a domestic flight trip in my trips (MyTripModalController). */
class DomesticFlightBottomSheet : TicketTripBottomSheet() {
    private lateinit var binding: DomesticFlightTripBottomSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DomesticFlightTripBottomSheetBinding.inflate(inflater, container, false)
        // The layout variable receives the fragment itself, so click handlers in the layout call
        // into this sheet.
        binding.setViewModel(this)
        return createView(binding.root)
    }

    override fun setupActionList() {
        setupHeader(binding.orderTypeLayout)
        binding.headerTripLayout.let { setupTrip(it.title, it.providerName, it.departureDate, it.providerLogo, getString(R.string.flight)) }
        setupActions(binding.actionList)
    }

    /**
     * A new repository is built on each call, and TicketTripBottomSheet.download calls this once
     * per download, so no repository outlives a single request.
     */
    override fun ticketRepository() = DomesticFlightTicketRepository(ticketDetail.parentOrderId, FileType.PDF)

    override fun getTicketType() = TicketType.DOMESTIC_FLIGHT_TICKET

    override fun getBusinessType() = BusinessType.DomesticFlight

    override fun getAddToCalendarMessage() = getString(R.string.flight_detail_add_to_calendar)

    override fun getRemoveFromCalendarMessage() = getString(R.string.delete_trip_reminder_flight)
}
