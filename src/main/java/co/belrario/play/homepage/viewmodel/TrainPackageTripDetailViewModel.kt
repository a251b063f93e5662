/*
 * Stands apart from the shared trip detail base: it keeps separate ticket and voucher repositories
 * and builds the ticket Uri itself. The order is requested once, on the first read of
 * orderDetailLiveData. The callback then sets either the parsed order or an error wrapper on that
 * same LiveData. The download getters ask the repositories again on every read.
 */
package co.belrario.play.homepage.viewmodel

import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.OrderApi
import co.belrario.play.helper.retrofit.model.trainpackage.OrderTrainPackageDetailResponse
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.homepage.repository.TrainPackageTicketRepository
import co.belrario.play.homepage.repository.TrainPackageVoucherRepository
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response
import java.io.File

/** The train package trip detail: the order from the server, and its PDF ticket and voucher. */
class TrainPackageTripDetailViewModel(val currentOrderId: String) : ViewModel() {

    /**
     * Only this ticket repository feeds downloadMessageLiveData.
     */
    private val ticketRepository = TrainPackageTicketRepository(currentOrderId, FileType.PDF)
    private val voucherRepository = TrainPackageVoucherRepository(currentOrderId, FileType.PDF)

    /** The order, read once; the API hands it untyped, so it is read here as the package order. */
    val orderDetailLiveData: LiveData<DataWrapper<OrderTrainPackageDetailResponse>> by lazy {
        val data = MutableLiveData<DataWrapper<OrderTrainPackageDetailResponse>>()
        ApiClient.getInstance().create(OrderApi::class.java).getTrainPackageOrderDetail(currentOrderId)
            .enqueue(object : BaseApiCallback<Any>() {
                override fun onSuccess(call: Call<Any>, response: Response<Any>, msg: String?) {
                    val gson = Gson()
                    // Round-trips the untyped body through a Gson JSON tree to read it as the
                    // package order; a null body gives a wrapper holding null.
                    data.value = DataWrapper(response.body()?.let { gson.fromJson(gson.toJsonTree(it), OrderTrainPackageDetailResponse::class.java) })
                }

                override fun onError(call: Call<Any>, e: Throwable?, msg: String?) {
                    // A null or non-Exception throwable is replaced by an Exception built from
                    // msg, so the error wrapper always holds an exception.
                    data.value = DataWrapper(e as? Exception ?: Exception(msg), msg)
                }
            })
        data
    }

    val ticketUri: Uri
        get() {
            val context = GlobalApplication.getAppContext()
            // The folder comes from the ticket type, not from the ticket repository, so it has to
            // match where that repository saves the PDF.
            val file = File(TicketType.TRAIN_PACKAGE_TICKET.downloadPath, currentOrderId + FileType.PDF.extention)
            return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        }

    /** "" once the ticket's PDF is saved, otherwise the message to show. */
    @Suppress("UNCHECKED_CAST")
    val downloadMessageLiveData: LiveData<String>
        get() = ticketRepository.getTicket() as LiveData<String>

    val ticketDownloadedLiveData: LiveData<Boolean>
        get() = ticketRepository.isFileSaved()

    val voucherDownloadedLiveData: LiveData<Boolean>
        get() = voucherRepository.isFileSaved()
}
