/*
 * Adds two lookups to the base class's PDF handling, each through its own singleton repository.
 * The train order lookup is keyed by the order id, and the station lookup by a proposal id.
 */
package co.belrario.play.homepage.viewmodel

import androidx.lifecycle.LiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.model.train.TrainSearchResponse
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.repository.CrossStationRepository
import co.belrario.play.homepage.repository.TrainOrderDetailRepository
import co.belrario.play.homepage.repository.TrainTicketRepository
import co.belrario.play.train.model.TrainStationListModel

/** The train trip detail: the order from the server, the stations a proposal crosses, and its PDF ticket. */
class TrainTripDetailViewModel(orderId: String) : BaseTripDetailViewModel(orderId) {

    override val ticketRepository = TrainTicketRepository(orderId, FileType.PDF)

    fun getOrderResponse(): LiveData<DataWrapper<TrainSearchResponse?>> = TrainOrderDetailRepository.getInstance().getOrder(getOrderId())

    fun getCrossStation(proposalId: String): LiveData<DataWrapper<TrainStationListModel>> =
        CrossStationRepository.getInstance().getCrossStation(proposalId)

    /**
     * Forwards to isDownloaded, so the state is read through the same ticket repository.
     */
    fun getIsDownloaded(): LiveData<Boolean> = isDownloaded()
}
