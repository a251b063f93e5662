/*
 * Sends a request for a mobile OTP and returns a LiveData that receives the server's reply.
 * getMobileOtp enqueues the PriceAlertApi call with a MobileOtpCallback bound to that LiveData and
 * returns before any response exists. The callback sets a single DataWrapper, holding either the
 * response body or the failure's exception and message.
 */
package co.belrario.play.pricealert.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.PriceAlertApi
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertMobileOtpRequestBody
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertMobileOtpResponse
import retrofit2.Call
import retrofit2.Response

class PriceAlertMobileOtpRepository {

    fun getMobileOtp(priceAlertMobileOtpRequestBody: PriceAlertMobileOtpRequestBody): MutableLiveData<DataWrapper<PriceAlertMobileOtpResponse>> {
        val liveData = MutableLiveData<DataWrapper<PriceAlertMobileOtpResponse>>()
        ApiClient.getInstance().create(PriceAlertApi::class.java)
                .priceAlertMobileOtp(priceAlertMobileOtpRequestBody)
                .enqueue(MobileOtpCallback(liveData))
        return liveData
    }

    private class MobileOtpCallback internal constructor(private val liveData: MutableLiveData<DataWrapper<PriceAlertMobileOtpResponse>>) :
        BaseApiCallback<PriceAlertMobileOtpResponse>() {
        public override fun onSuccess(
            call: Call<PriceAlertMobileOtpResponse>,
            response: Response<PriceAlertMobileOtpResponse>,
            errMsg: String?
        ) {
            // There is no status-code check here, unlike the price alert callbacks. Whatever
            // response reaches onSuccess is wrapped as data, and errMsg is dropped.
            liveData.value = DataWrapper(response.body())
        }

        override fun onError(call: Call<PriceAlertMobileOtpResponse>, t: Throwable?, extra: String?) {
            // A failed call is reported as an error wrapper with the extra text as its message.
            liveData.value = DataWrapper(t as Exception, extra)
        }
    }
}
