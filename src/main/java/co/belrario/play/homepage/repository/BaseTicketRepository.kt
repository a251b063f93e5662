/*
 * Downloads a ticket file for an order and reports the outcome through LiveData. It skips the
 * network when a PDF for the order is already in the download path. Subclasses supply the Retrofit
 * call and the ticket type, which picks the folder the file is written to and checked in. The
 * downloaded flag is set to true after a successful save or when an existing PDF is found. The
 * LiveData from getTicket emits an empty string on success and a message otherwise.
 */
package co.belrario.play.homepage.repository

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.R
import co.belrario.play.helper.GlobalApplication
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.homepage.enums.FileType
import co.belrario.play.homepage.enums.TicketType
import co.belrario.play.utils.CommonUtils
import co.belrario.play.utils.AppUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

abstract class BaseTicketRepository(
	private val orderId: String,
	private val fileType: FileType
) {
	/**
	 * One flag is returned by both isDownloaded and isFileSaved, so observers of either see the
	 * same value; it stays false until a check or a download sets it.
	 */
	private var downloaded = MutableLiveData<Boolean>().apply { value = false }
	
	abstract fun getTicketApi(): Call<ResponseBody>
	
	abstract fun getTicketType(): TicketType
	
	fun isDownloaded(): MutableLiveData<Boolean> {
		return downloaded
	}
	
	/**
	 * The disk is checked again on every call, so the flag can go back to false if the file is
	 * gone.
	 */
	fun isFileSaved(): MutableLiveData<Boolean> {
		downloaded.value = isFileExist()
		return downloaded
	}
	
	private fun isFileExist(): Boolean {
		return AppUtils.pdfExistsInDownloadPath(orderId, getTicketType())
	}
	
	fun getTicket(): LiveData<String?> {
		val result = MutableLiveData<String?>()
		
		// An already saved PDF is served without downloading it again
		if (isFileExist() && fileType == FileType.PDF) {
			downloaded.value = true
			result.value = ""
		} else {
			try {
				getTicketApi().enqueue(object : BaseApiCallback<ResponseBody>() {
					override fun onSuccess(
						call: Call<ResponseBody>,
						response: Response<ResponseBody>,
						msg: String?
					) {
						
						// A missing body counts as a failure, and the callback's msg becomes the
						// result.
						if (response.body() == null) {
							result.value = msg
						} else {
							
							try {
								CommonUtils.downloadFile(
									response.body(), getTicketType().downloadPath,
									orderId + fileType.extention
								)
							} catch (e: Exception) {
								CommonUtils.logException(e)
								result.value = GlobalApplication.getAppContext().getString(
									R.string.download_ticket_failed
								)
								// Returning here keeps the flag unchanged and stops the empty
								// success string from replacing the failure message.
								return
							}
							downloaded.value = true
							result.value = ""
						}
					}
					
					override fun onError(call: Call<ResponseBody>, e: Throwable?, msg: String?) {
						result.value = msg
					}
				})
			} catch (e: Exception) {
				result.value =
					"\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u067e\u0631\u0648\u0641\u0627\u06cc\u0644"
				CommonUtils.logException(e)
			}
		}
		
		return result
	}
	
	fun getUriOfTicket(): Uri {
		return AppUtils.getPdfUri(orderId, getTicketType().downloadPath)
	}
}
