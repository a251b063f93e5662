/*
 * Supplies BaseTicketRepository with the train package voucher download. It builds the voucher
 * request for one order in the chosen file type, and its type tag separates it from the package
 * ticket.
 */
package co.belrario.play.homepage.repository

import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.TicketApi
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.room.database.AppDatabase
import okhttp3.ResponseBody
import retrofit2.Call

class TrainPackageVoucherRepository(private val orderId: String,
                                    private var fileType: FileType) : BaseTicketRepository(orderId, fileType) {
    override fun getTicketApi(): Call<ResponseBody> {
        return ApiClient.getInstance().create(TicketApi::class.java).let {
            // Same arguments as the package ticket call: order id, the current profile's token and
            // the file type's type value; only the endpoint method differs.
            it.downloadPackageTrainVoucher(orderId, AppDatabase.getInstance().userProfileDao.userProfile.uunToken, fileType.type)
        }
    }

    override fun getTicketType(): TicketType {
        return TicketType.TRAIN_PACKAGE_VOUCHER
    }
}
