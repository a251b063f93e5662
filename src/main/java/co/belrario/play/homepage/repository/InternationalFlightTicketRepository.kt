/*
 * Gives BaseTicketRepository the download call for an international flight ticket, built from the
 * order id parsed as a Long, the stored profile's uunToken and the file type's value. It reports
 * its kind as INTERNATIONAL_FLIGHT_TICKET; a non-numeric order id makes toLong throw.
 */
package co.belrario.play.homepage.repository

import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.TicketApi
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.room.database.AppDatabase
import okhttp3.ResponseBody
import retrofit2.Call

class InternationalFlightTicketRepository(private val orderId: String, private var fileType: FileType) : BaseTicketRepository(orderId, fileType) {
    override fun getTicketApi(): Call<ResponseBody> {
        val ticketService = ApiClient.getInstance().create(TicketApi::class.java)
        return ticketService.downloadInternationalFlightTicket(orderId.toLong(), AppDatabase.getInstance().userProfileDao.userProfile.uunToken, fileType.type)
    }

    override fun getTicketType() = TicketType.INTERNATIONAL_FLIGHT_TICKET
}
