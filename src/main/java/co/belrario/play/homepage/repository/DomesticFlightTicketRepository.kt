/*
 * Supplies BaseTicketRepository with the domestic flight ticket download call and its ticket type.
 * The order id and file type go to the base constructor and are also kept here for building the
 * call.
 */
package co.belrario.play.homepage.repository

import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.TicketApi
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.room.database.AppDatabase
import okhttp3.ResponseBody
import retrofit2.Call

class DomesticFlightTicketRepository(orderId : String, fileType: FileType) : BaseTicketRepository(orderId, fileType) {

    private var fileType = fileType
    private val orderId = orderId

    override fun getTicketApi(): Call<ResponseBody> {
        // The token is read from the stored user profile each time the call is built, and
        // fileType.type is sent as the third argument.
        return ApiClient.getInstance().create(TicketApi::class.java)
            .downloadDomesticFlightTicket(orderId, AppDatabase.getInstance().userProfileDao.userProfile.uunToken, fileType.type)
    }

    override fun getTicketType(): TicketType {
        return TicketType.DOMESTIC_FLIGHT_TICKET
    }
}
