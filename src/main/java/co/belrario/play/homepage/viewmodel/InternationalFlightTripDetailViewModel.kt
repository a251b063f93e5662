/*
 * Supplies the base class with an international flight ticket repository, which gives the PDF's
 * folder and download state. It also adds the order lookup through the singleton order repository.
 */
package co.belrario.play.homepage.viewmodel

import androidx.lifecycle.LiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.repository.InternationalFlightOrderDetailRepository
import co.belrario.play.homepage.repository.InternationalFlightTicketRepository

/** The international flight trip detail: the order from the server and its PDF ticket. */
class InternationalFlightTripDetailViewModel(orderId: String) : BaseTripDetailViewModel(orderId) {

    override val ticketRepository = InternationalFlightTicketRepository(orderId, FileType.PDF)

    /**
     * Unlike the domestic flight view model, the itinerary type argument is not nullable.
     */
    fun getOrder(): LiveData<DataWrapper<ItineraryResponse>> =
        InternationalFlightOrderDetailRepository.getInstance().getOrder(getOrderId())
}
