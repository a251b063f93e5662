/*
 * Supplies BaseTicketRepository with the train package ticket download. It builds the request for
 * one order in the chosen file type and labels the results as a package ticket.
 */
package co.belrario.play.homepage.repository

import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.TicketApi
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.room.database.AppDatabase
import okhttp3.ResponseBody
import retrofit2.Call

class TrainPackageTicketRepository(private val orderId: String, private var fileType: FileType) : BaseTicketRepository(orderId, fileType) {
    override fun getTicketApi(): Call<ResponseBody> {
        return ApiClient.getInstance().create(TicketApi::class.java).let {
            // The token is read from the stored user profile each time a call is built, so every
            // request carries the profile saved at that moment.
            it.downloadPackageTrainTicket(orderId, AppDatabase.getInstance().userProfileDao.userProfile.uunToken, fileType.type)
        }
    }

    override fun getTicketType(): TicketType {
        return TicketType.TRAIN_PACKAGE_TICKET
    }
}
