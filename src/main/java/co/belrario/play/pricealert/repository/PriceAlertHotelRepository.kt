/*
 * Fetches hotel price alerts asynchronously and reports the outcome through LiveData.
 * getPriceAlertHotel creates an empty LiveData and enqueues the PriceAlertApi call with a
 * HotelCallback that holds that same LiveData. It returns the LiveData at once, so the value stays
 * unset until the callback runs. The callback then sets one DataWrapper: the response body, or an
 * exception plus message for a 422 status or a failed call.
 */
package co.belrario.play.pricealert.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.PriceAlertApi
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertHotelRequestBody
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertResponse
import retrofit2.Call
import retrofit2.Response

class PriceAlertHotelRepository {

    fun getPriceAlertHotel(priceAlertHotelRequestBody: PriceAlertHotelRequestBody): MutableLiveData<DataWrapper<PriceAlertResponse>> {
        // Each call gets a new LiveData, so results of separate requests never overwrite each
        // other.
        val liveData = MutableLiveData<DataWrapper<PriceAlertResponse>>()
        ApiClient.getInstance().create(PriceAlertApi::class.java)
            .priceAlertHotel(priceAlertHotelRequestBody)
            .enqueue(HotelCallback(liveData))
        return liveData
    }

    private class HotelCallback internal constructor(private val liveData: MutableLiveData<DataWrapper<PriceAlertResponse>>) :
        BaseApiCallback<PriceAlertResponse>() {

        public override fun onSuccess(
            call: Call<PriceAlertResponse>,
            response: Response<PriceAlertResponse>,
            errMsg: String?
        ) {
            // 422 means the server rejected the request; report it as an error
            if(response.code() != 422) {
                liveData.value = DataWrapper(response.body())
            } else {
                // The new Exception carries no detail, so errMsg is the only description of the
                // 422 rejection that observers receive.
                liveData.value = DataWrapper(Exception(), errMsg)
            }
        }

        override fun onError(
            call: Call<PriceAlertResponse>,
            t: Throwable?,
            extra: String?
        ) {
            // The extra text travels with the throwable so observers can show a message for
            // transport failures too.
            liveData.value = DataWrapper(t as Exception, extra)
        }

    }

}
