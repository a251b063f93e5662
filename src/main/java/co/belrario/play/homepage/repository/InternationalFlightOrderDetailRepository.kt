/*
 * Fetches one international flight order's detail through OrderApi and hands it out as a LiveData
 * of DataWrapper. A single shared repository is created lazily. getOrder delegates to callOrder,
 * which starts an asynchronous request and returns a fresh holder at once. The reply later fills
 * that holder: a body is first adjusted by prepareResponse, and a failure carries the throwable
 * and its extra message.
 */
package co.belrario.play.homepage.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.api.OrderApi
import co.belrario.play.helper.retrofit.model.internationalflight.ItineraryResponse as TripDetailInternationalFlightResponse
import retrofit2.Call
import retrofit2.Response

class InternationalFlightOrderDetailRepository {
    companion object {
        @Volatile
        private var instance: InternationalFlightOrderDetailRepository? = null
        private var getData = MutableLiveData<DataWrapper<TripDetailInternationalFlightResponse>>()

        /**
         * Double-checked locking: the unlocked read of the volatile field skips the lock once an
         * instance exists, and the second check inside the lock keeps two racing threads from each
         * creating one.
         */
        fun getInstance() = instance
                ?: synchronized(this) {
            instance ?: InternationalFlightOrderDetailRepository().also {
                instance = it
            }
        }

    }


    // Marks every item as multi-destination when the result says so
    private fun prepareResponse(response: Response<TripDetailInternationalFlightResponse>): Response<TripDetailInternationalFlightResponse> {
        // Only a successful body with a non-null result is changed; a false flag leaves the items
        // as they are, and the same response object is returned in every case.
        response.body()?.let { body ->
            if (body.isSuccess() && body.result != null) {
                val itineraryResult = body.result!!
                // Once a result is present, both the flag and the item list are expected to be
                // non-null.
                if (itineraryResult.internationalFlightIsMultiDestination!!) {
                    for (item in itineraryResult.items!!) {
                        item.multiDestination = true
                    }
                }
            }
        }
        return response
    }

    private fun callOrder(orderId: String): LiveData<DataWrapper<TripDetailInternationalFlightResponse>> {

        // Each call gets its own holder, which the callback captures, so a slow earlier reply only
        // updates the LiveData returned for that earlier order id.
        val data = MutableLiveData<DataWrapper<TripDetailInternationalFlightResponse>>()
        getData = data

        val orderApi = ApiClient.getInstance().create(OrderApi::class.java)
        orderApi.getNewInternationalFlightOrderDetail(orderId).enqueue(object : BaseApiCallback<TripDetailInternationalFlightResponse>() {
            override fun onSuccess(call: Call<TripDetailInternationalFlightResponse>, response: Response<TripDetailInternationalFlightResponse>, errMsg: String?) {
                data.value = DataWrapper(prepareResponse(response).body())
            }

            override fun onError(call: Call<TripDetailInternationalFlightResponse>, t: Throwable?, extra: String?) {
                data.value = DataWrapper(t as Exception, extra)
            }
        })

        return data
    }

    fun getOrder(orderId: String) = callOrder(orderId)
}
