/*
 * Submits a domestic-flight price alert to the price-alert API. Each call returns a new LiveData
 * that the enqueued callback sets with an error wrapper for status 422 or a failed call, and
 * otherwise with the response body.
 */
package co.belrario.play.pricealert.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.PriceAlertApi
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertFlightRequestBody
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertResponse
import retrofit2.Call
import retrofit2.Response

class PriceAlertDomesticFlightRepository {

    fun getPriceAlertDomesticFlight(priceAlertFlightRequestBody: PriceAlertFlightRequestBody): MutableLiveData<DataWrapper<PriceAlertResponse?>> {

        // Created per call, so concurrent alerts do not overwrite one another's result.
        val liveData = MutableLiveData<DataWrapper<PriceAlertResponse?>>()
        ApiClient.getInstance()
            .create(PriceAlertApi::class.java)
            .priceAlertDomesticFlight(priceAlertFlightRequestBody)
            .enqueue(object : BaseApiCallback<PriceAlertResponse>() {
                override fun onSuccess(
                    call: Call<PriceAlertResponse>,
                    response: Response<PriceAlertResponse>,
                    errMsg: String?
                ) {
                    when(response.code()){
                        // Only 422 becomes an error here. Any other status, including other
                        // failures, posts response.body(), which Retrofit leaves null for
                        // unsuccessful responses.
                        422 -> liveData.value = DataWrapper(Exception(), errMsg)
                        else -> liveData.value = DataWrapper(response.body())
                    }

                }

                override fun onError(
                    call: Call<PriceAlertResponse>,
                    t: Throwable?,
                    extra: String?
                ) {
                    // Failures from the callback carry the extra message into the wrapper.
                    liveData.value = DataWrapper(t as Exception, extra)
                }
            })
        return liveData
    }
}
