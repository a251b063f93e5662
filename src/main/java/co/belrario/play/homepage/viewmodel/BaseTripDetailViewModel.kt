package co.belrario.play.homepage.viewmodel

import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.repository.BaseTicketRepository
import co.belrario.play.room.database.AppDatabase
import co.belrario.play.room.model.UserProfile
import java.io.File

/**
 * What the trip detail screens share: the order id, the PDF ticket of the order (download, saved
 * state, content Uri) and the signed-in profile.
 */
abstract class BaseTripDetailViewModel(private val orderId: String) : ViewModel() {

    protected abstract val ticketRepository: BaseTicketRepository

    fun getOrderId(): String = orderId

    /** "" once the PDF is saved, otherwise the message to show. */
    fun getTicket(): LiveData<String?> = ticketRepository.getTicket()

    /** Whether the PDF is in its download folder, read from disk now. */
    fun isDownloaded(): LiveData<Boolean> = ticketRepository.isFileSaved()

    fun getTicketUri(): Uri {
        val context = GlobalApplication.getAppContext()
        val file = File(ticketRepository.getTicketType().downloadPath, orderId + FileType.PDF.extention)
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    fun readProfileFromDb(): LiveData<UserProfile> = AppDatabase.getInstance().userProfileDao.observeItem()
}
