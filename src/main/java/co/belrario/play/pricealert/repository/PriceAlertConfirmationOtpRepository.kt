/*
 * Confirms a price-alert mobile OTP by posting the request body to the price-alert API. Each call
 * creates its own LiveData and returns it immediately. The enqueued callback later sets it with
 * either the response body or an error wrapper, so separate confirmations never share results.
 */
package co.belrario.play.pricealert.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.PriceAlertApi
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertMobileOtpConfirmRequestBody
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertMobileOtpConfirmResponse
import retrofit2.Call
import retrofit2.Response

class PriceAlertConfirmationOtpRepository {

    fun getPriceAlertConfirmationOtp(priceAlertMobileOtpRequestBody: PriceAlertMobileOtpConfirmRequestBody): MutableLiveData<DataWrapper<PriceAlertMobileOtpConfirmResponse?>> {

        // Created fresh per call, so observers see only the outcome of this request.
        val liveData = MutableLiveData<DataWrapper<PriceAlertMobileOtpConfirmResponse?>>()

        ApiClient.getInstance()
            .create(PriceAlertApi::class.java)
            .priceAlertMobileOtpConfirm(priceAlertMobileOtpRequestBody)
            .enqueue(object : BaseApiCallback<PriceAlertMobileOtpConfirmResponse>() {
                override fun onSuccess(
                    call: Call<PriceAlertMobileOtpConfirmResponse>,
                    response: Response<PriceAlertMobileOtpConfirmResponse>,
                    errMsg: String?
                ) {
                    // 200 posts the body; 400, 404 and any other status post an error,
                    // so observers always receive a value for that request.
                    when (response.code()) {
                        200 -> liveData.value = DataWrapper(response.body())
                        400, 404 -> liveData.value = DataWrapper(Exception(), errMsg)
                        else -> liveData.value = DataWrapper(Exception(), errMsg)
                    }
                }

                override fun onError(
                    call: Call<PriceAlertMobileOtpConfirmResponse>,
                    t: Throwable?,
                    extra: String?
                ) {
                    // Failures reported by the callback are wrapped with the extra message, giving
                    // observers the same error shape as non-200 statuses.
                    liveData.value = DataWrapper(t as Exception, extra)
                }
            })
        return liveData
    }
}
