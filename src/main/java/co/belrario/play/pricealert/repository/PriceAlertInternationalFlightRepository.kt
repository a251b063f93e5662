/*
 * Requests international flight price alerts and hands back a LiveData that is filled once the
 * network call completes. getPriceAlertInternationalFlight enqueues the PriceAlertApi call with an
 * InternationalFlightCallback sharing the returned LiveData. The callback's onSuccess splits on
 * the status code: 422 becomes an error wrapper carrying errMsg, and any other code wraps the
 * response body. onError wraps the throwable together with its extra message.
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

class PriceAlertInternationalFlightRepository {

    fun getPriceAlertInternationalFlight(priceAlertFlightRequestBody: PriceAlertFlightRequestBody): MutableLiveData<DataWrapper<PriceAlertResponse>> {
        // The caller must observe this instance, because it is the only channel through which the
        // enqueued result arrives.
        val liveData = MutableLiveData<DataWrapper<PriceAlertResponse>>()
        ApiClient.getInstance().create(PriceAlertApi::class.java)
            .priceAlertInternationalFlight(priceAlertFlightRequestBody)
            .enqueue(InternationalFlightCallback(liveData))
        return liveData
    }

    private class InternationalFlightCallback internal constructor(private val liveData: MutableLiveData<DataWrapper<PriceAlertResponse>>) : BaseApiCallback<PriceAlertResponse>() {
        public override fun onSuccess(
            call: Call<PriceAlertResponse>,
            response: Response<PriceAlertResponse>,
            errMsg: String?
        ) {
            // 422 means the server rejected the request; report it as an error
            if(response.code() != 422) {
                // Any status other than 422 is passed on as data, so observers may need to cope
                // with a null body here.
                liveData.value = DataWrapper(response.body())
            } else {
                liveData.value = DataWrapper(Exception(), errMsg)
            }
        }

        override fun onError(call: Call<PriceAlertResponse>, t: Throwable?, extra: String?) {
            liveData.value = DataWrapper(t as Exception, extra)
        }
    }
}
