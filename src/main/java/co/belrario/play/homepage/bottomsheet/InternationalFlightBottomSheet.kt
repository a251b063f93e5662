/*
 * International-flight version of TicketTripBottomSheet. It inflates its layout, lets the base
 * createView read the arguments and fill the views through setupActionList, and supplies the
 * international repository, ticket and business types. It uses the same flight reminder texts as
 * the domestic flight sheet.
 */
package co.belrario.play.homepage.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.belrario.play.R
import co.belrario.play.databinding.InternationalFlightTripBottomSheetBinding
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.repository.InternationalFlightTicketRepository

/** The action sheet of a international flight trip in my trips (MyTripModalController). */
class InternationalFlightBottomSheet : TicketTripBottomSheet() {
    private lateinit var binding: InternationalFlightTripBottomSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InternationalFlightTripBottomSheetBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        return createView(binding.root)
    }

    override fun setupActionList() {
        setupHeader(binding.orderTypeLayout)
        binding.headerTripLayout.let { setupTrip(it.title, it.providerName, it.departureDate, it.providerLogo, getString(R.string.flight)) }
        setupActions(binding.actionList)
    }

    /**
     * A fresh repository is built for each download, keyed by the order's parentOrderId and asking
     * for PDF.
     */
    override fun ticketRepository() = InternationalFlightTicketRepository(ticketDetail.parentOrderId, FileType.PDF)

    override fun getTicketType() = TicketType.INTERNATIONAL_FLIGHT_TICKET

    override fun getBusinessType() = BusinessType.InternationalFlight

    /**
     * The same text resources as DomesticFlightBottomSheet, so both flight kinds show identical
     * calendar prompts.
     */
    override fun getAddToCalendarMessage() = getString(R.string.flight_detail_add_to_calendar)

    override fun getRemoveFromCalendarMessage() = getString(R.string.delete_trip_reminder_flight)
}
