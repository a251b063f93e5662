/*
 * Supplies the base class with a bus ticket repository for the PDF's state and Uri. It also adds
 * the order lookup, and both are keyed by the id given at construction.
 */
package co.belrario.play.homepage.viewmodel

import androidx.lifecycle.LiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.model.booking.TicketResponse
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.repository.BusOrderDetailRepository
import co.belrario.play.homepage.repository.BusTicketRepository

/** The bus trip detail: the order from the server and its PDF ticket. */
class BusTripDetailViewModel(orderId: String) : BaseTripDetailViewModel(orderId) {

    override val ticketRepository = BusTicketRepository(orderId, FileType.PDF)

    /**
     * Each call goes to the singleton order repository with the id held by the base class.
     */
    fun getOrder(): LiveData<DataWrapper<TicketResponse>> = BusOrderDetailRepository.getInstance().getOrder(getOrderId())
}
