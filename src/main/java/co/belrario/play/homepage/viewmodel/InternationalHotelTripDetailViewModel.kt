/*
 * Supplies the base class with an international hotel ticket repository, so the voucher's saved
 * state and content Uri come through the base class. It also adds the order lookup by the same id.
 */
package co.belrario.play.homepage.viewmodel

import androidx.lifecycle.LiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.repository.InternationalHotelOrderDetailRepository
import co.belrario.play.homepage.repository.InternationalHotelTicketRepository
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailModel

/** The international hotel trip detail: the order from the server and its PDF voucher. */
class InternationalHotelTripDetailViewModel(orderId: String) : BaseTripDetailViewModel(orderId) {

    override val ticketRepository = InternationalHotelTicketRepository(orderId, FileType.PDF)

    /**
     * Each call goes to the singleton order repository with the base class's id.
     */
    fun getOrder(): LiveData<DataWrapper<IntHotelOrderDetailModel>> =
        InternationalHotelOrderDetailRepository.getInstance().getOrder(getOrderId())
}
