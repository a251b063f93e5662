/*
 * Supplies the bus-specific parts of the base download flow. Files go under the BUS_TICKET type's
 * path, and the call asks for the order's ticket in the chosen format.
 */
package co.belrario.play.homepage.repository

import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.TicketApi
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.room.dao.ItemDao
import co.belrario.play.room.database.AppDatabase
import co.belrario.play.room.model.UserProfile
import okhttp3.ResponseBody
import retrofit2.Call

class BusTicketRepository(
	private val orderId: String,
	private var fileType: FileType,
) : BaseTicketRepository(orderId, fileType) {
	
	override fun getTicketType(): TicketType {
		return TicketType.BUS_TICKET
	}
	
	override fun getTicketApi(): Call<ResponseBody> {
		val apiInterface = ApiClient.getInstance().create(TicketApi::class.java)
		val itemDao: ItemDao = AppDatabase.getInstance().userProfileDao
		// The profile, and with it the token, is read from the Room DAO each time the call is
		// built inside getTicket.
		val userProfile: UserProfile = itemDao.userProfile
		return apiInterface.downloadDomesticBusTicket(
			
			orderId, userProfile.uunToken, fileType.type
		)
	}
}
