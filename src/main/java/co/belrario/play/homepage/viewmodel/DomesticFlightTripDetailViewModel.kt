/*
 * Supplies the base class with a domestic flight ticket repository, which backs the PDF's saved
 * state, message and content Uri. It also adds the order lookup, and both use the one order id.
 */
package co.belrario.play.homepage.viewmodel

import androidx.lifecycle.LiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.model.search.BookingDetailResponse
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.repository.DomesticFlightOrderDetailRepository
import co.belrario.play.homepage.repository.DomesticFlightTicketRepository

/** The domestic flight trip detail: the order from the server and its PDF ticket. */
class DomesticFlightTripDetailViewModel(orderId: String) : BaseTripDetailViewModel(orderId) {

    override val ticketRepository = DomesticFlightTicketRepository(orderId, FileType.PDF)

    /**
     * The type argument is nullable, so observers must allow a null booking inside the wrapper.
     */
    fun getOrder(): LiveData<DataWrapper<BookingDetailResponse?>> = DomesticFlightOrderDetailRepository.getInstance().getOrder(getOrderId())
}
