/*
 * Supplies BaseTicketRepository with the plain train ticket download. It builds the request for
 * one order and file type and labels the results as a train ticket.
 */
package co.belrario.play.homepage.repository

import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.TicketApi
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.room.database.AppDatabase
import okhttp3.ResponseBody
import retrofit2.Call

class TrainTicketRepository(private val orderId: String, private var fileType: FileType) : BaseTicketRepository(orderId, fileType) {
    override fun getTicketApi(): Call<ResponseBody> {
        return ApiClient.getInstance().create(TicketApi::class.java).let {
            // The profile token is looked up again each time this is called, so the request
            // carries the profile stored when it is built.
            it.downloadTrainTicket(orderId, AppDatabase.getInstance().userProfileDao.userProfile.uunToken, fileType.type)
        }
    }

    override fun getTicketType(): TicketType {
        return TicketType.TRAIN_TICKET
    }
}
