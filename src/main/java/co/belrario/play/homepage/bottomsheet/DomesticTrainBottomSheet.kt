/*
 * Train-trip version of TicketTripBottomSheet. It inflates the train layout and hands its root to
 * createView. The base class then calls setupActionList here to fill the order header, the trip
 * row (titled with the train label) and the three action rows. The overrides name the train
 * repository, ticket type, business type and reminder texts.
 */
package co.belrario.play.homepage.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.belrario.play.R
import co.belrario.play.databinding.TrainTripSheetBindingBase
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.repository.TrainTicketRepository

/** The action sheet of a train trip in my trips (MyTripModalController). */
class DomesticTrainBottomSheet : TicketTripBottomSheet() {
    private lateinit var binding: TrainTripSheetBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrainTripSheetBindingBase.inflate(inflater, container, false)
        binding.setHandler(this)
        return createView(binding.root)
    }

    override fun setupActionList() {
        setupHeader(binding.orderTypeInclude)
        // The train string becomes the first word of the trip title; setupTrip appends origin,
        // destination and the trip title after it.
        binding.headerInclude.let { setupTrip(it.title, it.providerName, it.departureDate, it.providerLogo, getString(R.string.train)) }
        setupActions(binding.actionList)
    }

    override fun ticketRepository() = TrainTicketRepository(ticketDetail.parentOrderId, FileType.PDF)

    override fun getTicketType() = TicketType.TRAIN_TICKET

    override fun getBusinessType() = BusinessType.DomesticTrain

    override fun getAddToCalendarMessage() = getString(R.string.train_detail_add_to_calendar)

    override fun getRemoveFromCalendarMessage() = getString(R.string.delete_trip_reminder_train)
}
