/*
 * Bus-trip version of TicketTripBottomSheet. onCreateView inflates the bus layout and passes its
 * root to createView in the base class. createView reads the arguments and then calls back into
 * setupActionList here, which fills the header, the trip row and the action list. The remaining
 * overrides give the bus-specific repository, ticket type, business type and calendar texts that
 * the base uses on download and on reminder actions.
 */
package co.belrario.play.homepage.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.belrario.play.R
import co.belrario.play.databinding.BusTripSheetBinding
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.repository.BusTicketRepository

/** The action sheet of a bus trip in my trips (MyTripModalController). */
class DomesticBusBottomSheet : TicketTripBottomSheet() {
    private lateinit var binding: BusTripSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding must be set before createView runs, because createView calls setupActionList,
        // which reads this binding's included layouts.
        binding = BusTripSheetBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        return createView(binding.root)
    }

    override fun setupActionList() {
        setupHeader(binding.orderTypeLayoutItem)
        binding.headerTripBus.let { setupTrip(it.title, it.providerName, it.departureDate, it.providerLogo, getString(R.string.bus)) }
        setupActions(binding.actionList)
    }

    override fun ticketRepository() = BusTicketRepository(ticketDetail.parentOrderId, FileType.PDF)

    override fun getTicketType() = TicketType.BUS_TICKET

    override fun getBusinessType() = BusinessType.DomesticBus

    override fun getAddToCalendarMessage() = getString(R.string.bus_detail_add_to_calendar)

    override fun getRemoveFromCalendarMessage() = getString(R.string.delete_trip_reminder_bus)
}
