/*
 * Asks the server whether the user's phone number is confirmed and delivers the answer through
 * LiveData. getPhoneNumberConfirmStatus takes no input, enqueues the status call with a
 * PhoneNumberConfirmStatusCallback, and returns the LiveData that this callback will fill. Until
 * the call finishes, observers see no value. Afterwards they see either the response body or an
 * exception with a message.
 */
package co.belrario.play.pricealert.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.PriceAlertApi
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertPhoneNumberConfirmedStatusResponse
import retrofit2.Call
import retrofit2.Response

class PriceAlertPhoneNumberConfirmStatusRepository {

    fun getPhoneNumberConfirmStatus(): MutableLiveData<DataWrapper<PriceAlertPhoneNumberConfirmedStatusResponse>> {
        // Because each call gets its own LiveData, repeating the query needs a new call and a new
        // observer.
        val liveData = MutableLiveData<DataWrapper<PriceAlertPhoneNumberConfirmedStatusResponse>>()
        ApiClient.getInstance().create(PriceAlertApi::class.java)
                .getPriceAlertPhoneNumberConfirmStatus()
                .enqueue(PhoneNumberConfirmStatusCallback(liveData))
        return liveData
    }

    private class PhoneNumberConfirmStatusCallback internal constructor(private val liveData: MutableLiveData<DataWrapper<PriceAlertPhoneNumberConfirmedStatusResponse>>) : BaseApiCallback<PriceAlertPhoneNumberConfirmedStatusResponse>() {
        public override fun onSuccess(
            call: Call<PriceAlertPhoneNumberConfirmedStatusResponse>,
            response: Response<PriceAlertPhoneNumberConfirmedStatusResponse>,
            errMsg: String?
        ) {
            // The body is wrapped whatever the status code, and errMsg is not passed on to
            // observers.
            liveData.value = DataWrapper(response.body())
        }

        override fun onError(call: Call<PriceAlertPhoneNumberConfirmedStatusResponse>, t: Throwable?, extra: String?) {
            liveData.value = DataWrapper(t as Exception, extra)
        }
    }
}
