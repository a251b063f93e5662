/*
 * Gives BaseTicketRepository the download call for an international hotel voucher. The call is
 * built from the order id kept as a String, the stored user profile's uunToken and the file type's
 * value. It reports its kind as HOTEL_VOUCHER.
 */
package co.belrario.play.homepage.repository

import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.TicketApi
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.room.database.AppDatabase
import okhttp3.ResponseBody
import retrofit2.Call

class InternationalHotelTicketRepository(private val orderId: String, private var fileType: FileType) : BaseTicketRepository(orderId, fileType) {
    override fun getTicketApi(): Call<ResponseBody> {
        val ticketService = ApiClient.getInstance().create(TicketApi::class.java)
        return ticketService.downloadInternationalHotelVoucher(orderId, AppDatabase.getInstance().userProfileDao.userProfile.uunToken, fileType.type)
    }

    override fun getTicketType() = TicketType.HOTEL_VOUCHER
}
